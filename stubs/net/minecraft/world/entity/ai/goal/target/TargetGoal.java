// Stand-in for Minecraft's TargetGoal: keeps the mob's target while it lives and stays within
// follow range, and clears it when the goal stops.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {

    protected final Mob mob;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    protected boolean inFollowRange(LivingEntity entity) {
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        return mob.distanceToSqr(entity) <= range * range;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        // The game's also checks teams and lost sight.
        return target != null && target.isAlive() && inFollowRange(target);
    }

    @Override
    public void stop() {
        mob.setTarget(null);
    }
}
