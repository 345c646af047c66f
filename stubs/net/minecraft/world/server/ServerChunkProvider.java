// Stand-in for Minecraft 1.16.5's net.minecraft.world.server.ServerChunkProvider (not the real class).
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkStatus;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.gen.feature.structure.StructureStart;

/** Holds a world's chunks and generates them; the generation driver is the host's part that calls the mod. */
public class ServerChunkProvider {
    private final ServerWorld world;
    private final ChunkGenerator generator;
    private final Map<Long, Chunk> chunks = new HashMap<>();

    public ServerChunkProvider(ServerWorld world, ChunkGenerator generator) {
        this.world = world;
        this.generator = generator;
    }

    public ChunkGenerator func_201711_g() {
        return generator;
    }

    /** The chunk if it is fully generated, else null. */
    @Nullable
    public Chunk func_225313_a(int chunkX, int chunkZ) {
        Chunk chunk = getChunk(chunkX, chunkZ);
        return chunk != null && chunk.getStatus().isAtLeast(ChunkStatus.FULL) ? chunk : null;
    }

    /** The chunk at any status, or null if it was never generated. */
    @Nullable
    public Chunk getChunk(int chunkX, int chunkZ) {
        // Only looks up; the game's getChunk takes a status and generates the chunk when asked.
        return chunks.get(ChunkPos.asLong(chunkX, chunkZ));
    }

    /**
     * Generates the chunks from (minX, minZ) to (maxX, maxZ) in the game's order: the structure
     * starts of every chunk, then their references, then chunk by chunk the referenced starts'
     * pieces clipped to the chunk and the biome's features, stage by stage.
     */
    public void generate(int minX, int minZ, int maxX, int maxZ) {
        List<Chunk> area = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                if (getChunk(x, z) == null) {
                    Chunk chunk = new Chunk(world, new ChunkPos(x, z));
                    chunks.put(chunk.getPos().asLong(), chunk);
                    area.add(chunk);
                }
            }
        }
        for (Chunk chunk : area) {
            Biome biome = biomeAt(chunk.getPos());
            for (Supplier<StructureFeature<?, ?>> supplier : biome.getGeneration().getStructures()) {
                StructureFeature<?, ?> feature = supplier.get();
                StructureStart<?> start = feature.generateStart(world.func_241828_r(), generator,
                        world.func_184163_y(), world.func_72905_C(), chunk.getPos(), biome);
                if (start != null) {
                    chunk.getStarts().put(feature.structure, start);
                }
            }
        }
        for (Chunk chunk : area) {
            for (Map.Entry<Structure<?>, StructureStart<?>> entry : chunk.getStarts().entrySet()) {
                MutableBoundingBox box = entry.getValue().func_75071_a();
                for (int x = box.field_78897_a >> 4; x <= box.field_78893_d >> 4; x++) {
                    for (int z = box.field_78896_c >> 4; z <= box.field_78892_f >> 4; z++) {
                        // Only chunks that exist now get the reference; the game's reference step
                        // also covers chunks generated later, by looking up neighbours' starts.
                        Chunk target = getChunk(x, z);
                        if (target != null) {
                            target.addReference(entry.getKey(), chunk.getPos().asLong());
                        }
                    }
                }
            }
        }
        area.forEach(chunk -> chunk.setStatus(ChunkStatus.field_222612_h));
        StructureManager structures = new StructureManager();
        for (Chunk chunk : area) {
            ChunkPos pos = chunk.getPos();
            // One random serves the whole chunk; the game reseeds it for each feature, by index
            // and stage.
            SharedSeedRandom random = new SharedSeedRandom();
            random.func_202427_a(world.func_72905_C(), pos.field_77276_a, pos.field_77275_b, 0);
            MutableBoundingBox box = MutableBoundingBox.ofChunk(pos);
            // All starts go before all features; the game places each structure within its
            // decoration stage, ahead of that stage's features.
            world.startsForChunk(pos).forEach(start -> start.place(world, structures, generator, random, box, pos));
            Biome biome = biomeAt(pos);
            BlockPos corner = new BlockPos(pos.field_77276_a << 4, 0, pos.field_77275_b << 4);
            for (GenerationStage.Decoration stage : GenerationStage.Decoration.values()) {
                for (Supplier<ConfiguredFeature<?, ?>> supplier : biome.getGeneration().getFeatures(stage)) {
                    supplier.get().place(world, generator, random, corner);
                }
            }
            chunk.setStatus(ChunkStatus.FULL);
        }
    }

    private Biome biomeAt(ChunkPos pos) {
        return generator.func_202090_b().func_225526_b_((pos.field_77276_a << 2) + 2, 0, (pos.field_77275_b << 2) + 2);
    }
}
