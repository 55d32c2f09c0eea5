/*
 * Decodes the jungle pyramid from the mod's data file through the registered structure type's
 * codec and generates its piece for chunk (0, 0). It then builds the piece onto flat stone one
 * chunk box at a time. One test checks the stepped exterior, the entrance shaft, and three
 * underground maze floors through their spawners, chests, corridors and vines. The other saves and
 * reloads the piece and expects identical blocks, while a different world seed must change them.
 * Coordinates given to at and count are local to the piece.
 */
package com.lanririo.bronze.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanririo.bronze.BronzeMod;
import com.lanririo.bronze.Host;
import com.lanririo.bronze.example.BronzeExample;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

class PyramidTest {

    private static final Set<Block> ROCK = Set.of(Blocks.COBBLESTONE, Blocks.MOSSY_COBBLESTONE, Blocks.CHISELED_STONE_BRICKS);
    /** Stone's top layer is y 63, so the surface is 64; the piece's ground (local 39) lands there. */
    private static final int BOTTOM = 64 - 39;

    /**
     * The JSON's type field picks the registered structure type, whose codec decodes the rest;
     * generate takes the world seed, so the maze depends on it.
     */
    private static StructurePiece pieceFromData(long worldSeed) throws Exception {
        Host.load();
        try (Reader reader = new InputStreamReader(PyramidTest.class.getResourceAsStream(
                "/data/bronze/worldgen/structure/jungle_pyramid.json"), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            PyramidStructure structure = (PyramidStructure) BuiltInRegistries.STRUCTURE_TYPE
                    .getValue(Identifier.parse(json.get("type").getAsString())).codec().decode(json);
            return structure.generate(worldSeed, new ChunkPos(0, 0));
        }
    }

    /** Builds the piece on flat stone, one postProcess for each chunk it covers. */
    private static Level build(StructurePiece piece) {
        // A fresh non-client level with stone at y 63 out to 46 blocks each way.
        Level level = BronzeExample.flatStone(new Level(false), 46);
        // Chunks (0, 0) to (2, 2), each given its own full-height box and its own fixed-seed
        // random, so the piece fills in one chunk at a time and the result repeats between builds.
        for (int cx = 0; cx <= 2; cx++) {
            for (int cz = 0; cz <= 2; cz++) {
                BoundingBox chunk = new BoundingBox(cx * 16, level.getMinY(), cz * 16, cx * 16 + 15, level.getMaxY(), cz * 16 + 15);
                piece.postProcess(level, null, null, RandomSource.create(cx * 31L + cz), chunk, new ChunkPos(cx, cz),
                        BlockPos.containing(0, 0, 0));
            }
        }
        return level;
    }

    /** The block at the piece's local coordinates, counted from the pyramid's own corner. */
    private static Block at(Level level, int x, int y, int z) {
        // Local (x, y, z) maps to world (8 + x, BOTTOM + y, 8 + z); for example local (14, 39, 14)
        // is world (22, 64, 22), on the surface.
        return level.getBlockState(new BlockPos(8 + x, BOTTOM + y, 8 + z)).getBlock();
    }

    /**
     * minY and maxY are local heights, both inclusive, shifted by BOTTOM before the comparison.
     */
    private static long count(Level level, Block block, int minY, int maxY) {
        return level.getBlocks().entrySet().stream().filter(e -> e.getValue().is(block)
                && e.getKey().y() >= BOTTOM + minY && e.getKey().y() <= BOTTOM + maxY).count();
    }

    @Test
    void pyramidStandsOnTheGroundOverThreeFurnishedMazeLevels() throws Exception {
        StructurePiece piece = pieceFromData(42L);
        Level level = build(piece);

        // The piece's lowest block sits at BOTTOM, y 25, the 39 local layers below the ground.
        assertEquals(BOTTOM, piece.getBoundingBox().minY());
        // Six tiers stepping in 2 blocks each: tier t puts rock at local (2t, 40 + 2t, 2t) and
        // leaves air one layer lower, just outside; for tier 2 that is rock at (4, 44, 4) and air
        // at (3, 43, 3).
        for (int tier = 0; tier < 6; tier++) {
            int edge = 2 * tier;
            assertTrue(ROCK.contains(at(level, edge, 39 + edge + 1, edge)), "tier " + tier);
            assertEquals(Blocks.AIR, at(level, edge - 1, 39 + edge, edge - 1), "step above tier " + (tier - 1));
        }
        // At local height 38, one below the ground, rock runs 15 to 22 blocks out from column (14,
        // 14) toward +x and toward -z, while at local 40 the same distances toward -x are open
        // air.
        for (int step = 15; step <= 22; step++) {
            assertTrue(ROCK.contains(at(level, 14 + step, 38, 14)) && ROCK.contains(at(level, 14, 38, 14 - step)));
            assertEquals(Blocks.AIR, at(level, 14 - step, 40, 14));
        }
        // Exactly 144 cobblestone stairs, 4 * 12 * 3, lie between local heights 39 and 50.
        assertEquals(4 * 12 * 3, count(level, Blocks.COBBLESTONE_STAIRS, 39, 50));
        assertTrue(ROCK.contains(at(level, 14, 56, 14)) && ROCK.contains(at(level, 11, 52, 11)));
        // Column (14, 14) is open at local 52 and 40 while rock stands around it, at 56 above and
        // at (11, 52, 11) beside it: the entrance shaft.
        assertEquals(Blocks.AIR, at(level, 14, 52, 14));
        assertEquals(Blocks.AIR, at(level, 14, 40, 14));
        assertTrue(count(level, Blocks.VINE, 28, 50) > 0, "entrance shaft vines");

        Map<Integer, Set<EntityType<?>>> spawnerTypes = new HashMap<>();
        Map<Integer, Integer> spawnerCounts = new HashMap<>();
        for (Map.Entry<BlockPos, BlockState> block : level.getBlocks().entrySet()) {
            // Subtracting 1 files a block by the floor it stands on, so a spawner at local height
            // 28 counts for floor 27.
            int floor = block.getKey().y() - BOTTOM - 1;
            Object entity = level.getBlockEntity(block.getKey());
            if (entity instanceof SpawnerBlockEntity spawner) {
                spawnerTypes.computeIfAbsent(floor, f -> new HashSet<>()).add(spawner.getEntityType());
                spawnerCounts.merge(floor, 1, Integer::sum);
            } else if (entity instanceof ChestBlockEntity chest) {
                // Chests on floor 27 must use LOOT_LEVEL_1, on floor 15 LOOT_LEVEL_2, and at any
                // other height LOOT_LEVEL_3.
                assertEquals(floor == 27 ? BronzeStructures.LOOT_LEVEL_1 : floor == 15 ? BronzeStructures.LOOT_LEVEL_2
                        : BronzeStructures.LOOT_LEVEL_3, chest.getLootTable());
            }
        }
        // Floors 27 and 3 hold 20 spawners each and floor 15 holds 15; no spawner may sit at any
        // other height.
        assertEquals(Map.of(27, 20, 15, 15, 3, 20), spawnerCounts);
        // Floor 27 spawns only zombies, spiders and skeletons, floor 15 only Bronzes, and floor 3
        // all four.
        assertEquals(Map.of(27, Set.of(EntityTypes.ZOMBIE, EntityTypes.SPIDER, EntityTypes.SKELETON),
                15, Set.of(BronzeMod.BRONZE),
                3, Set.of(BronzeMod.BRONZE, EntityTypes.ZOMBIE, EntityTypes.SPIDER, EntityTypes.SKELETON)), spawnerTypes);
        assertTrue(count(level, Blocks.CHEST, 0, 40) > 0);
        for (int floor : List.of(27, 15, 3)) {
            // Cave air one to four blocks above each floor marks its carved corridors.
            assertTrue(count(level, Blocks.CAVE_AIR, floor + 1, floor + 4) > 0, "corridors at " + floor);
        }
        // Vines in the bands between floors, local 16 to 27 and 4 to 15, show that the holes
        // linking the floors are there.
        assertTrue(count(level, Blocks.VINE, 16, 27) > 0 && count(level, Blocks.VINE, 4, 15) > 0, "vine holes");
    }

    @Test
    void aSavedPieceRebuildsTheSameBlocksAndAnotherSeedAnotherMaze() throws Exception {
        StructurePiece original = pieceFromData(42L);
        StructurePieceSerializationContext context = new StructurePieceSerializationContext();
        // createTag and PYRAMID_PIECE.load round-trip the piece through its saved form, using the
        // same context.
        StructurePiece loaded = BronzeStructures.PYRAMID_PIECE.load(context, original.createTag(context));

        Map<BlockPos, BlockState> blocks = build(original).getBlocks();
        // Both builds use the same per-chunk seeds, so equal maps show that everything shaping the
        // blocks survives saving; with seed 43 the maps must differ, so the world seed reaches the
        // layout.
        assertEquals(blocks, build(loaded).getBlocks());
        assertNotEquals(blocks, build(pieceFromData(43L)).getBlocks());
    }
}
