/*
 * Defines the pyramid's structure type, its piece type and keys for three chest loot tables, all
 * under the mod's namespace. Calling register() puts both types in the built-in registries; they
 * can share one id because each registry keys its entries separately.
 */
package com.lanririo.bronze.worldgen;

import com.lanririo.bronze.BronzeMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.storage.loot.LootTable;

public final class BronzeStructures {

	/**
	 * The type only supplies PyramidStructure's codec, through which structure definitions are
	 * read and written.
	 */
	public static final StructureType<PyramidStructure> PYRAMID =
			() -> PyramidStructure.CODEC;
	/**
	 * The ContextlessType cast binds the constructor taking just a saved tag, so stored pieces
	 * reload through it.
	 */
	public static final StructurePieceType PYRAMID_PIECE =
			(StructurePieceType.ContextlessType) PyramidPiece::new;

	public static final ResourceKey<LootTable> LOOT_LEVEL_1 = lootTable("chests/pyramid_level_1");
	public static final ResourceKey<LootTable> LOOT_LEVEL_2 = lootTable("chests/pyramid_level_2");
	public static final ResourceKey<LootTable> LOOT_LEVEL_3 = lootTable("chests/pyramid_level_3");

	private BronzeStructures() {}

	private static ResourceKey<LootTable> lootTable(String path) {
		return ResourceKey.create(Registries.LOOT_TABLE, BronzeMod.id(path));
	}

	public static void register() {
		Registry.register(BuiltInRegistries.STRUCTURE_TYPE, BronzeMod.id("jungle_pyramid"), PYRAMID);
		Registry.register(BuiltInRegistries.STRUCTURE_PIECE, BronzeMod.id("jungle_pyramid"), PYRAMID_PIECE);
	}

}
