// Stand-in for Minecraft 1.16.5's net.minecraft.entity.SpawnReason (not the real class).
package net.minecraft.entity;

/**
 * Only STRUCTURE of Minecraft's many reasons exists here.
 */
public enum SpawnReason {
    STRUCTURE
}
