// Stand-in for Minecraft's WorldgenRandom: the seeded random a structure is laid out with.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom extends RandomSource {

    public WorldgenRandom(long seed) {
        super(seed);
    }
}
