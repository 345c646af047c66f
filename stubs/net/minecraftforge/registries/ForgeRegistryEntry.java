// Stand-in for Forge 36's net.minecraftforge.registries.ForgeRegistryEntry (not the real class).
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

/** Something kept in a Forge registry under its registry name. */
public abstract class ForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    public final V setRegistryName(ResourceLocation name) {
        // The name can be reset here; Forge throws once a name is set.
        this.registryName = name;
        return (V) this;
    }

    public final ResourceLocation getRegistryName() {
        return registryName;
    }
}
