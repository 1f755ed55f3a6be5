// Stand-in for the game's EditBox: a text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int width, int height, Component message) {
        super(0, 0, width, height, message);
    }

    public String getValue() {
        return value;
    }

    // Also the host action for typing into the box.
    public void setValue(String value) {
        this.value = value;
    }
}
