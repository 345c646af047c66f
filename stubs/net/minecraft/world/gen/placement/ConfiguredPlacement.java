// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.placement.ConfiguredPlacement (not the real class).
package net.minecraft.world.gen.placement;

/**
 * Only holds the pair; the game's class also yields the positions to try.
 */
public class ConfiguredPlacement<DC extends IPlacementConfig> {
    public final Placement<DC> placement;
    public final DC config;

    public ConfiguredPlacement(Placement<DC> placement, DC config) {
        this.placement = placement;
        this.config = config;
    }
}
