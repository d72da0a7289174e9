// Stand-in for Fabric API's FabricDataGenerator: packs created by a datagen entry point, written to the output folder.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricDataGenerator {
    private final Path output;
    private final String source;
    private final List<Pack> packs = new ArrayList<>();

    private FabricDataGenerator(Path output, String source) {
        this.output = output;
        this.source = source;
    }

    /** A pack written to the root of the output folder, as Fabric API's createPack() is. */
    public Pack createPack() {
        Pack pack = new Pack(output);
        packs.add(pack);
        return pack;
    }

    /** Fabric API's datagen run: each "fabric-datagen" entry point fills its own generator, which then writes its packs. */
    public static void generate(Path output) throws IOException {
        for (DataGeneratorEntrypoint entrypoint : FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
            FabricDataGenerator generator = new FabricDataGenerator(output, entrypoint.getClass().getName());
            entrypoint.onInitializeDataGenerator(generator);
            for (Pack pack : generator.packs) {
                Files.createDirectories(pack.output());
                System.out.println("Datagen: pack from " + generator.source + " written to " + pack.output().toAbsolutePath());
            }
        }
    }

    public record Pack(Path output) {
    }
}
