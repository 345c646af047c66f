// Stand-in for Minecraft 1.16.5's net.minecraft.world.biome.provider.BiomeProvider (not the real class).
package net.minecraft.world.biome.provider;

import net.minecraft.world.biome.Biome;

/** Gives the biome at a quarter-block position; the stand-in's worlds are of a single biome. */
public class BiomeProvider {
    private final Biome biome;

    public BiomeProvider(Biome biome) {
        this.biome = biome;
    }

    public Biome func_225526_b_(int x, int y, int z) {
        return biome;
    }
}
