// Stand-in for Forge 36's net.minecraftforge.common.world.BiomeGenerationSettingsBuilder (not the real class).
package net.minecraftforge.common.world;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.StructureFeature;

/** The structures of a biome and its features by stage. */
public class BiomeGenerationSettingsBuilder {
    /**
     * Has no surface builder or carvers, which Forge's builder also holds.
     */
    private final List<Supplier<StructureFeature<?, ?>>> structures = new ArrayList<>();
    private final Map<GenerationStage.Decoration, List<Supplier<ConfiguredFeature<?, ?>>>> features =
            new EnumMap<>(GenerationStage.Decoration.class);

    public List<Supplier<StructureFeature<?, ?>>> getStructures() {
        return structures;
    }

    public List<Supplier<ConfiguredFeature<?, ?>>> getFeatures(GenerationStage.Decoration stage) {
        return features.computeIfAbsent(stage, s -> new ArrayList<>());
    }
}
