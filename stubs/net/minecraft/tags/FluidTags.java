// Stand-in for Minecraft 1.16.5's net.minecraft.tags.FluidTags (not the real class).
package net.minecraft.tags;

import net.minecraft.fluid.FluidState;

public final class FluidTags {
    /**
     * Here membership is identity with FluidState.WATER; the real tag holds Fluid values filled
     * from tag data.
     */
    public static final ITag<FluidState> field_206959_a = fluid -> fluid == FluidState.WATER;

    private FluidTags() {
    }
}
