/*
 * Tests the processors a spec adds to template placement: loot tables on containers, removal of
 * entity types, and how air and other blocks are placed. It also tests the codecs of both
 * processor types. Each test writes a small template under the path test, builds a plains world
 * over flat ground, and places the template with TemplatePlacement.settings for a named spec. The
 * same template thus shows each spec's processors, read back from the world's block entities,
 * blocks and entities.
 */
package com.obvibex.projectstructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvibex.projectstructures.worldgen.TemplatePlacement;
import com.obvibex.projectstructures.worldgen.processor.EntityFilterProcessor;
import com.obvibex.projectstructures.worldgen.processor.LootTableProcessor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.template.IStructureProcessorType;
import net.minecraft.world.gen.feature.template.StructureProcessor;
import net.minecraft.world.server.ServerWorld;

import org.junit.jupiter.api.Test;

/** Jobs 9 to 12: the processors a spec carries, run by its own placement settings, and their codecs. */
class ProcessorTest {
    /**
     * Directly above the ground's top block at y 63.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    /** A world over flat grass (top block at y 63) whose templates are the one given, under the path "test". */
    private static ServerWorld world(Host.Tpl template) {
        // A ground height of 64 puts the top block at y 63; the seed is fixed at 1.
        return Host.world(World.field_234918_g_, "plains", Biome.Category.PLAINS, false,
                Host.ground(Blocks.field_196658_i, (x, z) -> 64), Host.templates("test", template), 1L);
    }

    /** Places the test template with the spec's own placement settings. */
    private static ServerWorld place(ServerWorld world, String spec, BlockPos origin) {
        // Loads project_structures:test, the file Host.templates wrote under
        // data/project_structures/structures/test.nbt, and places it unrotated and unmirrored. The
        // fixed Random(1) keeps placement repeatable.
        world.func_184163_y().func_200220_a(new ResourceLocation("project_structures:test")).func_237144_a_(world, origin,
                TemplatePlacement.settings(Host.spec(spec), Rotation.NONE, Mirror.NONE), new Random(1L));
        return world;
    }

    private static ServerWorld place(String spec, Host.Tpl template) {
        return place(world(template), spec, ORIGIN);
    }

    private static CompoundNBT stocked() {
        // A new tag on each call, so assertEquals against stocked() compares values: one item
        // entry with Count 3, and CustomName box.
        CompoundNBT nbt = new CompoundNBT().put("Items", Arrays.asList(new CompoundNBT().put("Count", (byte) 3)));
        nbt.func_74778_a("CustomName", "box");
        return nbt;
    }

    private static Host.Tpl containers() {
        // One block per x from 0 to 4. The test expects x 0 to 2 to take the chest table, x 3 the
        // dispenser table, and x 4 to keep its NBT.
        Block[] blocks = {Blocks.field_150486_ae, Blocks.field_150447_bR, Blocks.field_222422_lK, Blocks.field_150367_z, Blocks.field_150348_b};
        Host.Tpl template = new Host.Tpl(blocks.length, 1, 1);
        for (int x = 0; x < blocks.length; x++) {
            template.block(x, 0, 0, blocks[x], stocked());
        }
        return template;
    }

    @Test
    void chestsTrappedChestsAndBarrelsGetTheChestTableAndDispensersTheDispenserTable() {
        ServerWorld ship = place("ship_ocean", containers());
        for (int x = 0; x < 3; x++) {
            CompoundNBT chest = ship.getBlockEntityNbt(ORIGIN.add(x, 0, 0));
            assertEquals("project_structures:chests/ocean_ship", chest.func_74779_i("LootTable"));
            // Items are dropped once a table is set, while other tags such as CustomName stay.
            assertFalse(chest.contains("Items"));
            assertEquals("box", chest.func_74779_i("CustomName"));
        }
        assertEquals("project_structures:chests/ocean_ship_dispenser", ship.getBlockEntityNbt(ORIGIN.add(3, 0, 0)).func_74779_i("LootTable"));
        assertEquals(stocked(), ship.getBlockEntityNbt(ORIGIN.add(4, 0, 0)), "other blocks keep their NBT");

        ServerWorld house = place("villager_house_plains", containers());
        assertEquals("project_structures:chests/villager_house", house.getBlockEntityNbt(ORIGIN).func_74779_i("LootTable"));
        // villager_house_plains has a chest table but no dispenser table, so the block at x 3
        // keeps its items.
        assertEquals(stocked(), house.getBlockEntityNbt(ORIGIN.add(3, 0, 0)), "no dispenser table");

        assertEquals(stocked(), place("moai_savanna", containers()).getBlockEntityNbt(ORIGIN), "a spec without loot");
    }

    @Test
    void entityFilterDropsTheTypesItsSpecRemoves() {
        Host.Tpl template = new Host.Tpl(3, 2, 1).entity(0, 0, 0, "minecraft:pillager").entity(1, 0, 0, "minecraft:husk")
                .entity(2, 0, 0, "minecraft:vindicator");
        // Of the three entities, only one type survives the outpost spec's filter.
        // ice_castle_snowy removes none, so all 3 appear.
        assertEquals(Arrays.asList(EntityType.field_200763_C), place("pillager_outpost_small_plains", template).getEntities().stream()
                .map(e -> e.func_200600_R()).collect(Collectors.toList()));
        assertEquals(3, place("ice_castle_snowy", template).getEntities().size());
    }

    @Test
    void ignoreRulesDecideWhetherTemplateAirIsPlacedAndNeverPlaceVoidsOrStructureBlocks() {
        // A row of three: air at x 0, then two blocks the test expects never to be placed.
        Host.Tpl template = new Host.Tpl(3, 1, 1).block(0, 0, 0, Blocks.field_150350_a, null)
                .block(1, 0, 0, Blocks.field_189881_dj, null).block(2, 0, 0, Blocks.field_185779_df, null);
        // At y 63 the template replaces the top ground block, so skipped air leaves that block
        // visible.
        BlockPos placeAir = new BlockPos(0, 63, 0);
        BlockPos skipAir = new BlockPos(10, 63, 0);
        // Both placements share one world, 10 blocks apart so the 3-wide rows don't overlap.
        // observatory places air and villager_house_plains skips it.
        ServerWorld world = place(place(world(template), "observatory", placeAir), "villager_house_plains", skipAir);
        assertTrue(world.func_175623_d(placeAir), "PLACE_AIR puts air over the ground");
        assertEquals(Blocks.field_196658_i, world.func_180495_p(skipAir).func_177230_c(), "SKIP_AIR leaves the ground");
        // At x 1 and 2 the ground stays under both specs.
        for (BlockPos pos : new BlockPos[] {placeAir.add(1, 0, 0), placeAir.add(2, 0, 0), skipAir.add(1, 0, 0), skipAir.add(2, 0, 0)}) {
            assertEquals(Blocks.field_196658_i, world.func_180495_p(pos).func_177230_c(), pos.toString());
        }
    }

    @Test
    void codecsReadAndWriteProcessorsByTheirRegisteredType() {
        Map<String, Object> loot = new LinkedHashMap<>();
        loot.put("processor_type", "project_structures:loot_table");
        loot.put("chest", "project_structures:chests/ruin");
        StructureProcessor read = IStructureProcessorType.decode(loot);
        assertTrue(read instanceof LootTableProcessor);
        // Encoding gives back exactly the input map, so the absent table is not written as a null
        // entry.
        assertEquals(loot, IStructureProcessorType.encode(read), "a missing table reads as none and is left out");

        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("processor_type", "project_structures:entity_filter");
        // Two repeated ids and one without a namespace; the unqualified pillager comes back as
        // minecraft:pillager.
        filter.put("removed", Arrays.asList("minecraft:slime", "minecraft:slime", "pillager"));
        StructureProcessor filterRead = IStructureProcessorType.decode(filter);
        assertTrue(filterRead instanceof EntityFilterProcessor);
        Object removed = IStructureProcessorType.encode(filterRead).get("removed");
        // Compared as sets, since the encoded order isn't asserted.
        assertEquals(new HashSet<>(Arrays.asList("minecraft:slime", "minecraft:pillager")), new HashSet<>((List<?>) removed));
        assertEquals(2, ((List<?>) removed).size(), "repeated ids collapse");
        // A null chest table leaves the chest key out entirely.
        assertNull(IStructureProcessorType.encode(new LootTableProcessor(null, null)).get("chest"));
    }
}
