// Stand-in for Minecraft 1.16.5's net.minecraft.world.ISeedReader (not the real class).
package net.minecraft.world;

import java.util.stream.Stream;

import net.minecraft.util.math.SectionPos;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureStart;

public interface ISeedReader extends IServerWorld {
    long func_72905_C();

    /** The starts of the structure that the section's chunk references. */
    Stream<? extends StructureStart<?>> func_241827_a(SectionPos pos, Structure<?> structure);
}
