// Stand-in for Forge 36's net.minecraftforge.registries.ForgeRegistry (not the real class).
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

/** Entries keyed by their registry names. */
public class ForgeRegistry<V extends ForgeRegistryEntry<V>> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(V value) {
        // A repeated name silently replaces the entry here; Forge throws for a name registered
        // twice.
        entries.put(value.getRegistryName(), value);
    }

    @Nullable
    public V getValue(ResourceLocation name) {
        return entries.get(name);
    }

    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }
}
