// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest living entity of the
// class within follow range, in sight when asked.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {

    private final Class<T> targetType;
    private final boolean mustSee;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob);
        this.targetType = targetType;
        this.mustSee = mustSee;
    }

    @Override
    public boolean canUse() {
        // Searches on every call; by default the game's goal searches only on randomly chosen
        // calls.
        found = mob.level().getEntities().stream()
                .filter(targetType::isInstance)
                .map(targetType::cast)
                .filter(entity -> entity.isAlive() && inFollowRange(entity)
                        && (!mustSee || mob.getSensing().hasLineOfSight(entity)))
                .min(Comparator.comparingDouble(mob::distanceToSqr))
                .orElse(null);
        return found != null;
    }

    @Override
    public void start() {
        mob.setTarget(found);
    }
}
