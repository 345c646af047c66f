/*
 * Tests the garrison top-up of a generated pillager outpost. Each test builds a fresh world with
 * only that spec enabled and generates around its grid chunk. It takes the first start's bounding
 * box, places players relative to that box, and ticks in steps of 200, counting non-player
 * entities by type. The config is shared between tests, so allOn turns everything back on after
 * each one.
 */
package com.obvibex.projectstructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.Difficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.server.ServerWorld;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 13: the garrison of a generated pillager outpost (3 pillagers and a vindicator), topped up as the world ticks. */
class GarrisonTest {
    /** A 20x20 hall: a stone floor under three layers of air; placed 11 blocks down, the floor is at y 52. */
    private static final Host.Tpl HALL = new Host.Tpl(20, 4, 20).layers(0, 0, Blocks.field_150348_b).layers(1, 3, Blocks.field_150350_a);
    /**
     * All four layers are air, so the box holds no floor block a mob could stand on.
     */
    private static final Host.Tpl NO_FLOOR = new Host.Tpl(20, 4, 20).layers(0, 3, Blocks.field_150350_a);

    private ServerWorld world;
    private MutableBoundingBox box;

    @AfterEach
    void allOn() {
        Host.config("");
    }

    private void outpost(Host.Tpl template) {
        Host.only("pillager_outpost_small_plains");
        // The grid seed 5 must match the world seed below, or the start would not be in this
        // chunk.
        ChunkPos grid = Host.grid(Host.spec("pillager_outpost_small_plains"), 5L);
        // A ground height of 64 puts the top block at y 63, 11 above the hall floor at 52.
        world = Host.world(World.field_234918_g_, "plains", Biome.Category.PLAINS, false,
                Host.ground(Blocks.field_196658_i, (x, z) -> 64), Host.templates("pillager_outpost_small_plains", template), 5L);
        Host.generate(world, grid, 3);
        // Takes the first start in the grid chunk. With only one spec enabled it is the outpost;
        // if none generated, next() throws NoSuchElementException.
        box = world.func_72863_F().getChunk(grid.field_77276_a, grid.field_77275_b).getStarts().values().iterator().next().func_75071_a();
    }

    /** A player this many blocks east of the box, level with its middle, standing at y. */
    private void player(int east, int y, boolean spectator) {
        ServerPlayerEntity player = new ServerPlayerEntity(world, spectator);
        // x is the box's last column plus east plus 0.5, so east 40 stands 39.5 blocks past that
        // column's far face. z is the integer middle row of the box, centred on its block.
        player.func_70012_b(box.field_78893_d + east + 0.5, y, (box.field_78896_c + box.field_78892_f) / 2 + 0.5, 0, 0);
        world.addPlayer(player);
    }

    private Map<EntityType<?>, Long> ticks(int n) {
        for (int i = 0; i < n; i++) {
            world.tick();
        }
        // Counts every entity by type. Players added with addPlayer don't appear, as the empty
        // maps after adding one prove, so an empty map means no mob.
        return world.getEntities().stream().collect(Collectors.groupingBy(Entity::func_200600_R, Collectors.counting()));
    }

    @Test
    void missingMobsAreToppedUpTwoAtATimeOnOpenFloorInsideTheBoxAwayFromPlayers() {
        outpost(HALL);
        player(40, 64, false);
        assertTrue(ticks(199).isEmpty(), "only every 200 ticks");
        Map<EntityType<?>, Long> first = ticks(1);
        // The first pass adds two of the first type and one of the second. The second pass fills
        // the first type to 3, and the third adds nothing, leaving 4 in all.
        assertEquals(2L, first.get(EntityType.field_220350_aJ));
        assertEquals(1L, first.get(EntityType.field_200758_ax));
        for (Entity mob : world.getEntities()) {
            // The feet block has x and z floored and y truncated; 53 is one above the hall floor
            // at 52.
            BlockPos feet = new BlockPos((int) Math.floor(mob.func_226277_ct_()), (int) mob.getPosY(), (int) Math.floor(mob.func_226281_cx_()));
            assertEquals(53, feet.func_177956_o(), "on the floor");
            assertTrue(box.isVecInside(feet));
            assertEquals(SpawnReason.STRUCTURE, ((MobEntity) mob).getSpawnReason());
        }
        assertEquals(3L, ticks(200).get(EntityType.field_220350_aJ), "the quota of 3");
        assertEquals(4, ticks(200).values().stream().mapToLong(Long::longValue).sum(), "nothing more once full");
    }

    @Test
    void nothingSpawnsForSpectatorsFarPlayersOnPeacefulWithoutFloorOrRuleOrNearAPlayer() {
        outpost(HALL);
        player(40, 64, true);
        player(70, 64, false);
        assertTrue(ticks(200).isEmpty(), "a spectator, and a player 70 blocks away");
        // At -10 the player stands inside the hall on its floor at y 53, so every floor block is
        // too close to spawn on.
        player(-10, 53, false);
        assertTrue(ticks(200).isEmpty(), "every floor block within 16 of the player in the hall");

        // A fresh outpost drops the players added above, so only difficulty and the game rule are
        // tested next.
        outpost(HALL);
        player(40, 64, false);
        world.setDifficulty(Difficulty.PEACEFUL);
        assertTrue(ticks(200).isEmpty(), "monsters on peaceful");
        // Difficulty goes back to normal first, so only the game rule can stop the next spawn.
        world.setDifficulty(Difficulty.NORMAL);
        world.func_82736_K().set(GameRules.field_223601_d, false);
        assertTrue(ticks(200).isEmpty(), "doMobSpawning off");

        outpost(NO_FLOOR);
        player(40, 64, false);
        assertTrue(ticks(200).isEmpty(), "no floor to stand on");
    }

    @Test
    void aPlayerWithin64BlocksOfTheBoxEdgeCountsAsNear() {
        outpost(HALL);
        player(64, 64, false);
        // An x of 64.5 past the last column is 63.5 past its far face, just inside the 64-block
        // reach.
        assertEquals(2L, ticks(200).get(EntityType.field_220350_aJ), "63.5 blocks past the box's last column");
    }

    @Test
    void mobsJustOutsideTheBoxCountTowardTheQuota() {
        outpost(HALL);
        player(40, 64, false);
        for (int i = 0; i < 3; i++) {
            Entity pillager = EntityType.field_220350_aJ.func_200721_a(world);
            // Three mobs stand 15.5 blocks west of the box's first column, outside it. They still
            // fill the quota, so the pass adds only the missing second type.
            pillager.func_70012_b(box.field_78897_a - 15.5, 64, box.field_78896_c + i, 0, 0);
            world.func_242417_l(pillager);
        }
        Map<EntityType<?>, Long> mobs = ticks(200);
        assertEquals(3L, mobs.get(EntityType.field_220350_aJ));
        assertEquals(1L, mobs.get(EntityType.field_200758_ax));
    }
}
