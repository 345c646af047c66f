// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.ConfiguredFeature (not the real class).
package net.minecraft.world.gen.feature;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.placement.ConfiguredPlacement;

/** A feature with its config and placement. */
public class ConfiguredFeature<FC extends IFeatureConfig, F extends Feature<FC>> {
    public final F feature;
    public final FC config;
    @Nullable
    private final ConfiguredPlacement<?> placement;

    public ConfiguredFeature(F feature, FC config, @Nullable ConfiguredPlacement<?> placement) {
        this.feature = feature;
        this.config = config;
        this.placement = placement;
    }

    public ConfiguredFeature<?, ?> func_227228_a_(ConfiguredPlacement<?> placement) {
        return new ConfiguredFeature<>(feature, config, placement);
    }

    /** Places the feature once at the chunk corner: the only placement here is NOPE, which moves nothing. */
    public boolean place(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos) {
        // The placement is never read here; in the real class it positions the feature.
        return feature.func_241855_a(world, generator, random, pos, config);
    }
}
