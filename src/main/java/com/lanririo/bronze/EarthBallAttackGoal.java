package com.lanririo.bronze;

import java.util.EnumSet;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Bronze auto-fires a short burst of earth balls at her attack target while standing still,
 * and walks back into range first if she is out of it.
 */
public class EarthBallAttackGoal extends Goal {

    // Fire a 2-shot burst, then cool down before the next one.
    private static final int BURST_INTERVAL_TICKS = 50;   // 2.5 s between bursts
    /**
     * Both shots of a burst land 15 ticks apart, well inside the 50-tick cooldown, so bursts never
     * overlap.
     */
    private static final int SHOTS_PER_BURST = 2;
    private static final int SHOT_SPACING_TICKS = 15;     // 0.75 s between the two shots

    private static final double ATTACK_RANGE = 16.0;
    /**
     * Compared against distanceToSqr, which avoids a square root each tick; 16 blocks gives 256.
     */
    private static final double ATTACK_RANGE_SQR = ATTACK_RANGE * ATTACK_RANGE;

    // Aim at roughly the vertical centre of the target.
    private static final double AIM_HEIGHT_FRACTION = 0.5;

    private static final float PROJECTILE_SPEED = 0.6F;
    /**
     * Passed straight to Projectile.shoot; higher values widen the random spread.
     */
    private static final float INACCURACY = 1.5F;

    private final BronzeEntity bronze;
    private int burstCooldown;
    private int shotsLeftInBurst;
    private int ticksUntilNextShot;
    private int seenTicks;

    public EarthBallAttackGoal(BronzeEntity bronze) {
        this.bronze = bronze;
        // Claiming MOVE and LOOK keeps other goals from steering or turning her while this one
        // runs.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.bronze.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        // Keeps the goal alive after the target dies or is cleared until the current path
        // finishes.
        return this.canUse() || !this.bronze.getNavigation().isDone();
    }

    @Override
    public void start() {
        // burstCooldown is deliberately not reset, so losing and regaining a target cannot skip
        // the cooldown.
        this.shotsLeftInBurst = 0;
        this.ticksUntilNextShot = 0;
        this.seenTicks = 0;
    }

    @Override
    public void stop() {
        this.bronze.getNavigation().stop();
        this.shotsLeftInBurst = 0;
        this.seenTicks = 0;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.bronze.getTarget();
        if (target == null) {
            return;
        }

        double distSqr = this.bronze.distanceToSqr(target);
        boolean hasLos = this.bronze.getSensing().hasLineOfSight(target);
        // Any tick without line of sight resets the count to zero.
        this.seenTicks = hasLos ? this.seenTicks + 1 : 0;

        this.bronze.getLookControl().setLookAt(target, 30.0F, 30.0F);

        // Don't shuffle mid-burst; otherwise close the distance so we can land a shot.
        if (this.shotsLeftInBurst > 0 || (distSqr <= ATTACK_RANGE_SQR && hasLos)) {
            // Stopping during a burst holds her still even if the target leaves range or sight
            // between the two shots.
            this.bronze.getNavigation().stop();
        } else {
            this.bronze.getNavigation().moveTo(target, 1.0);
        }

        if (this.burstCooldown > 0) {
            // The cooldown counts down even while a burst is firing, so the 50 ticks start from
            // the first shot.
            this.burstCooldown--;
        }

        if (this.shotsLeftInBurst > 0) {
            // Set to 0 when a burst starts, so the first shot fires on the next tick and the
            // second 15 ticks later.
            if (--this.ticksUntilNextShot <= 0) {
                this.shoot(target);
                this.shotsLeftInBurst--;
                this.ticksUntilNextShot = SHOT_SPACING_TICKS;
            }
            // Returning here means no new burst can be armed until both shots are spent.
            return;
        }

        // Require the target to have been visible for at least two consecutive ticks.
        boolean sightHeld = this.seenTicks >= 2;
        // A burst fires only in range with sight held for two ticks; moving back into range does
        // not by itself trigger one.
        if (this.burstCooldown <= 0 && sightHeld && distSqr <= ATTACK_RANGE_SQR) {
            this.shotsLeftInBurst = SHOTS_PER_BURST;
            this.ticksUntilNextShot = 0;
            this.burstCooldown = BURST_INTERVAL_TICKS;
        }
    }

    private void shoot(LivingEntity target) {
        Vec3 eye = this.bronze.getEyePosition();
        double aimY = target.getY() + target.getBbHeight() * AIM_HEIGHT_FRACTION;
        // Unnormalised vector from eye to target centre; Projectile.shoot normalises it before
        // applying speed.
        Vec3 toTarget = new Vec3(target.getX() - eye.x, aimY - eye.y, target.getZ() - eye.z);

        EarthBall projectile = new EarthBall(this.bronze.level(), this.bronze, toTarget.normalize());
        // Spawns slightly below eye height so the ball starts below the line of sight.
        projectile.setPos(eye.x, eye.y - 0.1, eye.z);
        projectile.shoot(toTarget.x, toTarget.y, toTarget.z, PROJECTILE_SPEED, INACCURACY);
        this.bronze.level().addFreshEntity(projectile);
        // A null player sends the sound to every nearby client, including any player who caused
        // it.
        this.bronze.level().playSound(null, this.bronze.getX(), this.bronze.getY(), this.bronze.getZ(),
                BronzeSounds.BRONZE_SHOOT, SoundSource.HOSTILE, 1.0F, 0.6F);
    }
}
