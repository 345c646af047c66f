package com.obvibex.projectstructures.worldgen.feature;

import com.obvibex.projectstructures.config.ProjectStructuresConfig;
import com.obvibex.projectstructures.worldgen.TemplatePlacement;
import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mirror;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.registry.MutableRegistry;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.ChunkStatus;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;

/**
 * A world feature that generates one {@link StructureSpec} as a template.
 *
 * <p>{@code func_241855_a} is the Feature&lt;NoFeatureConfig&gt; entry point.
 * Exclusion against earlier features works from the biome source, within a small
 * chunk radius around the anchor.</p>
 */
public class TemplateFeature extends Feature<NoFeatureConfig> {

    /** Chunk radius for the "does an earlier feature's anchor exist here" exclusion check. */
    private static final int OVERLAP_RADIUS = 2;

    /** Scan window for finding the ground under a ceiling dimension's roof. */
    private static final int CEILING_SCAN_TOP = 100;
    private static final int CEILING_SCAN_BOTTOM = 32;
    /** Highest y a template placed in a ceiling dimension may reach. */
    private static final int CEILING_LIMIT = 122;

    private final StructureSpec spec;

    public TemplateFeature(StructureSpec spec) {
        super(NoFeatureConfig.field_236558_a_);
        this.spec = spec;
    }

    @Override
    public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos,
            NoFeatureConfig config) {
        // Only a wrong dimension reports false. Every later skip returns true.
        if (!spec.getDimensions().contains(world.func_201672_e().func_234923_W_())) {
            return false;
        }

        int chunkX = pos.func_177958_n() >> 4;
        int chunkZ = pos.func_177952_p() >> 4;
        long seed = world.func_72905_C();

        // The grid check runs first because nearEarlierFeature scans the catalog over up to 25
        // chunks for each earlier spec.
        if (!spec.isGridPoint(seed, chunkX, chunkZ) || nearEarlierFeature(world, generator, seed, chunkX, chunkZ)) {
            return true;
        }

        // A ground column anchors the origin: the chunk's center for centered
        // specs, otherwise a random column in the chunk.
        int chunkBlockX = chunkX << 4;
        int chunkBlockZ = chunkZ << 4;
        // Random draws happen in a fixed order: x, then z, then rotation, then mirror. Centered
        // specs draw nothing here, so adding or reordering draws changes every later pick for the
        // same seed.
        int x = spec.isCentered() ? chunkBlockX + 8 : chunkBlockX + random.nextInt(16);
        int z = spec.isCentered() ? chunkBlockZ + 8 : chunkBlockZ + random.nextInt(16);
        boolean ceiling = world.func_230315_m_().func_236037_d_();
        int surfaceY;
        if (ceiling) {
            // Ceiling dimensions: scan down for solid ground with air above it.
            surfaceY = findCeilingGround(world, x, z);
            // -1 from the scan means no ground was found between y 100 and 32.
            if (surfaceY <= 0) {
                return true;
            }
        } else {
            surfaceY = world.func_201676_a(spec.getHeightmap(), x, z);
            // Floating specs go on from a zero surface and are lifted from there.
            if (surfaceY <= 0 && !spec.isFloating()) {
                return true;
            }
        }

        // The heightmap gives the y above the top block, so surfaceY - 1 is that top block.
        if (!hasRequiredGround(world, new BlockPos(x, surfaceY - 1, z)) || !hasEnoughWater(world, x, z, surfaceY)) {
            return true;
        }

        Rotation rotation = TemplatePlacement.pickRotation(spec, random);
        Mirror mirror = TemplatePlacement.pickMirror(spec, random);
        Template template = world.func_201672_e().func_184163_y().func_200220_a(spec.getTemplate());

        // Underground specs are lowered to the lowest ground point of their footprint.
        BlockPos flatOrigin = spec.isCentered()
                ? TemplatePlacement.centeredOrigin(template, chunkBlockX, chunkBlockZ, 0, rotation, mirror)
                : new BlockPos(x, 0, z);
        if (spec.isUnderground() && !ceiling) {
            // Ceiling dimensions skip the lowering.
            surfaceY = Math.min(surfaceY, lowestGround(world, TemplatePlacement.footprint(template, flatOrigin, rotation, mirror)));
        }
        int originY = pickOriginY(random, surfaceY, ceiling);
        if (ceiling) {
            // The clamp keeps the template top at or below CEILING_LIMIT. A template 20 tall gets
            // originY at most 102.
            originY = Math.min(originY, CEILING_LIMIT - template.func_186259_a().func_177956_o());
        }
        if (!spec.isFloating() && originY < StructureSpec.MIN_ORIGIN_Y) {
            return true; // too low to place
        }
        // flatOrigin has y 0, so the origin ends up exactly at originY.
        BlockPos origin = flatOrigin.func_177981_b(originY);

        // Skip if an existing structure already occupies the footprint.
        if (StructureOverlap.intersects(world, TemplatePlacement.footprint(template, origin, rotation, mirror))) {
            return true;
        }

        PlacementSettings settings = TemplatePlacement.settings(spec, rotation, mirror)
                .func_189950_a(random);
        template.func_237144_a_(world, origin, settings, random);

        if (spec.getFoundationDepth() > 0) {
            // A null clip limits the pillars to chunks that exist.
            Foundation.build(world, template, origin, rotation, mirror, spec.getFoundationDepth(), null);
        }
        return true;
    }

    /**
     * Holds when a feature earlier in the catalog has its anchor point within the
     * exclusion radius AND that feature applies to the biome at its anchor.
     */
    private boolean nearEarlierFeature(ISeedReader world, ChunkGenerator generator, long seed,
            int chunkX, int chunkZ) {
        RegistryKey<World> dimension = world.func_201672_e().func_234923_W_();
        MutableRegistry<Biome> biomes = world.func_241828_r().func_243612_b(Registry.field_239720_u_);

        for (StructureSpec other : StructureCatalog.ALL) {
            if (other == spec) {
                // The catalog is scanned in order, so a spec is blocked only by specs listed
                // before it.
                return false; // only features earlier in the catalog block later ones
            }
            // Only enabled template features of this dimension count.
            if (other.isStructure() || !other.getDimensions().contains(dimension)
                    || !ProjectStructuresConfig.isEnabled(other)) {
                continue;
            }
            // Radius 2 covers a 5 by 5 chunk square around the candidate.
            for (int dx = -OVERLAP_RADIUS; dx <= OVERLAP_RADIUS; dx++) {
                for (int dz = -OVERLAP_RADIUS; dz <= OVERLAP_RADIUS; dz++) {
                    int ax = chunkX + dx;
                    int az = chunkZ + dz;
                    if (!other.isGridPoint(seed, ax, az)) {
                        continue;
                    }
                    // The biome source takes quarter-block coordinates. Chunk 3 maps to quart 14
                    // (block 56), the middle of blocks 48..63.
                    Biome biome = generator.func_202090_b().func_225526_b_((ax << 2) + 2, 0, (az << 2) + 2);
                    if (other.appliesToBiome(biomes.func_177774_c(biome), biome.func_201856_r())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean hasRequiredGround(ISeedReader world, BlockPos groundPos) {
        if (spec.getRequiredBlocks().isEmpty()) {
            return true;
        }
        Block ground = world.func_180495_p(groundPos).func_177230_c();
        return spec.getRequiredBlocks().contains(ground);
    }

    private boolean hasEnoughWater(ISeedReader world, int x, int z, int surfaceY) {
        if (spec.getMinWaterDepth() <= 0) {
            return true;
        }
        boolean onWater = world.func_204610_c(new BlockPos(x, surfaceY - 1, z)).func_206884_a(FluidTags.field_206959_a);
        int floorY = world.func_201676_a(Heightmap.Type.OCEAN_FLOOR_WG, x, z);
        // Surface 63 over floor 50 gives depth 13. The block just under the surface must also be
        // water.
        return onWater && surfaceY - floorY >= spec.getMinWaterDepth();
    }

    /** Lowest solid column top across the footprint's corners and center. */
    private static int lowestGround(ISeedReader world, MutableBoundingBox area) {
        // Only the four corners and the center are sampled, so a dip between them is missed.
        int[][] points = {
                {area.field_78897_a, area.field_78896_c},
                {area.field_78893_d, area.field_78896_c},
                {area.field_78897_a, area.field_78892_f},
                {area.field_78893_d, area.field_78892_f},
                {(area.field_78897_a + area.field_78893_d) / 2, (area.field_78896_c + area.field_78892_f) / 2}
        };
        int min = Integer.MAX_VALUE;
        for (int[] p : points) {
            IChunk chunk = world.func_217353_a(p[0] >> 4, p[1] >> 4, ChunkStatus.field_222612_h, false);
            if (chunk == null) {
                continue;
            }
            // The chunk heightmap value gets +1 to match the world heightmap's above-top
            // convention. & 15 gives the column within the chunk.
            min = Math.min(min, chunk.func_201576_a(Heightmap.Type.OCEAN_FLOOR_WG, p[0] & 15, p[1] & 15) + 1);
        }
        return min;
    }

    private int pickOriginY(Random random, int surfaceY, boolean ceiling) {
        if (spec.isFloating()) {
            // Ceiling dimensions lift 10..29; others lift 16..65, before yOffset is added.
            int lift = ceiling ? random.nextInt(20) + 10 : random.nextInt(50) + 16;
            return surfaceY + lift + spec.getYOffset();
        }
        // The -1 sinks the template's base into the top ground block.
        return surfaceY - 1 + spec.getYOffset();
    }

    /**
     * Scanning down, the y just above the first solid block that has air above it,
     * or -1 if none is found.
     */
    private static int findCeilingGround(ISeedReader world, int x, int z) {
        BlockPos.Mutable pos = new BlockPos.Mutable();
        boolean airAbove = false;
        for (int y = CEILING_SCAN_TOP; y >= CEILING_SCAN_BOTTOM; y--) {
            BlockState state = world.func_180495_p(pos.func_181079_c(x, y, z));
            // airAbove comes from the block one higher, so the top of the window itself can never
            // match. y + 1 is the air block resting on the ground.
            if (airAbove && state.func_185904_a().func_76220_a()) {
                return y + 1;
            }
            airAbove = state.func_196958_f();
        }
        return -1;
    }
}
