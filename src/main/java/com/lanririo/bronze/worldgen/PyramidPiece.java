package com.lanririo.bronze.worldgen;

import com.lanririo.bronze.BronzeMod;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.ScatteredFeaturePiece;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * The whole pyramid, its causeways, temple and three-level labyrinth are built by this single
 * piece.
 */
public class PyramidPiece extends ScatteredFeaturePiece {

	// ==============================================================
	// GEOMETRY
	// ==============================================================
	//
	// The whole structure is one piece. Local coordinates used by the build
	// methods are shifted by PAD into piece coordinates, so the causeways and
	// the labyrinth can reach past the pyramid's footprint. The pyramid's
	// centre is at (CENTRE, CENTRE).
	//
	//   Y 51-56  - TEMPLE: a small rock hall on the apex platform.
	//   Y 39-50  - six stepped tiers of rock.
	//   below    - three maze levels, LEVEL_PITCH apart, linked by vine shafts.
	public static final int BASE = 29;
	private static final int TIERS = 6;
	private static final int TIER_HEIGHT = 2;
	private static final int TIER_INSET = 2; // horizontal inset per tier, per side
	/**
	 * (29 - 1) / 2 = 14, the middle column of the 29-wide footprint.
	 */
	private static final int CENTRE = (BASE - 1) / 2;

	// Margin between the pyramid's footprint and the piece's edge.
	private static final int PAD = 8;
	/**
	 * BASE + 2 * PAD = 29 + 16 = 45, so the causeways end exactly at the piece's edge.
	 */
	public static final int SIZE = 45;

	// The labyrinth: three maze levels below the ground. Floors sit LEVEL_PITCH
	// apart, and each level is laid as a LEVEL_SHELL tall slab of rock.
	private static final int LEVELS = 3;
	private static final int LEVEL_SHELL = TIER_HEIGHT * 3; // 6
	// Open height of a maze corridor above its floor.
	private static final int CORRIDOR_HEIGHT = LEVEL_SHELL - TIER_HEIGHT; // 4
	/**
	 * With a 6-tall slab on a pitch of 12, each level is separated from the next by 6 untouched
	 * blocks.
	 */
	private static final int LEVEL_PITCH = 12;

	private static final int GROUND_Y = 39;

	// The temple: a hall on the apex platform with a door in each wall and a
	// two-layer roof.
	private static final int TEMPLE_HALF = 3; // half-width
	private static final int PLATFORM_Y = GROUND_Y + TIERS * TIER_HEIGHT; // 51
	private static final int TEMPLE_WALL_HEIGHT = 4;
	private static final int TEMPLE_HEIGHT = 6; // walls + lintels + roof
	private static final int TEMPLE_DOOR_HEIGHT = 3;
	/**
	 * 51 + 6 = 57 blocks tall, the piece's vertical size.
	 */
	public static final int HEIGHT = PLATFORM_Y + TEMPLE_HEIGHT;

	// The lab's plan: 11x11 cells of pitch 4 (3 open blocks and one wall).
	private static final int LAB_CELLS = 11;
	private static final int CELL_PITCH = 4;
	/**
	 * 11 cells of pitch 4 span 44 blocks, plus the outer wall makes 45, matching SIZE.
	 */
	private static final int LAB_SIZE = 45;
	/**
	 * Shifts the labyrinth so that, after adding PAD, it starts at piece coordinate 0 and covers
	 * the whole piece.
	 */
	private static final int LAB_ORIGIN = -PAD;
	private static final int BRAID_LINKS = 8; // extra openings added to each maze

	// One cell in six gets a spawner (one in eight on the bronze level)...
	private static final int SPAWNER_ONE_IN = 6;
	private static final int BRONZE_SPAWNER_ONE_IN = 8;
	// ...and each remaining cell has a one-in-ten chance of a chest, rolled
	// from a per-level seed so it does not depend on generation order.
	private static final float CHEST_CHANCE = 0.10f;
	/**
	 * Salt for the entrance shaft's vines; vine holes pass their level number instead, so each
	 * shaft gets its own stream.
	 */
	private static final long ENTRANCE_SHAFT_SALT = 0x5AFEL;
	// The entrance shaft descends into the middle cell of the first level.
	private static final int ENTRANCE_CELL = LAB_CELLS / 2;

	private static final BlockState AIR = Blocks.AIR.defaultBlockState();
	private static final BlockState CAVE_AIR = Blocks.CAVE_AIR.defaultBlockState();
	private static final BlockState COBBLE = Blocks.COBBLESTONE.defaultBlockState();
	private static final BlockState MOSSY = Blocks.MOSSY_COBBLESTONE.defaultBlockState();
	private static final BlockState CHISELED = Blocks.CHISELED_STONE_BRICKS.defaultBlockState();

	private static final MossyRockSelector ROCK = new MossyRockSelector();

	// The mazes, hole cells and furnishing are all derived from this saved
	// seed, so a reloaded piece rebuilds exactly the same labyrinth. The
	// arrays below only cache what has been derived.
	private final long mazeSeed;
	private final Maze[] mazes = new Maze[LEVELS];
	/**
	 * -1 marks a hole cell not yet computed; holeCell relies on real cells being non-negative.
	 */
	private final int[] holeCells = {-1, -1, -1};

	public PyramidPiece(WorldgenRandom random, int west, int north) {
		super(BronzeStructures.PYRAMID_PIECE, west, 64, north, SIZE, HEIGHT, SIZE,
				getRandomHorizontalDirection(random));
		// Drawn once at creation and saved, so every chunk that post-processes this piece sees the
		// same labyrinth.
		this.mazeSeed = random.nextLong();
	}

	public PyramidPiece(CompoundTag tag) {
		super(BronzeStructures.PYRAMID_PIECE, tag);
		// A tag written without MazeSeed yields seed 0 and hence a fixed labyrinth.
		this.mazeSeed = tag.getLongOr("MazeSeed", 0L);
	}

	@Override
	protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
		super.addAdditionalSaveData(context, tag);
		tag.putLong("MazeSeed", mazeSeed);
	}

	@Override
	public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
							RandomSource random, BoundingBox chunkBB, ChunkPos chunkPos, BlockPos referencePos) {
		// Passing -GROUND_Y lowers the piece so that local Y GROUND_Y lands on the averaged ground
		// height; it returns false until that height can be measured, and nothing is built before
		// then.
		if (!updateAverageGroundHeight(level, chunkBB, -GROUND_Y)) return;

		clearCanopy(level, chunkBB);
		// The labyrinth goes first so that the later shafts and pyramid overwrite the maze rock
		// where they overlap.
		buildLabyrinth(level, chunkBB, random);
		buildPyramid(level, chunkBB, random);
		buildCauseways(level, chunkBB, random);
		buildWalkways(level, chunkBB);
		// Built after the pyramid so the shaft's air cuts through the solid tiers.
		buildEntranceShaft(level, chunkBB, random);
		buildTemple(level, chunkBB, random);
	}

	/**
	 * Clears everything above the ground over the pyramid's footprint, up to
	 * the top of the structure.
	 */
	private void clearCanopy(WorldGenLevel level, BoundingBox bb) {
		fill(level, bb, 0, GROUND_Y, 0, BASE - 1, HEIGHT - 1, BASE - 1, AIR);
	}

	/**
	 * The stepped pyramid: tier T is TIER_HEIGHT rock blocks thick and sits
	 * TIER_INSET*T inside the footprint.
	 */
	private void buildPyramid(WorldGenLevel level, BoundingBox bb, RandomSource random) {
		for (int tier = 0; tier < TIERS; tier++) {
			int min = TIER_INSET * tier;
			int max = BASE - 1 - min;
			int tierMinY = GROUND_Y + TIER_HEIGHT * tier;
			// Tier 0 spans 0..28, tier 5 spans 10..18 and its top is at Y 50.
			fillRock(level, bb, random, min, tierMinY, min, max, tierMinY + TIER_HEIGHT - 1, max);
		}
	}

	/**
	 * From each face a causeway runs out past the pyramid: a three-wide rock
	 * path just below ground level with four blocks of air above it, propped up
	 * by cobblestone columns.
	 */
	private void buildCauseways(WorldGenLevel level, BoundingBox bb, RandomSource random) {
		// Steps 15..22 from the centre, i.e. piece x from 37 to 44 on the east side.
		int firstStep = CENTRE + 1; // just past the pyramid's edge
		int lastStep = CENTRE + PAD; // out to the piece's edge
		for (Direction facing : Direction.Plane.HORIZONTAL) {
			for (int step = firstStep; step <= lastStep; step++) {
				for (int offset = -1; offset <= 1; offset++) {
					int x = mapX(facing, step, offset);
					int z = mapZ(facing, step, offset);
					putRock(level, bb, random, x, GROUND_Y - 1, z);
					fill(level, bb, x, GROUND_Y, z, x, GROUND_Y + 3, z, AIR);
					// fillColumnDown takes piece coordinates directly, so PAD is added here by
					// hand.
					fillColumnDown(level, COBBLE, x + PAD, GROUND_Y - 2, z + PAD, bb);
				}
			}
		}
	}

	/**
	 * A three-wide cobblestone stair climbs each face from the ground to the
	 * top tier, with headroom cleared above every tread.
	 */
	private void buildWalkways(WorldGenLevel level, BoundingBox bb) {
		// 6 tiers of 2 give treads at t = 0..11; the last one is at Y 50, the top tier's upper
		// layer.
		int topStep = TIERS * TIER_HEIGHT - 1; // the tread on the top tier
		for (Direction facing : Direction.Plane.HORIZONTAL) {
			BlockState stair = Blocks.COBBLESTONE_STAIRS.defaultBlockState()
					.setValue(StairBlock.FACING, placed(facing.getOpposite()));
			for (int t = 0; t <= topStep; t++) {
				// Each tread is one block nearer the centre, starting at the footprint's edge
				// (step 14) and ending at step 3.
				int step = CENTRE - t;
				int y = GROUND_Y + t;
				for (int offset = -1; offset <= 1; offset++) {
					int x = mapX(facing, step, offset);
					int z = mapZ(facing, step, offset);
					put(level, bb, stair, x, y, z);
					fill(level, bb, x, y + 1, z, x, y + 3, z, AIR);
				}
			}
		}
	}

	/**
	 * The entrance: a vine shaft from just under the temple floor down into the
	 * middle cell of the first maze level.
	 */
	private void buildEntranceShaft(WorldGenLevel level, BoundingBox bb, RandomSource random) {
		int x0 = cellMin(ENTRANCE_CELL);
		int x1 = cellMax(ENTRANCE_CELL);
		int z0 = x0;
		int z1 = x1;
		// The shaft stops one block above the first level's floor, so the corridor's floor stays
		// intact.
		int bottomY = floorY(1) + 1;
		int topY = PLATFORM_Y - 1;
		// Case the shaft from the top of the first level's slab upward.
		caseShaft(level, bb, x0, floorY(1) + LEVEL_SHELL - 1, z0, x1, topY, z1);
		fill(level, bb, x0, bottomY, z0, x1, topY, z1, AIR);
		lineWithVines(level, bb, x0, bottomY, z0, x1, topY, z1, ENTRANCE_SHAFT_SALT,
				walledSides(1, ENTRANCE_CELL, ENTRANCE_CELL),
				floorY(1) + CORRIDOR_HEIGHT);
	}

	/**
	 * The temple: a rock hall on the apex platform with a three-wide door in
	 * each wall, overhanging lintels and a closed roof.
	 */
	private void buildTemple(WorldGenLevel level, BoundingBox bb, RandomSource random) {
		int min = CENTRE - TEMPLE_HALF;
		int max = CENTRE + TEMPLE_HALF;
		int wallTop = PLATFORM_Y + TEMPLE_WALL_HEIGHT - 1;
		fillRock(level, bb, random, min, PLATFORM_Y, min, max, wallTop, max);
		// Hollows the hall, leaving a one-block wall on each side.
		fill(level, bb, min + 1, PLATFORM_Y, min + 1, max - 1, wallTop, max - 1, AIR);
		// Doors in the middle of each wall.
		for (Direction facing : Direction.Plane.HORIZONTAL) {
			for (int off = -1; off <= 1; off++) {
				int x = mapX(facing, TEMPLE_HALF, off);
				int z = mapZ(facing, TEMPLE_HALF, off);
				fill(level, bb, x, PLATFORM_Y, z, x, PLATFORM_Y + TEMPLE_DOOR_HEIGHT - 1, z, AIR);
			}
		}
		// The lintel layer overhangs the walls by one block all round; the layer above is inset by
		// one and closes the roof.
		fillRock(level, bb, random, min - 1, wallTop + 1, min - 1, max + 1, wallTop + 1, max + 1); // lintels
		fillRock(level, bb, random, min + 1, wallTop + 2, min + 1, max - 1, wallTop + 2, max - 1);
	}

	// ==============================================================
	// THE LABYRINTH BENEATH THE PYRAMID
	// ==============================================================

	/**
	 * Each level is one random maze on an 11x11 grid of 3-wide cells: a spanning
	 * tree with a few extra openings braided in. All levels are laid as solid
	 * rock first, then carved, then furnished.
	 */
	private void buildLabyrinth(WorldGenLevel level, BoundingBox bb, RandomSource random) {
		for (int lvl = 1; lvl <= LEVELS; lvl++) {
			int floorY = floorY(lvl);
			fillRock(level, bb, random, LAB_ORIGIN, floorY, LAB_ORIGIN,
					LAB_ORIGIN + LAB_SIZE - 1, floorY + LEVEL_SHELL - 1,
					LAB_ORIGIN + LAB_SIZE - 1);
		}
		// All slabs are laid before any carving, so a vine shaft cut through a slab is never
		// filled back in by a later slab.
		for (int lvl = 1; lvl <= LEVELS; lvl++) {
			carveMaze(level, bb, lvl, floorY(lvl));
		}
		for (int lvl = 1; lvl <= LEVELS; lvl++) {
			furnishLevel(level, bb, random, lvl, floorY(lvl));
		}
	}

	private void carveMaze(WorldGenLevel level, BoundingBox bb, int lvl, int floorY) {
		Maze maze = maze(lvl);
		int airLow = floorY + 1;
		int airHigh = floorY + CORRIDOR_HEIGHT;
		for (int cx = 0; cx < LAB_CELLS; cx++) {
			for (int cz = 0; cz < LAB_CELLS; cz++) {
				// Cells are 3 wide; cellMin(0) = -7 and cellMax(0) = -5, which are piece x 1..3
				// after PAD.
				fill(level, bb, cellMin(cx), airLow, cellMin(cz), cellMax(cx), airHigh, cellMax(cz), CAVE_AIR);
				// Knock out the wall to the next cell where the maze opens.
				if (maze.openEast(cx, cz)) {
					int wallX = cellMax(cx) + 1;
					fill(level, bb, wallX, airLow, cellMin(cz), wallX, airHigh, cellMax(cz), CAVE_AIR);
				}
				if (maze.openSouth(cx, cz)) {
					int wallZ = cellMax(cz) + 1;
					fill(level, bb, cellMin(cx), airLow, wallZ, cellMax(cx), airHigh, wallZ, CAVE_AIR);
				}
			}
		}
	}

	/**
	 * Cuts the vine hole down to the next level, then places spawners in the
	 * first shuffled cells and rolls for chests in the rest.
	 */
	private void furnishLevel(WorldGenLevel level, BoundingBox bb, RandomSource random, int lvl, int floorY) {
		int[] cells = shuffledCells(lvl);
		int next = 0;
		// The bottom level has no level below, so it gets no vine hole.
		if (lvl < LEVELS) {
			int cell = holeCell(lvl);
			carveVineHole(level, bb, cell % LAB_CELLS, cell / LAB_CELLS, lvl, floorY);
		}
		EntityType<?>[] palette = spawnerPalette(lvl);
		// 121 / 6 = 20 spawners on levels 1 and 3; 121 / 8 = 15 on level 2.
		int spawners = LAB_CELLS * LAB_CELLS / (lvl == 2 ? BRONZE_SPAWNER_ONE_IN : SPAWNER_ONE_IN);
		for (int i = 0; i < spawners; i++) {
			int cell = cells[next++];
			// placeSpawner adds PAD itself, so local coordinates are passed here.
			placeSpawner(level, bb, random, palette[i % palette.length], cellCentre(cell % LAB_CELLS), floorY + 1,
					cellCentre(cell / LAB_CELLS));
		}
		ResourceKey<LootTable> loot = lootFor(lvl);
		// A separate seeded stream makes the chest rolls independent of how many numbers the
		// chunk's random has already used.
		RandomSource chestRandom = RandomSource.create(mazeSeed ^ (lvl * 7146057691288625177L));
		for (int i = next; i < cells.length; i++) {
			if (chestRandom.nextFloat() < CHEST_CHANCE) {
				int cell = cells[i];
				// createChest takes piece coordinates, so PAD is added here.
				createChest(level, bb, random, cellCentre(cell % LAB_CELLS) + PAD, floorY + 1,
						cellCentre(cell / LAB_CELLS) + PAD, loot);
			}
		}
	}

	/** A cased vine shaft from this level's floor down into the level below. */
	private void carveVineHole(WorldGenLevel level, BoundingBox bb, int cx, int cz, int lvl, int floorY) {
		int x0 = cellMin(cx);
		int x1 = cellMax(cx);
		int z0 = cellMin(cz);
		int z1 = cellMax(cz);
		int bottomY = floorY(lvl + 1) + 1;
		// Casing runs from the lower level's slab top up to this floor, leaving the lower
		// corridor's walls in place.
		caseShaft(level, bb, x0, floorY(lvl + 1) + LEVEL_SHELL - 1, z0, x1, floorY, z1);
		fill(level, bb, x0, bottomY, z0, x1, floorY, z1, CAVE_AIR);
		lineWithVines(level, bb, x0, bottomY, z0, x1, floorY, z1, lvl, walledSides(lvl + 1, cx, cz),
				floorY(lvl + 1) + CORRIDOR_HEIGHT);
	}

	private void placeSpawner(WorldGenLevel level, BoundingBox bb, RandomSource random, EntityType<?> mob,
							  int x, int y, int z) {
		// Checks the chunk box first, because the block entity is only reachable inside the chunk
		// being generated.
		BlockPos pos = new BlockPos(getWorldX(x + PAD, z + PAD), getWorldY(y), getWorldZ(x + PAD, z + PAD));
		if (!bb.isInside(pos)) return;
		put(level, bb, Blocks.SPAWNER.defaultBlockState(), x, y, z);
		BlockEntity blockEntity = level.getBlockEntity(pos);
		if (blockEntity instanceof SpawnerBlockEntity spawner) {
			spawner.setEntityId(mob, random);
		}
	}

	private Maze maze(int lvl) {
		Maze maze = mazes[lvl - 1];
		if (maze == null) {
			// Each level's maze is seeded from mazeSeed offset by a multiple of a fixed constant,
			// so the three levels differ but repeat on reload.
			maze = Maze.build(mazeSeed + lvl * 0x9E37_79B9_7F4A_7C15L);
			mazes[lvl - 1] = maze;
		}
		return maze;
	}

	// --- plumbing shared with the labyrinth ------------------------------

	private int[] shuffledCells(int lvl) {
		RandomSource random = RandomSource.create(mazeSeed ^ (lvl * 0x2545_F491_4F6C_DD1DL));
		int arrival = arrivalCell(lvl);
		// The arrival and hole cells are left out so spawners and chests never block the shafts.
		int hole = lvl < LEVELS ? holeCell(lvl) : -1;
		int[] cells = new int[LAB_CELLS * LAB_CELLS];
		int n = 0;
		for (int i = 0; i < cells.length; i++) {
			if (i != arrival && i != hole) cells[n++] = i;
		}
		cells = Arrays.copyOf(cells, n);
		// Fisher-Yates shuffle; spawners take the leading cells and chests are rolled over the
		// rest.
		for (int i = cells.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int tmp = cells[i];
			cells[i] = cells[j];
			cells[j] = tmp;
		}
		return cells;
	}

	/**
	 * Where a level is entered: the entrance shaft's middle cell on level one,
	 * the cell the level above's vine hole lands in after that.
	 */
	private int arrivalCell(int lvl) {
		// On level one this is cell 5 * 11 + 5 = 60, the middle cell.
		return lvl <= 1 ? ENTRANCE_CELL * LAB_CELLS + ENTRANCE_CELL : holeCell(lvl - 1);
	}

	/**
	 * The cell farthest from a level's arrival cell along the maze's paths,
	 * where the vine hole down to the next level is cut. Derived from the maze
	 * and cached.
	 */
	private int holeCell(int lvl) {
		int cached = holeCells[lvl - 1];
		if (cached >= 0) return cached;
		Maze maze = maze(lvl);
		int start = arrivalCell(lvl);
		int[] distance = new int[LAB_CELLS * LAB_CELLS];
		Arrays.fill(distance, -1);
		int[] queue = new int[distance.length];
		int head = 0, tail = 0;
		distance[start] = 0;
		queue[tail++] = start;
		int farthest = start;
		while (head < tail) {
			int cell = queue[head++];
			int cx = cell % LAB_CELLS;
			int cz = cell / LAB_CELLS;
			if (distance[cell] > distance[farthest]) farthest = cell;
			// openEast and openSouth return false at the grid edge, so these indices stay in range
			// without an explicit bound.
			if (maze.openEast(cx, cz) && distance[cell + 1] < 0) {
				distance[cell + 1] = distance[cell] + 1;
				queue[tail++] = cell + 1;
			}
			if (cx > 0 && maze.openEast(cx - 1, cz) && distance[cell - 1] < 0) {
				distance[cell - 1] = distance[cell] + 1;
				queue[tail++] = cell - 1;
			}
			if (maze.openSouth(cx, cz) && distance[cell + LAB_CELLS] < 0) {
				distance[cell + LAB_CELLS] = distance[cell] + 1;
				queue[tail++] = cell + LAB_CELLS;
			}
			if (cz > 0 && maze.openSouth(cx, cz - 1) && distance[cell - LAB_CELLS] < 0) {
				distance[cell - LAB_CELLS] = distance[cell] + 1;
				queue[tail++] = cell - LAB_CELLS;
			}
		}
		holeCells[lvl - 1] = farthest;
		return farthest;
	}

	/**
	 * An 11x11 maze: a depth-first spanning tree with BRAID_LINKS extra
	 * openings. Each cell records whether it opens to its east and south
	 * neighbour.
	 */
	private static final class Maze {
		private final boolean[] east = new boolean[LAB_CELLS * LAB_CELLS];
		private final boolean[] south = new boolean[LAB_CELLS * LAB_CELLS];

		static Maze build(long seed) {
			RandomSource random = RandomSource.create(seed);
			Maze maze = new Maze();
			boolean[] visited = new boolean[LAB_CELLS * LAB_CELLS];
			int[] stack = new int[LAB_CELLS * LAB_CELLS];
			int top = 0;
			// The spanning tree grows from a random cell; a stack-driven walk reaches every cell
			// exactly once, so every cell is reachable.
			int start = random.nextInt(LAB_CELLS * LAB_CELLS);
			visited[start] = true;
			stack[top++] = start;
			while (top > 0) {
				int current = stack[top - 1];
				int cx = current % LAB_CELLS;
				int cz = current / LAB_CELLS;
				// 0 = east, 1 = west, 2 = south, 3 = north
				int[] options = new int[4];
				int count = 0;
				if (cx + 1 < LAB_CELLS && !visited[current + 1]) options[count++] = 0;
				if (cx - 1 >= 0 && !visited[current - 1]) options[count++] = 1;
				if (cz + 1 < LAB_CELLS && !visited[current + LAB_CELLS]) options[count++] = 2;
				if (cz - 1 >= 0 && !visited[current - LAB_CELLS]) options[count++] = 3;
				if (count == 0) {
					top--;
					continue;
				}
				int chosen = options[random.nextInt(count)];
				int neighbour = switch (chosen) {
					case 0 -> current + 1;
					case 1 -> current - 1;
					case 2 -> current + LAB_CELLS;
					default -> current - LAB_CELLS;
				};
				switch (chosen) {
					case 0 -> maze.east[current] = true;
					case 1 -> maze.east[neighbour] = true;
					case 2 -> maze.south[current] = true;
					default -> maze.south[neighbour] = true;
				}
				visited[neighbour] = true;
				stack[top++] = neighbour;
			}
			for (int i = 0; i < BRAID_LINKS; i++) {
				// nextInt(LAB_CELLS - 1) keeps braid links off the last column and row, where they
				// would lead out of the grid.
				int cx = random.nextInt(LAB_CELLS - 1);
				int cz = random.nextInt(LAB_CELLS - 1);
				if (random.nextBoolean()) {
					maze.east[cz * LAB_CELLS + cx] = true;
				} else {
					maze.south[cz * LAB_CELLS + cx] = true;
				}
			}
			return maze;
		}

		boolean openEast(int cx, int cz) {
			return cx + 1 < LAB_CELLS && east[cz * LAB_CELLS + cx];
		}

		boolean openSouth(int cx, int cz) {
			return cz + 1 < LAB_CELLS && south[cz * LAB_CELLS + cx];
		}
	}

	private static EntityType<?>[] spawnerPalette(int lvl) {
		return switch (lvl) {
			case 1 -> new EntityType<?>[]{EntityTypes.ZOMBIE, EntityTypes.SPIDER, EntityTypes.SKELETON};
			case 2 -> new EntityType<?>[]{BronzeMod.BRONZE};
			default -> new EntityType<?>[]{BronzeMod.BRONZE, EntityTypes.ZOMBIE, EntityTypes.SPIDER,
					EntityTypes.SKELETON};
		};
	}

	private static ResourceKey<LootTable> lootFor(int lvl) {
		return switch (lvl) {
			case 1 -> BronzeStructures.LOOT_LEVEL_1;
			case 2 -> BronzeStructures.LOOT_LEVEL_2;
			default -> BronzeStructures.LOOT_LEVEL_3;
		};
	}

	private static int floorY(int lvl) {
		return GROUND_Y - LEVEL_PITCH * lvl;
	}

	private static int cellMin(int cell) {
		return LAB_ORIGIN + 1 + CELL_PITCH * cell;
	}

	private static int cellMax(int cell) {
		// With pitch 4, a cell is 3 blocks wide (min to min + 2) and the fourth block is the wall.
		return cellMin(cell) + CELL_PITCH - 2;
	}

	private static int cellCentre(int cell) {
		return cellMin(cell) + 1;
	}

	// ==============================================================
	// HELPERS - coordinates and orientation
	// ==============================================================

	/** Mirrors directions on the Z axis; used for stair and vine facings. */
	private static Direction placed(Direction dir) {
		return dir.getAxis() == Direction.Axis.Z ? dir.getOpposite() : dir;
	}

	private static int mapX(Direction facing, int step, int offset) {
		// Step runs along the facing, offset across it; for south, x = CENTRE - offset and z =
		// CENTRE + step.
		return CENTRE + facing.getStepX() * step - facing.getStepZ() * offset;
	}

	private static int mapZ(Direction facing, int step, int offset) {
		return CENTRE + facing.getStepZ() * step + facing.getStepX() * offset;
	}

	// Encases a shaft in rock one block wider than its air on each horizontal side.

	private void caseShaft(WorldGenLevel level, BoundingBox bb, int x0, int y0, int z0, int x1, int y1, int z1) {
		// The seed depends on position, so each shaft's casing varies but repeats on reload.
		fillRock(level, bb, RandomSource.create(mazeSeed ^ (y0 * 31 + x0)),
				x0 - 1, y0, z0 - 1, x1 + 1, y1, z1 + 1);
	}

	/** Which sides of a maze cell (north, south, west, east) have no opening. */
	private boolean[] walledSides(int lvl, int cx, int cz) {
		Maze maze = maze(lvl);
		// Index order must match the spots and facings in lineWithVines: north, south, west, east.
		return new boolean[]{
				cz <= 0 || !maze.openSouth(cx, cz - 1),
				!maze.openSouth(cx, cz),
				cx <= 0 || !maze.openEast(cx - 1, cz),
				!maze.openEast(cx, cz)
		};
	}

	/**
	 * Hangs vines down the middle of each of the shaft's four sides from y1.
	 * One walled side, picked at random, gets a run all the way down so the
	 * shaft can be climbed; the others are shortened at random. Sides that
	 * open into the corridor below keep their vines above openBandTop.
	 */
	private void lineWithVines(WorldGenLevel level, BoundingBox bb, int x0, int y0, int z0, int x1, int y1, int z1,
							   long salt, boolean[] walled, int openBandTop) {
		int midX = (x0 + x1) / 2;
		int midZ = (z0 + z1) / 2;
		int[][] spots = {{midX, z0}, {midX, z1}, {x0, midZ}, {x1, midZ}};
		Direction[] against = {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
		BlockState[] states = new BlockState[against.length];
		for (int i = 0; i < against.length; i++) {
			states[i] = Blocks.VINE.defaultBlockState().setValue(VineBlock.getPropertyForFace(placed(against[i])), true);
		}
		RandomSource random = RandomSource.create(mazeSeed ^ salt);
		int walledCount = 0;
		for (boolean w : walled) {
			if (w) walledCount++;
		}
		int climbable = -1;
		// If no side is walled, there is no full-length run and every side is shortened.
		if (walledCount > 0) {
			int pick = random.nextInt(walledCount);
			for (int i = 0; i < walled.length; i++) {
				if (walled[i] && pick-- == 0) {
					climbable = i;
					break;
				}
			}
		}
		for (int i = 0; i < spots.length; i++) {
			// Sides that open into the corridor stop above it so vines do not hang into the
			// passage.
			int lowest = walled[i] ? y0 : Math.max(y0, openBandTop + 1);
			int bottom;
			if (i == climbable) {
				bottom = lowest;
			} else {
				// The drop is 1 to a third of the shaft height, with the divisor clamped to at
				// least 1 so nextInt never gets 0.
				int drop = 1 + random.nextInt(Math.max(1, (y1 - y0) / 3));
				bottom = Math.max(y1 - drop, lowest);
			}
			if (bottom <= y1) {
				fill(level, bb, spots[i][0], bottom, spots[i][1], spots[i][0], y1, spots[i][1], states[i]);
			}
		}
	}

	// Block helpers taking local coordinates, shifted by PAD into piece coordinates.

	private void put(WorldGenLevel level, BoundingBox bb, BlockState state, int x, int y, int z) {
		placeBlock(level, state, x + PAD, y, z + PAD, bb);
	}

	private void putRock(WorldGenLevel level, BoundingBox bb, RandomSource random, int x, int y, int z) {
		// The selector keeps its pick in a shared field, so next() and getNext() must run back to
		// back.
		ROCK.next(random, x, y, z, true);
		placeBlock(level, ROCK.getNext(), x + PAD, y, z + PAD, bb);
	}

	private void fill(WorldGenLevel level, BoundingBox bb, int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
		generateBox(level, bb, x0 + PAD, y0, z0 + PAD, x1 + PAD, y1, z1 + PAD, state, state, false);
	}

	private void fillRock(WorldGenLevel level, BoundingBox bb, RandomSource random, int x0, int y0, int z0, int x1, int y1, int z1) {
		generateBox(level, bb, x0 + PAD, y0, z0 + PAD, x1 + PAD, y1, z1 + PAD, false, random, ROCK);
	}

	/**
	 * Weathered stonework: mostly cobblestone, with mossy cobblestone and the
	 * occasional chiseled stone brick.
	 */
	private static class MossyRockSelector extends StructurePiece.BlockSelector {
		@Override
		public void next(RandomSource random, int x, int y, int z, boolean edge) {
			float roll = random.nextFloat();
			// About 35% mossy, 7% chiseled and 58% cobblestone.
			if (roll < 0.35f) {
				next = MOSSY;
			} else if (roll < 0.42f) {
				next = CHISELED;
			} else {
				next = COBBLE;
			}
		}
	}
}
