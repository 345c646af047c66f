package com.obvibex.projectstructures;

import com.obvibex.projectstructures.config.ProjectStructuresConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;
import net.minecraft.world.gen.feature.template.TemplateManager;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;

/** The mod loaded once into the stand-in host, as Forge loads it, and worlds made as the host makes them. */
final class Host {
    static final Path GAME_DIR;
    static final Path CONFIG;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("project_structures");
            CONFIG = GAME_DIR.resolve("config/project_structures-common.toml");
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
            Files.write(CONFIG, toml.getBytes(StandardCharsets.UTF_8));
            ProjectStructuresConfig.SPEC.load(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String configText() throws IOException {
        return new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8);
    }

    /** A loaded server world of one biome (loaded through BiomeLoadingEvent) over the generator's terrain. */
    static ServerWorld world(RegistryKey<World> dimension, String biomeId, Biome.Category category, boolean ceiling,
            ChunkGenerator.Terrain terrain, ClassLoader templates, long seed) {
        ResourceLocation id = new ResourceLocation(biomeId);
        Biome biome = ForgeHooks.enhanceBiome(id, category);
        DynamicRegistries registries = new DynamicRegistries();
        Registry.func_218322_a(registries.func_243612_b(Registry.field_239720_u_), id, biome);
        ChunkGenerator generator = new ChunkGenerator(new BiomeProvider(biome), new DimensionStructuresSettings(), terrain);
        ServerWorld world = new ServerWorld(dimension, new DimensionType(ceiling), seed, generator, new TemplateManager(templates), registries);
        Mod.EventBusSubscriber.Bus.FORGE.bus().post(new WorldEvent.Load(world));
        return world;
    }
}
