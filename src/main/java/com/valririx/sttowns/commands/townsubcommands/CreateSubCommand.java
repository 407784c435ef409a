/*
 * Creates a town named by args[1] for a player who has none. The checks run in a fixed order: a
 * name was given, the player has no town, the name is not taken, the name is at most 20
 * characters, and the economy fee is paid. Only after all of them pass is the town built with an
 * id from the storage counter, saved to MySQL, registered in Main's towns map and assigned to the
 * player. The counter is then advanced, pending invites are dropped, the player's town column is
 * updated and the creation is announced server-wide.
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.Config;
import com.valririx.sttowns.Main;
import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.objects.TownPlayer;
import com.valririx.sttowns.utilities.MessageHelper;
import com.valririx.sttowns.utilities.MysqlHelper;
import com.valririx.sttowns.utilities.PlayerHelper;
import com.valririx.sttowns.utilities.TownHelper;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CreateSubCommand {
	public static void Executor(Player sender, String[] args) {

		if (args.length < 2) {
			sender.sendMessage(MessageHelper.getNoArgsMessage("<name>"));
			return;
		}

		TownPlayer senderTownPlayer = PlayerHelper.getTownPlayer(sender);

		if (senderTownPlayer.hasTown()) {
			sender.sendMessage(MessageHelper.getAlreadyInTownMessage());
			return;
		}

		if (TownHelper.doesTownExists(args[1])) {
			sender.sendMessage(new StringBuilder().append(MessageHelper.getMessagePrefix())
					.append(MessageHelper.colorMessagesString("messages.towns.create.townExists")
							.replace("%town%", TownHelper.getTownFromString(args[1]).getName()))
					.toString());
			return;
		}

		// Names longer than 20 characters are rejected without a message; because this check comes
		// before the fee, no money is taken.
		if (args[1].length() > 20) {
			return;
		}

		// When the economy is enabled, the fee is withdrawn before the town exists; a player short
		// of funds is told the amount and nothing is created.
		if (Main.getInstance().getConfig().getBoolean("economy.enabled")) {
			double amount = Main.getInstance().getConfig().getDouble("economy.towns.create");
			if (Main.getInstance().economy.has(sender, amount)) {
				Main.getInstance().economy.withdrawPlayer(sender, amount);
				sender.sendMessage(MessageHelper.getMoneyTakenMessage(amount));
			} else {
				sender.sendMessage(MessageHelper.notEnoughMoney(amount));
				return;
			}
		}

		// For example, with nextTownId at 7 the town gets id 7 and the counter becomes 8; it is
		// saved at once so the next creation, even after a restart, does not reuse 7.
		int townId = Config.getInstance().storage.getInt("nextTownId");
		// A new town starts with no nation, empty assistant and member lists, a bank of 0.0 and
		// tier 1.
		Town newTown = new Town(args[1], null, sender.getUniqueId(), new ArrayList<>(), new ArrayList<>(), 0.0, 1, townId,
				"Change your town MOTD with /town set motd");
		MysqlHelper.createTown(newTown);
		Main.getInstance().towns.put(townId, newTown);
		senderTownPlayer.setTown(newTown);
		Config.getInstance().storage.set("nextTownId", townId + 1);
		Config.getInstance().saveFiles("storage");

		// Expects townInvites to hold a list for the sender, as the other commands put an empty
		// list there when a player leaves a town.
		Main.getInstance().townInvites.get(sender).clear();
		Main.getInstance().townInvites.remove(sender);

		// Runs after setTown so the stored town column holds the new town.
		MysqlHelper.updatePlayer(senderTownPlayer, "town");

		Bukkit.broadcastMessage(new StringBuilder().append(MessageHelper.getMessagePrefix())
				.append(MessageHelper.colorMessagesString("messages.towns.create.serverBroadcast")
						.replace("%player%", sender.getName()).replace("%town%", args[1]))
				.toString());
	}

}
