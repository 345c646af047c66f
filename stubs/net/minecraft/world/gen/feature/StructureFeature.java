// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.StructureFeature (not the real class).
package net.minecraft.world.gen.feature;

import javax.annotation.Nullable;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureStart;
import net.minecraft.world.gen.feature.template.TemplateManager;

/** A structure with its config. */
public class StructureFeature<FC extends IFeatureConfig, F extends Structure<FC>> {
    public final F structure;
    public final FC config;

    public StructureFeature(F structure, FC config) {
        this.structure = structure;
        this.config = config;
    }

    /**
     * Minecraft's version also takes a biome provider, reference count and spacing settings, and
     * returns a dummy start rather than null.
     */
    @Nullable
    public StructureStart<?> generateStart(DynamicRegistries registries, ChunkGenerator generator, TemplateManager templates,
            long seed, ChunkPos pos, Biome biome) {
        return structure.generateStart(registries, generator, templates, seed, pos, biome, config);
    }
}
