// Stand-in for Minecraft 1.16.5's net.minecraft.util.Rotation (not the real class).
package net.minecraft.util;

/** A quarter-turn about the y axis, applied to an (x, z) offset. */
public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    public double[] apply(double x, double z) {
        switch (this) {
            case CLOCKWISE_90:
                return new double[] {-z, x};
            case CLOCKWISE_180:
                return new double[] {-x, -z};
            case COUNTERCLOCKWISE_90:
                return new double[] {z, -x};
            default:
                return new double[] {x, z};
        }
    }
}
