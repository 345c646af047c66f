// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.Codec (not the real class).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Turns a value into plain data (maps, lists, strings, numbers) and back. A value that doesn't
 * fit fails with an IllegalArgumentException.
 */
public interface Codec<A> {
    Codec<String> STRING = of(String.class);

    /**
     * Failures throw IllegalArgumentException here, whereas the real Codec works through
     * DynamicOps and reports them in a DataResult.
     */
    A decode(Object data);

    Object encode(A value);

    /** Plain values of one Java type, passed through as they are. */
    static <A> Codec<A> of(Class<A> type) {
        return new Codec<A>() {
            @Override
            public A decode(Object data) {
                if (!type.isInstance(data)) {
                    throw new IllegalArgumentException("Not a " + type.getSimpleName() + ": " + data);
                }
                return type.cast(data);
            }

            @Override
            public Object encode(A value) {
                return value;
            }
        };
    }

    /** Always the same value, written as an empty map. */
    static <A> Codec<A> unit(A value) {
        return MapCodec.<A>of(map -> value, (v, map) -> { }).codec();
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<B>() {
            @Override
            public B decode(Object data) {
                return to.apply(self.decode(data));
            }

            @Override
            public Object encode(B value) {
                return self.encode(from.apply(value));
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<List<A>>() {
            @Override
            public List<A> decode(Object data) {
                List<A> list = new ArrayList<>();
                for (Object element : of(List.class).decode(data)) {
                    list.add(self.decode(element));
                }
                return list;
            }

            @Override
            public Object encode(List<A> value) {
                List<Object> list = new ArrayList<>();
                value.forEach(element -> list.add(self.encode(element)));
                return list;
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(map -> {
            if (!map.containsKey(name)) {
                throw new IllegalArgumentException("No key " + name + " in " + map);
            }
            return decode(map.get(name));
        }, (value, map) -> map.put(name, encode(value)));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(map -> Optional.ofNullable(map.get(name)).map(this::decode),
                (value, map) -> value.ifPresent(v -> map.put(name, encode(v))));
    }

    /** Decodes a map's entries; used by MapCodec.codec(). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object data) {
        return (Map<String, Object>) of(Map.class).decode(data);
    }
}
