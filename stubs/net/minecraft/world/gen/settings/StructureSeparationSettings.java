// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.settings.StructureSeparationSettings (not the real class).
package net.minecraft.world.gen.settings;

/** A structure's grid: regions of spacing chunks, separation chunks kept free, and a salt. */
public class StructureSeparationSettings {
    private final int spacing;
    private final int separation;
    private final int salt;

    public StructureSeparationSettings(int spacing, int separation, int salt) {
        this.spacing = spacing;
        this.separation = separation;
        this.salt = salt;
    }

    public int spacing() {
        return spacing;
    }

    public int separation() {
        return separation;
    }

    public int salt() {
        return salt;
    }

    /**
     * Compares the three values through the text form; the game's class keeps Object's identity
     * equality.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof StructureSeparationSettings && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "spacing " + spacing + ", separation " + separation + ", salt " + salt;
    }
}
