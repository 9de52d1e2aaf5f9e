// Stand-in for the Bukkit API's Plugin: a plug-in also runs the commands it keeps for itself.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
}
