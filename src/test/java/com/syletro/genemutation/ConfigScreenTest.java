/*
 * Drives the gene config screen end to end. Each test opens it with the gene config command, edits
 * its 27 text boxes and presses Confirm, then checks the server's Config instance, the saved file
 * and the messages both sides got. The cases cover a full save, values refused on the client,
 * values refused on the server, and the command run from the console.
 */
package com.syletro.genemutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syletro.client.genemutation.screen.GeneConfigScreen;
import com.syletro.genemutation.config.Config;
import com.syletro.genemutation.network.GeneConfigPayloads;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.RecordComponent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    private static final Path FILE = Path.of("config/gene-mutation.json");
    private Launcher game;
    private GeneConfigScreen screen;
    private List<EditBox> boxes;

    @BeforeEach
    void openTheScreen() throws Exception {
        game = TestGame.start();
        assertEquals(List.of("Opened the gene config"), TestGame.run(game, "gene config"));
        screen = (GeneConfigScreen) game.client.gui.getScreen();
        // The boxes keep the screen's child order, which the first test matches to ConfigData's
        // record components.
        boxes = screen.children().stream().filter(w -> w instanceof EditBox).map(w -> (EditBox) w).toList();
    }

    /** Presses Confirm; returns what the server's player and the client's player were told. */
    private List<String> confirm() {
        Button button = (Button) screen.children().stream()
                .filter(w -> w.getMessage().getString().equals("Confirm")).findFirst().orElseThrow();
        List<String> client = new ArrayList<>();
        // Client messages are gathered inside the server capture and the server's messages are
        // appended after them, so the client lines come first.
        List<String> server = TestGame.messages(game.player,
                () -> client.addAll(TestGame.messages(game.client.player, button::onPress)));
        server.forEach(client::add);
        return client;
    }

    @Test
    void confirmSendsEveryValueInOrderAndTheServerSavesThem() throws Exception {
        assertEquals(27, boxes.size());
        assertEquals("1.0", boxes.get(0).getValue());
        assertEquals("200.0", boxes.get(4).getValue());
        // Box i gets i + 1.5, giving 1.5 through 27.5, so no two fields share a value.
        for (int i = 0; i < boxes.size(); i++) boxes.get(i).setValue(String.valueOf(i + 1.5));

        assertEquals(List.of("Gene config saved"), confirm());
        assertNull(game.client.gui.getScreen());
        GeneConfigPayloads.ConfigData applied = GeneConfigPayloads.ConfigData.fromConfig(Config.getInstance());
        JsonObject saved = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        // Record components come in declaration order, so component i must hold box i's value both
        // in the applied config and under its own name in the file.
        RecordComponent[] fields = GeneConfigPayloads.ConfigData.class.getRecordComponents();
        for (int i = 0; i < fields.length; i++) {
            assertEquals(i + 1.5, fields[i].getAccessor().invoke(applied), fields[i].getName());
            assertEquals(i + 1.5, saved.get(fields[i].getName()).getAsDouble(), fields[i].getName());
        }
    }

    @Test
    void aBadNumberIsReportedAndNothingIsSent() throws Exception {
        String before = Files.readString(FILE);
        double prob = Config.getInstance().getMutationalProb();
        // Box 0 gets a valid new value, so the checks show that one bad box stops the whole send
        // and not just its own field.
        boxes.get(0).setValue(String.valueOf(prob + 1));
        boxes.get(4).setValue("abc");
        assertEquals(List.of("Every value must be a number of at least 0"), confirm());
        assertEquals(prob, Config.getInstance().getMutationalProb());
        assertEquals(before, Files.readString(FILE));
        assertTrue(game.client.gui.getScreen() == screen, "the screen stays open");
    }

    @Test
    void theServerTakesValuesOnlyFromAnOperatorAndInRange() throws Exception {
        String before = Files.readString(FILE);
        // -5 is refused on the client with the same message as a non-number.
        boxes.get(4).setValue("-5");
        assertEquals(List.of("Every value must be a number of at least 0"), confirm());
        assertEquals(before, Files.readString(FILE));

        ServerPlayer guest = new ServerPlayer(game.server, game.server.overworld(), "Guest", 0);
        game.server.placeNewPlayer(guest);
        ByteBuf buf = Unpooled.buffer();
        // Encodes the current config and writes 9.0 over its first eight bytes, relying on the
        // first field being a double. The payload then differs from the saved values, so any save
        // would change the file.
        GeneConfigPayloads.ConfigData.STREAM_CODEC.encode(buf, GeneConfigPayloads.ConfigData.fromConfig(Config.getInstance()));
        buf.setDouble(0, 9.0);
        GeneConfigPayloads.SaveConfigC2SPayload payload =
                new GeneConfigPayloads.SaveConfigC2SPayload(GeneConfigPayloads.ConfigData.STREAM_CODEC.decode(buf));
        // The payload is handed straight to the server as if the guest sent it; there is no reply
        // and the file stays unchanged.
        assertEquals(List.of(), TestGame.messages(guest, () -> ServerPlayNetworking.receive(guest, payload)));
        assertEquals(before, Files.readString(FILE));
    }

    @Test
    void fromTheConsoleTheCommandIsPlayerOnly() {
        List<Component> replies = new ArrayList<>();
        // The source has no entity and permission level 4, and its replies land in the list; the
        // command still refuses it.
        game.server.getCommands().performPrefixedCommand(
                new CommandSourceStack(game.server, game.server.overworld(), null, 4, replies::add), "gene config");
        assertEquals("This command can only be run by a player", replies.get(0).getString());
    }
}
