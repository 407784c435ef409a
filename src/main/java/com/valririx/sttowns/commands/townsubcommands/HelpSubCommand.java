/*
 * Sends the configured help text: a header line, then one line per subcommand, in the same order
 * TownCommand lists them. The arguments are ignored.
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.utilities.MessageHelper;

import org.bukkit.entity.Player;

public class HelpSubCommand {
	public static void Executor(Player sender, String[] args) {
		// These lines are sent without the message prefix that other subcommands add to their
		// replies.
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.header"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.help"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.list"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.info"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.create"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.join"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.invite"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.set"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.promote"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.demote"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.kick"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.leave"));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.help.destroy"));
	}
}
