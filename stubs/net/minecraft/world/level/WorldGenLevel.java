// Stand-in for Minecraft's WorldGenLevel: the block access that structure pieces build through.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel {

    BlockState getBlockState(BlockPos pos);

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    BlockEntity getBlockEntity(BlockPos pos);

    /**
     * Fixed; the game's depends on dimension.
     */
    default int getMinY() {
        return -64;
    }

    default int getMaxY() {
        return 319;
    }
}
