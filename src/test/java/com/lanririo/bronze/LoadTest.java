/*
 * Checks that running the mod's entrypoints registers, under the mod's namespace, its entity
 * types, items, block, sound events, and the jungle pyramid structure type and piece.
 */
package com.lanririo.bronze;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

class LoadTest {

    /**
     * Stops at the first path not found and names it in the failure; each path becomes an id
     * through BronzeMod.id.
     */
    private static void assertRegistered(Registry<?> registry, String... paths) {
        for (String path : paths) {
            assertTrue(registry.containsKey(BronzeMod.id(path)), path);
        }
    }

    @Test
    void entrypointsRegisterTheModsContent() throws Exception {
        Host.load();
        assertRegistered(BuiltInRegistries.ENTITY_TYPE, "bronze", "earth_ball");
        assertRegistered(BuiltInRegistries.ITEM, "bronze_rod", "bronze_ball", "dwarven_pickaxe", "bronze_block");
        assertRegistered(BuiltInRegistries.BLOCK, "bronze_block");
        assertRegistered(BuiltInRegistries.SOUND_EVENT, "entity.bronze.hurt", "entity.bronze.death", "entity.bronze.move");
        assertRegistered(BuiltInRegistries.STRUCTURE_TYPE, "jungle_pyramid");
        assertRegistered(BuiltInRegistries.STRUCTURE_PIECE, "jungle_pyramid");
    }
}
