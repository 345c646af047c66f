/*
 * Generates the datapack worldgen entries for the structure catalog when data generation runs.
 * onGatherData registers two providers for server data only: one built from entries(), and one
 * that writes biome tags. The catalog is split by isStructure into plain features and template
 * structures, and each bootstrap method walks one of those lists. Later bootstraps fetch holders
 * by keys that earlier ones registered (placed to configured feature, structure set to structure,
 * modifier to placed features), so each pair must build its keys with the same ModFeatures or
 * ModStructures method. Each structure's biomes come from the tag that StructureBiomeTags fills
 * for the same spec.
 */
package com.obvibex.projectstructures.registry;

import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;
import com.obvibex.projectstructures.worldgen.spec.BiomeGroup;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;
import com.obvibex.projectstructures.worldgen.structure.TemplateStructure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.BiomeTagsProvider;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Datapack worldgen entries for every feature and structure from the catalog, plus
 * biome tags and the feature-placement biome modifier.
 */
@Mod.EventBusSubscriber(modid = "project_structures", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class WorldgenData {
    private WorldgenData() {}

    @SubscribeEvent
    public static void onGatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();

        generator.addProvider(event.includeServer(),
                new DatapackBuiltinEntriesProvider(output, lookup, entries(), Set.of("project_structures")));
        generator.addProvider(event.includeServer(),
                new StructureBiomeTags(output, lookup, event.getExistingFileHelper()));
    }

    /**
     * Each registry is paired with the bootstrap that fills it; if a catalog view is empty, that
     * bootstrap adds nothing.
     */
    private static RegistrySetBuilder entries() {
        return new RegistrySetBuilder()
                .m_254916_(Registries.f_256911_, WorldgenData::configuredFeatures)
                .m_254916_(Registries.f_256988_, WorldgenData::placedFeatures)
                .m_254916_(Registries.f_256944_, WorldgenData::structures)
                .m_254916_(Registries.f_256998_, WorldgenData::structureSets)
                .m_254916_(ForgeRegistries.Keys.BIOME_MODIFIERS, WorldgenData::biomeModifiers);
    }

    // ------ Features ------

    private static void configuredFeatures(final BootstapContext<ConfiguredFeature<?, ?>> ctx) {
        for (StructureSpec spec : features()) {
            // Every configured feature uses the feature from ModFeatures.feature(spec) with the
            // empty NoneFeatureConfiguration, so any per-spec behaviour must live in that feature
            // rather than in configuration data.
            ctx.m_255272_(ModFeatures.configuredKey(spec),
                    new ConfiguredFeature<>(ModFeatures.feature(spec), NoneFeatureConfiguration.f_67816_));
        }
    }

    private static void placedFeatures(final BootstapContext<PlacedFeature> ctx) {
        // Placed features point at configured features by key, so configuredKey(spec) here must
        // match the key registered in configuredFeatures.
        HolderGetter<ConfiguredFeature<?, ?>> configured = ctx.m_255420_(Registries.f_256911_);
        for (StructureSpec spec : features()) {
            // No placement modifiers are attached; biomeModifiers later collects these same placed
            // keys.
            ctx.m_255272_(ModFeatures.placedKey(spec),
                    new PlacedFeature(configured.m_255043_(ModFeatures.configuredKey(spec)), List.of()));
        }
    }

    // ------ Structures + spaced structure sets ------

    private static void structures(final BootstapContext<Structure> ctx) {
        HolderGetter<Biome> biomes = ctx.m_255420_(Registries.f_256952_);
        for (StructureSpec spec : structures()) {
            // The biome set is the per-spec tag written by StructureBiomeTags, spawn overrides are
            // left empty, the generation step comes from the spec, and blending specs get
            // BEARD_BOX terrain adjustment while the others get NONE.
            Structure.StructureSettings settings = new Structure.StructureSettings(
                    biomes.m_254956_(ModStructures.biomeTag(spec)), Map.of(), spec.getStage(),
                    spec.blendsTerrain() ? TerrainAdjustment.BEARD_BOX : TerrainAdjustment.NONE);
            ctx.m_255272_(ModStructures.structureKey(spec), new TemplateStructure(settings, spec));
        }
    }

    private static void structureSets(final BootstapContext<StructureSet> ctx) {
        HolderGetter<Structure> structures = ctx.m_255420_(Registries.f_256944_);
        for (StructureSpec spec : structures()) {
            // Each structure gets its own set, so its spacing, separation and salt apply to it
            // alone; for example, spacing 32 with separation 8 makes one attempt per 32 by 32
            // chunk cell, offset within the first 24 chunks on each axis.
            ctx.m_255272_(ModStructures.structureSetKey(spec), new StructureSet(
                    structures.m_255043_(ModStructures.structureKey(spec)),
                    new RandomSpreadStructurePlacement(spec.getSpacing(), spec.getSeparation(),
                            RandomSpreadType.LINEAR, spec.getSalt())));
        }
    }

    // ------ Biome modifier: one injector for all catalog features ------

    private static void biomeModifiers(final BootstapContext<BiomeModifier> ctx) {
        HolderGetter<PlacedFeature> placed = ctx.m_255420_(Registries.f_256988_);
        // All plain features are gathered into one direct holder set, so a single modifier injects
        // every catalog feature; an empty feature list still registers the modifier with an empty
        // set.
        List<Holder<PlacedFeature>> all = new ArrayList<>();
        for (StructureSpec spec : features()) {
            all.add(placed.m_255043_(ModFeatures.placedKey(spec)));
        }
        ctx.m_255272_(ModFeatures.CATALOG_MODIFIER,
                new BiomeFeatureInjector(HolderSet.m_205800_(all)));
    }

    // ------ Catalog views ------

    private static List<StructureSpec> features() {
        // features() and structures() split the catalog on the same flag, so each spec lands in
        // exactly one list; both lists are rebuilt on every call.
        return StructureCatalog.ALL.stream().filter(s -> !s.isStructure()).toList();
    }

    private static List<StructureSpec> structures() {
        return StructureCatalog.ALL.stream().filter(StructureSpec::isStructure).toList();
    }

    // ------ Structure biome tags ------

    private static final class StructureBiomeTags extends BiomeTagsProvider {
        StructureBiomeTags(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup,
                           ExistingFileHelper helper) {
            super(output, lookup, "project_structures", helper);
        }

        @Override
        protected void m_6577_(final HolderLookup.Provider registries) {
            for (StructureSpec spec : structures()) {
                // The tag key comes from ModStructures.biomeTag(spec), the same key that
                // structures() resolves, so each structure's biome set is exactly what this loop
                // writes.
                var tag = m_206424_(ModStructures.biomeTag(spec));
                // With no biome groups, the spec falls back to whole dimensions; a spec with no
                // groups that lists none of the three dimensions ends up with an empty tag.
                if (spec.getBiomeGroups().isEmpty()) {
                    if (spec.getDimensions().contains(Level.f_46428_)) tag.m_206428_(BiomeTags.f_215817_); // #is_overworld
                    if (spec.getDimensions().contains(Level.f_46429_)) tag.m_206428_(BiomeTags.f_207612_);  // #is_nether
                    if (spec.getDimensions().contains(Level.f_46430_)) tag.m_206428_(BiomeTags.f_215818_);  // #is_end
                } else {
                    // When groups are present, dimensions are ignored: every explicit biome id is
                    // added, and then the group's tag if it has one.
                    for (BiomeGroup group : spec.getBiomeGroups()) {
                        for (ResourceLocation id : group.getIds()) {
                            tag.m_255204_(ResourceKey.m_135785_(Registries.f_256952_, id));
                        }
                        if (group.getTag() != null) {
                            tag.m_176841_(group.getTag().f_203868_());
                        }
                    }
                }
            }
        }
    }
}
