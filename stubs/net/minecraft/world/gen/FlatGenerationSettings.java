// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.FlatGenerationSettings (not the real class).
package net.minecraft.world.gen;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.structure.Structure;

public class FlatGenerationSettings {
    /** The configured structure that a superflat world uses for each structure. */
    public static final Map<Structure<?>, StructureFeature<?, ?>> field_202247_j = new HashMap<>();

    private FlatGenerationSettings() {
    }
}
