// Stand-in for the game's Holder: a reference to a registry element.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface Holder<T> {
    T value();

    record Reference<T>(Identifier id, T value) implements Holder<T> {
    }
}
