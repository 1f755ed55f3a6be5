// Stand-in for the game's Gui: shows one screen at a time in a 427 x 240 window.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen getScreen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) {
            screen.init(minecraft, 427, 240);
            render();
        }
    }

    public void render() {
        if (screen != null) screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0f);
    }
}
