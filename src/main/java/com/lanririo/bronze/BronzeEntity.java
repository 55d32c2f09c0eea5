package com.lanririo.bronze;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;

/**
 * Hostile ground mob that throws earth balls and never jumps.
 */
public class BronzeEntity extends Monster {

    /** Idle animation, started on the client. */
    public final AnimationState idleAnimationState = new AnimationState();

    /** Min ticks between footsteps — tick() runs at 20 tps, so this is every 2 s. */
    private static final int MOVE_SOUND_INTERVAL = 40;
    /** Minimum squared blocks-per-tick to count as "walking" (~0.0245 blocks/tick). */
    private static final double MOVE_SOUND_THRESHOLD = 0.0006;
    /** Volume of the movement sound. */
    private static final float MOVE_SOUND_VOLUME = 1.5f;

    /**
     * Server-only count of ticks left before the next movement sound can play.
     */
    private int moveSoundCooldown;

    public BronzeEntity(EntityType<? extends BronzeEntity> type, Level level) {
        super(type, level);
        // Strongly prefer paths that stay out of water.
        setPathfindingMalus(PathType.WATER, 8.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.MOVEMENT_SPEED, 0.14)
                .add(Attributes.FOLLOW_RANGE, 24.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6)
                .add(Attributes.ATTACK_DAMAGE, 3.0)
                // Never jumps.
                .add(Attributes.JUMP_STRENGTH, 0.0);
    }

    @Override
    protected void registerGoals() {
        // Priority 1 means attacking wins over strolling and looking around whenever the attack
        // goal can run.
        this.goalSelector.addGoal(1, new EarthBallAttackGoal(this));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 12.0f));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true flag requires line of sight to pick a player target.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        super.tick();
        // Animation and particles run on the client. Sound timing runs on the server, which
        // broadcasts playSound to clients.
        if (level().isClientSide()) {
            this.idleAnimationState.startIfStopped(this.tickCount);
            BronzeAura.tick(this);
        } else {
            // Server: play our own movement sound in place of footsteps.
            if (this.moveSoundCooldown > 0) {
                // Once the sound has played, counts down 40 ticks before another movement check.
                this.moveSoundCooldown--;
            } else {
                // Horizontal distance moved since the last tick.
                double movedX = this.getX() - this.xOld;
                double movedZ = this.getZ() - this.zOld;
                // Only horizontal movement counts. If the check fails, the cooldown stays at 0 and
                // the check repeats next tick.
                if (this.onGround()
                        && movedX * movedX + movedZ * movedZ > MOVE_SOUND_THRESHOLD) {
                    this.playSound(BronzeSounds.BRONZE_MOVE, MOVE_SOUND_VOLUME, 1.0f);
                    this.moveSoundCooldown = MOVE_SOUND_INTERVAL;
                }
            }
        }
    }

    /**
     * No vanilla footstep sound; tick() handles movement audio.
     */
    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    /**
     * Bronze never jumps.
     */
    @Override
    public void jumpFromGround() {
    }

    /**
     * Zero jump power, matching the zero jump strength attribute.
     */
    @Override
    protected float getJumpPower() {
        // Returns zero even if something else calls a jump, backing up the empty jumpFromGround.
        return 0.0f;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return BronzeSounds.BRONZE_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return BronzeSounds.BRONZE_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return BronzeSounds.BRONZE_DEATH;
    }

    /**
     * Earth balls thrown by a Bronze never damage a Bronze. Everything
     * else flows into the normal damage pipeline untouched.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Only a projectile owned by a Bronze is filtered out. Other damage from a Bronze still
        // applies.
        if (source.getDirectEntity() instanceof EarthBall ball && ball.getOwner() instanceof BronzeEntity) {
            return false;
        }
        boolean result = super.hurtServer(level, source, amount);
        // Logs every hit that super took and that leaves him alive, as only those play the hurt sound.
        if (result && this.isAlive()) {
            BronzeMod.LOGGER.info(
                    "Bronze hurt sound fired (amount={}, invulnerableTime={}, health={})",
                    amount, this.invulnerableTime, this.getHealth());
        }
        return result;
    }
}
