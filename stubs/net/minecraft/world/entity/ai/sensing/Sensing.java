// Stand-in for Minecraft's Sensing: line of sight is blocked by any non-air block between the eyes.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {

    /** Samples taken along the line per block. */
    private static final int SAMPLES_PER_BLOCK = 8;

    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public boolean hasLineOfSight(Entity other) {
        Vec3 from = mob.getEyePosition();
        Vec3 line = other.getEyePosition().add(from.scale(-1));
        int samples = (int) Math.ceil(line.length() * SAMPLES_PER_BLOCK);
        for (int i = 1; i < samples; i++) {
            Vec3 point = from.add(line.scale((double) i / samples));
            // Grass blocks sight here, unlike the game's collider clip.
            if (!mob.level().getBlockState(BlockPos.containing(point.x, point.y, point.z)).isAir()) {
                return false;
            }
        }
        return true;
    }
}
