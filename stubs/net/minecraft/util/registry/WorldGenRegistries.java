// Stand-in for Minecraft 1.16.5's net.minecraft.util.registry.WorldGenRegistries (not the real class).
package net.minecraft.util.registry;

import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.StructureFeature;

public final class WorldGenRegistries {
    /**
     * These start empty here; the real registries hold the game's built-in entries.
     */
    public static final Registry<ConfiguredFeature<?, ?>> field_243653_e = new Registry<>();
    public static final Registry<StructureFeature<?, ?>> field_243654_f = new Registry<>();

    private WorldGenRegistries() {
    }
}
