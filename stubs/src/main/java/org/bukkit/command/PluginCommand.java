// Stand-in for the Bukkit API's PluginCommand: a command that plugin.yml declares, run by its
// executor, which is the owning plug-in until setExecutor is called.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin owner) {
		super(name);
		this.usage = usage == null ? "/" + name : usage;
		this.executor = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** When the executor answers false, the sender gets the usage, with the label for <command>. */
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// No permission check here, unlike Bukkit, which tests it before calling the executor.
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success) {
			for (String line : usage.replace("<command>", commandLabel).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return success;
	}
}
