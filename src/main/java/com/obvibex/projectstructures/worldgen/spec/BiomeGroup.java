package com.obvibex.projectstructures.worldgen.spec;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/**
 * A set of biome ids a structure may generate in. When the category is set, biomes
 * outside the vanilla namespace also match by their biome category.
 */
public final class BiomeGroup {

    private static final String VANILLA = "minecraft";

    private final Set<ResourceLocation> ids;
    @Nullable
    private final Biome.Category category;

    private BiomeGroup(Set<ResourceLocation> ids, @Nullable Biome.Category category) {
        this.ids = ids;
        this.category = category;
    }

    /** A group that matches the listed biome ids only. */
    public static BiomeGroup of(String... names) {
        return new BiomeGroup(toIds(names), null);
    }

    /** A group that matches the listed biome ids, plus non-vanilla biomes of the given category. */
    public static BiomeGroup of(Biome.Category category, String... names) {
        return new BiomeGroup(toIds(names), category);
    }

    private static Set<ResourceLocation> toIds(String... names) {
        // The linked set keeps declaration order and drops repeated names.
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        for (String name : names) {
            // A name without a namespace takes the default "minecraft" namespace, so "plains"
            // becomes minecraft:plains.
            ids.add(new ResourceLocation(name));
        }
        return Collections.unmodifiableSet(ids);
    }

    public Set<ResourceLocation> getIds() {
        return ids;
    }

    /** True when the biome with this id/category belongs to the group. */
    public boolean matches(@Nullable ResourceLocation biomeName, Biome.Category biomeCategory) {
        // An unknown biome name matches no group, not even by category.
        if (biomeName == null) {
            return false;
        }
        // Listed ids match in any namespace, including vanilla.
        if (ids.contains(biomeName)) {
            return true;
        }
        // The category fallback never applies to vanilla biomes. A vanilla FOREST biome left out
        // of the list does not match, but a FOREST biome under another namespace does.
        return category != null
                && category == biomeCategory
                && !VANILLA.equals(biomeName.func_110624_b());
    }
}
