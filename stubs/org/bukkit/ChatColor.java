// Stand-in for the Bukkit API (no registry serves it): only what STTowns calls.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	/** Turns each altColorChar that stands before a colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
				.matcher(textToTranslate).replaceAll(code -> "\u00A7" + code.group(1).toLowerCase());
	}
}
