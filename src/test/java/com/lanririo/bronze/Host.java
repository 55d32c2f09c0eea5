/*
 * Test helpers used by the mod's tests. Every level-making helper calls load first, so the
 * registries are filled before entities are spawned. spawn places entities at y 64 on flatStone's
 * floor, and sounds and log read back what a level recorded or what the mod printed.
 */
package com.lanririo.bronze;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import com.lanririo.bronze.example.BronzeExample;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The host's part in tests: loads the mod once per JVM, as the start does, and sets up levels. */
public final class Host {

    private static boolean loaded;

    private Host() {
    }

    /**
     * loaded is set only after loadEntrypoints returns, so a load that throws is tried again on
     * the next call.
     */
    public static synchronized void load() throws Exception {
        if (!loaded) {
            BronzeExample.loadEntrypoints();
            loaded = true;
        }
    }

    public static ServerLevel flatServer() throws Exception {
        load();
        // Radius 30 gives a 61 by 61 floor, from -30 to 30 in x and z.
        return BronzeExample.flatStone(new ServerLevel(), 30);
    }

    public static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        // y 64 is the layer just above the stone at y 63, so spawned entities start standing on
        // the floor.
        entity.setPos(x, 64, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /** What the mod logs while the action runs; slf4j-simple writes to System.err. */
    public static String log(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush pushes each line into the buffer as it is written; finally restores System.err
        // even when the action throws, and the captured text is then lost with the exception.
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    public static List<Level.PlayedSound> sounds(Level level, SoundEvent event) {
        return level.sounds.stream().filter(sound -> sound.sound().equals(event)).toList();
    }
}
