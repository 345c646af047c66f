// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.settings.DimensionStructuresSettings (not the real class).
package net.minecraft.world.gen.settings;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.gen.feature.structure.Structure;

/** The separation settings of each structure that a generator places. */
public class DimensionStructuresSettings {
    /**
     * Starts empty and isn't final, unlike the game, where it lists vanilla structures' settings
     * and is final.
     */
    public static ImmutableMap<Structure<?>, StructureSeparationSettings> field_236191_b_ = ImmutableMap.of();

    public Map<Structure<?>, StructureSeparationSettings> field_236193_d_;

    /** A copy of the defaults as they are now. */
    public DimensionStructuresSettings() {
        this(field_236191_b_);
    }

    public DimensionStructuresSettings(Map<Structure<?>, StructureSeparationSettings> settings) {
        this.field_236193_d_ = new HashMap<>(settings);
    }

    public Map<Structure<?>, StructureSeparationSettings> func_236195_a_() {
        return field_236193_d_;
    }

    @Nullable
    public StructureSeparationSettings func_236197_a_(Structure<?> structure) {
        return field_236193_d_.get(structure);
    }
}
