// Stand-in for the Bukkit API's Material: only the item types the plug-in uses.
package org.bukkit;

public enum Material {
	PAPER
}
