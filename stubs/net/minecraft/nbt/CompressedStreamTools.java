// Stand-in for Minecraft 1.16.5's net.minecraft.nbt.CompressedStreamTools (not the real class).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Reads and writes gzipped binary NBT, the format of structure files. */
public final class CompressedStreamTools {
    private static final Class<?>[] TYPES = {null, Byte.class, Short.class, Integer.class, Long.class, Float.class,
            Double.class, byte[].class, String.class, List.class, CompoundNBT.class, int[].class};

    private CompressedStreamTools() {
    }

    /**
     * Leaves the stream open and sets no depth limit; the real method closes it and rejects
     * nesting deeper than 512.
     */
    public static CompoundNBT readCompressed(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new GZIPInputStream(in));
        if (data.readByte() != 10) {
            throw new IOException("Root tag must be a compound");
        }
        data.readUTF();
        return (CompoundNBT) read(data, 10);
    }

    public static void writeCompressed(CompoundNBT tag, OutputStream out) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out))) {
            data.writeByte(10);
            data.writeUTF("");
            write(data, tag);
        }
    }

    private static Object read(DataInput in, int type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 7: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return bytes;
            }
            case 8: return in.readUTF();
            case 9: {
                int elementType = in.readByte();
                int size = in.readInt();
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    list.add(read(in, elementType));
                }
                return list;
            }
            case 10: {
                CompoundNBT tag = new CompoundNBT();
                for (int t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    tag.put(key, read(in, t));
                }
                return tag;
            }
            case 11: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                return ints;
            }
            // Type 12, a long array, throws here; the real reader supports it.
            default: throw new IOException("Unknown tag type " + type);
        }
    }

    private static int typeOf(Object value) {
        for (int t = 1; t < TYPES.length; t++) {
            if (TYPES[t].isInstance(value)) {
                return t;
            }
        }
        throw new IllegalArgumentException("Not an NBT value: " + value);
    }

    private static void write(DataOutput out, Object value) throws IOException {
        switch (typeOf(value)) {
            case 1: out.writeByte((Byte) value); break;
            case 2: out.writeShort((Short) value); break;
            case 3: out.writeInt((Integer) value); break;
            case 4: out.writeLong((Long) value); break;
            case 5: out.writeFloat((Float) value); break;
            case 6: out.writeDouble((Double) value); break;
            case 7: out.writeInt(((byte[]) value).length); out.write((byte[]) value); break;
            case 8: out.writeUTF((String) value); break;
            case 9: {
                List<?> list = (List<?>) value;
                // The element type comes from the first element alone; the real ListNBT rejects
                // elements of another type when they are added.
                out.writeByte(list.isEmpty() ? 0 : typeOf(list.get(0)));
                out.writeInt(list.size());
                for (Object element : list) {
                    write(out, element);
                }
                break;
            }
            case 10: {
                CompoundNBT tag = (CompoundNBT) value;
                for (String key : tag.keySet()) {
                    out.writeByte(typeOf(tag.get(key)));
                    out.writeUTF(key);
                    write(out, tag.get(key));
                }
                out.writeByte(0);
                break;
            }
            default: {
                int[] ints = (int[]) value;
                out.writeInt(ints.length);
                for (int i : ints) {
                    out.writeInt(i);
                }
            }
        }
    }
}
