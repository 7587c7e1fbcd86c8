// Stand-in for the game's dedicated server console with one connected client: builds the flat world, fires command
// registration, then runs one verb a line from standard input until its end, printing what comes back.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.sytalin.MiningStateEvaluator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1541;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_6862;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class Console {
    private final Map<Long, class_2248> blocks = new HashMap<>();
    private final Map<String, class_2487> savedData = new HashMap<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_746 clientPlayer = new class_746();
    private final class_3222 player = new class_3222(this.clientPlayer);
    private boolean op;
    private class_3218 world;
    private class_1937 clientWorld;

    public static void main(String[] args) throws Exception {
        // The blocks register on first use, so ids can be looked up from the start; the players' hands do it for the items.
        Class.forName(class_2246.class.getName());
        Console console = new Console();
        CommandRegistrationCallback.EVENT.invoker().register(console.dispatcher, null, null);
        console.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                console.run(line.trim().split(" +"));
            } catch (Exception e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    /** A new server world and client world over the same blocks and saved data; the client's caches start empty. */
    private void load() {
        this.world = new class_3218(this.blocks, this.savedData);
        this.world.players.add(this.player);
        this.clientWorld = new class_1937(true, this.blocks);
        this.player.setWorld(this.world);
        this.clientPlayer.setWorld(this.clientWorld);
    }

    private void run(String[] words) throws Exception {
        class_2338 pos = words.length > 3 ? new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])) : null;
        String verb = words[0];
        if (verb.startsWith("/")) {
            this.dispatcher.execute(String.join(" ", words).substring(1), new class_2168(this.world, this.op ? 4 : 0));
        } else if (verb.equals("op") || verb.equals("deop")) {
            this.op = verb.equals("op");
            System.out.println("op: " + this.op);
        } else if (verb.equals("gamemode")) {
            this.player.creative = this.clientPlayer.creative = words[1].equals("creative");
            System.out.println("creative: " + this.player.creative);
        } else if (verb.equals("hold") || verb.equals("offhand")) {
            class_1799 stack = new class_1799(lookup(class_7923.field_41178, words[1]));
            if (verb.equals("hold")) {
                this.player.mainHand = this.clientPlayer.mainHand = stack;
            } else {
                this.player.offHand = this.clientPlayer.offHand = stack;
            }
            System.out.println(verb + ": " + words[1]);
        } else if (verb.equals("setblock")) {
            this.world.setBlock(pos, lookup(class_7923.field_41175, words[4]));
            System.out.println("set " + words[4]);
        } else if (verb.equals("tag")) {
            class_7923.field_41175.getTag(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654(words[1]))).add(lookup(class_7923.field_41175, words[2]));
            System.out.println("tagged " + words[2]);
        } else if (verb.equals("mine")) {
            System.out.println("delta: server " + this.world.method_8320(pos).method_26165(this.player, this.world, pos)
                    + ", client " + this.clientWorld.method_8320(pos).method_26165(this.clientPlayer, this.clientWorld, pos));
        } else if (verb.equals("break")) {
            // Fires the event for the client world as well as the server one and breaks only if
            // both allow it, where Fabric fires it only on the server.
            boolean allowed = PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(this.clientWorld, this.clientPlayer, pos, this.clientWorld.method_8320(pos), null)
                    && PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(this.world, this.player, pos, this.world.method_8320(pos), null);
            if (allowed) {
                this.world.setBlock(pos, class_2246.field_10124);
            }
            System.out.println("broken: " + allowed);
        } else if (verb.equals("use")) {
            // Fires for the server player only, though the game fires this callback on the client
            // too.
            class_1269 result = UseBlockCallback.EVENT.invoker().interact(this.player, this.world, class_1268.field_5808, new class_3965(pos));
            if (result == class_1269.field_5811) {
                result = UseBlockCallback.EVENT.invoker().interact(this.player, this.world, class_1268.field_5810, new class_3965(pos));
            }
            System.out.println(result == class_1269.field_5811 ? "PASS" : "SUCCESS");
        } else if (verb.equals("tnt")) {
            new class_1541(this.world, pos).method_6971();
            System.out.println("exploded");
        } else if (verb.equals("describe")) {
            System.out.println("server: " + MiningStateEvaluator.describe(this.world, pos, this.world.method_8320(pos)));
            System.out.println("client: " + MiningStateEvaluator.describe(this.clientWorld, pos, this.clientWorld.method_8320(pos)));
        } else if (verb.equals("restart")) {
            this.world.method_17983().save();
            this.load();
            System.out.println("restarted");
        } else if (!verb.isEmpty()) {
            System.out.println("unknown verb: " + verb);
        }
    }

    private static <T> T lookup(class_2378<T> registry, String id) {
        T value = registry.get(class_2960.method_60654(id));
        if (value == null) {
            throw new IllegalArgumentException("unknown id " + id);
        }
        return value;
    }
}
