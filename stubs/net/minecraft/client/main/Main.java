// Stand-in of the game's start: does NeoForge's part, then runs console lines and draws frames.
package net.minecraft.client.main;

import com.example.offlineskins.OfflineSkinsMod;
import com.example.offlineskins.client.ClientRenderHandler;
import com.example.offlineskins.network.ModNetworking;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import java.util.Scanner;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class Main {
    private static final MinecraftServer SERVER = new MinecraftServer();
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    /**
     * Unlike NeoForge, which finds mods and fires these events itself, the buses are built by hand
     * here and each event is posted on the calling thread in this fixed order.
     */
    public static void start(String... players) {
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        new OfflineSkinsMod(modBus, new ModContainer());
        modBus.register(ModNetworking.class);
        NeoForge.EVENT_BUS.register(ClientRenderHandler.class);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
        for (String name : players) {
            Minecraft.getInstance().getConnection().playerInfos().put(name, new PlayerInfo());
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(new GameProfile(name))));
        }
    }

    public static void run(String command, int permissionLevel, Consumer<String> chat) {
        try {
            DISPATCHER.execute(command, new CommandSourceStack(SERVER, permissionLevel, chat));
        } catch (Exception e) {
            chat.accept(e.getMessage());
        }
    }

    public static void drawFrame(Consumer<String> screen) {
        for (String name : Minecraft.getInstance().getConnection().playerInfos().keySet()) {
            AbstractClientPlayer player = new AbstractClientPlayer(new GameProfile(name));
            NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player));
            screen.accept(name + " is drawn with " + player.getSkin().texture());
        }
    }

    /**
     * Unlike the game's Main, the arguments are player names, each non-empty console line runs as
     * a level 4 command, and a frame is drawn after every line.
     */
    public static void main(String[] args) {
        start(args);
        for (Scanner console = new Scanner(System.in); console.hasNextLine(); drawFrame(System.out::println)) {
            String line = console.nextLine().strip();
            if (!line.isEmpty()) run(line, 4, System.out::println);
        }
    }
}
