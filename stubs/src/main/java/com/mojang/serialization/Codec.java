// Stand-in for DataFixerUpper's Codec: encodes and decodes values, here only to and from gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public interface Codec<A> {
    Codec<String> STRING = primitive("string", JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);
    Codec<Double> DOUBLE = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsDouble, JsonPrimitive::new);
    Codec<Long> LONG = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsLong, JsonPrimitive::new);

    /**
     * encodeJson and decodeJson are abstract only in this stub; DataFixerUpper's Codec is built
     * from an Encoder and a Decoder that work through any DynamicOps.
     */
    DataResult<JsonElement> encodeJson(A value);

    DataResult<A> decodeJson(JsonElement json);

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        // Any ops other than JsonOps throws here, whereas DataFixerUpper's codecs encode into
        // whatever DynamicOps they are given.
        if (!(ops instanceof JsonOps)) throw new UnsupportedOperationException("Only JsonOps is supported");
        return (DataResult<T>) (DataResult<?>) encodeJson(value);
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        // Input from any ops but JsonOps throws here, unlike DataFixerUpper, which decodes through
        // the given ops.
        if (!(ops instanceof JsonOps)) throw new UnsupportedOperationException("Only JsonOps is supported");
        return decodeJson((JsonElement) input);
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    private static <A> Codec<A> primitive(String kind, Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> read,
            Function<A, JsonElement> write) {
        return new Codec<>() {
            public DataResult<JsonElement> encodeJson(A value) {
                return value == null ? DataResult.error("Cannot encode null as a " + kind) : DataResult.success(write.apply(value));
            }

            public DataResult<A> decodeJson(JsonElement json) {
                return json instanceof JsonPrimitive p && is.test(p) ? DataResult.success(read.apply(p))
                        : DataResult.error("Not a " + kind + ": " + json);
            }
        };
    }

    // A JSON object; the key codec must encode to strings.
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new Codec<>() {
            public DataResult<JsonElement> encodeJson(Map<K, V> map) {
                if (map == null) return DataResult.error("Cannot encode null as a map");
                JsonObject out = new JsonObject();
                for (Map.Entry<K, V> e : map.entrySet()) {
                    DataResult<JsonElement> key = keyCodec.encodeJson(e.getKey());
                    DataResult<JsonElement> value = elementCodec.encodeJson(e.getValue());
                    if (!(key.result().orElse(null) instanceof JsonPrimitive k && k.isString())) {
                        return DataResult.error("Map key is not a string: " + e.getKey());
                    }
                    if (value.isError()) return DataResult.error(k.getAsString() + ": " + value.error().get());
                    out.add(k.getAsString(), value.getOrThrow());
                }
                return DataResult.success(out);
            }

            public DataResult<Map<K, V>> decodeJson(JsonElement json) {
                if (!(json instanceof JsonObject object)) return DataResult.error("Not a map: " + json);
                Map<K, V> out = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                    DataResult<K> key = keyCodec.decodeJson(new JsonPrimitive(e.getKey()));
                    DataResult<V> value = elementCodec.decodeJson(e.getValue());
                    if (key.isError() || value.isError()) {
                        return DataResult.error(e.getKey() + ": " + key.error().or(value::error).get());
                    }
                    out.put(key.getOrThrow(), value.getOrThrow());
                }
                return DataResult.success(Collections.unmodifiableMap(out));
            }
        };
    }
}
