// Stand-in for Minecraft's Entity: position, motion, hitbox size and ticking, without physics.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {

    public double xOld;
    public double zOld;
    public int tickCount;
    public int invulnerableTime;

    private final EntityType<?> type;
    private final Level level;
    private final RandomSource random;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random here; Minecraft seeds each entity's random on its own.
        this.random = RandomSource.create(level.getRandom().nextLong());
    }

    /** Saves the old position, then counts the tick. */
    public void tick() {
        // Here tick saves the old position and counts ticks, so overrides must call it;
        // Minecraft's level does both before calling tick.
        xOld = x;
        zOld = z;
        tickCount++;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + type.eyeHeight, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public float getBbWidth() {
        return type.width;
    }

    public float getBbHeight() {
        return type.height;
    }

    /** Standing on something: the block under the feet is not air. */
    public boolean onGround() {
        // Minecraft sets this from collisions while moving, so a jumping entity there is airborne
        // even over solid ground.
        return !level.getBlockState(blockPosition().below()).isAir();
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    /** Plain entities take no damage. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    /** There are no footsteps here; subclasses may still override it. */
    protected void playStepSound(BlockPos pos, BlockState state) {
    }
}
