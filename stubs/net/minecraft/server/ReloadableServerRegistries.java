// Stand-in for Minecraft's ReloadableServerRegistries: loot tables in a plain map that the host fills.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {

    private ReloadableServerRegistries() {
    }

    public static class Holder {

        public final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();

        /** An unknown key gives the empty table. */
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return lootTables.getOrDefault(key, LootTable.EMPTY);
        }
    }
}
