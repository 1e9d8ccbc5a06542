/*
 * Checks that enabling the plug-in on the test server registers exactly the seventeen star items
 * by id, every command label and alias, and a menu of 44 entries. The server starts in
 * TestServer's static initialiser, so the first use of plugin() or SERVER here is what boots it.
 */
package net.selvalor.staritems;

import static net.selvalor.staritems.TestServer.SERVER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

import net.selvalor.staritems.struct.StarItem;

import org.junit.jupiter.api.Test;

class ServerStartTest {

    @Test
    void enablesWithEveryStarItemCommandAndTheMenu() {
        // Both sides are sets, so registration order is ignored and an id registered twice
        // collapses to one entry; only a missing or unexpected id fails here.
        assertEquals(new HashSet<>(Arrays.asList("absence", "angelboots", "blackoutblindfold", "blurredsoaker", "combo",
                "deterioratedgolem", "discharge", "frostbite", "galacticvisor", "gloopgetaway", "goldeneyebandage", "hermesboots",
                "ignitedholograph", "olympus", "portablebard", "santasbeard", "void")),
                TestServer.plugin().getStarItemManager().getStarItems().stream().map(StarItem::getID).collect(Collectors.toSet()));
        for (String label : Arrays.asList("staritems", "staritem", "csi", "crankedstaritems", "goldenknife", "gknife", "deathnote", "dnote",
                "goldenknifedeathinventoryview")) {
            assertNotNull(SERVER.getCommandMap().getCommand(label), label);
        }
        // The border, the book and the bed, 17 star items and the Golden Knife.
        assertEquals(44, StarItemsAPI.getStarItemsUI().getUI().getGuiItems().size());
    }
}
