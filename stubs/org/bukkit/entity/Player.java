// Stand-in for the Bukkit API (no registry serves it): only what STTowns calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {

	UUID getUniqueId();

	boolean isOnline();
}
