/*
 * Checks the structure catalog and the StructureSpec builder. The flat catalog list must be the
 * groups joined in order, with no repeated name. The builder must refuse specs that lack a
 * dimension, a chance or an ignore rule, or that use structure-only options without asStructure.
 * The numbers below pin how spacing, separation, salt and grid points are derived, so a change to
 * any derivation must update them here.
 */
package com.obvibex.projectstructures.worldgen.spec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.EntityType;

import org.junit.jupiter.api.Test;

/** The rules that registration and spacing rest on: the catalog, the builder's checks and the derived grid. */
class StructureSpecTest {
    /**
     * Gives the least a spec needs in order to build: a dimension, a chance and an ignore rule.
     * The first three asserts of the builder test each drop one of these.
     */
    private static StructureSpec.Builder valid(String name) {
        return StructureSpec.builder(name, name).overworld().chance(500).ignoring(IgnoreRule.SKIP_AIR);
    }

    @Test
    void catalogListsEveryGroupInOrderUnderUniqueNames() {
        List<StructureSpec> expected = new ArrayList<>();
        StructureCatalog.GROUPS.values().forEach(expected::addAll);
        // ALL must equal the groups' lists joined in the iteration order of GROUPS, so that order
        // decides the catalog order.
        assertEquals(expected, StructureCatalog.ALL);
        // The count is pinned, so adding or removing a spec means updating 48.
        assertEquals(48, StructureCatalog.ALL.size());
        Set<String> names = new HashSet<>();
        // Set.add returns false on a repeated name, which fails the test with that name as the
        // message.
        StructureCatalog.ALL.forEach(spec -> assertTrue(names.add(spec.getName()), spec.getName()));
    }

    @Test
    void builderRejectsIncompleteOrInconsistentSpecs() {
        assertThrows(IllegalStateException.class, () -> StructureSpec.builder("a", "a").chance(1).ignoring(IgnoreRule.SKIP_AIR).build());
        assertThrows(IllegalStateException.class, () -> StructureSpec.builder("a", "a").overworld().ignoring(IgnoreRule.SKIP_AIR).build());
        assertThrows(IllegalStateException.class, () -> StructureSpec.builder("a", "a").overworld().chance(1).build());
        // garrison and blendTerrain each throw on their own; the last line of this test shows that
        // both build once asStructure is given.
        assertThrows(IllegalStateException.class, () -> valid("a").garrison(EntityType.field_200763_C, 2).build());
        assertThrows(IllegalStateException.class, () -> valid("a").blendTerrain().build());
        // A separation equal to the spacing is refused, while one less, as in the next line,
        // builds.
        assertThrows(IllegalStateException.class, () -> valid("a").asStructure(10, 10).build());
        valid("a").asStructure(10, 9).garrison(EntityType.field_200763_C, 2).blendTerrain().build();
    }

    @Test
    void spacingAndSeparationComeFromTheChanceUnlessGiven() {
        assertEquals(10, valid("a").chance(10000).build().getSpacing());
        // A chance of 1000000 gives a spacing below the floor, which lifts it to 8.
        assertEquals(8, valid("a").chance(1000000).build().getSpacing(), "raised to the minimum");
        assertEquals(1000, valid("a").chance(0).build().getSpacing(), "no chance counts as one");
        // The chance of 500 from valid gives a spacing of 45.
        assertEquals(45, valid("a").build().getSpacing());
        // Derived separation is the spacing divided by 4 with integer division: 45 / 4 = 11.
        assertEquals(11, valid("a").build().getSeparation(), "a quarter of the spacing");
        // Spacing 8 would give 2, which the floor lifts to 4.
        assertEquals(4, valid("a").chance(1000000).build().getSeparation(), "at least 4");
        assertEquals(12, valid("a").asStructure(12, 3).build().getSpacing());
        assertEquals(3, valid("a").asStructure(12, 3).build().getSeparation());
        // Separation 0 with spacing 4 ends as 3, because the floor of 4 would reach the spacing
        // and the cap keeps it one below.
        assertEquals(3, valid("a").asStructure(4, 0).build().getSeparation(), "capped below the spacing");
    }

    @Test
    void saltIsPositiveAndTheGridHasOneChunkPerRegion() {
        // floorMod keeps even a negative hash in 0 to 999999999, and the +1 rules out 0. The hash
        // of "x" is 120, so its salt is 121.
        assertEquals(Math.floorMod("x".hashCode(), 1000000000) + 1, valid("x").build().getSalt());
        for (StructureSpec spec : StructureCatalog.ALL) {
            assertTrue(spec.getSalt() >= 1 && spec.getSalt() <= 1000000000, spec.getName());
        }
        // With spacing 10 and separation 4, each 10 by 10 chunk region must hold exactly one grid
        // point, at an offset under 6 on both axes.
        StructureSpec spec = valid("grid").asStructure(10, 4).build();
        // Region -1 covers chunks -10 to -1, so negative coordinates are checked as well as 0 to
        // 9.
        for (int region = -1; region <= 0; region++) {
            int found = 0;
            for (int x = region * 10; x < region * 10 + 10; x++) {
                for (int z = region * 10; z < region * 10 + 10; z++) {
                    if (spec.isGridPoint(42L, x, z)) {
                        found++;
                        assertTrue(x - region * 10 < 6 && z - region * 10 < 6, "offset below spacing - separation");
                    }
                }
            }
            assertEquals(1, found);
        }
    }
}
