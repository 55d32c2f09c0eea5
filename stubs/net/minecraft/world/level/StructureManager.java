// Stand-in for Minecraft's StructureManager: passed to postProcess, unused by the mod.
package net.minecraft.world.level;

public class StructureManager {
}
