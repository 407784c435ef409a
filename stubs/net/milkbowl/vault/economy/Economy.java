// Stand-in for Vault's economy service (no registry serves it): only what STTowns calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {

	boolean has(OfflinePlayer player, double amount);

	void withdrawPlayer(OfflinePlayer player, double amount);
}
