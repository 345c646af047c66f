/*
 * Pins the orientation maths of TemplatePlacement. transform maps a template-local x and z to an
 * offset by mirroring first and rotating second. footprint and centeredOrigin are then checked
 * against that mapping for every rotation and mirror value. The footprint check builds the
 * expected box column by column from transform, so footprint and transform must change together.
 */
package com.obvibex.projectstructures.worldgen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.gen.feature.template.Template;

import org.junit.jupiter.api.Test;

/** The orientation rules that every placement rests on. */
class TemplatePlacementTest {
    /**
     * Makes a template known only by its size, read from a tag that holds just the size list, so
     * every check here depends on the dimensions alone.
     */
    private static Template sized(int x, int y, int z) {
        Template template = new Template(new ResourceLocation("project_structures:sized"));
        template.read(new CompoundNBT().put("size", Arrays.asList(x, y, z)));
        return template;
    }

    @Test
    void transformMirrorsThenRotates() {
        // A clockwise quarter turn sends (x, z) to (-z, x), so (2, 5) becomes (-5, 2).
        assertArrayEquals(new int[] {-5, 2}, TemplatePlacement.transform(2, 5, Rotation.CLOCKWISE_90, Mirror.NONE));
        // FRONT_BACK negates x first, giving (-2, 5), and the turn then gives (-5, -2); turning
        // before mirroring would give (5, 2), so this line pins the order.
        assertArrayEquals(new int[] {-5, -2}, TemplatePlacement.transform(2, 5, Rotation.CLOCKWISE_90, Mirror.FRONT_BACK));
        // LEFT_RIGHT negates z, and no rotation leaves the result at that.
        assertArrayEquals(new int[] {2, -5}, TemplatePlacement.transform(2, 5, Rotation.NONE, Mirror.LEFT_RIGHT));
        assertArrayEquals(new int[] {-2, -5}, TemplatePlacement.transform(2, 5, Rotation.CLOCKWISE_180, Mirror.NONE));
        int[] turned = TemplatePlacement.transform(2, 5, Rotation.CLOCKWISE_90, Mirror.NONE);
        // A counterclockwise quarter turn must undo the clockwise one exactly.
        assertArrayEquals(new int[] {2, 5}, TemplatePlacement.transform(turned[0], turned[1], Rotation.COUNTERCLOCKWISE_90, Mirror.NONE));
    }

    @Test
    void footprintBoundsEveryBlockAndTheCentredOriginCentresItUnderEachOrientation() {
        Template template = sized(5, 4, 3);
        BlockPos origin = new BlockPos(100, 64, -40);
        for (Rotation rotation : Rotation.values()) {
            for (Mirror mirror : Mirror.values()) {
                MutableBoundingBox box = TemplatePlacement.footprint(template, origin, rotation, mirror);
                MutableBoundingBox blocks = MutableBoundingBox.empty();
                for (int x = 0; x < 5; x++) {
                    for (int z = 0; z < 3; z++) {
                        int[] t = TemplatePlacement.transform(x, z, rotation, mirror);
                        // Each column spans the template's four layers, y 64 to 67. Under
                        // CLOCKWISE_90 the 5 by 3 template covers x 98 to 100 and z -40 to -36, so
                        // width and depth swap.
                        blocks.expandTo(new MutableBoundingBox(100 + t[0], 64, -40 + t[1], 100 + t[0], 67, -40 + t[1]));
                    }
                }
                assertEquals(blocks, box, rotation + " " + mirror);

                // The footprint from the returned origin must start at y 70. With its size halved
                // by integer division, it must sit at x 40 and z -40, which is 8 past the given 32
                // and -48, whatever the orientation.
                BlockPos centred = TemplatePlacement.centeredOrigin(template, 32, -48, 70, rotation, mirror);
                MutableBoundingBox placed = TemplatePlacement.footprint(template, centred, rotation, mirror);
                assertEquals(70, placed.field_78895_b);
                assertEquals(32 + 8, placed.field_78897_a + placed.func_78883_b() / 2, rotation + " " + mirror);
                assertEquals(-48 + 8, placed.field_78896_c + placed.func_78880_d() / 2, rotation + " " + mirror);
            }
        }
    }
}
