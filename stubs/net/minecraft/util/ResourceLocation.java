// Stand-in for Minecraft 1.16.5's net.minecraft.util.ResourceLocation (not the real class).
package net.minecraft.util;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

/** A namespaced id, "namespace:path"; the namespace defaults to minecraft. */
public class ResourceLocation {
    /**
     * Invalid text throws here; the real codec returns an error result.
     */
    public static final Codec<ResourceLocation> field_240908_a_ = Codec.STRING.xmap(ResourceLocation::new, ResourceLocation::toString);

    private final String namespace;
    private final String path;

    public ResourceLocation(String id) {
        // A leading colon fails here; real parsing reads ":a" as minecraft:a.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public ResourceLocation(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in resource location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    /** The id, or null when it is not a valid resource location. */
    @Nullable
    public static ResourceLocation func_208304_a(String id) {
        try {
            return new ResourceLocation(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String func_110624_b() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
