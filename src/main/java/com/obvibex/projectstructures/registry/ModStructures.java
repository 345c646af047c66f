/*
 * During the Structure registry event, onRegisterStructures registers the shared piece type and
 * both processors, then for each structure spec creates a TemplateStructure and adds it to every
 * vanilla table it needs. The accessors read three name-keyed maps filled by that loop, so they
 * return null before it runs and for feature specs. StructureSpacingInjector reads structure and
 * separation at each world load, and BiomeFeatureInjector reads configured when its supplier is
 * called.
 */
package com.obvibex.projectstructures.registry;

import com.obvibex.projectstructures.ProjectStructures;
import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;
import com.obvibex.projectstructures.worldgen.processor.EntityFilterProcessor;
import com.obvibex.projectstructures.worldgen.processor.LootTableProcessor;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;
import com.obvibex.projectstructures.worldgen.structure.TemplatePiece;
import com.obvibex.projectstructures.worldgen.structure.TemplateStructure;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.gen.FlatGenerationSettings;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.structure.IStructurePieceType;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;
import net.minecraft.world.gen.settings.StructureSeparationSettings;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers one {@link TemplateStructure} per structure spec, plus the {@link IStructurePieceType}
 * they share and the template processors. Each structure is also added to vanilla's structure name
 * map, default separation settings, flat-world settings and, if its spec blends terrain, the list of
 * structures that adapt the terrain around them.
 */
@Mod.EventBusSubscriber(modid = ProjectStructures.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModStructures {
    /**
     * A single piece type serves every template structure, and the constructor reference is how a
     * piece is built from saved data under the id registered below.
     */
    public static final IStructurePieceType PIECE_TYPE = TemplatePiece::new;

    /**
     * These three maps are keyed by spec name and filled together at the end of each loop pass, so
     * a name is either in all three or in none.
     */
    private static final Map<String, StructureSpec> SPECS = new HashMap<>();
    private static final Map<String, Structure<NoFeatureConfig>> STRUCTURES = new HashMap<>();
    private static final Map<String, StructureFeature<?, ?>> CONFIGURED = new HashMap<>();

    private ModStructures() {}

    /**
     * This looks up by name and returns null for unknown names and for feature specs.
     */
    public static StructureSpec spec(String name) {
        return SPECS.get(name);
    }

    public static Structure<NoFeatureConfig> structure(StructureSpec spec) {
        return STRUCTURES.get(spec.getName());
    }

    public static StructureFeature<?, ?> configured(StructureSpec spec) {
        return CONFIGURED.get(spec.getName());
    }

    public static StructureSeparationSettings separation(StructureSpec spec) {
        // A new settings object is built from the spec's spacing, separation and salt on every
        // call, so callers never share one.
        return new StructureSeparationSettings(spec.getSpacing(), spec.getSeparation(), spec.getSalt());
    }

    @SubscribeEvent
    public static void onRegisterStructures(RegistryEvent.Register<Structure<?>> event) {
        // The piece type is registered once, before the loop, because every structure below shares
        // it.
        Registry.func_218322_a(Registry.field_218362_C,
                new ResourceLocation(ProjectStructures.MOD_ID, "template_piece"), PIECE_TYPE);

        LootTableProcessor.register();
        EntityFilterProcessor.register();

        for (StructureSpec spec : StructureCatalog.ALL) {
            if (!spec.isStructure()) {
                continue;
            }
            ResourceLocation id = new ResourceLocation(ProjectStructures.MOD_ID, spec.getName());

            Structure<NoFeatureConfig> structure = new TemplateStructure(spec);
            structure.setRegistryName(id);
            event.getRegistry().register(structure);
            // Vanilla's name map is keyed by the full id string, for example project_structures
            // followed by a colon and the spec name.
            Structure.field_236365_a_.put(id.toString(), structure);
            if (spec.blendsTerrain()) {
                // The terrain-adapting list is immutable, so it is replaced by a rebuilt copy with
                // this structure appended.
                Structure.field_236384_t_ = ImmutableList.<Structure<?>>builder()
                        .addAll(Structure.field_236384_t_).add(structure).build();
            }
            // The default separation map is rebuilt the same way; StructureSpacingInjector later
            // rewrites each generator's own copy at world load.
            DimensionStructuresSettings.field_236191_b_ = ImmutableMap
                    .<Structure<?>, StructureSeparationSettings>builder()
                    .putAll(DimensionStructuresSettings.field_236191_b_)
                    .put(structure, separation(spec)).build();

            // This configured form, with the empty feature config, is what the world-gen registry,
            // the flat-world settings and the biome suppliers receive.
            StructureFeature<?, ?> configured = structure.func_236391_a_(IFeatureConfig.field_202429_e);
            Registry.func_218322_a(WorldGenRegistries.field_243654_f, id, configured);
            FlatGenerationSettings.field_202247_j.put(structure, configured);

            // The maps are filled last, after every registry call for the spec has returned.
            SPECS.put(spec.getName(), spec);
            STRUCTURES.put(spec.getName(), structure);
            CONFIGURED.put(spec.getName(), configured);
        }
        // The count is the number of structure names stored, which is lower than the number of
        // structure specs only if names collide.
        ProjectStructures.LOGGER.info("Registered {} structures", STRUCTURES.size());
    }

}
