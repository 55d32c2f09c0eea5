/*
 * A projectile that keeps the heading it was thrown with and slows under inertia each tick. On the
 * server it expires after a fixed number of ticks. When it hits an entity it deals damage credited
 * to its owner and adds Slowness, and any hit, on a block or an entity, ends with a dirt burst, an
 * impact sound and removal. Other Bronze are excluded from hits by canHitEntity.
 */
package com.lanririo.bronze;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.hurtingprojectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Bronze's thrown clod of earth: damages and slows what it hits, bursts
 * into dirt particles on impact, and expires after a fixed lifetime.
 */
public class EarthBall extends AbstractHurtingProjectile {

    /** Damage dealt on a direct hit. */
    public static final float DAMAGE = 4.0f;

    /** Slowness applied on hit. */
    public static final int SLOWNESS_AMPLIFIER = 1;
    /**
     * 100 ticks is 5 seconds at 20 ticks per second, and amplifier 1 means Slowness II.
     */
    public static final int SLOWNESS_DURATION_TICKS = 100;

    /** Flight-time cap in ticks (5 s); the ball is discarded after it. */
    private static final int MAX_LIFETIME_TICKS = 100;

    /**
     * Both constructors set this value, so a ball built by the registry from its type gets the
     * same push as one thrown by an owner.
     */
    private static final double ACCELERATION_POWER = 0.05;

    /**
     * Only the server counts this; it starts at 0 for each new ball.
     */
    private int age;

    public EarthBall(EntityType<? extends EarthBall> type, Level level) {
        super(type, level);
        this.accelerationPower = ACCELERATION_POWER;
    }

    public EarthBall(Level level, LivingEntity owner, Vec3 movement) {
        super(BronzeMod.EARTH_BALL, owner, movement, level);
        this.accelerationPower = ACCELERATION_POWER;
    }

    @Override
    public void tick() {
        // Movement, collision and hit handling all run in super.tick first, so a ball that hits
        // something this tick is already removed before its age is checked.
        super.tick();
        if (level().isClientSide()) {
            return;
        }
        // Because of the pre-increment, after tick 100 age is 100, which is not over the limit; on
        // tick 101 it becomes 101 and the ball is discarded.
        if (++this.age > MAX_LIFETIME_TICKS) {
            discard();
        }
    }

    @Override
    protected ParticleOptions getTrailParticle() {
        // This trail and the impact burst both use the default dirt block state.
        return new BlockParticleOption(ParticleTypes.BLOCK, Blocks.DIRT.defaultBlockState());
    }

    @Override
    protected boolean shouldBurn() {
        return false;
    }

    @Override
    protected float getInertia() {
        // The factor by which speed is multiplied each tick, so the ball slows down over its
        // flight.
        return 0.92f;
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        // Bronze does not hurt Bronze.
        if (entity instanceof BronzeEntity) {
            // Also stops a Bronze from being hit by a ball thrown by a different Bronze.
            return false;
        }
        return super.canHitEntity(entity);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (!(level() instanceof ServerLevel server)) {
            return;
        }
        Entity target = result.getEntity();
        Entity owner = getOwner();
        // If the owner is missing or is not a living entity, the damage source has no attacker.
        target.hurtServer(server,
                damageSources().mobProjectile(this, owner instanceof LivingEntity living ? living : null),
                DAMAGE);
        // Only living targets get Slowness, and the owner is recorded as the source of the effect.
        if (target instanceof LivingEntity living) {
            living.addEffect(new MobEffectInstance(
                    MobEffects.SLOWNESS, SLOWNESS_DURATION_TICKS, SLOWNESS_AMPLIFIER), owner);
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // The vanilla onHit dispatches to onHitEntity or onHitBlock, so entity damage is dealt
        // before the burst below.
        super.onHit(result);
        if (level() instanceof ServerLevel server) {
            // Dirt burst and impact sound wherever it lands.
            server.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.DIRT.defaultBlockState()),
                    getX(), getY(), getZ(), 12, 0.2, 0.2, 0.2, 0.05);
            // A null player means every nearby player hears the sound, and the pitch of 0.7 lowers
            // the gravel break.
            server.playSound(null, getX(), getY(), getZ(),
                    BronzeSounds.EARTH_BALL_IMPACT, SoundSource.HOSTILE, 1.0f, 0.7f);
            // Any hit removes the ball, so it never passes through or bounces.
            discard();
        }
    }
}
