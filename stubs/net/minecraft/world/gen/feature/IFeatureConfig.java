// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.IFeatureConfig (not the real class).
package net.minecraft.world.gen.feature;

public interface IFeatureConfig {
    NoFeatureConfig field_202429_e = new NoFeatureConfig();
}
