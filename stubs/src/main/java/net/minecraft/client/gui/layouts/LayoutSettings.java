// Stand-in for the game's LayoutSettings: how a cell aligns its element.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
    public LayoutSettings alignHorizontallyCenter() {
        return this;
    }

    public LayoutSettings alignHorizontallyRight() {
        return this;
    }

    public LayoutSettings alignVerticallyMiddle() {
        return this;
    }
}
