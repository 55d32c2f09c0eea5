// Stand-in for DataFixerUpper's MapCodec: decodes a value from a JSON object.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;

public final class MapCodec<A> {

    private final Function<JsonObject, A> decoder;

    public MapCodec(Function<JsonObject, A> decoder) {
        this.decoder = decoder;
    }

    /**
     * Returns the value directly, where DataFixerUpper's MapCodec gives a DataResult.
     */
    public A decode(JsonObject input) {
        return decoder.apply(input);
    }
}
