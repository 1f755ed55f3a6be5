// Stand-in for DataFixerUpper's DynamicOps: marks a serialized format; JsonOps is the only one.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
