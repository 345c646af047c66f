// Stand-in for Minecraft 1.16.5's net.minecraft.block.material.Material (not the real class).
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(false, true);
    public static final Material WATER = new Material(false, true);
    public static final Material STRUCTURE_VOID = new Material(false, true);
    public static final Material SOLID = new Material(true, false);

    private final boolean solid;
    private final boolean replaceable;

    /**
     * The real Material also carries liquid, movement, opacity and push flags.
     */
    public Material(boolean solid, boolean replaceable) {
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76222_j() {
        return replaceable;
    }
}
