// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.FlatChunkGenerator (not the real class).
package net.minecraft.world.gen;

import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;

/** The superflat generator. */
public class FlatChunkGenerator extends ChunkGenerator {
    /**
     * The real one builds its terrain from flat layer settings.
     */
    public FlatChunkGenerator(BiomeProvider biomes, DimensionStructuresSettings settings, Terrain terrain) {
        super(biomes, settings, terrain);
    }
}
