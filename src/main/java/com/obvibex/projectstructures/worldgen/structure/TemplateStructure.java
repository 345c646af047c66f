package com.obvibex.projectstructures.worldgen.structure;

import com.obvibex.projectstructures.registry.ModStructures;
import com.obvibex.projectstructures.worldgen.TemplatePlacement;
import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureStart;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.gen.feature.template.TemplateManager;
import net.minecraft.world.gen.settings.StructureSeparationSettings;

/**
 * A structure that places a single template per start, as described by its
 * {@link StructureSpec}.
 */
public class TemplateStructure extends Structure<NoFeatureConfig> {

    /** Chunk radius searched around a candidate chunk for starts of earlier structures. */
    private static final int OVERLAP_RADIUS = 2;
    /** Largest height difference between sampled ground columns that still counts as buildable. */
    private static final int MAX_GROUND_SPREAD = 8;

    private final StructureSpec spec;

    public TemplateStructure(StructureSpec spec) {
        super(NoFeatureConfig.field_236558_a_);
        this.spec = spec;
    }

    public StructureSpec getSpec() {
        return this.spec;
    }

    @Override
    public Structure.IStartFactory<NoFeatureConfig> func_214557_a() {
        return Start::new;
    }

    @Override
    public GenerationStage.Decoration func_236396_f_() {
        return this.spec.getStage();
    }

    /**
     * Overlap prevention: rejects chunks near a start of a structure that comes earlier
     * in the catalog.
     */
    @Override
    protected boolean func_230363_a_(ChunkGenerator generator, BiomeProvider biomeProvider, long worldSeed,
                                     SharedSeedRandom random, int chunkX, int chunkZ, Biome biome,
                                     ChunkPos chunkPos, NoFeatureConfig config) {
        return !nearEarlierStructure(generator, worldSeed, chunkX, chunkZ);
    }

    /**
     * True if any structure earlier in the catalog has a start chunk within
     * {@link #OVERLAP_RADIUS} chunks of the candidate chunk. Purely position based: it
     * does not check whether that structure actually spawned.
     */
    private boolean nearEarlierStructure(ChunkGenerator generator, long worldSeed, int chunkX, int chunkZ) {
        // One generator instance is reused for every probe in the loop.
        SharedSeedRandom rand = new SharedSeedRandom();
        for (StructureSpec other : StructureCatalog.ALL) {
            // This depends on catalog order. Of two structures near each other, the later one
            // always yields. If this spec is missing from the catalog, every structure spec is
            // checked.
            if (other == this.spec) return false; // only specs that precede us matter
            if (!other.isStructure()) continue;

            Structure<NoFeatureConfig> structure = ModStructures.structure(other);
            StructureSeparationSettings sep = generator.func_235957_b_().func_236197_a_(structure);
            // A structure with no separation settings in this generator is never treated as a
            // neighbour.
            if (sep == null) continue;

            // A radius of 2 probes a 5x5 block of 25 chunks per earlier structure.
            for (int dx = -OVERLAP_RADIUS; dx <= OVERLAP_RADIUS; dx++) {
                for (int dz = -OVERLAP_RADIUS; dz <= OVERLAP_RADIUS; dz++) {
                    ChunkPos start = structure.func_236392_a_(sep, worldSeed, rand, chunkX + dx, chunkZ + dz);
                    // A probed chunk counts only when the separation grid picks that same chunk as
                    // the other structure's start.
                    if (start.field_77276_a == chunkX + dx && start.field_77275_b == chunkZ + dz) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Picks the placement height, checks water depth and ground, and adds the template
     * piece: heightmap samples over the footprint for ground-bound structures, the spawn
     * column for floating ones.
     */
    public static class Start extends StructureStart<NoFeatureConfig> {

        private final StructureSpec spec;

        public Start(Structure<NoFeatureConfig> structure, int chunkX, int chunkZ,
                     MutableBoundingBox box, int reference, long seed) {
            super(structure, chunkX, chunkZ, box, reference, seed);
            this.spec = ((TemplateStructure) structure).getSpec();
        }

        @Override
        public void func_230364_a_(DynamicRegistries registries, ChunkGenerator generator,
                                   TemplateManager templateManager, int chunkX, int chunkZ,
                                   Biome biome, NoFeatureConfig config) {
            int baseX = chunkX << 4;
            int baseZ = chunkZ << 4;
            // Centered specs use the chunk's middle column. Others take 0..15 within the chunk.
            // Random draws go x, z, rotation, mirror, then sky offset, so reordering them changes
            // placements for the same seed.
            int x = this.spec.isCentered() ? baseX + 8 : baseX + this.field_214631_d.nextInt(16);
            int z = this.spec.isCentered() ? baseZ + 8 : baseZ + this.field_214631_d.nextInt(16);

            // Water gate at the spawn column.
            int columnY = generator.func_222529_a(x, z, this.spec.getHeightmap());
            // Only the spawn column is tested for water. A failure returns before any rotation is
            // drawn and adds no piece.
            if (!hasEnoughWater(generator, x, z, columnY)) return;

            Rotation rotation = TemplatePlacement.pickRotation(this.spec, this.field_214631_d);
            Mirror mirror = TemplatePlacement.pickMirror(this.spec, this.field_214631_d);
            // Floating specs rise 16..65 blocks above the column. The draw happens only for them.
            int skyOffset = this.spec.isFloating() ? this.field_214631_d.nextInt(50) + 16 : 0;

            Template template = templateManager.func_200220_a(this.spec.getTemplate());
            // Both branches build the origin at y 0. The final height is added once, when the
            // piece is created.
            BlockPos pos = this.spec.isCentered()
                    ? TemplatePlacement.centeredOrigin(template, baseX, baseZ, 0, rotation, mirror)
                    : new BlockPos(x, 0, z);

            // Floating specs keep the spawn-column height. Ground-bound specs replace it with
            // footprint samples.
            int groundY = columnY;
            if (!this.spec.isFloating()) {
                // Ground-bound: take the height from the footprint's corner and center
                // columns; give up when no usable ground is found.
                MutableBoundingBox footprint = TemplatePlacement.footprint(template, pos, rotation, mirror);
                // Underground specs take the deepest ocean-floor sample and have no steepness
                // limit.
                groundY = this.spec.isUnderground() ? lowestGround(generator, footprint)
                                                    : groundHeight(generator, footprint);
                // This rejects groundHeight's -1 and any sample at or below 0.
                if (groundY <= 0) return;
            }

            int y = this.spec.isFloating() ? groundY + skyOffset + this.spec.getYOffset()
                                           // Ground-bound templates sit one block into the ground.
                                           : groundY - 1 + this.spec.getYOffset();
            // Ground-bound placements lower than y 5 are dropped. Floating ones are never checked
            // here.
            if (!this.spec.isFloating() && y < StructureSpec.MIN_ORIGIN_Y) return;

            this.field_75075_a.add(new TemplatePiece(templateManager, this.spec,
                    pos.func_177981_b(y), rotation, mirror));
            // The bounding box is computed from the pieces, so this must come after the add.
            func_202500_a();
        }

        /** Highest ground column under the footprint, or -1 when the terrain is missing or too steep. */
        private int groundHeight(ChunkGenerator generator, MutableBoundingBox footprint) {
            int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
            for (int h : sampleHeights(generator, footprint, this.spec.getHeightmap())) {
                min = Math.min(min, h);
                max = Math.max(max, h);
            }
            // For samples 64, 66, 70, 63 and 65, the spread is 7, so 70 is returned. If one sample
            // were 72, the spread would be 9 and the result -1.
            return (min > 0 && max - min <= MAX_GROUND_SPREAD) ? max : -1;
        }

        /** Deepest ocean-floor column under the footprint. */
        private int lowestGround(ChunkGenerator generator, MutableBoundingBox footprint) {
            int min = Integer.MAX_VALUE;
            for (int h : sampleHeights(generator, footprint, Heightmap.Type.OCEAN_FLOOR_WG)) {
                min = Math.min(min, h);
            }
            return min;
        }

        /** Footprint corner columns plus the center column. */
        private int[] sampleHeights(ChunkGenerator generator, MutableBoundingBox footprint, Heightmap.Type type) {
            // The centre uses an integer midpoint. For x 100..115, the centre x is 107.
            int centerX = (footprint.field_78897_a + footprint.field_78893_d) / 2;
            int centerZ = (footprint.field_78896_c + footprint.field_78892_f) / 2;
            return new int[] {
                    generator.func_222529_a(footprint.field_78897_a, footprint.field_78896_c, type),
                    generator.func_222529_a(footprint.field_78893_d, footprint.field_78896_c, type),
                    generator.func_222529_a(footprint.field_78897_a, footprint.field_78892_f, type),
                    generator.func_222529_a(footprint.field_78893_d, footprint.field_78892_f, type),
                    generator.func_222529_a(centerX, centerZ, type)
            };
        }

        private boolean hasEnoughWater(ChunkGenerator generator, int x, int z, int surfaceY) {
            // A minimum depth of 0 or less turns the water check off.
            if (this.spec.getMinWaterDepth() <= 0) return true;
            IBlockReader column = generator.func_230348_a_(x, z);
            // The block just under the heightmap height must be in the tested fluid tag.
            boolean water = column.func_204610_c(new BlockPos(x, surfaceY - 1, z))
                    .func_206884_a(FluidTags.field_206959_a);
            int floorY = generator.func_222529_a(x, z, Heightmap.Type.OCEAN_FLOOR_WG);
            // Depth is the surface height minus the ocean-floor height. With 63 and 40, the depth
            // is 23.
            return water && (surfaceY - floorY) >= this.spec.getMinWaterDepth();
        }
    }
}
