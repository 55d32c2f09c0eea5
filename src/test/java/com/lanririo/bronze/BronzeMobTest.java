/*
 * Drives Bronze and EarthBall behaviour on flat levels from Host and checks the results through
 * what the level records: sounds, particle records, positions, health and effects. shotTicks
 * counts a shot on any tick where the number of BRONZE_SHOOT sounds grew, so the timing tests rely
 * on one such sound per shot. The tests cover targeting and burst timing, walking into range,
 * chasing without sight, the ball's hit, flight and lifetime, damage immunity and death, movement
 * sounds, and client particles and animation.
 */
package com.lanririo.bronze;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.lanririo.bronze.example.BronzeExample;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class BronzeMobTest {

    /** The ticks, counted from 1, on which the Bronze fired. */
    private static List<Integer> shotTicks(ServerLevel level, int ticks) {
        List<Integer> shots = new ArrayList<>();
        for (int tick = 1; tick <= ticks; tick++) {
            // Counting before and after each single tick records the exact tick of every shot; two
            // shots fired within the same tick would still count as one.
            int before = Host.sounds(level, BronzeSounds.BRONZE_SHOOT).size();
            level.tick();
            if (Host.sounds(level, BronzeSounds.BRONZE_SHOOT).size() > before) {
                shots.add(tick);
            }
        }
        return shots;
    }

    private static EarthBall throwBall(ServerLevel level, BronzeEntity owner, Vec3 from, Vec3 direction) {
        // The ball is placed first and then shot at speed 0.6 with inaccuracy 0, so there is no
        // random spread and tests can predict where it goes.
        EarthBall ball = new EarthBall(level, owner, direction);
        ball.setPos(from.x, from.y, from.z);
        ball.shoot(direction.x, direction.y, direction.z, 0.6f, 0);
        level.addFreshEntity(ball);
        return ball;
    }

    @Test
    void inRangeAndSightItStandsAndFiresBurstsOfTwo() throws Exception {
        ServerLevel level = Host.flatServer();
        Player player = Host.spawn(level, EntityTypes.PLAYER, 0.5, 0.5);
        BronzeEntity bronze = Host.spawn(level, BronzeMod.BRONZE, 10.5, 0.5);

        // The player stands 10 blocks away on open ground, so the Bronze should both see it and be
        // in range.
        List<Integer> shots = shotTicks(level, 100);

        assertSame(player, bronze.getTarget());
        // Four shots in 100 ticks, as two bursts of two: within a burst the shots are 15 ticks
        // apart, and the bursts are 50 ticks apart, giving offsets 15, 50 and 65 from the first
        // shot.
        assertEquals(4, shots.size(), shots::toString);
        assertEquals(List.of(15, 50, 65), List.of(shots.get(1) - shots.get(0), shots.get(2) - shots.get(0),
                shots.get(3) - shots.get(0)));
        // An unchanged x of 10.5 shows the Bronze stands still while it fires at a target in range
        // and in sight.
        assertEquals(10.5, bronze.getX());
    }

    @Test
    void outOfRangeItWalksInAndFiresOnlyOnceInRange() throws Exception {
        ServerLevel level = Host.flatServer();
        // The two start 20 blocks apart, beyond the 16-block distance that the check after the
        // first shot requires.
        Player player = Host.spawn(level, EntityTypes.PLAYER, -10, 0.5);
        BronzeEntity bronze = Host.spawn(level, BronzeMod.BRONZE, 10, 0.5);

        int ticks = 0;
        // Ticks one at a time until the first shot; the test fails on the 60th tick that passes
        // without one.
        while (shotTicks(level, 1).isEmpty()) {
            assertTrue(++ticks < 60, "never fired");
        }

        assertSame(player, bronze.getTarget());
        // The distance is compared squared, 16 * 16 = 256, to match distanceToSqr.
        assertTrue(bronze.distanceToSqr(player) <= 16 * 16, "fired from " + bronze.getX());
    }

    @Test
    void behindAWallWhoeverHurtItIsChasedWithoutFiring() throws Exception {
        ServerLevel level = Host.flatServer();
        // A single stone block at x 5, one layer above the floor, stands between the two and
        // blocks the line of sight along x.
        level.setBlock(new BlockPos(5, 65, 0), Blocks.STONE.defaultBlockState(), 3);
        Player player = Host.spawn(level, EntityTypes.PLAYER, 0.5, 0.5);
        BronzeEntity bronze = Host.spawn(level, BronzeMod.BRONZE, 10.5, 0.5);
        // Being hurt by the player makes the player its target, even though it cannot see the
        // player.
        bronze.hurtServer(level, new DamageSource(player, player), 1);

        assertEquals(List.of(), shotTicks(level, 20));
        assertSame(player, bronze.getTarget());
        // In 20 ticks it must close at least 20 * 0.14 = 2.8 blocks, with 0.01 of slack, so x must
        // fall below 10.5 - 2.8 + 0.01 = 7.71.
        assertTrue(bronze.getX() < 10.5 - 20 * 0.14 + 0.01, "walked to " + bronze.getX());
    }

    @Test
    void earthBallSlowsAndHurtsForItsOwnerThenBursts() throws Exception {
        ServerLevel level = Host.flatServer();
        Player player = Host.spawn(level, EntityTypes.PLAYER, 0.5, 0.5);
        BronzeEntity owner = Host.spawn(level, BronzeMod.BRONZE, 20.5, 0.5);
        // The ball is thrown toward -x from 3 blocks beside the player, while the owner stays 20
        // blocks away, so the hit must come from the ball yet still be credited to the owner.
        EarthBall ball = throwBall(level, owner, new Vec3(3.5, 65, 0.5), new Vec3(-1, 0, 0));

        Host.tick(level, 10);

        // Within 10 ticks the ball must hit, apply damage and Slowness (amplifier 1, 100 ticks),
        // burst, and be removed.
        assertTrue(ball.isRemoved());
        assertEquals(16, player.getHealth());
        assertSame(owner, player.getLastHurtByMob());
        assertEquals(new MobEffectInstance(MobEffects.SLOWNESS, 100, 1), player.getEffect(MobEffects.SLOWNESS));
        assertEquals(1, Host.sounds(level, BronzeSounds.EARTH_BALL_IMPACT).size());
        // The first particle record is the impact burst: 12 block particles of dirt.
        Level.Particle burst = level.particles.get(0);
        assertEquals(12, burst.count());
        assertEquals(Blocks.DIRT, ((BlockParticleOption) burst.options()).state().getBlock());
    }

    @Test
    void earthBallFliesThroughBronzesUntilABlockOrItsLifetimeEnds() throws Exception {
        ServerLevel level = Host.flatServer();
        BronzeEntity owner = Host.spawn(level, BronzeMod.BRONZE, 0.5, 0.5);
        BronzeEntity other = Host.spawn(level, BronzeMod.BRONZE, 3.5, 0.5);
        // Aimed slightly downward from x 0.5, so it passes the other Bronze at x 3.5 before it
        // reaches the floor.
        EarthBall intoGround = throwBall(level, owner, new Vec3(0.5, 65, 0.5), new Vec3(1, -0.1, 0));
        level.tick();
        // The speed after one tick is (0.6 + 0.05) * 0.92.
        assertEquals(0.598, intoGround.getDeltaMovement().length(), 1e-6);
        Host.tick(level, 30);
        assertTrue(intoGround.isRemoved());
        // Stopping past the other Bronze, whose health stays at 30, shows that the ball flies
        // through Bronzes and ends only on a block.
        assertTrue(intoGround.getX() > other.getX(), "stopped at " + intoGround.getX());
        assertEquals(30, other.getHealth());
        assertEquals(1, Host.sounds(level, BronzeSounds.EARTH_BALL_IMPACT).size());
        assertEquals(12, level.particles.get(0).count());

        // Shot straight up from y 66 there is nothing to hit, so only its lifetime can end it: it
        // is still present after 100 ticks and gone on the 101st.
        EarthBall upward = throwBall(level, owner, new Vec3(0.5, 66, 0.5), new Vec3(0, 1, 0));
        Host.tick(level, 100);
        assertFalse(upward.isRemoved());
        level.tick();
        assertTrue(upward.isRemoved());
    }

    @Test
    void bronzeShrugsOffBronzeBallsButNotOtherHarm() throws Exception {
        ServerLevel level = Host.flatServer();
        BronzeEntity bronze = Host.spawn(level, BronzeMod.BRONZE, 0.5, 0.5);
        BronzeEntity thrower = Host.spawn(level, BronzeMod.BRONZE, 5.5, 0.5);
        Player player = Host.spawn(level, EntityTypes.PLAYER, -5, 0.5);
        EarthBall ball = new EarthBall(level, thrower, new Vec3(1, 0, 0));

        // Mob-projectile damage from an earth ball thrown by a Bronze is refused: hurtServer
        // returns false and health stays at 30.
        assertFalse(bronze.hurtServer(level, ball.damageSources().mobProjectile(ball, thrower), 4));
        assertEquals(30, bronze.getHealth());
        // Host.log captures whatever the mod logs during this hurt call, so the hurt-sound line
        // can be checked.
        String log = Host.log(() -> assertTrue(bronze.hurtServer(level, new DamageSource(player, player), 4)));
        assertEquals(26, bronze.getHealth());
        assertTrue(log.contains("Bronze hurt sound fired (amount=4.0"), log);
        assertEquals(1, Host.sounds(level, BronzeSounds.BRONZE_HURT).size());
        // A second hit straight after the first falls inside the invulnerability window: it
        // returns false and logs nothing.
        assertEquals("", Host.log(() -> assertFalse(bronze.hurtServer(level, new DamageSource(player, player), 4))));

        // Clearing invulnerableTime lets the next hit land, and 100 damage exceeds the 26 health
        // left, so the Bronze dies and is removed.
        bronze.invulnerableTime = 0;
        bronze.hurtServer(level, new DamageSource(player, player), 100);
        assertTrue(bronze.isRemoved());
        assertEquals(1, Host.sounds(level, BronzeSounds.BRONZE_DEATH).size());
    }

    @Test
    void bronzeNeverJumpsAndGrindsAlongEveryFortyTicks() throws Exception {
        ServerLevel level = Host.flatServer();
        BronzeEntity bronze = Host.spawn(level, BronzeMod.BRONZE, 0.5, 0.5);
        // A jump request must leave it standing on the floor at y 64.
        bronze.jumpFromGround();
        assertEquals(64, bronze.getY());

        Host.tick(level, 100);
        // Standing still for 100 ticks plays ambient sounds but never a move sound.
        assertEquals(List.of(), Host.sounds(level, BronzeSounds.BRONZE_MOVE));
        assertTrue(Host.sounds(level, BronzeSounds.BRONZE_AMBIENT).size() > 0);

        // Once it is moving, one move sound at volume 1.5 has played by tick 41 and a second by
        // tick 42.
        bronze.setDeltaMovement(new Vec3(0.1, 0, 0));
        Host.tick(level, 41);
        List<Level.PlayedSound> moves = Host.sounds(level, BronzeSounds.BRONZE_MOVE);
        assertEquals(1, moves.size());
        assertEquals(1.5f, moves.get(0).volume());
        level.tick();
        assertEquals(2, Host.sounds(level, BronzeSounds.BRONZE_MOVE).size());
    }

    @Test
    void onTheClientItSpinsShedsMotesAndScuffsOnlyOnBlocks() throws Exception {
        Host.load();
        // A client-side level with a 9 by 9 stone floor, from -4 to 4 in x and z.
        Level level = BronzeExample.flatStone(new Level(true), 4);
        BronzeEntity bronze = Host.spawn(level, BronzeMod.BRONZE, 0.5, 0.5);
        bronze.setDeltaMovement(new Vec3(0.1, 0, 0));

        // Six client ticks while moving over stone yield 12 dust motes and 2 block scuff
        // particles, and the idle animation has started.
        Host.tick(level, 6);
        assertTrue(bronze.idleAnimationState.isStarted());
        assertEquals(12, level.particles.stream().filter(p -> p.options() instanceof DustParticleOptions).count());
        assertEquals(2, level.particles.stream().filter(p -> p.options() instanceof BlockParticleOption).count());

        level.particles.clear();
        // At (20, 64, 20) it is past the floor's edge at 4, so there is no block underneath and no
        // block particles appear.
        bronze.setPos(20, 64, 20);
        Host.tick(level, 6);
        assertEquals(0, level.particles.stream().filter(p -> p.options() instanceof BlockParticleOption).count());
    }
}
