// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.placement.IPlacementConfig (not the real class).
package net.minecraft.world.gen.placement;

public interface IPlacementConfig {
    IPlacementConfig field_202468_e = new IPlacementConfig() {
    };
}
