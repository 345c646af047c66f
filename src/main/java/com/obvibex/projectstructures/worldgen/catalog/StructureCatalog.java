package com.obvibex.projectstructures.worldgen.catalog;

import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The complete list of generated structures, grouped by where they appear. */
public final class StructureCatalog {

    private StructureCatalog() {
    }

    /** Structures grouped by logical category; group order is stable. */
    public static final Map<String, List<StructureSpec>> GROUPS = groups();

    /**
     * Every {@code StructureSpec} from all groups, in deterministic group order.
     * Names must be unique; {@link #build} enforces that at class-load time.
     */
    public static final List<StructureSpec> ALL = build();

    private static Map<String, List<StructureSpec>> groups() {
        // LinkedHashMap keeps insertion order, so ALL and the earlier-blocks-later exclusion in
        // TemplateFeature stay the same between runs.
        Map<String, List<StructureSpec>> groups = new LinkedHashMap<>();
        groups.put("overworld", OverworldStructures.ALL);
        groups.put("sky", SkyStructures.ALL);
        groups.put("multi_dimension", MultiDimensionStructures.ALL);
        groups.put("nether", NetherStructures.ALL);
        groups.put("end", EndStructures.ALL);
        return Collections.unmodifiableMap(groups);
    }

    private static List<StructureSpec> build() {
        List<StructureSpec> all = new ArrayList<>();
        // This reads GROUPS, which works only because GROUPS is declared above ALL. Static fields
        // initialize in declaration order, so swapping them leaves GROUPS null here.
        for (List<StructureSpec> group : GROUPS.values()) {
            all.addAll(group);
        }
        Set<String> names = new HashSet<>();
        for (StructureSpec spec : all) {
            // A duplicate makes class initialization fail, so the catalog is never used
            // half-built.
            if (!names.add(spec.getName())) {
                throw new IllegalStateException("Duplicate structure name: " + spec.getName());
            }
        }
        return Collections.unmodifiableList(all);
    }
}
