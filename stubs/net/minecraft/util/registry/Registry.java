// Stand-in for Minecraft 1.16.5's net.minecraft.util.registry.Registry (not the real class).
package net.minecraft.util.registry;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import javax.annotation.Nullable;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.structure.IStructurePieceType;
import net.minecraft.world.gen.feature.template.IStructureProcessorType;

/** A plain id-to-value registry; registering an id again replaces its value. */
public class Registry<T> {
    public static final Registry<IStructurePieceType> field_218362_C = new Registry<>();
    public static final Registry<IStructureProcessorType<?>> STRUCTURE_PROCESSOR = new Registry<>();
    public static final RegistryKey<Registry<Biome>> field_239720_u_ =
            RegistryKey.create(new ResourceLocation("root"), new ResourceLocation("worldgen/biome"));

    private final BiMap<ResourceLocation, T> entries = HashBiMap.create();

    public static <V, T extends V> T func_218322_a(Registry<V> registry, ResourceLocation id, T value) {
        registry.entries.forcePut(id, value);
        return value;
    }

    @Nullable
    public ResourceLocation func_177774_c(T value) {
        return entries.inverse().get(value);
    }

    @Nullable
    public T get(ResourceLocation id) {
        return entries.get(id);
    }
}
