// Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelector: @e, @a, @s, @p, @r or a player name.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
    private final char kind;
    private final String playerName;

    /** {@code kind} is the selector letter, or 0 for a player name. */
    public EntitySelector(char kind, String playerName) {
        this.kind = kind;
        this.playerName = playerName;
    }

    public List<? extends Entity> findEntities(CommandSourceStack source) {
        // Players come only from the source's level here; Minecraft's selectors without position
        // arguments, and plain names, search every player on the server.
        List<ServerPlayer> players = source.getLevel().players();
        return switch (kind) {
            case 'e' -> source.getLevel().getAllEntities().stream().filter(Entity::isAlive).toList();
            case 'a' -> players;
            case 's' -> source.getEntity() == null ? List.of() : List.of(source.getEntity());
            case 'p' -> players.stream().min(Comparator.comparingDouble(p -> p.position().distanceToSqr(source.getPosition()))).stream().toList();
            case 'r' -> players.isEmpty() ? List.of() : List.of(players.get(source.getLevel().getRandom().nextInt(players.size())));
            default -> {
                List<ServerPlayer> named = new ArrayList<>();
                for (ServerPlayer player : players) {
                    if (player.getName().getString().equals(playerName)) named.add(player);
                }
                yield named;
            }
        };
    }

    public boolean includesEntities() {
        return kind == 'e' || kind == 's';
    }
}
