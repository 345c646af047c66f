/*
 * Declares the End structure entries as one fixed list of StructureSpec values. Each value is a
 * chain of builder calls ending in build(), and every build() runs once, when the class is
 * initialized.
 */
package com.obvibex.projectstructures.worldgen.catalog;

import com.obvibex.projectstructures.worldgen.spec.IgnoreRule;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;

/**
 * End catalog. All entries are placed only on end stone.
 */
public final class EndStructures
{
	/**
	 * The list is read-only, so add, remove or set throw UnsupportedOperationException. Every
	 * entry passes the same single block to onlyOn and uses PLACE_AIR. Only end_temple sets
	 * yOffset, asStructure and a garrison, and moai_end sets no loot.
	 */
	public static final List<StructureSpec> ALL = Collections.unmodifiableList(Arrays.asList(
			
			// END HOUSES
			StructureSpec.builder("end_house_1", "end_house_1").end().chance(1500).onlyOn(Blocks.field_150377_bs).ignoring(IgnoreRule.PLACE_AIR).loot("end_house").build(),
			StructureSpec.builder("end_house_2", "end_house_2").end().chance(1000).onlyOn(Blocks.field_150377_bs).ignoring(IgnoreRule.PLACE_AIR).loot("end_house").build(),
			
			// END TEMPLE (tower) – very rare (500).
			StructureSpec.builder("end_temple", "end_temple").end().chance(500).onlyOn(Blocks.field_150377_bs).yOffset(-8).asStructure().ignoring(IgnoreRule.PLACE_AIR).loot("end_temple")
				.garrison(EntityType.field_200804_r, 8).build(),
			
			// MOAI – rare monument (1/1000)
			StructureSpec.builder("moai_end", "moai_end").end().chance(1000).onlyOn(Blocks.field_150377_bs).ignoring(IgnoreRule.PLACE_AIR).build()));
	
	
	private EndStructures()
	{
	}
}
