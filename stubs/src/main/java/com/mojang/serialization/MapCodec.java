// Stand-in for DataFixerUpper's MapCodec: a codec stored under one field name of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /**
     * Reads a gson object directly; DataFixerUpper's MapCodec decodes from any DynamicOps through
     * a MapLike.
     */
    public DataResult<A> decode(JsonObject object) {
        JsonElement json = object.get(name);
        if (json == null) return DataResult.error("No key " + name + " in " + object);
        DataResult<A> result = codec.decodeJson(json);
        return result.isError() ? DataResult.error(name + ": " + result.error().get()) : result;
    }

    public DataResult<JsonObject> encode(A value, JsonObject object) {
        DataResult<JsonElement> result = codec.encodeJson(value);
        if (result.isError()) return DataResult.error(name + ": " + result.error().get());
        object.add(name, result.getOrThrow());
        return DataResult.success(object);
    }
}
