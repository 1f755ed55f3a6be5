// Stand-in for the game's DataComponentGetter: reads data components.
package net.minecraft.core.component;

public interface DataComponentGetter {
    <T> T get(DataComponentType<? extends T> type);
}
