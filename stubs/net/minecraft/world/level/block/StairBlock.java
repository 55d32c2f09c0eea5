// Stand-in for Minecraft's StairBlock: the facing property of stairs.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public final class StairBlock {

    public static final Property<Direction> FACING = new Property<>("facing");

    private StairBlock() {
    }
}
