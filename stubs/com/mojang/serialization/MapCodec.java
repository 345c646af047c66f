// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.MapCodec (not the real class).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** Reads a value from some of a map's entries and writes it back into a map. */
public abstract class MapCodec<A> {
    /**
     * The real MapCodec reads a MapLike through DynamicOps and returns a DataResult; this one
     * takes a plain map and returns the value directly.
     */
    public abstract A decode(Map<String, Object> map);

    public abstract void encode(A value, Map<String, Object> map);

    public static <A> MapCodec<A> of(Function<Map<String, Object>, A> decoder, BiConsumer<A, Map<String, Object>> encoder) {
        return new MapCodec<A>() {
            @Override
            public A decode(Map<String, Object> map) {
                return decoder.apply(map);
            }

            @Override
            public void encode(A value, Map<String, Object> map) {
                encoder.accept(value, map);
            }
        };
    }

    public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(map -> to.apply(decode(map)), (value, map) -> encode(from.apply(value), map));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<A>() {
            @Override
            public A decode(Object data) {
                return self.decode(Codec.asMap(data));
            }

            @Override
            public Object encode(A value) {
                Map<String, Object> map = new LinkedHashMap<>();
                self.encode(value, map);
                return map;
            }
        };
    }
}
