// Stand-in for DataFixerUpper's com.mojang.serialization.MapCodec: reads a value from a JSON object's fields.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.Supplier;

/**
 * Unlike DataFixerUpper's DynamicOps-based codec, this one works only on Gson JsonObjects.
 */
public interface MapCodec<A> {
    A decode(JsonObject json);

    void encode(A value, JsonObject json);

    static <A> MapCodec<A> unit(Supplier<A> factory) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                return factory.get();
            }

            @Override
            public void encode(A value, JsonObject json) {
            }
        };
    }

    static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }
}
