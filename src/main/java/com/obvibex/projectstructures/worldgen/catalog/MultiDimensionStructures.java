package com.obvibex.projectstructures.worldgen.catalog;

import com.obvibex.projectstructures.worldgen.spec.IgnoreRule;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.gen.GenerationStage;

/**
 * Structures that generate in more than one dimension. Each is a single entry enabled for several dimensions.
 */
public final class MultiDimensionStructures
{
	/**
	 * Each structure appears once with several dimension calls chained. One chance, offset and
	 * loot key therefore serve every dimension it names. The list is fixed at class initialization
	 * and cannot be altered afterwards.
	 */
	public static final List<StructureSpec> ALL = Collections.unmodifiableList(Arrays.asList(
			
			// LARGE NETHER PORTAL – Overworld + Nether
			
			StructureSpec.builder("nether_portal_large", "nether_portal_large").overworld().nether().stage(GenerationStage.Decoration.UNDERGROUND_STRUCTURES).chance(50)
					.ignoring(IgnoreRule.SKIP_AIR).build(),
					
			// GOD CHEST – Nether + End.
			
			StructureSpec.builder("god_chest", "god_chest").nether().end().chance(30).ignoring(IgnoreRule.SKIP_AIR).loot("god_chest").build(),
			
			// FLOATING CRYSTAL – Overworld + End. The same template in different dimensions.
			
			StructureSpec.builder("floating_crystal", "floating_crystal").overworld().end().stage(GenerationStage.Decoration.RAW_GENERATION)
					.chance(50).yOffset(45).floating().centered().asStructure().ignoring(IgnoreRule.PLACE_AIR).loot("floating_crystal").build()));
	
	
	private MultiDimensionStructures()
	{
	}
}
