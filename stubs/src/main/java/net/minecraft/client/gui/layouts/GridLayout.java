// Stand-in for the game's GridLayout: children in rows and columns.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Keeps children in the order they are added; row, column, spacing and cell settings are ignored,
 * so nothing is placed.
 */
public class GridLayout implements Layout {
    private final List<LayoutElement> children = new ArrayList<>();

    public GridLayout columnSpacing(int spacing) {
        return this;
    }

    public LayoutSettings newCellSettings() {
        return new LayoutSettings();
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column) {
        return addChild(child, row, column, newCellSettings());
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column, LayoutSettings settings) {
        children.add(child);
        return child;
    }

    @Override
    public void visitChildren(Consumer<LayoutElement> visitor) {
        children.forEach(visitor);
    }
}
