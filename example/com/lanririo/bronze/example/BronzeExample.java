package com.lanririo.bronze.example;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanririo.bronze.BronzeEntity;
import com.lanririo.bronze.BronzeMod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * The start: does the host's part on the stand-in. It loads the mod as Fabric Loader does, lets a
 * Bronze and a survival player meet on flat stone for 200 server ticks, loads a client level, and
 * prints what the levels recorded.
 */
public final class BronzeExample {

    /**
     * At 20 ticks per second, 200 ticks are ten seconds, enough for the Bronze to fire more than
     * one burst.
     */
    private static final int SERVER_TICKS = 200;
    /** Half the width of the stone floor, in blocks. */
    private static final int FLOOR_RADIUS = 24;
    /**
     * The stone's top layer. Entities go at FLOOR_Y + 1 so they stand on it.
     */
    private static final int FLOOR_Y = 63;

    private BronzeExample() {
    }

    public static void main(String[] args) throws Exception {
        // The entrypoints register the mod's entity types, so this runs before BronzeMod.BRONZE is
        // used.
        loadEntrypoints();

        ServerLevel server = flatStone(new ServerLevel(), FLOOR_RADIUS);
        Player player = new Player(server);
        player.setPos(0.5, FLOOR_Y + 1, 0.5);
        server.addFreshEntity(player);
        BronzeEntity bronze = BronzeMod.BRONZE.create(server);
        // Ten blocks from the player along x, the spacing at which the tests expect it to stand
        // still and fire.
        bronze.setPos(10.5, FLOOR_Y + 1, 0.5);
        server.addFreshEntity(bronze);
        for (int tick = 0; tick < SERVER_TICKS; tick++) {
            server.tick();
        }

        Minecraft client = new Minecraft();
        // A client-side level. The client reports its sound check on the first tick after a level
        // is set.
        client.level = new Level(true);
        client.tick();

        print("server", server);
        print("client", client.level);
        System.out.printf("player: health %.1f, alive %s, effects %s%n",
                player.getHealth(), player.isAlive(), player.getActiveEffects().values());
    }

    /** Stone at y 63 over x and z from -radius to radius, so entities stand at y 64. */
    public static <L extends Level> L flatStone(L level, int radius) {
        // Both bounds are inclusive, so the floor is 2 * radius + 1 wide: 49 by 49 for radius 24.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Flag 3 both updates neighbours and sends the change to clients.
                level.setBlock(new BlockPos(x, FLOOR_Y, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        return level;
    }

    /** Calls every "main" entrypoint that fabric.mod.json names, then every "client" one. */
    public static void loadEntrypoints() throws ReflectiveOperationException, IOException {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                BronzeExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // A missing file gives a null stream, which InputStreamReader rejects with a
            // NullPointerException.
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Main entrypoints run before client ones. Both arrays must be present: getAsJsonArray
        // returns null for a missing key, and the loop then throws.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        // Each named class needs an accessible no-argument constructor. An exception thrown inside
        // it arrives wrapped in InvocationTargetException.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static void print(String side, Level level) {
        System.out.printf("%s: %d sounds, %d particle records%n", side, level.sounds.size(), level.particles.size());
        level.sounds.forEach(sound -> System.out.println("  " + sound));
        level.particles.forEach(particle -> System.out.println("  " + particle));
    }
}
