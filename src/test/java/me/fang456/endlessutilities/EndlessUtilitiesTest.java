/*
 * Runs the plug-in end to end. Each test builds a fresh Server over a temporary plugins folder,
 * loads the plug-in through the plugin.yml on the test class path, then acts as players and the
 * console and reads back what each one was sent. The update address goes through the
 * endlessutilities.update-url system property, which enable sets before every load. It points
 * either at a port where nothing answers or at the local HTTP server that UpdateApi starts once
 * for the whole class. Tests that edit a file either enable a new Server over the same folder or
 * run the reload subcommand, which shows the plug-in reading the edited file instead of rewriting
 * it.
 */
package me.fang456.endlessutilities;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.fang456.endlessutilities.Commands.UtilitiesCommands;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import stubs.UpdateApi;

/**
 * Each test loads the plug-in into the stand-in server from the test class path, as the host loads
 * its jar, and types commands as players and the console.
 */
class EndlessUtilitiesTest {

	/** Nothing listens on port 1: the update API can't be reached. */
	private static final String NO_API = "http://127.0.0.1:1/";
	/**
	 * Handed to UpdateApi.start and shared by every test. enableWithApiAnswering puts the answer
	 * for resource 87806 here just before a load.
	 */
	private static final Map<String, String> versions = new HashMap<>();
	private static HttpServer api;

	/**
	 * JUnit gives each test its own empty directory, so every test begins with the default files
	 * the plug-in writes.
	 */
	@TempDir
	File plugins;
	private Server server;
	private Player steve;

	@BeforeAll
	static void startApi() throws IOException {
		// The port is read back later from api.getAddress(), not fixed here.
		api = UpdateApi.start(0, versions);
	}

	@AfterAll
	static void stopApi() {
		// A delay of 0 stops the server without waiting for open exchanges.
		api.stop(0);
	}

	@BeforeEach
	void start() throws Exception {
		// Tests start with no reachable API, so enabling adds no update lines to the console; the
		// first check in the update test relies on this.
		server = enable(NO_API);
		// Steve is not an operator, since the operator set is empty on a new Server.
		steve = server.join("Steve");
	}

	private Server enable(String updateUrl) throws Exception {
		// UpdateChecker reads this property when it is constructed, so it has to be set before the
		// plug-in loads.
		System.setProperty("endlessutilities.update-url", updateUrl);
		// A new Server becomes the one Bukkit answers and starts with no players, operators or
		// commands, but the plugins folder and its files carry over.
		Server server = new Server(plugins);
		server.loadPlugin(getClass().getClassLoader());
		return server;
	}

	private Server enableWithApiAnswering(String version) throws Exception {
		versions.put("87806", version);
		// Uses the same path and resource id as UpdateChecker's own default address, but on the
		// local port.
		return enable("http://127.0.0.1:" + api.getAddress().getPort() + "/legacy/update.php?resource=87806");
	}

	private Path file(String name) {
		// The data folder is named after the plugin.yml name, here EndlessUtilities.
		return plugins.toPath().resolve("EndlessUtilities").resolve(name);
	}

	private void edit(String name, String from, String to) throws IOException {
		String text = new String(Files.readAllBytes(file(name)), UTF_8);
		// Fails here if a default file no longer holds the text, instead of later with a less
		// clear message.
		assertTrue(text.contains(from));
		Files.write(file(name), text.replace(from, to).getBytes(UTF_8));
	}

	private List<String> type(CommandSender sender, String commandLine) {
		// Clearing first means only the replies to this command come back. The copy is not changed
		// by messages that arrive later.
		sender.messages.clear();
		server.dispatchCommand(sender, commandLine);
		return new ArrayList<>(sender.messages);
	}

	@Test
	void enableWritesTheFilesAndKeepsEditedOnes() throws Exception {
		for (String name : new String[] {"config.yml", "inventory.yml", "messages.yml"}) {
			assertTrue(Files.isRegularFile(file(name)), name);
		}
		edit("messages.yml", "No cheating or griefing.", "No flying.");
		server = enable(NO_API);
		// Index 2 is the second rule, after the title line. The &7 in the file comes back as §7.
		assertEquals("§72. No flying.", type(server.join("Steve"), "rules").get(2));
	}

	@Test
	void eachLinkCommandSendsItsLinesAndADisabledOneItsUsage() throws Exception {
		for (String link : new String[] {"website", "store", "discord", "facebook", "instagram", "twitter",
				"youtube", "teamspeak", "reddit", "skype", "steam"}) {
			List<String> lines = type(steve, link);
			assertEquals(1, lines.size(), link);
			// Compared in lower case because the sent name is capitalised, as in "§bWebsite: §f…".
			assertTrue(lines.get(0).toLowerCase().startsWith("§b" + link + ": §f"), lines.get(0));
		}
		edit("config.yml", "  website: true", "  website: false");
		server = enable(NO_API);
		// The usage line shows the executor returned false for a command turned off in config.yml.
		assertEquals(Arrays.asList("/website"), type(server.join("Steve"), "website"));
	}

	@Test
	void rulesSendsTheRulesLines() {
		assertEquals(Arrays.asList("§3§lRules", "§71. Be kind to other players.", "§72. No cheating or griefing."), type(steve, "rules"));
	}

	@Test
	void broadcastReachesEveryPlayerAndTheConsoleOrGivesTheUsage() {
		Player alex = server.join("Alex");
		CommandSender console = server.getConsoleSender();
		assertEquals(Arrays.asList("§aServer restarts soon"), type(steve, "broadcast &aServer restarts soon"));
		assertEquals(Arrays.asList("§aServer restarts soon"), alex.messages);
		// The console gets the broadcast as well as every online player.
		assertEquals(Arrays.asList("§aServer restarts soon"), console.messages);
		assertEquals(Arrays.asList("/broadcast <message>"), type(steve, "broadcast"));
		// Still one message, so the broadcast without text reached nobody else.
		assertEquals(1, alex.messages.size());
	}

	@Test
	void linksOpensTheMenuForAPlayerOnly() {
		type(steve, "links");
		Inventory menu = steve.getOpenInventory().getTopInventory();
		assertEquals("§3§lLinks", steve.getOpenInventory().getTitle());
		assertEquals(27, menu.getSize());
		// One filled slot for each of the 11 links.
		assertEquals(11, countFilled(menu));
		assertEquals(Material.PAPER, menu.getItem(10).getType());
		ItemMeta website = menu.getItem(10).getItemMeta();
		assertEquals("§bWebsite", website.getDisplayName());
		assertEquals(Arrays.asList("§7Click for our Website link."), website.getLore());
		// The console gets the usage, because the menu opens only for a player.
		assertEquals(Arrays.asList("/links"), type(server.getConsoleSender(), "links"));
	}

	private static int countFilled(Inventory inventory) {
		int filled = 0;
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			filled += inventory.getItem(slot) == null ? 0 : 1;
		}
		return filled;
	}

	@Test
	void aClickOnALinkClosesTheMenuAndSendsItsLinesAndOtherClicksDoNothing() {
		type(steve, "links");
		steve.messages.clear();
		assertTrue(server.click(steve, 0).isCancelled());
		// Slot 0 holds no link in the default layout, so the click is cancelled but sends nothing.
		assertTrue(steve.messages.isEmpty());
		assertNotNull(steve.getOpenInventory());
		InventoryClickEvent click = server.click(steve, 12);
		assertTrue(click.isCancelled());
		// The item stays because the cancelled event stops Server.click from taking it out.
		assertNotNull(click.getView().getTopInventory().getItem(12));
		assertNull(steve.getOpenInventory());
		assertEquals(Arrays.asList("§bDiscord: §fhttps://discord.example.com"), steve.messages);

		Inventory chest = Bukkit.createInventory(null, 27, "Chest");
		chest.setItem(12, new ItemStack(Material.PAPER));
		steve.openInventory(chest);
		// Another title makes the listener return early, so the click goes through and the item
		// leaves the chest.
		assertFalse(server.click(steve, 12).isCancelled());
		assertNull(chest.getItem(12));
		assertEquals(1, steve.messages.size());
	}

	@Test
	void endlessUtilitiesShowsHelpReloadsAndAnswersOtherWords() throws IOException {
		List<String> help = type(steve, "endlessutilities");
		assertEquals("§3§lEndless§b§lUtilities §7Version: §f1.1 - EndlessUtilities Reborn [New /rules and Fixes]", help.get(0));
		// The second line carries the running server's Bukkit version.
		assertEquals("§7Server: §f" + Bukkit.getBukkitVersion(), help.get(1));
		assertEquals("§b/website /store /discord /facebook /instagram /twitter", type(steve, "endlessutilities help").get(0));

		assertEquals(Arrays.asList("§bWebsite: §fhttps://example.com"), type(steve, "website"));
		edit("inventory.yml", "slot: 12", "slot: 0");
		edit("messages.yml", "https://discord.example.com", "https://chat.example.com");
		edit("config.yml", "  website: true", "  website: false");
		assertEquals("§8[§3Endless§bUtilities§8] §aFiles reloaded.", type(steve, "endlessutilities reload").get(0));
		type(steve, "links");
		steve.messages.clear();
		server.click(steve, 0);
		// After the reload, Discord's link sits at slot 0 and shows the edited address, so reload
		// rereads inventory.yml and messages.yml on the same Server.
		assertEquals(Arrays.asList("§bDiscord: §fhttps://chat.example.com"), steve.messages);
		assertEquals(Arrays.asList("/website"), type(steve, "website"));

		assertEquals("§8[§3Endless§bUtilities§8] §cUnknown subcommand. Type /endlessutilities help.", type(steve, "endlessutilities nosuch").get(0));
	}

	@Test
	void enableTellsTheConsoleWhetherANewerVersionExistsAndNothingWithoutTheApi() throws Exception {
		assertTrue(server.getConsoleSender().messages.isEmpty());
		List<String> outdated = enableWithApiAnswering("9.9").getConsoleSender().messages;
		assertEquals(Arrays.asList("EndlessUtilities is outdated!", "Newest version: 9.9", "Your version: 1.1"), outdated.subList(1, 4));
		List<String> current = enableWithApiAnswering("1.1").getConsoleSender().messages;
		assertEquals("EndlessUtilities is up to date!", current.get(1));
	}

	@Test
	void anOperatorWhoJoinsIsToldOfANewVersionAndNobodyElse() throws Exception {
		server.dispatchCommand(server.getConsoleSender(), "op Alex");
		assertTrue(server.join("Alex").messages.isEmpty());
		server = enableWithApiAnswering("9.9");
		// The new Server has forgotten the earlier operator, so Alex is made one again.
		server.dispatchCommand(server.getConsoleSender(), "op Alex");
		// Index 2 is checked; the lines before it are not.
		assertEquals("§c§l(!) §c§oA new update is available at:", server.join("Alex").messages.get(2));
		// Steve is not an operator, so he is sent nothing.
		assertTrue(server.join("Steve").messages.isEmpty());
	}

	@Test
	void otherPluginsReachTheFilesAndThePlugin() throws IOException {
		assertSame(EndlessUtilities.getPlugin(), UtilitiesCommands.getInstance());
		assertEquals("§8[§3Endless§bUtilities§8] ", UtilitiesCommands.getInstance().getPrefix());
		edit("messages.yml", "Be kind to other players.", "Be nice.");
		EndlessUtilities.reload();
		// get2 returns the messages settings, as the Rules.message path shows.
		assertEquals("&71. Be nice.", EndlessUtilities.get2().getStringList("Rules.message").get(1));
		// With the file gone, the 27 read after reload has to come through save and reload rather
		// than from the old file.
		Files.delete(file("inventory.yml"));
		EndlessUtilities.save();
		EndlessUtilities.reload();
		assertEquals(27, EndlessUtilities.get().getInt("inventory-size"));
	}
}
