/*
 * Lists the Overworld structure entries as one read-only list of StructureSpec values, kept in the
 * order written and grouped by biome family in comments. Each entry is a chain of calls on
 * StructureSpec.builder that ends with build(), and every build() runs once, when the class is
 * initialized. Nothing in this class reads the list; it is only exposed through the public ALL
 * field, and the private constructor keeps the class from being instantiated.
 */
package com.obvibex.projectstructures.worldgen.catalog;

import com.obvibex.projectstructures.worldgen.spec.BiomeGroups;
import com.obvibex.projectstructures.worldgen.spec.IgnoreRule;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;

/**
 * The Overworld catalog, grouped by biome family.
 */
public final class OverworldStructures
{
	/**
	 * Every entry calls overworld(). Most entries also narrow placement with biomes() and
	 * onlyOn(), but beehive_jungle and library_underground set no onlyOn block, and
	 * library_underground sets no biomes at all. Ship_ocean uses onWater(3) where the others use
	 * onlyOn. The two builder arguments are the same string in every entry except
	 * cabin_small_taiga, whose second argument is cabin_small. In both pillager outposts, the two
	 * garrison entity types are also among the three passed to removeEntities. Because the list is
	 * wrapped with unmodifiableList, new entries can only be added in this array literal.
	 */
	public static final List<StructureSpec> ALL = Collections.unmodifiableList(Arrays.asList(
			
			// PLAINS
			
			// Villager house in plains
			StructureSpec.builder("villager_house_plains", "villager_house_plains")
							.overworld().biomes(BiomeGroups.PLAINS).chance(1000).onlyOn(Blocks.field_196658_i)
							.foundation(12).ignoring(IgnoreRule.SKIP_AIR).loot("villager_house").build(),
					
					// PILLAGER OUTPOST – small variant
					StructureSpec.builder("pillager_outpost_small_plains", "pillager_outpost_small_plains")
							.overworld().biomes(BiomeGroups.PLAINS).chance(1000).onlyOn(Blocks.field_196658_i)
							.yOffset(-11).foundation(12)
							.asStructure().ignoring(IgnoreRule.PLACE_AIR)
							.removeEntities(EntityType.field_220350_aJ, EntityType.field_200758_ax, EntityType.field_200743_ai)
							.loot("pillager_outpost").garrison(EntityType.field_220350_aJ, 3).garrison(EntityType.field_200758_ax, 1).build(),
					
					// PILLAGER OUTPOST (large variant) – chance 500
					StructureSpec.builder("pillager_outpost_large_plains", "pillager_outpost_large_plains")
							.overworld().biomes(BiomeGroups.PLAINS).chance(500).onlyOn(Blocks.field_196658_i)
							.yOffset(-11).asStructure().ignoring(IgnoreRule.PLACE_AIR)
							.removeEntities(EntityType.field_220350_aJ, EntityType.field_200758_ax, EntityType.field_200743_ai)
							.loot("pillager_outpost").garrison(EntityType.field_220350_aJ, 6).garrison(EntityType.field_200758_ax, 3).build(),
					
					// Observatory (plains and mountains)
					StructureSpec.builder("observatory", "observatory")
							.overworld().biomes(BiomeGroups.PLAINS, BiomeGroups.MOUNTAINS, BiomeGroups.GRAVELLY_MOUNTAINS).chance(500)
							.onlyOn(Blocks.field_196658_i, Blocks.field_150348_b, Blocks.field_150351_n).yOffset(-7).foundation(12)
							.ignoring(IgnoreRule.PLACE_AIR).loot("observatory").build(),
					
					// Cemetery (forests)
					StructureSpec.builder("cemetery", "cemetery")
							.overworld().biomes(BiomeGroups.FOREST, BiomeGroups.DARK_FOREST).chance(500).onlyOn(Blocks.field_196658_i)
							.yOffset(-15).asStructure().ignoring(IgnoreRule.SKIP_AIR).loot("cemetery").build(),
					
					// FORESTS
					
					// Monument Forest
					StructureSpec.builder("monument_forest", "monument_forest")
							.overworld().biomes(BiomeGroups.FOREST).chance(600).onlyOn(Blocks.field_196658_i)
							.yOffset(-14).foundation(12).ignoring(IgnoreRule.PLACE_AIR).build(),
					
					// Broken Monument Forest
					StructureSpec.builder("broken_monument_forest", "broken_monument_forest")
							.overworld().biomes(BiomeGroups.FOREST).chance(400).onlyOn(Blocks.field_196658_i)
							.yOffset(-14).foundation(12).ignoring(IgnoreRule.SKIP_AIR).build(),
					
					// Small ruins in plains/mountains/forest/taiga
					StructureSpec.builder("ruins_small_1", "ruins_small_1")
							.overworld().biomes(BiomeGroups.PLAINS, BiomeGroups.MOUNTAINS, BiomeGroups.GRAVELLY_MOUNTAINS, BiomeGroups.FOREST, BiomeGroups.DARK_FOREST,
									BiomeGroups.TAIGA, BiomeGroups.TAIGA_MOUNTAINS, BiomeGroups.GIANT_TAIGA)
							.chance(500).onlyOn(Blocks.field_196658_i, Blocks.field_196661_l, Blocks.field_150348_b, Blocks.field_150351_n).ignoring(IgnoreRule.SKIP_AIR).build(),
					
					// TAIGA AND SNOW
					
					// Camp in the taiga
					StructureSpec.builder("camp_taiga", "camp_taiga")
							.overworld().biomes(BiomeGroups.TAIGA, BiomeGroups.TAIGA_MOUNTAINS, BiomeGroups.GIANT_TAIGA)
							.heightmap(Heightmap.Type.WORLD_SURFACE_WG).chance(1000).onlyOn(Blocks.field_196658_i, Blocks.field_196661_l, Blocks.field_196660_k)
							.yOffset(-15).foundation(12).ignoring(IgnoreRule.PLACE_AIR).loot("camp_basic").build(),
					
					// Small cabin in the taiga
					StructureSpec.builder("cabin_small_taiga", "cabin_small")
							.overworld().biomes(BiomeGroups.TAIGA, BiomeGroups.TAIGA_MOUNTAINS, BiomeGroups.GIANT_TAIGA).chance(1000)
							.onlyOn(Blocks.field_196658_i, Blocks.field_196661_l).yOffset(-4).foundation(12).ignoring(IgnoreRule.PLACE_AIR)
							.loot("cabin_basic").build(),
					
					// Dungeon cabin in the taiga
					StructureSpec.builder("cabin_dungeon_taiga", "cabin_dungeon_taiga")
							.overworld().biomes(BiomeGroups.TAIGA, BiomeGroups.TAIGA_MOUNTAINS, BiomeGroups.GIANT_TAIGA).chance(1000)
							.onlyOn(Blocks.field_196658_i, Blocks.field_196661_l).yOffset(-29).foundation(12).ignoring(IgnoreRule.SKIP_AIR)
							.loot("cabin_dungeon").build(),
					
					// Nordic house on snow
					StructureSpec.builder("nordic_house_snowy", "nordic_house_snowy")
							.overworld().biomes(BiomeGroups.SNOWY).chance(1200).onlyOn(Blocks.field_196658_i, Blocks.field_196604_cC).yOffset(-16).foundation(12)
							.ignoring(IgnoreRule.SKIP_AIR).loot("snowy_nordic_house").build(),
					
					// Ice Castle
					StructureSpec.builder("ice_castle_snowy", "ice_castle_snowy")
							.overworld().biomes(BiomeGroups.SNOWY).chance(400).onlyOn(Blocks.field_196658_i, Blocks.field_196604_cC).yOffset(0).foundation(12).asStructure()
							.ignoring(IgnoreRule.SKIP_AIR).loot("ice_castle").garrison(EntityType.field_200745_ak, 8).build(),
					
					// JUNGLE
					
					// Large jungle temple variant 1
					StructureSpec.builder("emerald_temple_jungle_1", "emerald_temple_jungle_1")
							.overworld().biomes(BiomeGroups.JUNGLE).heightmap(Heightmap.Type.WORLD_SURFACE_WG)
							.chance(800).onlyOn(Blocks.field_196658_i).yOffset(-15).asStructure().ignoring(IgnoreRule.SKIP_AIR).loot("jungle_temple_1").build(),
					
					// Large jungle temple variant 2
					StructureSpec.builder("emerald_temple_jungle_2", "emerald_temple_jungle_2")
							.overworld().biomes(BiomeGroups.JUNGLE).heightmap(Heightmap.Type.WORLD_SURFACE_WG)
							.chance(500).onlyOn(Blocks.field_196658_i).yOffset(-15).asStructure().ignoring(IgnoreRule.SKIP_AIR).loot("jungle_temple_2").build(),
					
					// Beehive (underground)
					StructureSpec.builder("beehive_jungle", "beehive_jungle")
							.overworld().biomes(BiomeGroups.JUNGLE).stage(GenerationStage.Decoration.UNDERGROUND_STRUCTURES)
							.chance(10000).yOffset(-21).ignoring(IgnoreRule.PLACE_AIR).loot("beehive").build(),
					
					// SAVANNA
					
					// Moai
					StructureSpec.builder("moai_savanna", "moai_savanna")
							.overworld().biomes(BiomeGroups.SAVANNA).chance(5000).onlyOn(Blocks.field_196658_i, Blocks.field_196660_k)
							.yOffset(-1).foundation(12).ignoring(IgnoreRule.SKIP_AIR).build(),
					
					// DESERT (placed on sand and sandstone)
					
					// Large pyramid (variant 1)
					StructureSpec.builder("pyramid_large_desert_1", "pyramid_large_desert_1")
							.overworld().biomes(BiomeGroups.DESERT).chance(800).onlyOn(Blocks.field_150354_m, Blocks.field_150322_A).yOffset(-14)
							.asStructure().ignoring(IgnoreRule.SKIP_AIR)
							.loot("large_desert_pyramid_1").garrison(EntityType.field_200763_C, 3).build(),
					
					// Large pyramid (variant 2)
					StructureSpec.builder("pyramid_large_desert_2", "pyramid_large_desert_2")
							.overworld().biomes(BiomeGroups.DESERT).chance(500).onlyOn(Blocks.field_150354_m, Blocks.field_150322_A).yOffset(-14)
							.asStructure().ignoring(IgnoreRule.SKIP_AIR)
							.loot("large_desert_pyramid_2").garrison(EntityType.field_200763_C, 6).build(),
					
					// Small desert pyramid
					StructureSpec.builder("pyramid_small_desert_1", "pyramid_small_desert_1")
							.overworld().biomes(BiomeGroups.DESERT).chance(1000).onlyOn(Blocks.field_150354_m, Blocks.field_150322_A).yOffset(-4).foundation(12)
							.ignoring(IgnoreRule.SKIP_AIR).loot("small_desert_pyramid").build(),
					
					// Rare small desert pyramid
					StructureSpec.builder("pyramid_small_desert_rare", "pyramid_small_desert_rare")
							.overworld().biomes(BiomeGroups.DESERT).chance(300).onlyOn(Blocks.field_150354_m, Blocks.field_150322_A).yOffset(-4).foundation(12)
							.ignoring(IgnoreRule.SKIP_AIR).loot("rare_desert_pyramid").build(),
					
					// Small desert ruins (chance 500)
					StructureSpec.builder("ruins_small_desert_1", "ruins_small_desert_1")
							.overworld().biomes(BiomeGroups.DESERT).chance(500).onlyOn(Blocks.field_150354_m, Blocks.field_150322_A).ignoring(IgnoreRule.SKIP_AIR).build(),
					
					// Small badlands ruins (chance 4000)
					StructureSpec.builder("ruins_small_badlands_1", "ruins_small_badlands_1")
							.overworld().biomes(BiomeGroups.BADLANDS).chance(4000)
							.onlyOn(Blocks.field_196611_F, Blocks.field_150405_ch, Blocks.field_196778_fp, Blocks.field_196777_fo, Blocks.field_196783_fs, Blocks.field_196721_fC,
									Blocks.field_196719_fA, Blocks.field_196791_fw)
							.ignoring(IgnoreRule.SKIP_AIR).build(),
					
					// MUSHROOM FIELDS
					
					// Giant mushroom (chance 8000)
					StructureSpec.builder("mushroom_giant", "mushroom_giant")
							.overworld().biomes(BiomeGroups.MUSHROOM_FIELDS).chance(8000).onlyOn(Blocks.field_150391_bh, Blocks.field_150351_n, Blocks.field_150346_d).yOffset(-6)
							.ignoring(IgnoreRule.SKIP_AIR).build(),
					
					// Medium mushroom (chance 15000)
					StructureSpec.builder("mushroom_medium", "mushroom_medium")
							.overworld().biomes(BiomeGroups.MUSHROOM_FIELDS, BiomeGroups.MUSHROOM_SHORE).chance(15000)
							.onlyOn(Blocks.field_150391_bh, Blocks.field_150351_n, Blocks.field_150346_d).yOffset(-1).ignoring(IgnoreRule.SKIP_AIR).build(),
					
					// OCEANS
					
					// Moai warm ocean
					StructureSpec.builder("moai_warm_ocean", "moai_warm_ocean")
							.overworld().biomes(BiomeGroups.WARM_OCEANS, BiomeGroups.DEEP_WARM_OCEANS).chance(1500)
							.onlyOn(Blocks.field_150354_m, Blocks.field_150351_n).foundation(12).ignoring(IgnoreRule.PLACE_AIR).build(),
					
					// Conduit Shrine (deep ocean)
					StructureSpec.builder("conduit_shrine_deep_ocean", "conduit_shrine_deep_ocean")
							.overworld().biomes(BiomeGroups.DEEP_OCEAN, BiomeGroups.DEEP_WARM_OCEANS, BiomeGroups.DEEP_COLD_OCEAN).chance(500)
							.onlyOn(Blocks.field_150354_m, Blocks.field_150351_n, Blocks.field_150348_b).foundation(12).ignoring(IgnoreRule.PLACE_AIR).build(),
					
					// Trident Ocean Ruins
					StructureSpec.builder("trident_ruins_ocean", "trident_ruins_ocean")
							.overworld().biomes(BiomeGroups.OCEAN, BiomeGroups.DEEP_OCEAN, BiomeGroups.WARM_OCEANS, BiomeGroups.DEEP_WARM_OCEANS, BiomeGroups.COLD_OCEANS,
									BiomeGroups.DEEP_COLD_OCEAN)
							.chance(1000).onlyOn(Blocks.field_150354_m, Blocks.field_150351_n, Blocks.field_150348_b)
							.ignoring(IgnoreRule.PLACE_AIR).loot("ocean_trident_ruins").build(),
					
					// Underwater Base (deep ocean)
					StructureSpec.builder("underwater_base_deep_ocean", "underwater_base_deep_ocean")
							.overworld().biomes(BiomeGroups.DEEP_OCEAN, BiomeGroups.DEEP_WARM_OCEANS, BiomeGroups.DEEP_COLD_OCEAN).chance(1000)
							.onlyOn(Blocks.field_150354_m, Blocks.field_150351_n, Blocks.field_150348_b)
							.asStructure().ignoring(IgnoreRule.PLACE_AIR).loot("underwater_base").build(),
					
					// Ship (on water, yOffset -3, chance 500)
					StructureSpec.builder("ship_ocean", "ship_ocean")
							.overworld().biomes(BiomeGroups.OCEAN, BiomeGroups.DEEP_OCEAN, BiomeGroups.WARM_OCEANS, BiomeGroups.DEEP_WARM_OCEANS, BiomeGroups.COLD_OCEANS,
									BiomeGroups.DEEP_COLD_OCEAN)
							.heightmap(Heightmap.Type.WORLD_SURFACE_WG).chance(500).onWater(3).yOffset(-3).asStructure().ignoring(IgnoreRule.PLACE_AIR)
							.loot("ocean_ship").dispenserLoot("ocean_ship_dispenser").build(),
					
					// Underground library
					StructureSpec.builder("library_underground", "library_underground")
							.overworld().stage(GenerationStage.Decoration.UNDERGROUND_STRUCTURES).chance(300).yOffset(-35).asStructure().ignoring(IgnoreRule.PLACE_AIR)
							.loot("underground_library").build()));
	
	
	/**
	 * Private, so the class is used only through its static ALL list.
	 */
	private OverworldStructures()
	{
	}
}
