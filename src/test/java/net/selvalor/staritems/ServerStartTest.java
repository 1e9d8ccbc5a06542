package net.selvalor.staritems;

import static net.selvalor.staritems.TestServer.SERVER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.selvalor.staritems.struct.StarItem;

import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

class ServerStartTest {

    @Test
    void enablesAfterItsDependenciesWithEveryStarItemCommandAndTheMenu() {
        assertEquals(Arrays.asList("CrankedUtils", "CrankedArmor", "CrankedMasks", "Leaderboards", "Factions", "StarItems"),
                Arrays.stream(SERVER.getPluginManager().getPlugins()).map(Plugin::getName).collect(Collectors.toList()));
        Set<String> ids = StarItemsPlugin.getInstance().getStarItemManager().getStarItems().stream().map(StarItem::getID)
                .collect(Collectors.toCollection(TreeSet::new));
        assertEquals(new TreeSet<>(Arrays.asList("absence", "angelboots", "blackoutblindfold", "blurredsoaker", "combo",
                "deterioratedgolem", "discharge", "frostbite", "galacticvisor", "gloopgetaway", "goldeneyebandage", "hermesboots",
                "ignitedholograph", "olympus", "portablebard", "santasbeard", "void")), ids);
        for (String label : Arrays.asList("staritems", "staritem", "csi", "crankedstaritems", "goldenknife", "gknife", "deathnote", "dnote",
                "goldenknifedeathinventoryview")) {
            assertNotNull(SERVER.getCommandMap().getCommand(label), label);
        }
        // 26 border slots, the book and the bed among them, then 17 star items and the Golden Knife.
        assertEquals(44, StarItemsAPI.getStarItemsUI().getUI().getGuiItems().size());
    }
}
