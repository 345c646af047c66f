// Stand-in for Minecraft 1.16.5's net.minecraft.fluid.FluidState (not the real class).
package net.minecraft.fluid;

import net.minecraft.tags.ITag;

/** The fluid in a block: none, or water. */
public final class FluidState {
    public static final FluidState EMPTY = new FluidState();
    public static final FluidState WATER = new FluidState();

    private FluidState() {
    }

    public boolean func_206888_e() {
        return this == EMPTY;
    }

    /**
     * Minecraft's version takes an ITag<Fluid> and tests the fluid.
     */
    public boolean func_206884_a(ITag<FluidState> tag) {
        return tag.contains(this);
    }
}
