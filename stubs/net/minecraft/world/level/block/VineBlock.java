// Stand-in for Minecraft's VineBlock: one boolean property per face a vine clings to.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public final class VineBlock {

    private VineBlock() {
    }

    public static Property<Boolean> getPropertyForFace(Direction face) {
        return new Property<>(face.name().toLowerCase());
    }
}
