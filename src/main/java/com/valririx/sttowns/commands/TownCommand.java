/*
 * Dispatches the /town command to a subcommand handler chosen by the first argument, compared
 * without regard to case. The full args array goes to the handler's static Executor, so each
 * handler sees its own name at index 0 and its parameters from index 1. A missing or unknown
 * subcommand gets a message listing the valid names. The method always returns true, so Bukkit
 * never shows its own usage text.
 */
package com.valririx.sttowns.commands;

import com.valririx.sttowns.commands.townsubcommands.CreateSubCommand;
import com.valririx.sttowns.commands.townsubcommands.DemoteSubCommand;
import com.valririx.sttowns.commands.townsubcommands.DestroySubCommand;
import com.valririx.sttowns.commands.townsubcommands.HelpSubCommand;
import com.valririx.sttowns.commands.townsubcommands.InfoSubCommand;
import com.valririx.sttowns.commands.townsubcommands.InviteSubCommand;
import com.valririx.sttowns.commands.townsubcommands.JoinSubCommand;
import com.valririx.sttowns.commands.townsubcommands.KickSubCommand;
import com.valririx.sttowns.commands.townsubcommands.LeaveSubCommand;
import com.valririx.sttowns.commands.townsubcommands.ListSubCommand;
import com.valririx.sttowns.commands.townsubcommands.PromoteSubCommand;
import com.valririx.sttowns.commands.townsubcommands.SetSubCommand;
import com.valririx.sttowns.utilities.MessageHelper;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TownCommand implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders that are not players, such as the console, fall through to return true and get
		// no reply.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("help")) {
					HelpSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("list")) {
					ListSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("info")) {
					InfoSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("create")) {
					CreateSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("join")) {
					JoinSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("invite")) {
					InviteSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("set")) {
					SetSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("promote")) {
					PromoteSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("demote")) {
					DemoteSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("kick")) {
					KickSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("leave")) {
					LeaveSubCommand.Executor(player, args);
					return true;
				} else if (args[0].equalsIgnoreCase("destroy")) {
					DestroySubCommand.Executor(player, args);
					return true;
				} else {
					// Unknown subcommand: the reply echoes what was typed along with the list of
					// valid names.
					sender.sendMessage(MessageHelper.getInvalidArgsMessage(args[0],
							"<help, list, info, create, join, invite, set, promote, demote, kick, leave, destroy>"));
				}
			} else {
				sender.sendMessage(MessageHelper
						.getNoArgsMessage("<help, list, info, create, join, invite, set, promote, demote, kick, leave, destroy>"));
			}
		}
		// Returning true even on bad input keeps Bukkit from printing the command's configured
		// usage message.
		return true;
	}
}
