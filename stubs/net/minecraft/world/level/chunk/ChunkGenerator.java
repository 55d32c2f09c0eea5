// Stand-in for Minecraft's ChunkGenerator: passed to postProcess, unused by the mod.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
