// Stand-in for Minecraft 1.16.5's net.minecraft.util.registry.DynamicRegistries (not the real class).
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.RegistryKey;

/** The registries a world loads with it, such as its biomes. */
public class DynamicRegistries {
    private final Map<RegistryKey<?>, MutableRegistry<?>> registries = new HashMap<>();

    /**
     * An unknown key makes a new empty registry; the real method throws.
     */
    @SuppressWarnings("unchecked")
    public <E> MutableRegistry<E> func_243612_b(RegistryKey<? extends Registry<E>> key) {
        return (MutableRegistry<E>) registries.computeIfAbsent(key, k -> new MutableRegistry<E>());
    }
}
