/*
 * Checks that a config file holding only maxHealthDegree 50 is read at launch. That value caps the
 * health gene at 50, and the file is written back with the other keys at their defaults, 27 keys
 * in all.
 */
package com.syletro.genemutation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @Test
    void anEditedFileIsReadAtStartAndMissingKeysGetTheirDefaults() throws Exception {
        Path file = Path.of("config/gene-mutation.json");
        // Clearing the config folder and the world first keeps earlier runs from leaking values.
        // The file must be written before Launcher.start so the start-up read sees it.
        TestGame.delete(file.getParent());
        TestGame.delete(Path.of("world"));
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"maxHealthDegree\": 50}");

        Launcher game = Launcher.start();
        assertEquals(List.of("Health set to 50.0/50.0"), TestGame.run(game, "gene set health 9999"));
        JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(50.0, written.get("maxHealthDegree").getAsDouble());
        assertEquals(1.0, written.get("mutationalProb").getAsDouble());
        assertEquals(27, written.size());
    }
}
