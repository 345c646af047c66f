package com.obvibex.projectstructures.worldgen;

import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.Random;

import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;

/**
 * Helper functions for placing a structure template with rotation and mirroring: picking the orientation,
 * building the PlacementSettings and computing the footprint of the template on the terrain.
 * 
 * When the structure is rotated by 90 degrees, its width and depth are swapped, so the footprint is
 * computed from the transformed corners of the template.
 */
public final class TemplatePlacement
{
	/**
	 * Static helpers only. The private constructor keeps the class from being instantiated.
	 */
	private TemplatePlacement()
	{
	}
	
	
	/**
	 * Draws a rotation if the specification allows orientation; otherwise, returns NONE. Always
	 * consumes exactly one nextInt call when orientation is allowed.
	 */
	public static Rotation pickRotation(StructureSpec spec, Random random)
	{
		Rotation[] rotations = Rotation.values();
		// Rotation has four values, so each has equal odds. Both pickers draw from the same
		// Random, so the order in which a caller invokes them decides which orientation a given
		// seed produces.
		return spec.hasRandomOrientation() ? rotations[random.nextInt(rotations.length)] : Rotation.NONE;
	}
	
	
	/**
	 * Draws a mirror if the specification allows orientation; otherwise, returns NONE. Always
	 * consumes exactly one nextInt call when orientation is allowed.
	 */
	public static Mirror pickMirror(StructureSpec spec, Random random)
	{
		Mirror[] mirrors = Mirror.values();
		// Mirror has three values, NONE included, so a structure with random orientation stays
		// unmirrored about a third of the time.
		return spec.hasRandomOrientation() ? mirrors[random.nextInt(mirrors.length)] : Mirror.NONE;
	}
	
	
	/**
	 * Settings used for the placement: rotation/mirror, the ignore rule's processor, entities not ignored,
	 * plus the loot processor and entity filter when the specification has them.
	 */
	public static PlacementSettings settings(StructureSpec spec, Rotation rotation, Mirror mirror)
	{
		PlacementSettings settings = new PlacementSettings()
			.func_186220_a(rotation)
			.func_186214_a(mirror)
			.func_215222_a(spec.getIgnoreRule().getProcessor())
			.func_186222_a(false);
		
		// The loot processor and entity filter are optional. When the spec has none, the value is
		// null and the call is skipped.
		if (spec.getLootProcessor() != null)
		{
			settings.func_215222_a(spec.getLootProcessor());
		}
		if (spec.getEntityFilter() != null)
		{
			settings.func_215222_a(spec.getEntityFilter());
		}
		
		return settings;
	}
	
	
	/**
	 * Applies the mirror and then the rotation to an (x, z) offset relative to the template's origin.
	 */
	public static int[] transform(int x, int z, Rotation rotation, Mirror mirror)
	{
		// FRONT_BACK flips x and LEFT_RIGHT flips z. The mirror is applied before the rotation:
		// with FRONT_BACK and CLOCKWISE_90, the offset (2, 5) becomes (-2, 5) and then (-5, -2).
		int mx = mirror == Mirror.FRONT_BACK ? -x : x;
		int mz = mirror == Mirror.LEFT_RIGHT ? -z : z;
		
		switch (rotation)
		{
			// Example: (2, 5) becomes (-5, 2).
			case CLOCKWISE_90:
				return new int[]
				{
					-mz, mx
				};
			
			case CLOCKWISE_180:
				return new int[]
				{
					-mx, -mz
				};
			
			// Example: (2, 5) becomes (5, -2), which undoes CLOCKWISE_90.
			case COUNTERCLOCKWISE_90:
				return new int[]
				{
					mz, -mx
				};
			
			case NONE:
			default:
				return new int[]
				{
					mx, mz
				};
		}
	}
	
	
	/**
	 * Calculates the world bounding box of the structure's footprint when placed at "origin" with the specified
	 * rotation and mirror. Rotations can put the template's blocks at negative offsets, so the origin is not
	 * necessarily the minimum corner of the box.
	 */
	public static MutableBoundingBox footprint(Template template, BlockPos origin, Rotation rotation, Mirror mirror)
	{
		BlockPos dimensions = template.func_186259_a();
		
		// A flip plus a quarter-turn keeps the box axis-aligned, so two opposite corners still
		// bound every block. Example: an x-by-z size of 5 by 3 under CLOCKWISE_90 maps (4, 2) to
		// (-2, 4). That gives x from -2 to 0 and z from 0 to 4, so width and depth swap.
		int[] a = transform(0, 0, rotation, mirror);
		int[] b = transform(dimensions.func_177958_n() - 1, dimensions.func_177952_p() - 1, rotation, mirror);
		
		int minX = origin.func_177958_n() + Math.min(a[0], b[0]);
		int minZ = origin.func_177952_p() + Math.min(a[1], b[1]);
		int maxX = origin.func_177958_n() + Math.max(a[0], b[0]);
		int maxZ = origin.func_177952_p() + Math.max(a[1], b[1]);
		
		// Height is never rotated. The box runs from origin y to origin y plus height minus 1.
		return new MutableBoundingBox(minX, origin.func_177956_o(), minZ, maxX, origin.func_177956_o() + dimensions.func_177956_o() - 1, maxZ);
	}
	
	
	/**
	 * Origin that positions the center of the footprint at the center of the chunk starting at (chunkBlockX, chunkBlockZ).
	 */
	public static BlockPos centeredOrigin(Template template, int chunkBlockX, int chunkBlockZ, int originY, Rotation rotation, Mirror mirror)
	{
		// Measured at BlockPos.field_177992_a so the resulting min corner and size can be used to
		// shift the real origin.
		MutableBoundingBox footprint = footprint(template, BlockPos.field_177992_a, rotation, mirror);
		// Bounds are inclusive, hence the +1. Example: width 5 with min x 0 and a chunk starting
		// at x 16 gives origin x 22, spanning 22 to 26 around 24. An even width of 4 gives 22 to
		// 25.
		int width = footprint.field_78893_d - footprint.field_78897_a + 1;
		int length = footprint.field_78892_f - footprint.field_78896_c + 1;
		
		// Center of the chunk: chunkBlock + 8; center of the footprint: minX + width/2
		return new BlockPos(chunkBlockX + 8 - width / 2 - footprint.field_78897_a, originY, chunkBlockZ + 8 - length / 2 - footprint.field_78896_c);
	}
}
