// The example server, a stand-in for a Minecraft server: it loads the plug-in jar named by its first
// argument with its data folder under plugins/, enables it, then reads standard input a line at a time:
//   <name> /<command> [words]   that player types the command, joining the first time the name is seen;
//                               the name console is the server console
//   <name> click <slot>         that player clicks that slot of the menu it has open
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class ExampleServer {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
		Server server = new Server(new File("plugins"));
		server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ExampleServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split(" +", 2);
			if (words.length < 2) {
				continue;
			}
			try {
				CommandSender sender = words[0].equals("console") ? server.getConsoleSender() : server.join(words[0]);
				if (words[1].startsWith("/")) {
					server.dispatchCommand(sender, words[1].substring(1));
				} else if (words[1].startsWith("click ")) {
					server.click(server.join(words[0]), Integer.parseInt(words[1].substring(6).trim()));
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
