// Stand-in for Minecraft's block state Property: a named property, equal by its name.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
}
