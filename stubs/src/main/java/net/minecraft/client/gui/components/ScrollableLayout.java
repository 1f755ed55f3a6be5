// Stand-in for the game's ScrollableLayout: shows a layout in a scrolling area.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.client.gui.layouts.LayoutElement;

/**
 * Holds one layout and arranges it; the maximum height is stored, but nothing scrolls or clips.
 */
public class ScrollableLayout implements Layout {
    private final Layout content;
    private int maxHeight;

    public ScrollableLayout(Minecraft minecraft, Layout content, int maxHeight) {
        this.content = content;
        this.maxHeight = maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void visitChildren(Consumer<LayoutElement> visitor) {
        visitor.accept(content);
    }

    @Override
    public void arrangeElements() {
        content.arrangeElements();
    }
}
