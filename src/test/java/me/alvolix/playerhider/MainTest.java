/*
 * Drives the plugin through the Bukkit stub, which prints joins, item grants, visibility changes
 * and chat messages to standard output. start builds a fresh server that loads the plugin named in
 * plugin.yml. play feeds that server typed lines and returns the captured text, so each test
 * compares printed transcripts with expected strings.
 */
package me.alvolix.playerhider;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder(new File("target"));
    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Bukkit server;
    private String hidden = "[a] &aPlayers are now hidden.\n", shown = "[a] &aPlayers are now visible again.\n";

    @Before
    public void start() throws Exception
    {
        System.setOut(new PrintStream(out));
        server = new Bukkit(plugins.getRoot(), getClass().getClassLoader());
    }
    private String play(String... lines) throws Exception
    {
        out.reset();
        for(String line : lines)
            server.run(line);
        // § becomes &, so expected strings can spell colour codes as &a and &c.
        return out.toString().replace('\u00a7', '&');
    }
    @Test
    public void commands() throws Exception
    {
        play("join a playerhider.toggle playerhider.hide playerhider.show", "join b playerhider.stay", "join c");
        assertTrue(play("a playerhider").matches("(?s).*PlayerHider 1.0 .*/showplayers.*/hideplayers.*/toggleplayers.*"));
        String all = "a shows b\na shows c\n", noPermission = "[b] &cYou do not have permission to use that command!\n";
        // b holds only playerhider.stay, and toggling adds no output for b.
        assertEquals(shown + all + hidden + "a hides b\na hides c\n", play("a toggleplayers", "a toggleplayers", "b toggleplayers"));
        // hideplayers leaves b shown, b being the player holding playerhider.stay. b gets the
        // permission error for both hide and show.
        assertEquals("a shows b\na hides c\n" + hidden + all + shown + noPermission + noPermission,
                play("a hideplayers", "a showplayers", "b hideplayers", "b showplayers"));
        assertEquals("[console] Console cannot use PlayerHider commands!\n", play("console playerhider"));
    }
    @Test
    public void toggleItem() throws Exception
    {
        assertTrue(new File(plugins.getRoot(), "PlayerHider/config.yml").exists());
        String on = "a gets 345:0 &aPlayers: On [] in slot 0\n";
        assertEquals(on, play("join a"));
        play("join b", "mode b CREATIVE");
        // The left click and b's right click add nothing. a's right click on a block switches the
        // item to Off and hides b. c is hidden from a on joining, and a's last click shows both
        // again.
        assertEquals(hidden + "a gets 345:0 &cPlayers: Off [] in slot 0\na hides b\nc gets 345:0 &aPlayers: On [] in slot 0\na hides c\n" + shown + on + "a shows b\na shows c\n",
                play("click a LEFT_CLICK_AIR", "click b RIGHT_CLICK_AIR", "click a RIGHT_CLICK_BLOCK", "join c", "click a RIGHT_CLICK_AIR"));
        // Online players keep join order, so this is a. With a plain 1:0 item in hand, a's next
        // click is ignored.
        Bukkit.getOnlinePlayers().iterator().next().getInventory().setItemInMainHand(new ItemStack(1, 1, (short) 0));
        assertEquals("", play("click a RIGHT_CLICK_AIR"));
    }
    @Test
    public void updater() throws Exception
    {
        Files.write(new File(plugins.getRoot(), "PlayerHider/config.yml").toPath(), ("update-url: " + getClass().getResource("/version")).getBytes());
        start();
        assertEquals("[a] &aPlayerHider 1.1 is out! This server runs 1.0.\n", play("join a playerhider.update", "join b"));
    }
}
