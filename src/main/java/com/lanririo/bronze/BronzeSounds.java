package com.lanririo.bronze;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Bronze's sounds:
 *
 * - ambient: vanilla deepslate step;
 * - shoot:   vanilla rooted-dirt break;
 * - impact:  {@link #EARTH_BALL_IMPACT} = vanilla gravel break;
 * - hurt, death and move: the mod's own registered events.
 */
public final class BronzeSounds {

    /**
     * These are the mod's own events. The client needs matching sound definitions for them to
     * play.
     */
    public static final SoundEvent BRONZE_HURT =
            register("entity.bronze.hurt");

    public static final SoundEvent BRONZE_DEATH =
            register("entity.bronze.death");

    /**
     * Reuses vanilla events, which are already registered, so nothing is registered here.
     */
    public static final SoundEvent BRONZE_AMBIENT = SoundEvents.DEEPSLATE_STEP;

    public static final SoundEvent BRONZE_SHOOT = SoundEvents.ROOTED_DIRT_BREAK;

    public static final SoundEvent EARTH_BALL_IMPACT = SoundEvents.GRAVEL_BREAK;

    public static final SoundEvent BRONZE_MOVE = register("entity.bronze.move");

    private BronzeSounds() {
    }

    /**
     * A variable-range event has no fixed range, so its audible distance scales with volume.
     */
    private static SoundEvent register(String path) {
        Identifier id = BronzeMod.id(path);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id,
                SoundEvent.createVariableRangeEvent(id));
    }

    /** Touched from the mod initializer so the class (and registrations) load. */
    public static void register() {
    }
}
