// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a JSON object codec from named fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private DataResult<JsonObject> encodeInto(O value, JsonObject object) {
        return codec.encode(getter.apply(value), object);
    }

    private static <O> Codec<O> record(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new Codec<>() {
            public DataResult<JsonElement> encodeJson(O value) {
                if (value == null) return DataResult.error("Cannot encode null as a record");
                JsonObject out = new JsonObject();
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<JsonObject> result = field.encodeInto(value, out);
                    if (result.isError()) return DataResult.error(result.error().get());
                }
                return DataResult.success(out);
            }

            public DataResult<O> decodeJson(JsonElement json) {
                if (!(json instanceof JsonObject object)) return DataResult.error("Not an object: " + json);
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> result = fields.get(i).codec.decode(object);
                    if (result.isError()) return DataResult.error(result.error().get());
                    values[i] = result.getOrThrow();
                }
                return DataResult.success(constructor.apply(values));
            }
        };
    }

    /**
     * Only groups of two and three fields exist in this stub, while DataFixerUpper's
     * Instance.group takes up to sixteen.
     */
    public static final class Instance<O> {
        private Instance() {}

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3) {
            return new P3<>(f1, f2, f3);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
            return record(List.of(f1, f2), v -> function.apply((F1) v[0], (F2) v[1]));
        }
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
            RecordCodecBuilder<O, F3> f3) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> function) {
            return record(List.of(f1, f2, f3), v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2]));
        }
    }
}
