// Stand-in for Minecraft's RandomSource: java.util.Random, so one seed gives one sequence.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {

    protected RandomSource(long seed) {
        super(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    public static RandomSource create() {
        return new RandomSource(new Random().nextLong());
    }
}
