// Stand-in for Minecraft 1.16.5's net.minecraft.util.registry.MutableRegistry (not the real class).
package net.minecraft.util.registry;

public class MutableRegistry<T> extends Registry<T> {
}
