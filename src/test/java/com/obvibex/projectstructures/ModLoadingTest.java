/*
 * Tests what the mod registers and changes as the host loads it: the config file and its switches,
 * and the registered features, structures, piece type and processors. It also checks which specs a
 * loaded biome is offered and what spacing a loaded world gets. Every test reads the same static
 * registries and shared config through Host. The static block and allOn set the config back to all
 * on before and after the tests. offered() turns a biome into the set of spec names it carries,
 * checking each feature's stage on the way.
 */
package com.obvibex.projectstructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvibex.projectstructures.config.ProjectStructuresConfig;
import com.obvibex.projectstructures.registry.ModFeatures;
import com.obvibex.projectstructures.registry.ModStructures;
import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;
import com.obvibex.projectstructures.worldgen.feature.TemplateFeature;
import com.obvibex.projectstructures.worldgen.processor.EntityFilterProcessor;
import com.obvibex.projectstructures.worldgen.processor.LootTableProcessor;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;
import com.obvibex.projectstructures.worldgen.structure.TemplateStructure;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.FlatChunkGenerator;
import net.minecraft.world.gen.FlatGenerationSettings;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.template.IStructureProcessorType;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;
import net.minecraft.world.gen.settings.StructureSeparationSettings;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 5: what the mod does as the host loads it, loads biomes and loads worlds. */
class ModLoadingTest {
    /**
     * An empty class loader with no parent, so worlds built with it find no templates. This is
     * enough for tests that never generate.
     */
    private static final ClassLoader NO_TEMPLATES = new URLClassLoader(new URL[0], null);

    static {
        // Touching Host here loads the mod before any test runs and starts from the default
        // config, whatever an earlier test class left.
        Host.config("");
    }

    @AfterEach
    void allOn() {
        Host.config("");
    }

    @Test
    void configHasASwitchPerSpecAndReadsTheFile() throws IOException {
        String text = Host.configText();
        for (String group : StructureCatalog.GROUPS.keySet()) {
            assertTrue(text.contains("[" + group + "]"), group);
        }
        // Each spec's switch follows a comment line with its kind and rarity, indented with a tab
        // under its group's section.
        assertTrue(text.contains("#Structure, 400 per million chunks\n\tice_castle_snowy = true"), text);
        assertTrue(text.contains("#Feature, 1500 per million chunks\n\tpiglin_bank = true"), text);

        // A file naming only cemetery leaves every other spec at its default of on.
        Host.config("[overworld]\ncemetery = false\n");
        assertFalse(ProjectStructuresConfig.isEnabled(Host.spec("cemetery")));
        assertTrue(ProjectStructuresConfig.isEnabled(Host.spec("observatory")));
        assertTrue(Host.configText().contains("end_temple = true"), "missing entries are written back");
    }

    @Test
    void registersATemplateFeaturePerFeatureSpec() {
        // 29 is the total size of the features registry, checked before the per-spec loop.
        assertEquals(29, ForgeRegistries.FEATURES.getKeys().size());
        for (StructureSpec spec : StructureCatalog.ALL) {
            ResourceLocation id = new ResourceLocation(ProjectStructures.MOD_ID, spec.getName());
            // Only feature specs get a TemplateFeature; for structure specs the value under the id
            // is not one.
            assertEquals(!spec.isStructure(), ForgeRegistries.FEATURES.getValue(id) instanceof TemplateFeature, spec.getName());
            // The very same instance, not merely an equal one, must be registered under the spec's
            // id.
            assertSame(ModFeatures.configured(spec), WorldGenRegistries.field_243653_e.get(id));
        }
    }

    @Test
    void registersPieceProcessorsAndATemplateStructurePerStructureSpec() {
        assertSame(ModStructures.PIECE_TYPE, Registry.field_218362_C.get(new ResourceLocation("project_structures:template_piece")));
        Map<String, Object> filter = IStructureProcessorType.encode(new EntityFilterProcessor(new HashSet<>()));
        assertEquals("project_structures:entity_filter", filter.get("processor_type"));
        // A LootTableProcessor with both tables null still encodes its type id.
        assertEquals("project_structures:loot_table", IStructureProcessorType.encode(new LootTableProcessor(null, null)).get("processor_type"));

        // 19 structure features are registered; the loop checks only structure specs.
        assertEquals(19, ForgeRegistries.STRUCTURE_FEATURES.getKeys().size());
        for (StructureSpec spec : StructureCatalog.ALL) {
            if (!spec.isStructure()) {
                continue;
            }
            ResourceLocation id = new ResourceLocation(ProjectStructures.MOD_ID, spec.getName());
            Structure<?> structure = ForgeRegistries.STRUCTURE_FEATURES.getValue(id);
            assertTrue(structure instanceof TemplateStructure);
            assertSame(structure, Structure.field_236365_a_.get(id.toString()));
            // Each structure's spec separation must also be in the default separation map,
            // alongside the structure and flat maps checked around it.
            assertEquals(ModStructures.separation(spec), DimensionStructuresSettings.field_236191_b_.get(structure));
            assertSame(ModStructures.configured(spec), WorldGenRegistries.field_243654_f.get(id));
            assertSame(ModStructures.configured(spec), FlatGenerationSettings.field_202247_j.get(structure));
        }
    }

    private static Set<String> offered(Biome biome) {
        // Every offered structure is cast to TemplateStructure, so a biome carrying any other
        // structure makes this throw ClassCastException.
        Set<String> names = biome.getGeneration().getStructures().stream().map(Supplier::get)
                .map(f -> ((TemplateStructure) f.structure).getSpec().getName()).collect(Collectors.toSet());
        for (GenerationStage.Decoration stage : GenerationStage.Decoration.values()) {
            for (StructureSpec spec : StructureCatalog.ALL) {
                // Matches by identity against the spec's configured feature and asserts it sits in
                // the spec's own stage, so a feature added to the wrong stage fails here.
                if (biome.getGeneration().getFeatures(stage).stream().anyMatch(s -> s.get() == ModFeatures.configured(spec))) {
                    assertEquals(spec.getStage(), stage, spec.getName());
                    names.add(spec.getName());
                }
            }
        }
        return names;
    }

    @Test
    void biomesGetTheEnabledSpecsOfTheirGroups() {
        // "plains" has no namespace, so it reads as minecraft:plains.
        Set<String> plains = offered(ForgeHooks.enhanceBiome(new ResourceLocation("plains"), Biome.Category.PLAINS));
        Set<String> expected = StructureCatalog.ALL.stream()
                .filter(s -> s.appliesToBiome(new ResourceLocation("plains"), Biome.Category.PLAINS))
                .map(StructureSpec::getName).collect(Collectors.toSet());
        // The biome gets exactly the specs whose appliesToBiome accepts it, nothing more.
        assertEquals(expected, plains);
        // The list includes specs named for other places, such as dome_desert, which
        // appliesToBiome still accepts for plains.
        assertTrue(plains.containsAll(Arrays.asList("villager_house_plains", "pillager_outpost_small_plains", "dome_desert", "library_underground")));
        assertFalse(plains.contains("cemetery"));

        // A biome from another namespace is matched by category. A minecraft biome with an unknown
        // id is not, even with the same category.
        assertTrue(offered(ForgeHooks.enhanceBiome(new ResourceLocation("othermod:meadow"), Biome.Category.PLAINS))
                .contains("villager_house_plains"), "another namespace matches by category");
        assertFalse(offered(ForgeHooks.enhanceBiome(new ResourceLocation("minecraft:meadow"), Biome.Category.PLAINS))
                .contains("villager_house_plains"), "a vanilla biome matches by id only");

        // Disabled specs are left out even though they apply to the biome.
        Host.config("[overworld]\nvillager_house_plains = false\npillager_outpost_small_plains = false\n");
        Set<String> disabled = offered(ForgeHooks.enhanceBiome(new ResourceLocation("plains"), Biome.Category.PLAINS));
        assertFalse(disabled.contains("villager_house_plains"));
        assertFalse(disabled.contains("pillager_outpost_small_plains"));
    }

    @Test
    void worldLoadSpacesTheEnabledStructuresOfItsDimension() {
        Host.config("[overworld]\ncemetery = false\n");
        ServerWorld overworld = Host.world(World.field_234918_g_, "plains", Biome.Category.PLAINS, false,
                (x, y, z) -> Blocks.field_150348_b.func_176223_P(), NO_TEMPLATES, 1L);
        Map<Structure<?>, StructureSeparationSettings> settings =
                overworld.func_72863_F().func_201711_g().func_235957_b_().func_236195_a_();
        // An enabled structure of this dimension gets its spec's separation as is.
        // ice_castle_snowy is spaced in a plains-only world, so spacing follows the dimension, not
        // the biomes present.
        assertEquals(ModStructures.separation(Host.spec("ice_castle_snowy")), settings.get(ModStructures.structure(Host.spec("ice_castle_snowy"))));
        assertTrue(settings.containsKey(ModStructures.structure(Host.spec("floating_crystal"))));
        assertFalse(settings.containsKey(ModStructures.structure(Host.spec("cemetery"))), "disabled");
        assertFalse(settings.containsKey(ModStructures.structure(Host.spec("end_temple"))), "another dimension");

        ServerWorld end = Host.world(World.field_234920_i_, "the_end", Biome.Category.THEEND, false,
                (x, y, z) -> Blocks.field_150377_bs.func_176223_P(), NO_TEMPLATES, 1L);
        // The end world gets only its own 2 structures.
        assertEquals(2, end.func_72863_F().func_201711_g().func_235957_b_().func_236195_a_().size());

        FlatChunkGenerator flat = new FlatChunkGenerator(null, new DimensionStructuresSettings(Collections.emptyMap()),
                (x, y, z) -> Blocks.field_150348_b.func_176223_P());
        // Built with nulls for dimension type, templates and registries, since only the load event
        // is exercised.
        ServerWorld superflat = new ServerWorld(World.field_234918_g_, null, 1L, flat, null, null);
        Mod.EventBusSubscriber.Bus.FORGE.bus().post(new WorldEvent.Load(superflat));
        // The flat generator's map starts empty and stays empty after the load event.
        assertTrue(flat.func_235957_b_().func_236195_a_().isEmpty(), "a superflat overworld is left alone");
    }
}
