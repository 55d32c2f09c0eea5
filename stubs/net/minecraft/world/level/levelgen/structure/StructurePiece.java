// Stand-in for Minecraft's StructurePiece: a box of the world that builds itself chunk by chunk, in
// local coordinates from its corner (no rotation), each block clipped to the chunk being built.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Local x and z become world ones by adding the box's minimum corner whatever the orientation,
 * unlike Minecraft, which turns them by it; placeBlock here also sets states unrotated.
 */
public abstract class StructurePiece {

    protected final StructurePieceType type;
    protected BoundingBox boundingBox;
    private Direction orientation;

    protected StructurePiece(StructurePieceType type, BoundingBox boundingBox, Direction orientation) {
        this.type = type;
        this.boundingBox = boundingBox;
        this.orientation = orientation;
    }

    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, box(tag.getIntArrayOr("BB", new int[6])), Direction.valueOf(tag.getStringOr("O", "NORTH")));
    }

    private static BoundingBox box(int[] b) {
        return new BoundingBox(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        BoundingBox b = boundingBox;
        tag.putIntArray("BB", new int[]{b.minX(), b.minY(), b.minZ(), b.maxX(), b.maxY(), b.maxZ()});
        tag.putString("O", orientation.name());
        addAdditionalSaveData(context, tag);
        return tag;
    }

    protected abstract void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox chunkBB, ChunkPos chunkPos, BlockPos referencePos);

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /**
     * Picks from every Direction value, unlike Minecraft, which picks only a horizontal one.
     */
    protected static Direction getRandomHorizontalDirection(RandomSource random) {
        return Direction.values()[random.nextInt(Direction.values().length)];
    }

    protected int getWorldX(int x, int z) {
        return boundingBox.minX() + x;
    }

    protected int getWorldY(int y) {
        return boundingBox.minY() + y;
    }

    protected int getWorldZ(int x, int z) {
        return boundingBox.minZ() + z;
    }

    private BlockPos worldPos(int x, int y, int z) {
        return new BlockPos(getWorldX(x, z), getWorldY(y), getWorldZ(x, z));
    }

    protected void placeBlock(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox chunkBB) {
        BlockPos pos = worldPos(x, y, z);
        if (chunkBB.isInside(pos)) {
            level.setBlock(pos, state, 2);
        }
    }

    protected void generateBox(WorldGenLevel level, BoundingBox chunkBB, int x0, int y0, int z0, int x1, int y1,
            int z1, BlockState edge, BlockState inside, boolean skipAir) {
        generateBox(level, chunkBB, x0, y0, z0, x1, y1, z1, skipAir, null, new BlockSelector() {
            @Override
            public void next(RandomSource random, int x, int y, int z, boolean isEdge) {
                next = isEdge ? edge : inside;
            }
        });
    }

    /** Asks the selector for every block of the box, then places what it picked. */
    protected void generateBox(WorldGenLevel level, BoundingBox chunkBB, int x0, int y0, int z0, int x1, int y1,
            int z1, boolean skipAir, RandomSource random, BlockSelector selector) {
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                for (int z = z0; z <= z1; z++) {
                    if (skipAir && level.getBlockState(worldPos(x, y, z)).isAir()) {
                        continue;
                    }
                    boolean edge = y == y0 || y == y1 || x == x0 || x == x1 || z == z0 || z == z1;
                    selector.next(random, x, y, z, edge);
                    placeBlock(level, selector.getNext(), x, y, z, chunkBB);
                }
            }
        }
    }

    /** Fills downward from the point until the first non-air block. */
    protected void fillColumnDown(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox chunkBB) {
        BlockPos pos = worldPos(x, y, z);
        if (!chunkBB.isInside(pos)) {
            return;
        }
        // Fills only air here; Minecraft also fills down through liquids.
        while (pos.y() > level.getMinY() && level.getBlockState(pos).isAir()) {
            level.setBlock(pos, state, 2);
            pos = pos.below();
        }
    }

    /**
     * The random is unused here; Minecraft draws the chest's loot seed from it and faces the
     * chest.
     */
    protected boolean createChest(WorldGenLevel level, BoundingBox chunkBB, RandomSource random, int x, int y, int z,
            ResourceKey<LootTable> lootTable) {
        BlockPos pos = worldPos(x, y, z);
        if (!chunkBB.isInside(pos) || level.getBlockState(pos).is(Blocks.CHEST)) {
            return false;
        }
        level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 2);
        if (level.getBlockEntity(pos) instanceof ChestBlockEntity chest) {
            chest.setLootTable(lootTable);
        }
        return true;
    }

    public abstract static class BlockSelector {

        protected BlockState next = Blocks.AIR.defaultBlockState();

        public abstract void next(RandomSource random, int x, int y, int z, boolean isEdge);

        public BlockState getNext() {
            return next;
        }
    }
}
