/*
 * Loads the mod once per JVM into a temporary game directory and gives the tests ways to drive it.
 * The tests can rewrite its config, build one-biome worlds with given terrain and templates, find
 * grid chunks and generate around them. The config and the loaded mod are static and shared by
 * every test class, so tests that change the config reset it with config(""). Templates are
 * written as files and served through their own class loader, which world() hands to the
 * TemplateManager. The load event that world() posts is what lets the mod configure each world.
 */
package com.obvibex.projectstructures;

import com.obvibex.projectstructures.config.ProjectStructuresConfig;
import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.ToIntBiFunction;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.template.TemplateManager;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;

/** The mod loaded once into the stand-in host, as Forge loads it, and worlds made as the host makes them. */
final class Host {
    /**
     * A new temporary directory each JVM run; it is never deleted.
     */
    static final Path GAME_DIR;
    static final Path CONFIG;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("project_structures");
            CONFIG = GAME_DIR.resolve("config/project_structures-common.toml");
            // Loading writes the config file at CONFIG, which configText reads. Any failure
            // becomes ExceptionInInitializerError and leaves Host unusable for the rest of the
            // run.
            ModLoader.load(ProjectStructures.class, GAME_DIR);
        } catch (ReflectiveOperationException | IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Host() {
    }

    /** Rewrites the common config file and loads it again; an empty text turns everything back on. */
    static void config(String toml) {
        try {
            // The file is overwritten first, then the spec reloads from it. Loading writes missing
            // entries back, as ModLoadingTest checks, so after config("") the file again lists
            // every spec as on.
            Files.write(CONFIG, toml.getBytes(StandardCharsets.UTF_8));
            ProjectStructuresConfig.SPEC.load(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Turns every spec off but the named ones. */
    static void only(String... names) {
        StringBuilder toml = new StringBuilder();
        // Writes one section per catalog group with one line per spec. For example, only("a") over
        // a group overworld holding a and b gives [overworld], a = true, b = false. Names not in
        // the catalog turn nothing on.
        StructureCatalog.GROUPS.forEach((group, specs) -> {
            toml.append('[').append(group).append("]\n");
            specs.forEach(spec -> toml.append(spec.getName()).append(" = ")
                    .append(Arrays.asList(names).contains(spec.getName())).append('\n'));
        });
        config(toml.toString());
    }

    static StructureSpec spec(String name) {
        // get() throws NoSuchElementException when no spec has the name.
        return StructureCatalog.ALL.stream().filter(s -> s.getName().equals(name)).findFirst().get();
    }

    /** The first chunk of region (0, 0) that the spec's grid picks for the seed. */
    static ChunkPos grid(StructureSpec spec, long seed) {
        // Scans x, then z within the spacing, so the first hit in that order wins. With a spacing
        // of 32 it tests at most 1024 chunks.
        for (int x = 0; x < spec.getSpacing(); x++) {
            for (int z = 0; z < spec.getSpacing(); z++) {
                if (spec.isGridPoint(seed, x, z)) {
                    return new ChunkPos(x, z);
                }
            }
        }
        // Reached only when no chunk of the region is a grid point for this seed.
        throw new AssertionError("no grid point");
    }

    /** Generates the chunks within the radius around the chunk with the host's driver. */
    static void generate(ServerWorld world, ChunkPos center, int radius) {
        // Covers (2r+1) squared chunks, 49 for radius 3 as GarrisonTest uses.
        world.func_72863_F().generate(center.field_77276_a - radius, center.field_77275_b - radius,
                center.field_77276_a + radius, center.field_77275_b + radius);
    }

    /** Terrain of the top block up to y (exclusive), stone below it and air above, with water up to y 62 over a low floor. */
    static ChunkGenerator.Terrain ground(Block top, ToIntBiFunction<Integer, Integer> height) {
        return (x, y, z) -> {
            int h = height.applyAsInt(x, z);
            // h is the y just above the top block. With h 64: stone to y 62, top at 63, air above,
            // and no water since y 64 is past 62. With h 50: stone to 48, top at 49, water 50 to
            // 62, air from 63.
            Block block = y < h - 1 ? Blocks.field_150348_b : y == h - 1 ? top : y < 63 ? Blocks.WATER : Blocks.field_150350_a;
            return block.func_176223_P();
        };
    }

    /** A class path holding the templates, written as gzipped structure NBT under data/project_structures/structures. */
    static ClassLoader templates(Object... pathsAndTemplates) {
        try {
            Path root = Files.createTempDirectory("templates");
            // Arguments come in pairs of path then Tpl. An odd count throws
            // ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException.
            for (int i = 0; i < pathsAndTemplates.length; i += 2) {
                // The namespace folder makes each template load as project_structures:<path>.
                Path file = root.resolve("data/project_structures/structures/" + pathsAndTemplates[i] + ".nbt");
                Files.createDirectories(file.getParent());
                try (OutputStream out = Files.newOutputStream(file)) {
                    CompressedStreamTools.writeCompressed(((Tpl) pathsAndTemplates[i + 1]).nbt, out);
                }
            }
            // The null parent keeps resources elsewhere on the class path out, so the world sees
            // only these templates.
            return new URLClassLoader(new URL[] {root.toUri().toURL()}, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Structure NBT made block by block. */
    static final class Tpl {
        /**
         * Holds size, palette, blocks and entities; the builder methods below add to the lists put
         * here.
         */
        final CompoundNBT nbt = new CompoundNBT();
        private final List<Object> palette = new ArrayList<>();
        private final List<Object> blocks = new ArrayList<>();
        private final List<Object> entities = new ArrayList<>();

        Tpl(int x, int y, int z) {
            nbt.put("size", Arrays.asList(x, y, z)).put("palette", palette).put("blocks", blocks).put("entities", entities);
        }

        /** Fills the layers from y0 to y1 with the block. */
        Tpl layers(int y0, int y1, Block block) {
            // Reads the x and z extents back from size. y0 and y1 are both included, so layers(1,
            // 3) on a 20 by 20 template adds 1200 block entries.
            List<?> size = nbt.getList("size");
            for (int x = 0; x < (Integer) size.get(0); x++) {
                for (int y = y0; y <= y1; y++) {
                    for (int z = 0; z < (Integer) size.get(2); z++) {
                        // Each call appends, so filling a position twice leaves two entries for
                        // it.
                        block(x, y, z, block, null);
                    }
                }
            }
            return this;
        }

        Tpl block(int x, int y, int z, Block block, CompoundNBT blockEntity) {
            CompoundNBT name = new CompoundNBT();
            name.func_74778_a("Name", block.getRegistryName().toString());
            // Palette entries are compared by value, so each block name is listed once and every
            // position refers to it by index. Five different blocks give a palette of five.
            if (!palette.contains(name)) {
                palette.add(name);
            }
            CompoundNBT info = new CompoundNBT().put("pos", Arrays.asList(x, y, z)).put("state", palette.indexOf(name));
            // Block-entity NBT is attached only when one is given.
            blocks.add(blockEntity == null ? info : info.put("nbt", blockEntity));
            return this;
        }

        Tpl entity(int x, int y, int z, String id) {
            CompoundNBT tag = new CompoundNBT();
            tag.func_74778_a("id", id);
            // pos centres the entity on its block, with x + 0.5, z + 0.5 and y as a double;
            // blockPos keeps the integer block.
            entities.add(new CompoundNBT().put("pos", Arrays.asList(x + 0.5, y + 0.0, z + 0.5))
                    .put("blockPos", Arrays.asList(x, y, z)).put("nbt", tag));
            return this;
        }
    }

    static String configText() throws IOException {
        return new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8);
    }

    /** A loaded server world of one biome (loaded through BiomeLoadingEvent) over the generator's terrain. */
    static ServerWorld world(RegistryKey<World> dimension, String biomeId, Biome.Category category, boolean ceiling,
            ChunkGenerator.Terrain terrain, ClassLoader templates, long seed) {
        ResourceLocation id = new ResourceLocation(biomeId);
        // Forge's hook fires BiomeLoadingEvent, so the biome comes back with what the mod added
        // for this id and category.
        Biome biome = ForgeHooks.enhanceBiome(id, category);
        DynamicRegistries registries = new DynamicRegistries();
        Registry.func_218322_a(registries.func_243612_b(Registry.field_239720_u_), id, biome);
        ChunkGenerator generator = new ChunkGenerator(new BiomeProvider(biome), new DimensionStructuresSettings(), terrain);
        // ceiling becomes the DimensionType flag, and the templates loader becomes the source of
        // the world's TemplateManager.
        ServerWorld world = new ServerWorld(dimension, new DimensionType(ceiling), seed, generator, new TemplateManager(templates), registries);
        // The load event is what has the mod add its separation settings to the generator, so the
        // world is returned only after it.
        Mod.EventBusSubscriber.Bus.FORGE.bus().post(new WorldEvent.Load(world));
        return world;
    }
}
