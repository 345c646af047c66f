package com.obvibex.projectstructures.registry;

import com.obvibex.projectstructures.ProjectStructures;
import com.obvibex.projectstructures.config.ProjectStructuresConfig;
import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds every enabled structure or feature to the biomes its spec applies to, as each biome loads.
 */
@Mod.EventBusSubscriber(modid = ProjectStructures.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BiomeFeatureInjector {
    private BiomeFeatureInjector() {}

    @SubscribeEvent
    public static void onBiomeLoading(BiomeLoadingEvent event) {
        BiomeGenerationSettingsBuilder generation = event.getGeneration();
        // This runs once per biome load. A config change therefore only reaches biomes loaded
        // after it.
        for (StructureSpec spec : StructureCatalog.ALL) {
            if (!ProjectStructuresConfig.isEnabled(spec)) {
                continue;
            }
            // The config check comes first, so disabled specs are never offered to a biome,
            // whatever it is.
            if (!spec.appliesToBiome(event.getName(), event.getCategory())) {
                continue;
            }
            if (spec.isStructure()) {
                // The lookup sits inside the lambda, so the configured value is read from
                // ModStructures when the supplier is called, not when the biome loads.
                generation.getStructures().add(() -> ModStructures.configured(spec));
            } else {
                generation.getFeatures(spec.getStage()).add(() -> ModFeatures.configured(spec));
            }
        }
    }
}
