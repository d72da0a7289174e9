// Stand-in for Minecraft's net.minecraft.client.main.Main, the start: boots the game with its integrated server,
// lets one player (an operator) join, runs each line of standard input as that player's command, ticks, prints
// what the game shows the player (chat, titles), and stops at the end of the input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Minecraft minecraft = Minecraft.start();
        ServerPlayer player = minecraft.joinWorld(args.length > 0 ? args[0] : "Player", true);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int chatShown = 0;
        int titlesShown = 0;
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            minecraft.getSingleplayerServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.strip());
            minecraft.tick();
            for (; chatShown < minecraft.gui.getChat().size(); chatShown++) System.out.println(minecraft.gui.getChat().get(chatShown).getString());
            for (; titlesShown < minecraft.gui.getTitles().size(); titlesShown++) {
                Component title = minecraft.gui.getTitles().get(titlesShown);
                System.out.println("[title] " + title.getString());
            }
        }
    }
}
