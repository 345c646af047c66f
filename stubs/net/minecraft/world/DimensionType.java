// Stand-in for Minecraft 1.16.5's net.minecraft.world.DimensionType (not the real class).
package net.minecraft.world;

public class DimensionType {
    private final boolean ceiling;

    public DimensionType(boolean ceiling) {
        this.ceiling = ceiling;
    }

    public boolean func_236037_d_() {
        return ceiling;
    }
}
