// Stand-in for Fabric API's FabricDataGenerator: makes a mod's generated pack in its output folder.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FabricDataGenerator {
    private final Path outputDir;

    public FabricDataGenerator(Path outputDir) {
        this.outputDir = outputDir;
    }

    public Pack createPack() {
        try {
            return new Pack(Files.createDirectories(outputDir));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public record Pack(Path output) {
    }
}
