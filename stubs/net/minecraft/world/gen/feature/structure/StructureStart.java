// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.structure.StructureStart (not the real class).
package net.minecraft.world.gen.feature.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.template.TemplateManager;

/** One structure placed from one chunk: its pieces and the box around them. */
public abstract class StructureStart<C extends IFeatureConfig> {
    private final Structure<C> structure;
    private final ChunkPos chunkPos;
    protected final List<StructurePiece> field_75075_a = new ArrayList<>();
    protected final SharedSeedRandom field_214631_d = new SharedSeedRandom();
    protected MutableBoundingBox boundingBox;

    public StructureStart(Structure<C> structure, int chunkX, int chunkZ, MutableBoundingBox box, int references, long seed) {
        this.structure = structure;
        this.chunkPos = new ChunkPos(chunkX, chunkZ);
        this.boundingBox = box;
        // Salted seeding with salt 0; the real start uses the large-feature seed, so draws differ.
        this.field_214631_d.func_202427_a(seed, chunkX, chunkZ, 0);
    }

    public abstract void func_230364_a_(DynamicRegistries registries, ChunkGenerator generator, TemplateManager templates,
            int chunkX, int chunkZ, Biome biome, C config);

    public MutableBoundingBox func_75071_a() {
        return boundingBox;
    }

    public List<StructurePiece> func_186161_c() {
        return field_75075_a;
    }

    public Structure<?> func_214627_k() {
        return structure;
    }

    public boolean func_75069_d() {
        return !field_75075_a.isEmpty();
    }

    protected void func_202500_a() {
        boundingBox = MutableBoundingBox.empty();
        field_75075_a.forEach(piece -> boundingBox.expandTo(piece.func_74874_b()));
    }

    public ChunkPos getChunkPos() {
        return chunkPos;
    }

    /** Places the pieces that reach into the box, each clipped to it. */
    public void place(ISeedReader world, StructureManager manager, ChunkGenerator generator, Random random,
            MutableBoundingBox box, ChunkPos chunk) {
        // Centred on the whole start's box; the real method uses the first piece's box.
        BlockPos center = new BlockPos((boundingBox.field_78897_a + boundingBox.field_78893_d) / 2, boundingBox.field_78895_b,
                (boundingBox.field_78896_c + boundingBox.field_78892_f) / 2);
        for (StructurePiece piece : field_75075_a) {
            if (piece.func_74874_b().func_78884_a(box)) {
                // The result is ignored; the real method drops pieces that fail and recomputes the
                // box.
                piece.func_230383_a_(world, manager, generator, random, box, chunk, center);
            }
        }
    }
}
