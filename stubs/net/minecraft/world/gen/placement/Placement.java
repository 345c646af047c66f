// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.placement.Placement (not the real class).
package net.minecraft.world.gen.placement;

/** Where a feature is tried; the stand-in has only NOPE: once, at the chunk corner. */
public class Placement<DC extends IPlacementConfig> {
    public static final Placement<IPlacementConfig> field_215022_h = new Placement<>();

    public ConfiguredPlacement<DC> func_227446_a_(DC config) {
        return new ConfiguredPlacement<>(this, config);
    }
}
