// Stand-in for Minecraft 1.16.5's net.minecraft.world.chunk.Chunk (not the real class).
package net.minecraft.world.chunk;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureStart;

/** A generated chunk: its status, the structure starts it holds and the starts it references. */
public class Chunk implements IChunk {
    private final IWorldReader world;
    private final ChunkPos pos;
    private final Map<Structure<?>, StructureStart<?>> starts = new LinkedHashMap<>();
    private final Map<Structure<?>, LongSet> references = new LinkedHashMap<>();
    /**
     * Starts at STRUCTURE_STARTS and can change; the real Chunk always reports FULL.
     */
    private ChunkStatus status = ChunkStatus.STRUCTURE_STARTS;

    public Chunk(IWorldReader world, ChunkPos pos) {
        this.world = world;
        this.pos = pos;
    }

    @Override
    public Map<Structure<?>, LongSet> func_201604_d() {
        return references;
    }

    /**
     * Takes x and z within the chunk; the real one masks them with & 15, accepting world
     * coordinates too.
     */
    @Override
    public int func_201576_a(Heightmap.Type type, int x, int z) {
        return world.func_201676_a(type, (pos.field_77276_a << 4) + x, (pos.field_77275_b << 4) + z) - 1;
    }

    @Nullable
    @Override
    public StructureStart<?> func_230342_a_(Structure<?> structure) {
        return starts.get(structure);
    }

    public Map<Structure<?>, StructureStart<?>> getStarts() {
        return starts;
    }

    public void addReference(Structure<?> structure, long startChunk) {
        references.computeIfAbsent(structure, s -> new LongOpenHashSet()).add(startChunk);
    }

    public ChunkPos getPos() {
        return pos;
    }

    public ChunkStatus getStatus() {
        return status;
    }

    public void setStatus(ChunkStatus status) {
        this.status = status;
    }
}
