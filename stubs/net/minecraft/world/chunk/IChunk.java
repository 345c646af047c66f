// Stand-in for Minecraft 1.16.5's net.minecraft.world.chunk.IChunk (not the real class).
package net.minecraft.world.chunk;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureStart;

/**
 * Three methods only; the real interface also reads and sets blocks.
 */
public interface IChunk {
    /** The structures whose starts reach this chunk, each with the packed positions of the chunks that hold them. */
    Map<Structure<?>, LongSet> func_201604_d();

    /** The y of the top block that the heightmap counts, at chunk-local x and z. */
    int func_201576_a(Heightmap.Type type, int x, int z);

    @Nullable
    StructureStart<?> func_230342_a_(Structure<?> structure);
}
