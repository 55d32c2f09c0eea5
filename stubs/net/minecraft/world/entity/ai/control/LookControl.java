// Stand-in for Minecraft's LookControl: nothing turns heads here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {

    public void setLookAt(Entity entity, float maxYawChange, float maxPitchChange) {
    }
}
