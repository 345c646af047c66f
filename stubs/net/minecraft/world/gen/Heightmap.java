// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.Heightmap (not the real class).
package net.minecraft.world.gen;

import java.util.function.Predicate;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public class Heightmap {
    private Heightmap() {
    }

    /**
     * Two of the real types only; the real Heightmap stores heights per chunk rather than scanning
     * columns.
     */
    public enum Type {
        /** Stops at the first block that is not air. */
        WORLD_SURFACE_WG(state -> !state.func_196958_f()),
        /** Stops at the first solid block. */
        OCEAN_FLOOR_WG(state -> state.func_185904_a().func_76220_a());

        private final Predicate<BlockState> counts;

        Type(Predicate<BlockState> counts) {
            this.counts = counts;
        }

        /** Scans the column down from the build limit: one above the first block counted, or 0. */
        public int scan(IBlockReader column, int x, int z) {
            BlockPos.Mutable pos = new BlockPos.Mutable();
            for (int y = 255; y >= 0; y--) {
                if (counts.test(column.func_180495_p(pos.func_181079_c(x, y, z)))) {
                    return y + 1;
                }
            }
            return 0;
        }
    }
}
