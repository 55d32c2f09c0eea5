// Stand-in for Minecraft's Mob: target goals, then goals, then the navigation, each server tick,
// with an ambient sound now and then.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;

public abstract class Mob extends LivingEntity {

    /** One ambient sound in this many ticks, on average. */
    private static final int AMBIENT_SOUND_ODDS = 80;

    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final Sensing sensing = new Sensing(this);
    private final LookControl lookControl = new LookControl();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    @Override
    protected void serverAiStep() {
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        // A flat one-in-80 roll each tick here; Minecraft's chance grows with the ticks since the
        // last ambient sound.
        if (getRandom().nextInt(AMBIENT_SOUND_ODDS) == 0) {
            playSound(getAmbientSound(), 1.0f, 1.0f);
        }
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public Sensing getSensing() {
        return sensing;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    /**
     * Ignored here; Minecraft's path finder uses the malus to weigh or avoid that path type.
     */
    public void setPathfindingMalus(PathType type, float malus) {
    }
}
