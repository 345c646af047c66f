// Stand-in for Minecraft 1.16.5's net.minecraft.block.Block (not the real class).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;
import net.minecraft.util.ResourceLocation;

/** A block with a single state. */
public class Block {
    private final ResourceLocation id;
    private final Material material;
    private final BlockState state;

    /**
     * The real Block is built from Properties, and its id comes from the registry.
     */
    public Block(ResourceLocation id, Material material, FluidState fluid) {
        this.id = id;
        this.material = material;
        this.state = new BlockState(this, fluid);
    }

    public final BlockState func_176223_P() {
        return state;
    }

    public ResourceLocation getRegistryName() {
        return id;
    }

    public Material getMaterial() {
        return material;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
