/*
 * Defines the six overworld sky domes as a fixed, read-only list, which the catalog registers as
 * its "sky" group. Each dome is floating, centered on its chunk, built as a structure at the
 * raw-generation stage, and given its own loot table.
 */
package com.obvibex.projectstructures.worldgen.catalog;

import com.obvibex.projectstructures.worldgen.spec.IgnoreRule;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.gen.GenerationStage;

/** Floating sky domes: structures in the overworld that hover above the surface. */
public final class SkyStructures {

    private SkyStructures() {
    }

    /**
     * Entries differ only in chance, y offset, air handling and loot. Desert and ocean use an
     * offset of 35, the rest 45, and only dome_plains_1 uses SKIP_AIR. In TemplateFeature, a
     * floating origin outside a ceiling dimension is surface plus a random lift of 16 to 65 plus
     * the offset. For example, a surface of 64, a lift of 30 and an offset of 45 give y 139. Names
     * must stay unique across the whole catalog, or class loading throws.
     */
    public static final List<StructureSpec> ALL = Collections.unmodifiableList(Arrays.asList(
            StructureSpec.builder("dome_desert", "dome_desert").overworld()
                    .stage(GenerationStage.Decoration.RAW_GENERATION).chance(75).yOffset(35)
                    .floating().centered().asStructure().ignoring(IgnoreRule.PLACE_AIR)
                    .loot("desert_dome").build(),
            StructureSpec.builder("dome_ocean", "dome_ocean").overworld()
                    .stage(GenerationStage.Decoration.RAW_GENERATION).chance(75).yOffset(35)
                    .floating().centered().asStructure().ignoring(IgnoreRule.PLACE_AIR)
                    .loot("ocean_dome").build(),
            StructureSpec.builder("dome_plains_1", "dome_plains_1").overworld()
                    .stage(GenerationStage.Decoration.RAW_GENERATION).chance(50).yOffset(45)
                    .floating().centered().asStructure().ignoring(IgnoreRule.SKIP_AIR)
                    .loot("plains_dome_1").build(),
            StructureSpec.builder("dome_plains_3", "dome_plains_3").overworld()
                    .stage(GenerationStage.Decoration.RAW_GENERATION).chance(50).yOffset(45)
                    .floating().centered().asStructure().ignoring(IgnoreRule.PLACE_AIR)
                    .loot("plains_dome_3").build(),
            StructureSpec.builder("dome_plains_2", "dome_plains_2").overworld()
                    .stage(GenerationStage.Decoration.RAW_GENERATION).chance(75).yOffset(45)
                    .floating().centered().asStructure().ignoring(IgnoreRule.PLACE_AIR)
                    .loot("plains_dome_2").build(),
            StructureSpec.builder("dome_nether", "dome_nether").overworld()
                    .stage(GenerationStage.Decoration.RAW_GENERATION).chance(50).yOffset(45)
                    .floating().centered().asStructure().ignoring(IgnoreRule.PLACE_AIR)
                    .loot("nether_dome").build()));
}
