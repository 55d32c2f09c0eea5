// Stand-in for Minecraft's ScatteredFeaturePiece: a piece that settles onto the ground's average
// height the first time a chunk lets it measure it.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class ScatteredFeaturePiece extends StructurePiece {

    protected int heightPosition = -1;

    protected ScatteredFeaturePiece(StructurePieceType type, int x, int y, int z, int width, int height, int depth,
            Direction orientation) {
        super(type, new BoundingBox(x, y, z, x + width - 1, y + height - 1, z + depth - 1), orientation);
    }

    protected ScatteredFeaturePiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
        this.heightPosition = tag.getIntOr("HPos", -1);
    }

    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putInt("HPos", heightPosition);
    }

    /**
     * Averages the surface height (one above the top non-air block) over the part of the piece in
     * this chunk, and moves the piece so its bottom sits at that height plus the offset.
     */
    protected boolean updateAverageGroundHeight(WorldGenLevel level, BoundingBox chunkBB, int offset) {
        if (heightPosition >= 0) {
            return true;
        }
        long total = 0;
        int count = 0;
        for (int x = boundingBox.minX(); x <= boundingBox.maxX(); x++) {
            for (int z = boundingBox.minZ(); z <= boundingBox.maxZ(); z++) {
                if (!chunkBB.isInside(new BlockPos(x, chunkBB.minY(), z))) {
                    continue;
                }
                // Scans down to the first non-air block, so leaves count as ground here, unlike
                // Minecraft, which reads a heightmap that skips leaves.
                int y = level.getMaxY();
                while (y > level.getMinY() && level.getBlockState(new BlockPos(x, y, z)).isAir()) {
                    y--;
                }
                total += y + 1;
                count++;
            }
        }
        if (count == 0) {
            return false;
        }
        heightPosition = (int) (total / count);
        boundingBox = boundingBox.moved(0, heightPosition - boundingBox.minY() + offset, 0);
        return true;
    }
}
