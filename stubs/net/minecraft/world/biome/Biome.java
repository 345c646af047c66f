// Stand-in for Minecraft 1.16.5's net.minecraft.world.biome.Biome (not the real class).
package net.minecraft.world.biome;

import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;

/** A biome: its category and the structures and features it generates. */
public final class Biome {
    private final Category category;
    private final BiomeGenerationSettingsBuilder generation;

    public Biome(Category category, BiomeGenerationSettingsBuilder generation) {
        this.category = category;
        this.generation = generation;
    }

    public final Category func_201856_r() {
        return category;
    }

    public BiomeGenerationSettingsBuilder getGeneration() {
        return generation;
    }

    /**
     * Lacks the real NONE and lists categories in another order, so ordinals differ from the
     * game's.
     */
    public enum Category {
        BEACH,
        DESERT,
        EXTREME_HILLS,
        FOREST,
        ICY,
        JUNGLE,
        MESA,
        MUSHROOM,
        NETHER,
        OCEAN,
        PLAINS,
        RIVER,
        SAVANNA,
        SWAMP,
        TAIGA,
        THEEND
    }
}
