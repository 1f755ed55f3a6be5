/*
 * Client screen for the degenerating table menu, drawing a 176 by 182 background texture with a
 * refresh button and turning left clicks on the three candidate slots into menu button clicks.
 * Every action reaches the server only as a button ID through handleInventoryButtonClick: 0 to 2
 * for the candidate slots and 3 for refresh. Those IDs must match what the menu handler expects.
 */
package com.syletro.client.genemutation.screen;

import com.syletro.GeneMutation;
import com.syletro.genemutation.blockentity.DegeneratingTableScreenHandler;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class DegeneratingTableScreen extends AbstractContainerScreen<DegeneratingTableScreenHandler> {
    private static final Identifier TEXTURE =
            GeneMutation.id("textures/gui/degenerating_table.png");

    private Button refreshButton;

    public DegeneratingTableScreen(DegeneratingTableScreenHandler handler,
                                   Inventory inventory,
                                   Component title) {
        // 176 by 182 become imageWidth and imageHeight, which size the background blit and are
        // used to center leftPos and topPos.
        super(handler, inventory, title, 176, 182);
        // 玩家背包标签显示位置
        this.inventoryLabelY = 72;
    }

    @Override
    protected void init() {
        // super.init sets leftPos and topPos, which the button bounds below depend on, so it must
        // run first.
        super.init();
        // 刷新按钮
        refreshButton = Button.builder(
                Component.translatable("container.gene-mutation.degenerating_table.refresh"),
                (button) -> {
                    // 使用 handleInventoryButtonClick，传一个固定 ID（3 = 刷新）
                    this.minecraft.gameMode.handleInventoryButtonClick(
                            this.menu.containerId,
                            3 // ID: 刷新按钮
                    );
                }
        ).bounds(this.leftPos + DegeneratingTableScreenHandler.BTN_REFRESH_X,
                this.topPos + DegeneratingTableScreenHandler.BTN_REFRESH_Y,
                DegeneratingTableScreenHandler.BTN_REFRESH_WIDTH,
                DegeneratingTableScreenHandler.BTN_REFRESH_HEIGHT).build();

        this.addRenderableWidget(refreshButton);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta) {
        super.extractBackground(graphics, mouseX, mouseY, tickDelta);

        // Draws the top-left imageWidth by imageHeight region of the texture, read as a 256 by 256
        // sheet, at the screen's top-left corner.
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                TEXTURE,
                this.leftPos,
                this.topPos,
                0.0F,
                0.0F,
                this.imageWidth,
                this.imageHeight,
                256,
                256
        );

    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        // 左键点击输出槽（按钮ID 0~2）发送按钮点击
        if (event.button() == 0) {
            double mx = event.x(), my = event.y();
            // Slot i sits SLOT_CANDIDATE_SPACING pixels right of slot i-1; for i = 2 its left edge
            // is leftPos + SLOT_CANDIDATE_X + 2 * SLOT_CANDIDATE_SPACING.
            for (int i = 0; i < 3; i++) {
                int slotX = this.leftPos + DegeneratingTableScreenHandler.SLOT_CANDIDATE_X
                        + i * DegeneratingTableScreenHandler.SLOT_CANDIDATE_SPACING;
                int slotY = this.topPos + DegeneratingTableScreenHandler.SLOT_CANDIDATE_Y;
                // Hit test on a 16 by 16 square with inclusive left and top edges and exclusive
                // right and bottom edges, so a click at exactly slotX + 16 misses.
                if (mx >= slotX && mx < slotX + 16 && my >= slotY && my < slotY + 16) {
                    this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, i);
                    // Returning true consumes the click so the base screen does not also treat it
                    // as a normal slot click.
                    return true;
                }
            }
        }
        // Other mouse buttons and clicks outside the three slots fall through to normal container
        // handling.
        return super.mouseClicked(event, isDoubleClick);
    }
}
