// Stand-in for Minecraft 1.16.5's net.minecraft.world.IBlockReader (not the real class).
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.fluid.FluidState;
import net.minecraft.util.math.BlockPos;

public interface IBlockReader {
    BlockState func_180495_p(BlockPos pos);

    default FluidState func_204610_c(BlockPos pos) {
        return func_180495_p(pos).getFluidState();
    }
}
