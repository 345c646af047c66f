// Stand-in for Minecraft 1.16.5's net.minecraft.util.SharedSeedRandom (not the real class).
package net.minecraft.util;

import java.util.Random;

/** A Random that the world generator reseeds from positions. */
public class SharedSeedRandom extends Random {
    public SharedSeedRandom() {
        super(0L);
    }

    public SharedSeedRandom(long seed) {
        super(seed);
    }

    /** Seeds from the world seed, a region (or chunk) and a salt; the same inputs give the same draws. */
    public long func_202427_a(long worldSeed, int x, int z, int salt) {
        // The real method's multipliers differ, so seeds don't match the game's; the same inputs
        // still repeat.
        long seed = worldSeed + x * 0x5DEECE66DL + z * 0x9E3779B97F4A7C15L + salt * 0x2545F4914F6CDD1DL;
        setSeed(seed);
        return seed;
    }
}
