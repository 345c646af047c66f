// Stand-in for Minecraft 1.16.5's net.minecraft.entity.EntityClassification (not the real class).
package net.minecraft.entity;

/**
 * Only two of Minecraft's classifications exist here.
 */
public enum EntityClassification {
    MONSTER,
    MISC
}
