/*
 * Shows the server's numeric gene settings as one labeled text box per ConfigData field inside a
 * scrollable list, with the title above and a confirm button below. On confirm, every box is
 * parsed in row order into a new ConfigData and sent back as a SaveConfigC2S payload, and then the
 * screen closes. If any box fails to parse, a message is shown and nothing is sent. Rows, the
 * entries list and the ConfigData constructor are all matched by position.
 */
package com.syletro.client.genemutation.screen;

import com.syletro.genemutation.network.GeneConfigPayloads;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GeneConfigScreen extends Screen {
    private static final Component TITLE =
            Component.translatable("gui.gene-mutation.config.title");
    private static final Component CONFIRM_BUTTON =
            Component.translatable("gui.gene-mutation.config.confirm");

    /**
     * Fixed widths give the right-aligned labels a common edge, so the input boxes line up in one
     * column.
     */
    private static final int LABEL_WIDTH = 130;
    private static final int INPUT_WIDTH = 90;

    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
    /**
     * Holds one entry per added row, in row order; collectData reads values by this position.
     */
    private final List<ConfigEntry> entries = new ArrayList<>();
    /**
     * Values from the server, used only to fill the boxes; each init refills them from here, so
     * text typed but not confirmed is lost if the screen is rebuilt.
     */
    private final GeneConfigPayloads.ConfigData initialData;
    private ScrollableLayout scroll;

    public GeneConfigScreen(GeneConfigPayloads.ConfigData data) {
        super(TITLE);
        this.initialData = data;
    }

    @Override
    protected void init() {
        // init can run more than once, such as after a resize, so the list is reset first;
        // otherwise collectData would read the first 27 entries, which would belong to discarded
        // boxes.
        entries.clear();

        layout.addToHeader(new StringWidget(TITLE, font));

        // Rows stack with 6 pixels between them and are centered horizontally.
        LinearLayout body = LinearLayout.vertical().spacing(6);
        body.defaultCellSetting().alignHorizontallyCenter();

        // 行顺序必须与 ConfigData 字段声明顺序一致
        addEntry(body, "gui.gene-mutation.config.mutationalProb", String.valueOf(initialData.mutationalProb()));
        addEntry(body, "gui.gene-mutation.config.mutationalRate", String.valueOf(initialData.mutationalRate()));
        addEntry(body, "gui.gene-mutation.config.degenerateRate", String.valueOf(initialData.degenerateRate()));
        addEntry(body, "gui.gene-mutation.config.geneDropChance", String.valueOf(initialData.geneDropChance()));
        addEntry(body, "gui.gene-mutation.config.maxHealthDegree", String.valueOf(initialData.maxHealthDegree()));
        addEntry(body, "gui.gene-mutation.config.maxStrengthDegree", String.valueOf(initialData.maxStrengthDegree()));
        addEntry(body, "gui.gene-mutation.config.maxSpeedDegree", String.valueOf(initialData.maxSpeedDegree()));
        addEntry(body, "gui.gene-mutation.config.maxMiniDegree", String.valueOf(initialData.maxMiniDegree()));
        addEntry(body, "gui.gene-mutation.config.maxPoisonDegree", String.valueOf(initialData.maxPoisonDegree()));
        addEntry(body, "gui.gene-mutation.config.maxWitherDegree", String.valueOf(initialData.maxWitherDegree()));
        addEntry(body, "gui.gene-mutation.config.maxFlameDegree", String.valueOf(initialData.maxFlameDegree()));
        addEntry(body, "gui.gene-mutation.config.maxSwordDefDegree", String.valueOf(initialData.maxSwordDefDegree()));
        addEntry(body, "gui.gene-mutation.config.maxToolDefDegree", String.valueOf(initialData.maxToolDefDegree()));
        addEntry(body, "gui.gene-mutation.config.maxSpearDefDegree", String.valueOf(initialData.maxSpearDefDegree()));
        addEntry(body, "gui.gene-mutation.config.maxHammerDefDegree", String.valueOf(initialData.maxHammerDefDegree()));
        addEntry(body, "gui.gene-mutation.config.maxTridentDefDegree", String.valueOf(initialData.maxTridentDefDegree()));
        addEntry(body, "gui.gene-mutation.config.maxFireResDegree", String.valueOf(initialData.maxFireResDegree()));
        addEntry(body, "gui.gene-mutation.config.maxMagicResDegree", String.valueOf(initialData.maxMagicResDegree()));
        addEntry(body, "gui.gene-mutation.config.maxFallResDegree", String.valueOf(initialData.maxFallResDegree()));
        addEntry(body, "gui.gene-mutation.config.maxArrowDefDegree", String.valueOf(initialData.maxArrowDefDegree()));
        addEntry(body, "gui.gene-mutation.config.maxExplosionDefDegree", String.valueOf(initialData.maxExplosionDefDegree()));
        addEntry(body, "gui.gene-mutation.config.maxKnockbackDefDegree", String.valueOf(initialData.maxKnockbackDefDegree()));
        addEntry(body, "gui.gene-mutation.config.maxPotionDegree", String.valueOf(initialData.maxPotionDegree()));
        addEntry(body, "gui.gene-mutation.config.maxArmorDegree", String.valueOf(initialData.maxArmorDegree()));
        addEntry(body, "gui.gene-mutation.config.maxWeaponDegree", String.valueOf(initialData.maxWeaponDegree()));
        addEntry(body, "gui.gene-mutation.config.maxEnderTouchDegree", String.valueOf(initialData.maxEnderTouchDegree()));
        addEntry(body, "gui.gene-mutation.config.maxEnderBodyDegree", String.valueOf(initialData.maxEnderBodyDegree()));

        // Wraps the rows in a scroll area capped at the space between header and footer, since 27
        // rows need not fit on screen.
        this.scroll = new ScrollableLayout(minecraft, body, layout.getContentHeight());
        layout.addToContents(scroll);

        layout.addToFooter(Button.builder(CONFIRM_BUTTON, this::onConfirm).build());

        // Registers the layout's widgets with the screen so they render and take input.
        layout.visitWidgets(this::addRenderableWidget);
        // Lays everything out once now; later size changes come back through repositionElements.
        repositionElements();
    }

    @Override
    protected void repositionElements() {
        // Order matters: the row list is arranged first, then the scroll area is capped to the
        // current content height, and only then are header, contents and footer placed.
        scroll.arrangeElements();
        scroll.setMaxHeight(layout.getContentHeight());
        layout.arrangeElements();
    }

    /**
     * Each row is a two-column grid: on the left, the label, right-aligned and vertically
     * centered; on the right, a 90 by 20 text box holding the current value as text.
     */
    private void addEntry(LinearLayout parent, String translationKey, String defaultValue) {
        GridLayout row = new GridLayout();
        row.columnSpacing(8);

        Component label = Component.translatable(translationKey);
        StringWidget labelWidget = new StringWidget(label, font);
        labelWidget.setWidth(LABEL_WIDTH);
        row.addChild(labelWidget, 0, 0,
                row.newCellSettings().alignHorizontallyRight().alignVerticallyMiddle());

        EditBox box = new EditBox(font, INPUT_WIDTH, 20, Component.empty());
        box.setValue(defaultValue);
        row.addChild(box, 0, 1);

        // Appending here makes the list order equal to the order of addEntry calls, which is what
        // collectData depends on.
        entries.add(new ConfigEntry(translationKey, box));
        parent.addChild(row);
    }

    /**
     * Sends and closes only if every box parses; otherwise a message is shown and the screen stays
     * open with the text as typed.
     */
    private void onConfirm(Button button) {
        try {
            GeneConfigPayloads.ConfigData modified = collectData();
            ClientPlayNetworking.send(new GeneConfigPayloads.SaveConfigC2SPayload(modified));
            onClose();
        } catch (NumberFormatException e) {
            minecraft.player.sendSystemMessage(
                    Component.translatable("gui.gene-mutation.config.invalid_number")
            );
        }
    }

    private GeneConfigPayloads.ConfigData collectData() {
        double[] vals = new double[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            // Double.parseDouble trims surrounding spaces and also accepts forms such as 1e-3 or
            // NaN; empty or non-numeric text throws NumberFormatException, which onConfirm
            // catches.
            vals[i] = Double.parseDouble(entries.get(i).box().getValue());
        }
        // 按字段声明顺序映射
        int i = 0;
        // Arguments are taken by position: vals[0] becomes mutationalProb, vals[4] maxHealthDegree
        // and vals[26] maxEnderBodyDegree, so rows, values and constructor order must stay
        // aligned.
        return new GeneConfigPayloads.ConfigData(
                vals[i++],  // mutationalProb
                vals[i++],  // mutationalRate
                vals[i++],  // degenerateRate
                vals[i++],  // geneDropChance
                vals[i++],  // maxHealthDegree
                vals[i++],  // maxStrengthDegree
                vals[i++],  // maxSpeedDegree
                vals[i++],  // maxMiniDegree
                vals[i++],  // maxPoisonDegree
                vals[i++],  // maxWitherDegree
                vals[i++],  // maxFlameDegree
                vals[i++],  // maxSwordDefDegree
                vals[i++],  // maxToolDefDegree
                vals[i++],  // maxSpearDefDegree
                vals[i++],  // maxHammerDefDegree
                vals[i++],  // maxTridentDefDegree
                vals[i++],  // maxFireResDegree
                vals[i++],  // maxMagicResDegree
                vals[i++],  // maxFallResDegree
                vals[i++],  // maxArrowDefDegree
                vals[i++],  // maxExplosionDefDegree
                vals[i++],  // maxKnockbackDefDegree
                vals[i++],  // maxPotionDegree
                vals[i++],  // maxArmorDegree
                vals[i++],  // maxWeaponDegree
                vals[i++],  // maxEnderTouchDegree
                vals[i++]   // maxEnderBodyDegree
        );
    }

    /**
     * Pairs a row's translation key with its input box.
     */
    private record ConfigEntry(String translationKey, EditBox box) {}
}
