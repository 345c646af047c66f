// Stand-in for Forge 36's net.minecraftforge.registries.ForgeRegistries (not the real class).
package net.minecraftforge.registries;

import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.structure.Structure;

public final class ForgeRegistries {
    /**
     * Both start empty, without the vanilla entries Forge's registries hold.
     */
    public static final ForgeRegistry<Feature<?>> FEATURES = new ForgeRegistry<>();
    public static final ForgeRegistry<Structure<?>> STRUCTURE_FEATURES = new ForgeRegistry<>();

    private ForgeRegistries() {
    }
}
