/*
 * Holds the biome groups that specs refer to, each built once as a constant from unqualified
 * vanilla biome names, which ResourceLocation places in the minecraft namespace. Every land group,
 * and OCEAN, also carries a biome category, so a biome from another namespace with that category
 * matches too. The other ocean groups match only their listed ids. Several groups share one
 * category, so such a non-vanilla biome matches each of those groups at once.
 */
package com.obvibex.projectstructures.worldgen.spec;

import net.minecraft.world.biome.Biome;

/** Shared biome groups. */
public final class BiomeGroups {

    // Land biomes
    public static final BiomeGroup PLAINS = BiomeGroup.of(Biome.Category.PLAINS,
            "plains", "sunflower_plains");
    /**
     * MOUNTAINS and GRAVELLY_MOUNTAINS both use EXTREME_HILLS. Only their vanilla ids tell them
     * apart, and a non-vanilla hills biome matches both.
     */
    public static final BiomeGroup MOUNTAINS = BiomeGroup.of(Biome.Category.EXTREME_HILLS,
            "mountains", "mountain_edge", "wooded_mountains");
    public static final BiomeGroup GRAVELLY_MOUNTAINS = BiomeGroup.of(Biome.Category.EXTREME_HILLS,
            "gravelly_mountains", "modified_gravelly_mountains");
    public static final BiomeGroup FOREST = BiomeGroup.of(Biome.Category.FOREST,
            "forest", "wooded_hills", "flower_forest",
            "birch_forest", "birch_forest_hills", "tall_birch_forest", "tall_birch_hills");
    /**
     * Shares the FOREST category with the FOREST group, so a non-vanilla forest biome falls into
     * both groups.
     */
    public static final BiomeGroup DARK_FOREST = BiomeGroup.of(Biome.Category.FOREST,
            "dark_forest", "dark_forest_hills");
    public static final BiomeGroup TAIGA = BiomeGroup.of(Biome.Category.TAIGA,
            "taiga", "taiga_hills");
    /**
     * TAIGA, TAIGA_MOUNTAINS and GIANT_TAIGA all use the TAIGA category, so splitting them changes
     * only which vanilla ids each one accepts.
     */
    public static final BiomeGroup TAIGA_MOUNTAINS = BiomeGroup.of(Biome.Category.TAIGA,
            "taiga_mountains");
    public static final BiomeGroup GIANT_TAIGA = BiomeGroup.of(Biome.Category.TAIGA,
            "giant_tree_taiga", "giant_tree_taiga_hills", "giant_spruce_taiga", "giant_spruce_taiga_hills");
    /**
     * Uses ICY, so any non-vanilla icy biome counts as snowy, whatever its terrain.
     */
    public static final BiomeGroup SNOWY = BiomeGroup.of(Biome.Category.ICY,
            "snowy_tundra", "snowy_mountains", "snowy_taiga", "snowy_taiga_hills", "ice_spikes");
    public static final BiomeGroup SWAMP = BiomeGroup.of(Biome.Category.SWAMP,
            "swamp", "swamp_hills");
    public static final BiomeGroup JUNGLE = BiomeGroup.of(Biome.Category.JUNGLE,
            "jungle", "jungle_edge", "jungle_hills", "modified_jungle", "modified_jungle_edge",
            "bamboo_jungle", "bamboo_jungle_hills");
    public static final BiomeGroup SAVANNA = BiomeGroup.of(Biome.Category.SAVANNA,
            "savanna", "savanna_plateau", "shattered_savanna", "shattered_savanna_plateau");
    public static final BiomeGroup DESERT = BiomeGroup.of(Biome.Category.DESERT,
            "desert", "desert_hills", "desert_lakes");
    public static final BiomeGroup BADLANDS = BiomeGroup.of(Biome.Category.MESA,
            "badlands", "badlands_plateau", "modified_badlands_plateau",
            "eroded_badlands", "wooded_badlands_plateau", "modified_wooded_badlands_plateau");
    public static final BiomeGroup MUSHROOM_FIELDS = BiomeGroup.of(Biome.Category.MUSHROOM,
            "mushroom_fields");
    /**
     * Shares MUSHROOM with MUSHROOM_FIELDS, so the split only separates the two vanilla ids.
     */
    public static final BiomeGroup MUSHROOM_SHORE = BiomeGroup.of(Biome.Category.MUSHROOM,
            "mushroom_field_shore");
    public static final BiomeGroup RIVERS = BiomeGroup.of(Biome.Category.RIVER,
            "river", "frozen_river");
    public static final BiomeGroup SHORES = BiomeGroup.of(Biome.Category.BEACH,
            "beach", "snowy_beach", "stone_shore");

    // Ocean biomes
    public static final BiomeGroup OCEAN = BiomeGroup.of(Biome.Category.OCEAN,
            "ocean");
    /**
     * From here on no category is given, so only these exact minecraft ids match. A non-vanilla
     * biome with the OCEAN category matches OCEAN above but none of these groups.
     */
    public static final BiomeGroup DEEP_OCEAN = BiomeGroup.of("deep_ocean");
    public static final BiomeGroup WARM_OCEANS = BiomeGroup.of("warm_ocean", "lukewarm_ocean");
    public static final BiomeGroup DEEP_WARM_OCEANS = BiomeGroup.of("deep_warm_ocean", "deep_lukewarm_ocean");
    /**
     * Cold and frozen variants are grouped together here, and the deep group below does the same.
     */
    public static final BiomeGroup COLD_OCEANS = BiomeGroup.of("cold_ocean", "frozen_ocean");
    public static final BiomeGroup DEEP_COLD_OCEAN = BiomeGroup.of("deep_cold_ocean", "deep_frozen_ocean");

    /**
     * Private constructor, so the class cannot be instantiated from outside; it only holds
     * constants.
     */
    private BiomeGroups() {
    }
}
