// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.structure.Structure (not the real class).
package net.minecraft.world.gen.feature.structure;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.template.TemplateManager;
import net.minecraft.world.gen.settings.StructureSeparationSettings;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Structure<C extends IFeatureConfig> extends ForgeRegistryEntry<Structure<?>> {
    /** Structures by name, as saved chunks name them. */
    public static final BiMap<String, Structure<?>> field_236365_a_ = HashBiMap.create();
    /** The structures that adapt the terrain around them. */
    public static List<Structure<?>> field_236384_t_ = ImmutableList.of();

    public Structure(Codec<C> codec) {
    }

    public abstract IStartFactory<C> func_214557_a();

    /**
     * Always SURFACE_STRUCTURES here; the real method returns the stage each structure registered
     * with.
     */
    public GenerationStage.Decoration func_236396_f_() {
        return GenerationStage.Decoration.SURFACE_STRUCTURES;
    }

    /** Whether a chunk that the grid picked may hold a start. */
    protected boolean func_230363_a_(ChunkGenerator generator, BiomeProvider biomeProvider, long worldSeed,
            SharedSeedRandom random, int chunkX, int chunkZ, Biome biome, ChunkPos chunkPos, C config) {
        return true;
    }

    /**
     * The start chunk of the region that holds the chunk: regions are spacing chunks wide, and the
     * start lies at an offset in [0, spacing - separation) on each axis, drawn x first.
     */
    public final ChunkPos func_236392_a_(StructureSeparationSettings settings, long seed, SharedSeedRandom random, int chunkX, int chunkZ) {
        int spacing = settings.spacing();
        int regionX = Math.floorDiv(chunkX, spacing);
        int regionZ = Math.floorDiv(chunkZ, spacing);
        random.func_202427_a(seed, regionX, regionZ, settings.salt());
        // Always the linear spread; the real method averages two draws for structures that ask for
        // a triangular one.
        int range = spacing - settings.separation();
        int x = regionX * spacing + random.nextInt(range);
        return new ChunkPos(x, regionZ * spacing + random.nextInt(range));
    }

    public StructureFeature<C, ? extends Structure<C>> func_236391_a_(C config) {
        return new StructureFeature<>(this, config);
    }

    /** A valid start in the chunk, or null when this generator's grid, the structure or its pieces leave it empty. */
    @Nullable
    public StructureStart<?> generateStart(DynamicRegistries registries, ChunkGenerator generator, TemplateManager templates,
            long seed, ChunkPos pos, Biome biome, C config) {
        // Returns null where the real game gives its shared empty start.
        StructureSeparationSettings settings = generator.func_235957_b_().func_236197_a_(this);
        if (settings == null) {
            return null;
        }
        SharedSeedRandom random = new SharedSeedRandom();
        if (!func_236392_a_(settings, seed, random, pos.field_77276_a, pos.field_77275_b).equals(pos)
                || !func_230363_a_(generator, generator.func_202090_b(), seed, random, pos.field_77276_a, pos.field_77275_b, biome, pos, config)) {
            return null;
        }
        StructureStart<C> start = func_214557_a().create(this, pos.field_77276_a, pos.field_77275_b, MutableBoundingBox.empty(), 0, seed);
        start.func_230364_a_(registries, generator, templates, pos.field_77276_a, pos.field_77275_b, biome, config);
        return start.func_75069_d() ? start : null;
    }

    public interface IStartFactory<C extends IFeatureConfig> {
        StructureStart<C> create(Structure<C> structure, int chunkX, int chunkZ, MutableBoundingBox box, int references, long seed);
    }
}
