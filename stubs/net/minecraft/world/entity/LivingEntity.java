// Stand-in for Minecraft's LivingEntity: health and attributes, damage, effects and jumping.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {

    private final AttributeSupplier attributes;
    private final Map<String, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    /** A living entity can only be made once its type's attributes are registered. */
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = Objects.requireNonNull(FabricDefaultAttributeRegistry.get(type), "No attributes for " + type);
        this.health = (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.JUMP_STRENGTH, 0.42);
    }

    public double getAttributeValue(String attribute) {
        // Modifiers never apply here; Minecraft reads the entity's own attribute map.
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        effects.put(effect.effect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(String effect) {
        return effects.get(effect);
    }

    public Map<String, MobEffectInstance> getActiveEffects() {
        return effects;
    }

    protected float getJumpPower() {
        return (float) getAttributeValue(Attributes.JUMP_STRENGTH);
    }

    public void jumpFromGround() {
        // Lifts the entity straight up here; Minecraft instead sets its upward motion to this
        // power.
        setPos(getX(), getY() + getJumpPower(), getZ());
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    /**
     * Refused while invulnerableTime is above 10; otherwise takes health, remembers the attacker
     * and plays the hurt sound, or at zero health the death sound, and is removed.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Minecraft lets a harder hit through in this window, dealing only the excess; here every
        // hit is refused.
        if (!isAlive() || invulnerableTime > 10) {
            return false;
        }
        health = Math.max(0, health - amount);
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
        }
        invulnerableTime = 20;
        if (health > 0) {
            playSound(getHurtSound(source), 1.0f, 1.0f);
        } else {
            playSound(getDeathSound(), 1.0f, 1.0f);
            // Removed at once here; Minecraft removes a dead entity after a 20-tick death
            // animation.
            discard();
        }
        return true;
    }

    /** The server runs the AI; on both sides the entity then moves by its motion. */
    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (!level().isClientSide()) {
            serverAiStep();
        }
        Vec3 motion = getDeltaMovement();
        // No gravity, drag or collision here, unlike Minecraft's movement.
        setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
    }

    protected void serverAiStep() {
    }
}
