// Stand-in for the Bukkit API (no registry serves it): only what STTowns calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();
}
