// Stand-in for Minecraft 1.16.5's net.minecraft.tags.ITag (not the real class).
package net.minecraft.tags;

/** A named group of values. */
public interface ITag<T> {
    boolean contains(T value);
}
