package com.sytalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Each job through the console, a JVM a start since Mixin boots once per JVM; console lines are split at ';'. */
class JobsTest {
    private static final String STONE = ": minecraft:stone | family=stone | state=";

    private static void expect(String lines, String... outputs) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "net.fabricmc.loader.host.Launcher").redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(lines.replace(';', '\n').getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), out);
        int at = 0;
        for (String output : outputs) {
            at = out.indexOf(output, at) + 1;
            assertTrue(at > 0, "no \"" + output + "\" in order in:\n" + out);
        }
    }

    @Test
    void loadsTheModAndLogsItsInitLine() throws Exception {
        expect("", "INFO sytalin - Hard Rocks proof of concept initialized");
    }

    @Test
    void showsTheFractureDepthToOpsOnly() throws Exception {
        expect("/sytalin fractureDepth;op;/sytalin fractureDepth", "error: Unknown or incomplete command", "Fracture depth is 6");
    }

    @Test
    void setsTheFractureDepthWithinItsBounds() throws Exception {
        expect("op;/sytalin fractureDepth 9;/sytalin fractureDepth 0;/sytalin fractureDepth 3;/sytalin fractureDepth",
                "more than 8, found 9", "less than 1, found 0", "Fracture depth set to 3", "Fracture depth is 3");
    }

    @Test
    void classifiesStoneDeepslateAndTaggedBlocks() throws Exception {
        expect("setblock 20 5 20 minecraft:glass;setblock 20 5 24 minecraft:deepslate;tag sytalin:restricted_stone minecraft:dirt;"
                + "setblock 20 5 28 minecraft:dirt;describe 20 4 20;describe 20 5 24;describe 20 5 28",
                "server" + STONE + "exposed", "client" + STONE + "exposed", "server: minecraft:deepslate | family=deepslate | state=hardened",
                "client: minecraft:deepslate | family=deepslate | state=hardened", "server: minecraft:dirt | family=other | state=hardened | tagged=true",
                "client: minecraft:dirt | family=other | state=hardened");
    }

    @Test
    void breaksHardenedStoneOnlyWithAQualifiedToolOrInCreative() throws Exception {
        expect("hold minecraft:iron_pickaxe;break 0 5 0;hold minecraft:netherite_pickaxe;break 0 5 0;hold minecraft:stick;gamemode creative;break 0 4 0",
                "[action bar] Hardened stone: mine it", "broken: false", "broken: true", "broken: true");
    }

    @Test
    void inspectsHardenedStoneWithAPickaxeOrStickInTheMainHand() throws Exception {
        expect("hold minecraft:stick;use 0 5 0;use 0 10 0;setblock 0 4 0 minecraft:dirt;use 0 4 0;hold minecraft:air;offhand minecraft:stick;"
                + "use 0 5 0;hold minecraft:iron_pickaxe;use 0 5 0",
                "[action bar] This stone is hardened", "SUCCESS", "PASS", "PASS", "PASS", "[action bar] This stone", "SUCCESS");
    }

    @Test
    void slowsHardenedStoneOnBothWorlds() throws Exception {
        expect("hold minecraft:iron_pickaxe;mine 0 5 0;hold minecraft:diamond_pickaxe;mine 0 5 0;mine 0 10 0",
                "server 0.0, client 0.0", "server 0.0035555556, client 0.0035555556", "server 0.17777778, client 0.17777778");
    }

    @Test
    void tntFracturesHardenedStoneWithinASphere() throws Exception {
        expect("op;/sytalin fractureDepth 3;tnt 0 6 0;describe 0 6 3;describe 0 6 4;describe 2 8 2;hold minecraft:iron_pickaxe;mine 0 5 0",
                "server" + STONE + "fractured", "server" + STONE + "hardened", "server" + STONE + "hardened", "server 0.13333334");
    }

    @Test
    void syncsTheFractureToTheClient() throws Exception {
        expect("op;/sytalin fractureDepth 2;describe 0 6 2;tnt 0 6 0;describe 0 6 2;describe 0 6 3",
                "client" + STONE + "hardened", "client" + STONE + "fractured", "client" + STONE + "hardened");
    }

    @Test
    void keepsStatesAndDepthAcrossARestart() throws Exception {
        expect("op;/sytalin fractureDepth 4;tnt 0 6 0;restart;/sytalin fractureDepth;describe 0 6 4",
                "Fracture depth is 4", "server" + STONE + "fractured", "client" + STONE + "hardened");
    }

    @Test
    void describesAPosition() throws Exception {
        expect("describe 0 5 0", "server" + STONE + "hardened | tagged=false | direct=true | live_exposed=false | chunk_initialized=true | fracture_depth=6",
                "client" + STONE + "hardened", "fracture_depth=client");
    }
}
