// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the host place.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {

    public static final Block AIR = register("air");
    public static final Block CAVE_AIR = register("cave_air");
    public static final Block STONE = register("stone");
    public static final Block DIRT = register("dirt");
    public static final Block COBBLESTONE = register("cobblestone");
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone");
    public static final Block CHISELED_STONE_BRICKS = register("chiseled_stone_bricks");
    public static final Block COBBLESTONE_STAIRS = register("cobblestone_stairs");
    public static final Block VINE = register("vine");
    public static final Block SPAWNER = register("spawner");
    public static final Block CHEST = register("chest");

    private Blocks() {
    }

    private static Block register(String name) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        // Each block here is a plain Block with default properties; the game uses its own classes
        // for blocks such as stairs, vines and chests.
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key)));
    }
}
