// Stand-in for Forge 36's mod loading (net.minecraftforge.fml.ModLoader; not the real class).
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads a mod the way Forge does, in the same order. */
public final class ModLoader {
    private ModLoader() {
    }

    /**
     * Constructs the @Mod class, registers each @Mod.EventBusSubscriber class of its package on its
     * bus, loads the configs it registered from gameDir/config, then posts the registry events for
     * features and structures on the mod bus.
     */
    public static Object load(Class<?> modClass, Path gameDir) throws ReflectiveOperationException, IOException {
        String modId = modClass.getAnnotation(Mod.class).value();
        ModLoadingContext.get().setActiveMod(modId);
        Object mod = modClass.getConstructor().newInstance();
        // Only classes in the mod class's package and below are scanned; Forge finds
        // @Mod.EventBusSubscriber classes anywhere in the mod file from its scan data.
        for (Class<?> type : classesBeside(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                subscriber.bus().bus().register(type);
            }
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.getModId().equals(modId)) {
                config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            }
        }
        EventBus bus = Mod.EventBusSubscriber.Bus.MOD.bus();
        // Only the feature and structure registry events are posted; Forge posts a Register event
        // for every registry.
        bus.post(new RegistryEvent.Register<>(Feature.class, ForgeRegistries.FEATURES));
        bus.post(new RegistryEvent.Register<>(Structure.class, ForgeRegistries.STRUCTURE_FEATURES));
        return mod;
    }

    /** The classes in the mod class's package and below, from its folder or jar. */
    private static List<Class<?>> classesBeside(Class<?> modClass) throws IOException, ClassNotFoundException {
        Path root;
        try {
            root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        String folder = modClass.getPackage().getName().replace('.', '/');
        List<Class<?>> classes = new ArrayList<>();
        try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root, (ClassLoader) null);
             Stream<Path> files = Files.walk(jar == null ? root.resolve(folder) : jar.getPath("/" + folder))) {
            Path base = jar == null ? root : jar.getPath("/");
            for (Object file : files.filter(f -> f.toString().endsWith(".class")).toArray()) {
                String name = base.relativize((Path) file).toString().replace('\\', '/');
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
            }
        }
        return classes;
    }
}
