// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: one flat overworld, its players, commands and
// loot tables. start() builds the commands and the built-in loot tables (through Fabric's events); each
// tickServer() ticks the level and then fires END_LEVEL_TICK.
package net.minecraft.server;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer implements CommandSource {
    private final RegistryAccess registryAccess;
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final Commands commands = new Commands();
    private final Map<ResourceKey<LootTable>, LootTable> lootTables = new LinkedHashMap<>();
    private final Set<String> operators = new HashSet<>();
    private final RecipeManager recipeManager = new RecipeManager();

    public MinecraftServer() {
        Bootstrap.bootStrap();
        this.registryAccess = VanillaRegistries.registryAccess();
        this.overworld = new ServerLevel(this);
        this.playerList = new PlayerList(this);
    }

    /** Loads the recipes, registers the commands and builds the built-in loot tables, letting mods change both. */
    public void start() {
        CommandBuildContext buildContext = new CommandBuildContext() {
            @Override
            public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
                return registryAccess.lookupOrThrow(registryKey);
            }
        };
        recipeManager.load();
        CommandRegistrationCallback.EVENT.invoker().register(commands.getDispatcher(), buildContext, Commands.CommandSelection.INTEGRATED);
        // Each built-in table starts empty and is filled only by MODIFY listeners; no data-pack
        // contents are loaded and REPLACE is never invoked, unlike the real server.
        for (ResourceKey<LootTable> key : BuiltInLootTables.all()) {
            LootTable.Builder builder = LootTable.lootTable();
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, registryAccess);
            lootTables.put(key, builder.build());
        }
    }

    /**
     * Only END_LEVEL_TICK fires here; the Fabric start-of-tick and server-tick events never fire,
     * and nothing beyond the one level is ticked.
     */
    public void tickServer() {
        overworld.tick();
        ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(overworld);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public LootTable getLootTable(ResourceKey<LootTable> key) {
        return lootTables.getOrDefault(key, LootTable.lootTable().build());
    }

    public void execute(Runnable task) {
        // Always runs the task at once on the caller's thread; the real server queues tasks that
        // come from other threads.
        task.run();
    }

    /** Operators get op level 4, everyone else 0. */
    public void addOperator(String name) {
        operators.add(name);
    }

    public PermissionSet getProfilePermissions(ServerPlayer player) {
        return operators.contains(player.getName().getString()) ? PermissionSet.ALL : PermissionSet.NONE;
    }

    /** The console: all permissions, no entity. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, Vec3.ZERO, overworld, PermissionSet.ALL, "Server", Component.literal("Server"), this, null);
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Printed to standard output; the real server writes it to its log.
        System.out.println(message.getString());
    }
}
