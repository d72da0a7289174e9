/*
 * Launches the game in a separate JVM with the project's classes, the recorded dependency
 * classpath and the loader agent. Typed lines are fed on standard input. Each test then checks the
 * combined output, a zero exit code, and the files left in a temporary game directory.
 */
package org.drabedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The README's start command, run as a separate game. */
class StartTest {

    private static String start(Path gameDir, String input, String... properties) throws Exception {
        // If the basedir property is unset, the project root is taken to be two levels up from the
        // working directory.
        Path project = Path.of(System.getProperty("basedir", "../.."));
        String classpath = project.resolve("target/classes") + File.pathSeparator
                + Files.readString(project.resolve("target/classpath.txt")).strip();
        List<String> command = new java.util.ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + project.resolve("target/minecrafter-1.0.0-loader.jar"), "-cp", classpath));
        // Extra -D properties are placed before the main class, so the JVM reads them rather than
        // the game's own arguments.
        command.addAll(List.of(properties));
        command.add("net.minecraft.client.main.Main");
        // Standard error is merged into the output, so one string holds all log lines. The game
        // directory is the temporary one, so config and generated files land there.
        Process process = new ProcessBuilder(command).directory(gameDir.toFile()).redirectErrorStream(true).start();
        process.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        // Closing standard input marks the end of the typed commands. Reading all the output
        // before waitFor keeps the child from blocking on a full pipe.
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    @Test
    void theStartRunsTypedCommandsAsTheJoinedOperator(@TempDir Path gameDir) throws Exception {
        String output = start(gameDir, "paralyze\nwager 9\n");
        assertTrue(output.contains("Applied Talon's Grip to 1 entity/entities.\n"), output);
        assertTrue(output.contains("Integer must not be more than 8, found 9"), output);
    }

    @Test
    void aBrokenConfigFallsBackToTheDefaults(@TempDir Path gameDir) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // The JSON is cut off, so parsing fails. The game must fall back to its defaults and leave
        // the file exactly as written.
        Files.writeString(gameDir.resolve("config/minecrafter.json"), "{ crucible_stage2_hits: ");
        String output = start(gameDir, "");
        assertTrue(output.contains("Could not read config, using defaults"), output);
        assertEquals("{ crucible_stage2_hits: ", Files.readString(gameDir.resolve("config/minecrafter.json")), "the user's file is kept");
    }

    @Test
    void datagenRunsTheDatagenEntryPointAndEnds(@TempDir Path gameDir) throws Exception {
        // With the datagen property set, the run takes the data generation entry point and must
        // still exit with code 0.
        String output = start(gameDir, "", "-Dfabric-api.datagen");
        assertTrue(output.contains("org.drabedex.client.MinecrafterDataGenerator"), output);
        assertTrue(Files.isDirectory(gameDir.resolve("generated")));
    }
}
