/*
 * Each non-structure spec in the catalog becomes a TemplateFeature, wrapped as a configured
 * feature with a fixed placement, and both are registered under project_structures and the spec
 * name. The configured feature is also kept in a name-keyed map that configured serves.
 * BiomeFeatureInjector's suppliers read from that map, so this Feature registry event must have
 * run before those suppliers are called.
 */
package com.obvibex.projectstructures.registry;

import com.obvibex.projectstructures.ProjectStructures;
import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;
import com.obvibex.projectstructures.worldgen.feature.TemplateFeature;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.placement.IPlacementConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers one {@link TemplateFeature} per feature spec, together with its configured feature.
 */
@Mod.EventBusSubscriber(modid = ProjectStructures.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModFeatures {
    /**
     * The map is filled only by onRegisterFeatures and keyed by spec name, so two specs sharing a
     * name keep the later one.
     */
    private static final Map<String, ConfiguredFeature<?, ?>> CONFIGURED = new HashMap<>();

    private ModFeatures() {}

    public static ConfiguredFeature<?, ?> configured(StructureSpec spec) {
        // This returns null for a structure spec, for any name never registered, and before the
        // registry event has run.
        return CONFIGURED.get(spec.getName());
    }

    @SubscribeEvent
    public static void onRegisterFeatures(RegistryEvent.Register<Feature<?>> event) {
        for (StructureSpec spec : StructureCatalog.ALL) {
            if (spec.isStructure()) {
                // Structure specs are registered by ModStructures instead.
                continue;
            }
            ResourceLocation id = new ResourceLocation(ProjectStructures.MOD_ID, spec.getName());

            Feature<NoFeatureConfig> feature = new TemplateFeature(spec);
            // The feature is configured with the shared empty feature config, and its placement is
            // a vanilla placement with the empty placement config.
            ConfiguredFeature<?, ?> configured = feature
                    .func_225566_b_(IFeatureConfig.field_202429_e)
                    .func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e));

            feature.setRegistryName(id);
            event.getRegistry().register(feature);
            // The configured feature goes into the world-gen registry under the same id as the
            // feature, separately from the Forge Feature registry call above.
            Registry.func_218322_a(WorldGenRegistries.field_243653_e, id, configured);
            CONFIGURED.put(spec.getName(), configured);
        }
        // The count is the size of the map, so it equals the number of feature specs unless names
        // collide.
        ProjectStructures.LOGGER.info("Registered {} structure features", CONFIGURED.size());
    }
}
