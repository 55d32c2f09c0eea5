// Stand-in for Minecraft's PathNavigation: walks the mob straight toward where it was sent,
// horizontally, at its movement speed times the speed given.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {

    private final Mob mob;
    private Vec3 destination;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(Entity entity, double speed) {
        this.destination = entity.position();
        this.speed = speed;
        // Always true here; the game returns false when it cannot make a path to the entity.
        return true;
    }

    public void stop() {
        destination = null;
    }

    public boolean isDone() {
        return destination == null;
    }

    public void tick() {
        if (destination == null) {
            return;
        }
        double dx = destination.x - mob.getX();
        double dz = destination.z - mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speed;
        if (distance <= step) {
            mob.setPos(destination.x, mob.getY(), destination.z);
            destination = null;
        } else {
            mob.setPos(mob.getX() + dx / distance * step, mob.getY(), mob.getZ() + dz / distance * step);
        }
    }
}
