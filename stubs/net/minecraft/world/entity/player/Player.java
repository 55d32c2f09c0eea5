// Stand-in for Minecraft's Player: game mode, XP level, the main-hand item and breaking a block.
package net.minecraft.world.entity.player;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends LivingEntity {

    static {
        FabricDefaultAttributeRegistry.register(EntityTypes.PLAYER, createLivingAttributes());
    }

    public int experienceLevel;
    public boolean creative;
    public ItemStack mainHandItem = ItemStack.EMPTY;

    public Player(Level level) {
        super(EntityTypes.PLAYER, level);
    }

    public boolean isCreative() {
        return creative;
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    /** Breaks the block, then fires PlayerBlockBreakEvents.AFTER as the game does. */
    public void destroyBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        BlockEntity blockEntity = level().getBlockEntity(pos);
        // Skips PlayerBlockBreakEvents.BEFORE and drops nothing; in the game a server-side break
        // first fires BEFORE, which can cancel it, and may drop loot.
        level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level(), this, pos, state, blockEntity);
    }
}
