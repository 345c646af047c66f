package com.obvibex.projectstructures.worldgen.feature;

import com.obvibex.projectstructures.worldgen.TemplatePlacement;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.feature.template.Template;

/**
 * Fills the gap under a placed template: for every footprint column, the replaceable
 * blocks between the template's underside and the ground below are filled, up to a
 * maximum depth.
 */
public final class Foundation {

    private Foundation() {
    }

    /**
     * Fills pillars down from {@code origin}. When {@code clip} is non-null, columns
     * outside it are skipped; otherwise columns in chunks that don't exist are skipped.
     */
    public static void build(ISeedReader world, Template template, BlockPos origin, Rotation rotation,
            Mirror mirror, int maxDepth, @Nullable MutableBoundingBox clip) {
        BlockPos size = template.func_186259_a();
        BlockPos.Mutable pos = new BlockPos.Mutable();

        for (int lx = 0; lx < size.func_177958_n(); lx++) {
            for (int lz = 0; lz < size.func_177952_p(); lz++) {
                // Template-local column offsets are rotated and mirrored so the pillars line up
                // under the template as placed.
                int[] t = TemplatePlacement.transform(lx, lz, rotation, mirror);
                int x = origin.func_177958_n() + t[0];
                int z = origin.func_177952_p() + t[1];
                if (!isAllowed(world, clip, x, z)) {
                    continue;
                }

                // The column's underside: the first non-air block at or above the base.
                int bottomY = findBottom(world, pos, x, z, origin.func_177956_o(), size.func_177956_o());
                if (bottomY < 0) {
                    continue; // no underside over this column
                }
                fillDown(world, pos, x, z, bottomY, maxDepth);
            }
        }
    }

    /** A pillar column is writable if it's inside the clip box (or in an existing chunk when there is none). */
    private static boolean isAllowed(ISeedReader world, @Nullable MutableBoundingBox clip, int x, int z) {
        if (clip == null) {
            // The arithmetic shift floors negative coordinates into the right chunk, so -1 >> 4 is
            // -1, not 0.
            return world.func_217354_b(x >> 4, z >> 4);
        }
        // Clip bounds are inclusive on both ends.
        return x >= clip.field_78897_a && x <= clip.field_78893_d
                && z >= clip.field_78896_c && z <= clip.field_78892_f;
    }

    /** The lowest non-air block of the column within the template's height, or -1. */
    private static int findBottom(ISeedReader world, BlockPos.Mutable pos, int x, int z, int baseY, int height) {
        for (int y = baseY; y < baseY + height; y++) {
            if (!world.func_180495_p(pos.func_181079_c(x, y, z)).func_196958_f()) {
                return y;
            }
        }
        return -1;
    }

    /** Fills replaceable blocks below {@code bottomY} with the ground found beneath, within {@code maxDepth}. */
    private static void fillDown(ISeedReader world, BlockPos.Mutable pos, int x, int z, int bottomY, int maxDepth) {
        // The scan never goes below y 1. For example, bottomY 70 with maxDepth 10 gives minY 60,
        // so y 69 down to 60 is searched.
        int minY = Math.max(1, bottomY - maxDepth);
        int y = bottomY - 1;
        // The loop stops at the first block that is not replaceable. That block counts as ground.
        while (y >= minY && world.func_180495_p(pos.func_181079_c(x, y, z)).func_185904_a().func_76222_j()) {
            y--;
        }
        if (y < minY) {
            return; // no ground within maxDepth
        }
        BlockState ground = world.func_180495_p(pos.func_181079_c(x, y, z));
        // These surface ground blocks are filled with dirt instead.
        Block groundBlock = ground.func_177230_c();
        BlockState fill = groundBlock == Blocks.field_196658_i || groundBlock == Blocks.field_196661_l
                || groundBlock == Blocks.field_150391_bh ? Blocks.field_150346_d.func_176223_P() : ground;
        // The fill covers y+1 through bottomY-1. Ground at 62 under an underside at 66 fills 63,
        // 64 and 65.
        for (int fy = y + 1; fy < bottomY; fy++) {
            // Flag 2 sends the change to clients but, without flag 1, causes no neighbour updates.
            world.func_180501_a(pos.func_181079_c(x, fy, z), fill, 2);
        }
    }
}
