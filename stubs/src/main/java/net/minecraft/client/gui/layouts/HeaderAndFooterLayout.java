// Stand-in for the game's HeaderAndFooterLayout: a header, contents and a footer filling a screen.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.gui.screens.Screen;

/**
 * Visits header, contents and footer children in that order and positions none of them; the
 * content height is the screen height less two 33-pixel bands, so 240 gives 174.
 */
public class HeaderAndFooterLayout implements Layout {
    private static final int HEADER_AND_FOOTER_HEIGHT = 33;
    private final Screen screen;
    private final List<LayoutElement> header = new ArrayList<>();
    private final List<LayoutElement> contents = new ArrayList<>();
    private final List<LayoutElement> footer = new ArrayList<>();

    public HeaderAndFooterLayout(Screen screen) {
        this.screen = screen;
    }

    public <T extends LayoutElement> T addToHeader(T child) {
        header.add(child);
        return child;
    }

    public <T extends LayoutElement> T addToContents(T child) {
        contents.add(child);
        return child;
    }

    public <T extends LayoutElement> T addToFooter(T child) {
        footer.add(child);
        return child;
    }

    public int getContentHeight() {
        return screen.height - 2 * HEADER_AND_FOOTER_HEIGHT;
    }

    @Override
    public void visitChildren(Consumer<LayoutElement> visitor) {
        header.forEach(visitor);
        contents.forEach(visitor);
        footer.forEach(visitor);
    }
}
