// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (the mob strolls about, away from water): never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {

    /**
     * Sets no flag; the game's sets MOVE.
     */
    public WaterAvoidingRandomStrollGoal(Mob mob, double speed) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
