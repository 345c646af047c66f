// Stand-in for Minecraft 1.16.5's net.minecraft.world.chunk.ChunkStatus (not the real class).
package net.minecraft.world.chunk;

/** How far a chunk has come through generation, in order. */
public final class ChunkStatus {
    /**
     * Four statuses only; the real class has more, such as noise and features.
     */
    public static final ChunkStatus STRUCTURE_STARTS = new ChunkStatus(0, "structure_starts");
    public static final ChunkStatus field_222607_c = new ChunkStatus(1, "structure_references");
    public static final ChunkStatus field_222612_h = new ChunkStatus(2, "liquid_carvers");
    public static final ChunkStatus FULL = new ChunkStatus(3, "full");

    private final int order;
    private final String name;

    private ChunkStatus(int order, String name) {
        this.order = order;
        this.name = name;
    }

    public boolean isAtLeast(ChunkStatus other) {
        return order >= other.order;
    }

    @Override
    public String toString() {
        return name;
    }
}
