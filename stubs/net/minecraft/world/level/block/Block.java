// Stand-in for Minecraft's Block: a block type with its id, default state and loot table key.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

public class Block {

    private final ResourceKey<Block> key;
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(BlockBehaviour.Properties properties) {
        this.key = properties.id;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** "namespace:blocks/path"; a block without an id has no loot table. */
    public Optional<ResourceKey<LootTable>> getLootTable() {
        return Optional.ofNullable(key).map(k -> ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath(k.location().namespace(), "blocks/" + k.location().path())));
    }

    /** Drops the stack as an item entity in the middle of the block. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // Always at the centre with no motion; the game's scatters it and skips empty stacks.
        level.addFreshEntity(new ItemEntity(level, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack));
    }

    @Override
    public String toString() {
        return key == null ? "block" : key.location().toString();
    }
}
