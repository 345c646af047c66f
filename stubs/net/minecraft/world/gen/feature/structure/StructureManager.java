// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.structure.StructureManager (not the real class).
package net.minecraft.world.gen.feature.structure;

/** The structures of a world as pieces are placed; the mod only passes it on. */
public class StructureManager {
}
