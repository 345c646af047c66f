/*
 * On the server, at the end of a world tick whose counter is a multiple of INTERVAL_TICKS,
 * onWorldTick walks the non-spectator players and uses nearbyStarts to collect the valid starts of
 * enabled, garrisoned template structures near each one. Each start is passed once to fill, which
 * counts the existing garrison entities of each type around the box and calls spawnOne for up to
 * SPAWNS_PER_CHECK of the shortfall. spawnOne draws random columns and asks findFloor for a
 * standing spot. Nothing is kept between runs: the visited set is rebuilt every time, and each
 * shortfall is recomputed from the live entity count.
 */
package com.obvibex.projectstructures.registry;

import com.obvibex.projectstructures.ProjectStructures;
import com.obvibex.projectstructures.config.ProjectStructuresConfig;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;
import com.obvibex.projectstructures.worldgen.structure.TemplateStructure;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.Difficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureStart;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Periodically tops up the garrison of structures near players: for every enabled structure with a
 * garrison whose bounding box lies close to a non-spectator player, missing mobs of each garrison
 * type are spawned on open floor inside the structure, a few per check.
 */
@Mod.EventBusSubscriber(modid = ProjectStructures.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GarrisonSpawner {
    /**
     * The number of ticks between checks; at 20 ticks per second that is one check every ten
     * seconds.
     */
    private static final int INTERVAL_TICKS = 200;
    /**
     * The radius in chunks around the player's chunk, giving a scanned square of 9 by 9 chunks.
     */
    private static final int SEARCH_CHUNKS = 4;
    /**
     * The largest horizontal distance from the player to the nearest edge of the box; starts
     * farther away are skipped even when a reference to them was found in the scanned square.
     */
    private static final double MAX_PLAYER_DISTANCE = 64.0;
    /**
     * A candidate spot is rejected when a player is within this many blocks of it.
     */
    private static final double MIN_SPAWN_DISTANCE = 16.0;
    /**
     * The number of blocks added to every side of the box when counting garrison mobs, so members
     * that wandered just outside still count toward the quota.
     */
    private static final int COUNT_MARGIN = 16;
    /**
     * The cap on spawns per garrison type per check; if none die in between, a garrison short by 5
     * fills over three checks as 2, 2 and 1.
     */
    private static final int SPAWNS_PER_CHECK = 2;
    /**
     * The number of random columns tried for each spawn before it is given up until the next
     * check.
     */
    private static final int TRIES_PER_SPAWN = 16;

    private GarrisonSpawner() {}

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        // Only the END phase of a server world does any work, so each server world is checked at
        // most once per tick.
        if (event.phase != TickEvent.Phase.END || !(event.world instanceof ServerWorld)) {
            return;
        }
        ServerWorld world = (ServerWorld) event.world;
        // The game rule read here must also be on, or no garrison is topped up on this check.
        if (world.func_82737_E() % INTERVAL_TICKS != 0 || !world.func_82736_K().func_223586_b(GameRules.field_223601_d)) {
            return;
        }

        // The set is shared across players, so a start that is near two players is filled once,
        // not once per player.
        Set<StructureStart<?>> visited = new HashSet<>();
        for (ServerPlayerEntity player : world.func_217369_A()) {
            if (player.func_175149_v()) {
                continue;
            }
            for (StructureStart<?> start : nearbyStarts(world, player)) {
                if (visited.add(start)) {
                    // nearbyStarts only yields starts whose structure is a TemplateStructure,
                    // which is what lets this cast reach the spec.
                    fill(world, ((TemplateStructure) start.func_214627_k()).getSpec(), start.func_75071_a());
                }
            }
        }
    }

    private static Set<StructureStart<?>> nearbyStarts(ServerWorld world, ServerPlayerEntity player) {
        Set<StructureStart<?>> starts = new HashSet<>();
        // The player's current chunk coordinates, which are the centre of the scan.
        int pcx = player.field_70176_ah;
        int pcz = player.field_70164_aj;
        for (int dx = -SEARCH_CHUNKS; dx <= SEARCH_CHUNKS; dx++) {
            for (int dz = -SEARCH_CHUNKS; dz <= SEARCH_CHUNKS; dz++) {
                // A chunk this call returns as null is skipped, so the scan only looks at chunks
                // that are already available.
                Chunk chunk = world.func_72863_F().func_225313_a(pcx + dx, pcz + dz);
                if (chunk == null) {
                    continue;
                }
                // Each chunk maps structures to the packed positions of the chunks that hold their
                // starts, and a start can sit in a different chunk from the one holding the
                // reference.
                for (Map.Entry<Structure<?>, LongSet> entry : chunk.func_201604_d().entrySet()) {
                    if (!(entry.getKey() instanceof TemplateStructure) || entry.getValue().isEmpty()) {
                        continue;
                    }
                    StructureSpec spec = ((TemplateStructure) entry.getKey()).getSpec();
                    // Structures with no garrison, or switched off in the config, are dropped
                    // here, before any start is looked up.
                    if (spec.getGarrison().isEmpty() || !ProjectStructuresConfig.isEnabled(spec)) {
                        continue;
                    }
                    // Each long decodes to a ChunkPos; a start referenced from several scanned
                    // chunks is found several times, but the set keeps one copy.
                    for (long ref : entry.getValue()) {
                        StructureStart<?> start = startAt(world, entry.getKey(), new ChunkPos(ref));
                        // The distance is measured to the box rather than to the start chunk, so a
                        // large structure counts as near once any of its edges is within
                        // MAX_PLAYER_DISTANCE.
                        if (start != null && distanceTo(player, start.func_75071_a()) <= MAX_PLAYER_DISTANCE) {
                            starts.add(start);
                        }
                    }
                }
            }
        }
        return starts;
    }

    @Nullable
    private static StructureStart<?> startAt(ServerWorld world, Structure<?> structure, ChunkPos pos) {
        // Resolving the start needs the chunk that holds it, which may lie outside the scanned
        // square; if that chunk is null, the reference is ignored.
        Chunk chunk = world.func_72863_F().func_225313_a(pos.field_77276_a, pos.field_77275_b);
        if (chunk == null) {
            return null;
        }
        StructureStart<?> start = chunk.func_230342_a_(structure);
        // Only a start that reports itself valid is returned; any other start is treated as
        // missing.
        return start != null && start.func_75069_d() ? start : null;
    }

    /** Horizontal distance between a player and a structure's bounding box; 0 while the player is over it. */
    private static double distanceTo(ServerPlayerEntity player, MutableBoundingBox box) {
        // The gap along x is whichever is positive of the player's distance before the box's min
        // edge or past its max edge plus one, else 0. For a box spanning x 100 to 115 with the
        // player at x 120, this is max(-20, 4, 0) = 4, and with z inside the box the result is 4.
        double x = Math.max(Math.max(box.field_78897_a - player.func_226277_ct_(), player.func_226277_ct_() - (box.field_78893_d + 1)), 0.0);
        double z = Math.max(Math.max(box.field_78896_c - player.func_226281_cx_(), player.func_226281_cx_() - (box.field_78892_f + 1)), 0.0);
        return Math.sqrt(x * x + z * z);
    }

    private static void fill(ServerWorld world, StructureSpec spec, MutableBoundingBox box) {
        // The upper corner gets 1 added to make the block box an exclusive volume, and the volume
        // is then grown by COUNT_MARGIN on every side for the count.
        AxisAlignedBB area = new AxisAlignedBB(box.field_78897_a, box.field_78895_b, box.field_78896_c,
                        box.field_78893_d + 1, box.field_78894_e + 1, box.field_78892_f + 1)
                .func_186662_g(COUNT_MARGIN);
        for (Map.Entry<EntityType<?>, Integer> entry : spec.getGarrison().entrySet()) {
            EntityType<?> type = entry.getKey();
            // Hostile garrison members are not spawned on peaceful difficulty.
            if (type.func_220339_d() == EntityClassification.MONSTER
                    && world.func_175659_aa() == Difficulty.PEACEFUL) {
                continue;
            }
            // This counts every entity of exactly this type in the area, whatever spawned it. For
            // a quota of 5 with 2 present, missing is 3, so there are two spawns this check; a
            // zero or negative shortfall runs the loop zero times.
            int missing = entry.getValue()
                    - world.func_175647_a(Entity.class, area, entity -> entity.func_200600_R() == type).size();
            for (int i = 0; i < Math.min(missing, SPAWNS_PER_CHECK); i++) {
                // Each call spawns at most one entity and may spawn none, so a shortfall can carry
                // over to the next check.
                spawnOne(world, type, box);
            }
        }
    }

    private static void spawnOne(ServerWorld world, EntityType<?> type, MutableBoundingBox box) {
        Random random = world.field_73012_v;
        for (int t = 0; t < TRIES_PER_SPAWN; t++) {
            // x and z are drawn uniformly over the box's horizontal span, and y is left to
            // findFloor.
            int x = box.field_78897_a + random.nextInt(box.func_78883_b());
            int z = box.field_78896_c + random.nextInt(box.func_78880_d());
            // Accept a column only where there is open floor within the bounding box.
            BlockPos ground = findFloor(world, x, z, box);
            if (ground == null) {
                continue;
            }
            // Don't spawn within sight of a player.
            if (world.func_217366_a(ground.func_177958_n() + 0.5, ground.func_177956_o(), ground.func_177952_p() + 0.5, MIN_SPAWN_DISTANCE, false) != null) {
                continue;
            }
            // If the type yields no entity, the remaining tries are abandoned rather than
            // repeated.
            Entity entity = type.func_200721_a(world);
            if (entity == null) {
                return;
            }
            // The entity is centred on the block, with a random yaw and zero pitch.
            entity.func_70012_b(ground.func_177958_n() + 0.5, ground.func_177956_o(), ground.func_177952_p() + 0.5, random.nextFloat() * 360.0F, 0.0F);
            // When this check on the placed entity fails, one try is used up and a new column is
            // drawn; the entity is dropped without being added.
            if (!world.func_226669_j_(entity)) {
                continue;
            }
            // Only mobs get their initial spawn setup, marked with the STRUCTURE reason and given
            // no extra spawn data.
            if (entity instanceof MobEntity) {
                ((MobEntity) entity).func_213386_a(world, world.func_175649_E(ground), SpawnReason.STRUCTURE, null, null);
            }
            // Adding the entity ends the call, so one success uses up this spawn.
            world.func_242417_l(entity);
            return;
        }
    }

    /**
     * Lowest spot in the column within {@code box} that has a solid, fluid-free block below and two
     * air blocks to stand in, or null if the column is not loaded or has no such spot.
     */
    @Nullable
    private static BlockPos findFloor(ServerWorld world, int x, int z, MutableBoundingBox box) {
        // The loaded check uses y 0 because chunk loading is per column; an unloaded column
        // returns null without any block being read.
        if (!world.func_175667_e(new BlockPos(x, 0, z))) {
            return null;
        }
        BlockPos.Mutable pos = new BlockPos.Mutable();
        // The scan rises from one above the box's lowest layer, so the floor block is at least
        // that layer, while the head block at y + 1 may reach the box's top layer.
        for (int y = box.field_78895_b + 1; y < box.field_78894_e; y++) {
            // The floor block must also hold no fluid, so waterlogged blocks don't count as floor.
            if (world.func_180495_p(pos.func_181079_c(x, y - 1, z)).func_185904_a().func_76220_a()
                    && world.func_175623_d(pos.func_181079_c(x, y, z))
                    && world.func_175623_d(pos.func_181079_c(x, y + 1, z))
                    && world.func_204610_c(pos.func_181079_c(x, y - 1, z)).func_206888_e()) {
                // A new position is returned because pos is reused for every block read.
                return new BlockPos(x, y, z);
            }
        }
        return null;
    }
}
