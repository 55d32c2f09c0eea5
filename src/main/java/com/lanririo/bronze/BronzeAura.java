package com.lanririo.bronze;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Pure client-side flavour for Bronze: a double helix of warm dust
 * motes around him, plus a faint block scuff at his feet while he
 * walks. Every particle here is spawned locally on the client; it only
 * ever runs behind {@code level().isClientSide()}.
 */
final class BronzeAura {

    /** Warm bronze hexes. */
    private static final int[] MOTE_COLOURS = {
            0xBB7907, 0xBB7907, 0xBB7907,
            0xCC9104, 0xCC9104,
            0x7A4F04, 0x0D7E36, 0x12933D,
            0x5D5F60, 0x464849,
    };

    /**
     * Two arms set half a turn apart, so each tick lays two motes on opposite sides of him.
     */
    private static final int ARMS = 2;
    /** Ticks for one full turn of the double helix. */
    private static final double TURN_TICKS = 52.5;
    /** Ticks for the spawn height to sweep from low to high. */
    private static final int CLIMB_TICKS = 30;
    /**
     * Base horizontal distance of a mote from his centre, in blocks.
     */
    private static final double RADIUS = 0.68;
    /**
     * Full width of the random radius spread: each mote lands within 0.61 to 0.75 blocks of
     * centre.
     */
    private static final double RADIUS_JITTER = 0.14;
    /** Height window, in blocks above his feet. */
    private static final double SWEEP_LOW = 0.15;
    private static final double SWEEP_HIGH = 1.55;
    private static final float MOTE_SCALE = 0.7f;
    /** Gentle upward drift so the motes read as rising, not orbiting. */
    private static final double MOTE_LIFT = 0.14;
    /** Tangential speed — keeps each mote moving tangent to the spiral. */
    private static final double MOTE_SWIRL = 0.45;

    /**
     * Scuff runs only on ticks where tickCount is a multiple of 3, so at 20 tps a walking Bronze
     * puffs at most about 7 times a second.
     */
    private static final int SCUFF_INTERVAL = 3;
    /** Minimum squared blocks-per-tick before a scuff puff shows. */
    private static final double SCUFF_THRESHOLD = 0.0006;
    /**
     * Puffs land at a random point within this many blocks of his centre.
     */
    private static final double SCUFF_RADIUS = 0.28;

    private BronzeAura() {
    }

    /**
     * Runs only on the client. The helix draws every tick, and the scuff check runs on the
     * SCUFF_INTERVAL ticks.
     */
    static void tick(BronzeEntity bronze) {
        Level level = bronze.level();
        RandomSource random = bronze.getRandom();
        helix(bronze, level, random);
        if (bronze.tickCount % SCUFF_INTERVAL == 0) {
            scuff(bronze, level, random);
        }
    }

    private static void helix(BronzeEntity bronze, Level level, RandomSource random) {
        int age = bronze.tickCount;
        // Height and spin both follow tickCount, so the helix needs no state of its own.
        double climb = (age % CLIMB_TICKS) / (double) CLIMB_TICKS;
        // Height sawtooths from 0.15 up to 1.55 over 30 ticks, then snaps back. For example, age
        // 45 gives climb 0.5 and a height of 0.85.
        double y = bronze.getY() + Mth.lerp(climb, SWEEP_LOW, SWEEP_HIGH);
        // One full 2π turn every 52.5 ticks. Since this doesn't divide CLIMB_TICKS evenly, each
        // climb starts at a different angle.
        double spin = (age / TURN_TICKS) * Math.PI * 2.0;
        for (int arm = 0; arm < ARMS; arm++) {
            // Offsetting by π puts the second arm directly opposite the first.
            double angle = spin + arm * Math.PI;
            double radius = RADIUS + (random.nextDouble() - 0.5) * RADIUS_JITTER;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            // Velocity (-sin, cos) is the derivative of (cos, sin), which makes it tangent to the
            // circle in the direction of increasing angle.
            level.addParticle(
                    new DustParticleOptions(
                            MOTE_COLOURS[random.nextInt(MOTE_COLOURS.length)], MOTE_SCALE),
                    bronze.getX() + cos * radius, y, bronze.getZ() + sin * radius,
                    -sin * MOTE_SWIRL, MOTE_LIFT, cos * MOTE_SWIRL);
        }
    }

    private static void scuff(BronzeEntity bronze, Level level, RandomSource random) {
        if (!bronze.onGround()) {
            return;
        }
        // Uses the horizontal displacement since the last tick. Vertical motion is ignored, so
        // falling or climbing alone never scuffs.
        double movedX = bronze.getX() - bronze.xOld;
        double movedZ = bronze.getZ() - bronze.zOld;
        // Same 0.0006 squared threshold as the footstep sound, about 0.0245 blocks per tick.
        if (movedX * movedX + movedZ * movedZ < SCUFF_THRESHOLD) {
            return;
        }
        // Uses the block under his feet. Air has no texture to break into particles, so it is
        // skipped.
        BlockPos below = bronze.blockPosition().below();
        BlockState state = level.getBlockState(below);
        if (state.isAir()) {
            return;
        }
        double angle = random.nextDouble() * Math.PI * 2.0;
        // Taking a uniform radius bunches the puffs toward the centre rather than spreading them
        // evenly over the disc.
        double radius = SCUFF_RADIUS * random.nextDouble();
        level.addParticle(new BlockParticleOption(ParticleTypes.BLOCK, state),
                bronze.getX() + Math.cos(angle) * radius, bronze.getY() + 0.06,
                bronze.getZ() + Math.sin(angle) * radius,
                0.0, 0.06 + random.nextDouble() * 0.05, 0.0);
    }
}
