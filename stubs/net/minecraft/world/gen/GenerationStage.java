// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.GenerationStage (not the real class).
package net.minecraft.world.gen;

public class GenerationStage {
    private GenerationStage() {
    }

    /** The feature stages the mod uses, in the order the game runs them. */
    public enum Decoration {
        /**
         * The real enum has more stages, some between these.
         */
        RAW_GENERATION,
        UNDERGROUND_STRUCTURES,
        SURFACE_STRUCTURES
    }
}
