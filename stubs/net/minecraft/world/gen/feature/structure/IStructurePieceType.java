// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.structure.IStructurePieceType (not the real class).
package net.minecraft.world.gen.feature.structure;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.gen.feature.template.TemplateManager;

/** Loads a saved piece of one kind. */
public interface IStructurePieceType {
    StructurePiece load(TemplateManager templates, CompoundNBT tag);
}
