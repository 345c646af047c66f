// Stand-in for Minecraft 1.16.5's net.minecraft.entity.ILivingEntityData (not the real class).
package net.minecraft.entity;

/** Data shared by mobs spawned together. */
public interface ILivingEntityData {
}
