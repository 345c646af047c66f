// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.ChunkGenerator (not the real class).
package net.minecraft.world.gen;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;

/** Terrain as a function of x, y and z, the biomes and the structure settings of a dimension. */
public class ChunkGenerator {
    private final BiomeProvider biomes;
    private final DimensionStructuresSettings settings;
    private final Terrain terrain;

    /**
     * Terrain comes from the given function here; the real class is abstract and each generator
     * computes its own.
     */
    public ChunkGenerator(BiomeProvider biomes, DimensionStructuresSettings settings, Terrain terrain) {
        this.biomes = biomes;
        this.settings = settings;
        this.terrain = terrain;
    }

    public BiomeProvider func_202090_b() {
        return biomes;
    }

    public DimensionStructuresSettings func_235957_b_() {
        return settings;
    }

    /** The terrain's height at the column, as the heightmap counts it. */
    public int func_222529_a(int x, int z, Heightmap.Type type) {
        return type.scan(func_230348_a_(x, z), x, z);
    }

    /** The terrain of one column. */
    public IBlockReader func_230348_a_(int x, int z) {
        return pos -> terrainAt(x, pos.func_177956_o(), z);
    }

    /** The terrain block; air outside the build height 0 to 255. */
    public BlockState terrainAt(int x, int y, int z) {
        return y < 0 || y > 255 ? Blocks.field_150350_a.func_176223_P() : terrain.at(x, y, z);
    }

    public interface Terrain {
        BlockState at(int x, int y, int z);
    }
}
