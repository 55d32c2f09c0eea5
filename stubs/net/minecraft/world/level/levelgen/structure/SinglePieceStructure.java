// Stand-in for Minecraft's SinglePieceStructure: a structure of one piece, made for a chunk through
// the constructor it was given.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.WorldgenRandom;

public abstract class SinglePieceStructure extends Structure {

    private final PieceConstructor constructor;

    /**
     * Width and depth go unused here; Minecraft checks the ground under that area against sea
     * level.
     */
    protected SinglePieceStructure(PieceConstructor constructor, int width, int depth, StructureSettings settings) {
        super(settings);
        this.constructor = constructor;
    }

    /** The piece for this chunk of a world with this seed, at the chunk's corner. */
    public StructurePiece generate(long worldSeed, ChunkPos chunkPos) {
        WorldgenRandom random = new WorldgenRandom(worldSeed ^ (chunkPos.x() * 341873128712L + chunkPos.z() * 132897987541L));
        return constructor.construct(random, chunkPos.getMinBlockX(), chunkPos.getMinBlockZ());
    }

    @FunctionalInterface
    public interface PieceConstructor {
        StructurePiece construct(WorldgenRandom random, int x, int z);
    }
}
