// Stand-in for Minecraft's AbstractHurtingProjectile: a thrown projectile that flies straight on,
// speeding up along its heading and slowed by its inertia, and hits the first entity or block in
// its way.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Entity {

    /** Spread of a shot per unit of inaccuracy. */
    private static final double SPREAD = 0.0075;
    /** Points tested for a hit per block of flight. */
    private static final int SAMPLES_PER_BLOCK = 10;

    public double accelerationPower = 0.1;
    private Entity owner;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity owner,
            Vec3 movement, Level level) {
        this(type, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getY(), owner.getZ());
        setDeltaMovement(movement);
    }

    public Entity getOwner() {
        return owner;
    }

    /** Sets the motion along the normalised direction, with a small random spread. */
    public void shoot(double x, double y, double z, float speed, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).normalize();
        RandomSource random = getRandom();
        double spread = SPREAD * inaccuracy;
        setDeltaMovement(new Vec3(direction.x + random.nextGaussian() * spread,
                direction.y + random.nextGaussian() * spread,
                direction.z + random.nextGaussian() * spread).scale(speed));
    }

    protected abstract ParticleOptions getTrailParticle();

    /**
     * Nothing reads this here; in the game a true value sets the projectile alight on each tick.
     */
    protected boolean shouldBurn() {
        return true;
    }

    protected float getInertia() {
        return 0.95f;
    }

    protected boolean canHitEntity(Entity entity) {
        // Never hits its owner, and hits only living entities; the game lets a projectile hit its
        // owner once it has left the owner, and hit any entity that can be hit by projectiles.
        return entity != owner && entity instanceof LivingEntity && entity.isAlive();
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            onHitEntity(entityHit);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            level().addParticle(getTrailParticle(), getX(), getY(), getZ(), 0, 0, 0);
        }
        HitResult hit = findHit();
        if (hit != null) {
            onHit(hit);
        }
        if (isRemoved()) {
            return;
        }
        Vec3 motion = getDeltaMovement();
        setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
        setDeltaMovement(motion.add(motion.normalize().scale(accelerationPower)).scale(getInertia()));
    }

    /** The first entity or non-air block along this tick's flight, or null. */
    private HitResult findHit() {
        Vec3 start = position();
        Vec3 motion = getDeltaMovement();
        int samples = Math.max(1, (int) Math.ceil(motion.length() * SAMPLES_PER_BLOCK));
        for (int i = 0; i <= samples; i++) {
            Vec3 point = start.add(motion.scale((double) i / samples));
            for (Entity entity : level().getEntities()) {
                if (entity != this && canHitEntity(entity) && contains(entity, point)) {
                    return new EntityHitResult(entity, point);
                }
            }
            // Any non-air block stops it here, vines included; the game tests collision shapes, so
            // a block without one, such as a vine, lets it through.
            if (!level().getBlockState(BlockPos.containing(point.x, point.y, point.z)).isAir()) {
                return new HitResult(point);
            }
        }
        return null;
    }

    private static boolean contains(Entity entity, Vec3 point) {
        double halfWidth = entity.getBbWidth() / 2;
        return Math.abs(point.x - entity.getX()) <= halfWidth && Math.abs(point.z - entity.getZ()) <= halfWidth
                && point.y >= entity.getY() && point.y <= entity.getY() + entity.getBbHeight();
    }
}
