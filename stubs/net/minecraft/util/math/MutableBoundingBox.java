// Stand-in for Minecraft 1.16.5's net.minecraft.util.math.MutableBoundingBox (not the real class).
package net.minecraft.util.math;

/** A block box; both corners are inclusive. */
public class MutableBoundingBox {
    public int field_78897_a;
    public int field_78895_b;
    public int field_78896_c;
    public int field_78893_d;
    public int field_78894_e;
    public int field_78892_f;

    public MutableBoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.field_78897_a = minX;
        this.field_78895_b = minY;
        this.field_78896_c = minZ;
        this.field_78893_d = maxX;
        this.field_78894_e = maxY;
        this.field_78892_f = maxZ;
    }

    /** A box that holds nothing, to be grown with {@link #expandTo}. */
    public static MutableBoundingBox empty() {
        return new MutableBoundingBox(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /** The whole height of the chunk's columns. */
    public static MutableBoundingBox ofChunk(ChunkPos pos) {
        int x = pos.field_77276_a << 4;
        int z = pos.field_77275_b << 4;
        return new MutableBoundingBox(x, 0, z, x + 15, 255, z + 15);
    }

    public int func_78883_b() {
        return field_78893_d - field_78897_a + 1;
    }

    public int func_78880_d() {
        return field_78892_f - field_78896_c + 1;
    }

    public boolean func_78884_a(MutableBoundingBox o) {
        return field_78893_d >= o.field_78897_a && field_78897_a <= o.field_78893_d
                && field_78894_e >= o.field_78895_b && field_78895_b <= o.field_78894_e
                && field_78892_f >= o.field_78896_c && field_78896_c <= o.field_78892_f;
    }

    public boolean isVecInside(BlockPos p) {
        return p.func_177958_n() >= field_78897_a && p.func_177958_n() <= field_78893_d
                && p.func_177956_o() >= field_78895_b && p.func_177956_o() <= field_78894_e
                && p.func_177952_p() >= field_78896_c && p.func_177952_p() <= field_78892_f;
    }

    public void expandTo(MutableBoundingBox o) {
        field_78897_a = Math.min(field_78897_a, o.field_78897_a);
        field_78895_b = Math.min(field_78895_b, o.field_78895_b);
        field_78896_c = Math.min(field_78896_c, o.field_78896_c);
        field_78893_d = Math.max(field_78893_d, o.field_78893_d);
        field_78894_e = Math.max(field_78894_e, o.field_78894_e);
        field_78892_f = Math.max(field_78892_f, o.field_78892_f);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableBoundingBox && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "(" + field_78897_a + ", " + field_78895_b + ", " + field_78896_c + ") to ("
                + field_78893_d + ", " + field_78894_e + ", " + field_78892_f + ")";
    }
}
