// Stand-in for Minecraft 1.16.5's net.minecraft.util.RegistryKey (not the real class).
package net.minecraft.util;

/** The id of an entry together with the id of the registry it belongs to. */
public class RegistryKey<T> {
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private RegistryKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /**
     * A new key each call, unlike the real interned keys; compare with equals, not ==.
     */
    public static <T> RegistryKey<T> create(ResourceLocation registry, ResourceLocation location) {
        return new RegistryKey<>(registry, location);
    }

    public ResourceLocation getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegistryKey && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
