package com.obvibex.projectstructures.config;

import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * On/off switch for every structure the mod knows about, grouped the same way the catalog is. To
 * turn a single structure off, set its entry under its group to {@code false}; changes take effect
 * for chunks generated after the world is reloaded. Structures without an entry count as enabled.
 */
public final class ProjectStructuresConfig {
    /**
     * Keyed by spec name. Specs that share a name share one entry, and the later one replaces the
     * earlier one in this map.
     */
    private static final Map<String, ForgeConfigSpec.BooleanValue> ENABLED = new HashMap<>();

    /**
     * This field must stay below ENABLED. Static fields initialise in order, and build() writes
     * into ENABLED, which would still be null if it were declared after.
     */
    public static final ForgeConfigSpec SPEC = build();

    private ProjectStructuresConfig() {}

    private static ForgeConfigSpec build() {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.comment("Turn each structure on or off. Changes apply to chunks generated after the world is reloaded.");
        // There is one config section per catalog group, and one boolean per spec inside it, named
        // after the spec.
        for (Map.Entry<String, List<StructureSpec>> group : StructureCatalog.GROUPS.entrySet()) {
            builder.push(group.getKey());
            for (StructureSpec spec : group.getValue()) {
                ForgeConfigSpec.BooleanValue value = builder
                        .comment((spec.isStructure() ? "Structure" : "Feature") + ", "
                                + spec.getChancePerMillion() + " per million chunks")
                        .define(spec.getName(), true);
                ENABLED.put(spec.getName(), value);
            }
            builder.pop();
        }
        return builder.build();
    }

    public static boolean isEnabled(StructureSpec spec) {
        ForgeConfigSpec.BooleanValue value = ENABLED.get(spec.getName());
        // A null value means the spec was not in the catalog when SPEC was built. Such a spec
        // counts as enabled instead of failing.
        return value == null || value.get();
    }
}
