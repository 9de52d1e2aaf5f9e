// Stand-in for the Bukkit API's ChatColor (an enum there): only its colour-code translation.
package org.bukkit;

public final class ChatColor {
	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789abcdefklmnor";

	/** The alternate character before a colour or format code, in either case, becomes COLOR_CHAR and the code lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		StringBuilder text = new StringBuilder(textToTranslate);
		for (int i = 0; i + 1 < text.length(); i++) {
			char code = Character.toLowerCase(text.charAt(i + 1));
			if (text.charAt(i) == altColorChar && CODES.indexOf(code) >= 0) {
				text.setCharAt(i, COLOR_CHAR);
				text.setCharAt(i + 1, code);
			}
		}
		return text.toString();
	}
}
