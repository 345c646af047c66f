/*
 * Declares the Nether structure entries as one fixed list of StructureSpec values, in the order
 * written. Each value is a chain of builder calls ending in build(), run once at class
 * initialization.
 */
package com.obvibex.projectstructures.worldgen.catalog;

import com.obvibex.projectstructures.worldgen.spec.IgnoreRule;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Blocks;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;

/**
 * Nether catalog.
 */
public final class NetherStructures
{
	/**
	 * The list is read-only, so mutators throw UnsupportedOperationException. The two floating
	 * islands set no onlyOn block and use the UNDERGROUND_STRUCTURES stage. Piglin_bank and
	 * moai_nether share one onlyOn block, and only piglin_bank sets a heightmap, a yOffset and
	 * loot.
	 */
	public static final List<StructureSpec> ALL = Collections.unmodifiableList(Arrays.asList(
			
			// FLOATING ISLANDS – crimson and warped
			
			StructureSpec.builder("floating_island_crimson", "floating_island_crimson").nether().stage(GenerationStage.Decoration.UNDERGROUND_STRUCTURES).floating()
					.chance(1500).ignoring(IgnoreRule.PLACE_AIR).build(),
			StructureSpec.builder("floating_island_warped", "floating_island_warped").nether().stage(GenerationStage.Decoration.UNDERGROUND_STRUCTURES).floating()
					.chance(1500).ignoring(IgnoreRule.PLACE_AIR).build(),
			// PIGLIN BANK – rare (1500).
			StructureSpec.builder("piglin_bank", "piglin_bank").nether().heightmap(Heightmap.Type.WORLD_SURFACE_WG).chance(1500).onlyOn(Blocks.field_150424_aL)
					.yOffset(-10).ignoring(IgnoreRule.PLACE_AIR).loot("piglin_bank").build(),
					
			// MOAI – rare monument (1/1000)
			StructureSpec.builder("moai_nether", "moai_nether").nether().chance(1000).onlyOn(Blocks.field_150424_aL).ignoring(IgnoreRule.PLACE_AIR).build()));
	
	
	private NetherStructures()
	{
	}
}
