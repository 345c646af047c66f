// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.NoFeatureConfig (not the real class).
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;

/** The config of a feature or structure that takes none. */
public class NoFeatureConfig implements IFeatureConfig {
    public static final Codec<NoFeatureConfig> field_236558_a_ = Codec.unit(IFeatureConfig.field_202429_e);
}
