// Stand-in for Minecraft 1.16.5's net.minecraft.block.BlockState (not the real class).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;

public class BlockState {
    private final Block block;
    private final FluidState fluid;

    BlockState(Block block, FluidState fluid) {
        this.block = block;
        this.fluid = fluid;
    }

    public Block func_177230_c() {
        return block;
    }

    public Material func_185904_a() {
        return block.getMaterial();
    }

    /**
     * Only plain air counts here; in Minecraft, cave air and void air do too.
     */
    public boolean func_196958_f() {
        return block == Blocks.field_150350_a;
    }

    public FluidState getFluidState() {
        return fluid;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
