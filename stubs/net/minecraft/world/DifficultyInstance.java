// Stand-in for Minecraft 1.16.5's net.minecraft.world.DifficultyInstance (not the real class).
package net.minecraft.world;

/** The difficulty at one place. */
public class DifficultyInstance {
    private final Difficulty difficulty;

    /**
     * Holds only the difficulty; the real one also computes a local difficulty.
     */
    public DifficultyInstance(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }
}
