// Stand-in for Minecraft 1.16.5's net.minecraft.util.Mirror (not the real class).
package net.minecraft.util;

/** A flip of an (x, z) offset: LEFT_RIGHT negates z, FRONT_BACK negates x. */
public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    public double[] apply(double x, double z) {
        return new double[] {this == FRONT_BACK ? -x : x, this == LEFT_RIGHT ? -z : z};
    }
}
