/*
 * Handles /loginmessages, where a sender needs loginmessages.admin plus a per-subcommand
 * permission; reload and help take one argument, while fakefirstjoin, fakejoin and fakequit take a
 * name and a group. Each fake command checks that the group has a section under
 * Messages.FirstJoin, Messages.Join or Messages.Quit. It then replays to every online player that
 * group's chat lines, sound, title and action bar as the matching broadcast manager returns them,
 * with the given name filling {NAME} and {DISPLAYNAME}. The three branches differ only in the
 * manager and config path they use.
 */
package peltanor.loginmessages.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peltanor.loginmessages.Main;
import peltanor.loginmessages.managers.FirstJoinBroadcastMessagesManager;
import peltanor.loginmessages.managers.JoinBroadcastMessagesManager;
import peltanor.loginmessages.managers.QuitBroadcastMessagesManager;
import peltanor.loginmessages.nms.NMSVersionChecker;
import peltanor.loginmessages.utils.YMLConfig;

public class PrincipalCommand implements CommandExecutor{

	/**
	 * Read once when the executor is constructed, so Main.onEnable must already have set the
	 * static instance; if it is still null, plugin.getConfig() below throws a
	 * NullPointerException.
	 */
	private Main plugin = Main.getPlugin();
	/**
	 * This one object receives reload() and answers the group section lookups below.
	 */
	private YMLConfig config = plugin.getConfig();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Guards against this executor being attached to another command; any other name falls
		// through to return false.
		if(cmd.getName().equalsIgnoreCase("loginmessages")) {

			// Base gate for every subcommand; each subcommand also checks its own permission, so a
			// sender needs both.
			if(sender.hasPermission("loginmessages.admin")) { 

				// Only reload and help are accepted with one argument; any other word skips the
				// three-argument block and reaches the no-sub-commands message.
				if(args.length == 1) {

					if(args[0].equalsIgnoreCase("reload")) {
						if(sender.hasPermission("loginmessages.admin.reload")) {
							sender.sendMessage("§3§lLoginMessages: §7Reloading...");
							// The success message is sent once reload() returns, with no check of
							// its outcome.
							config.reload();
							sender.sendMessage("§3§lLoginMessages: §7§lConfig.yml §7reloaded with sucess!");
						}else {
							sender.sendMessage("§3§lLoginMessages: §cSorry "+sender.getName()+", you don't have permission for do this.");
						}
						return true;
					}else if(args[0].equalsIgnoreCase("help")) {
						if(sender.hasPermission("loginmessages.admin.help")) {
							sender.sendMessage(" ");
							sender.sendMessage("§3§lLoginMessages §7- §cCommands");
							sender.sendMessage(" ");
							sender.sendMessage(" §3§l/lm reload §7Reload all plugin YMLs.");
							sender.sendMessage(" §3§l/lm help §7View all plugin commands.");
							sender.sendMessage(" §3§l/lm fakefirstjoin §7Broadcast a fake first join message.");
							sender.sendMessage(" §3§l/lm fakejoin §7Broadcast a fake join message.");
							sender.sendMessage(" §3§l/lm fakequit §7Broadcast a fake quit message.");
							sender.sendMessage(" ");
						}else {
							sender.sendMessage("§3§lLoginMessages: §cSorry "+sender.getName()+", you don't have permission for do this.");
						}
						return true;
					}
				}

				// Expected shape is /loginmessages <fakefirstjoin|fakejoin|fakequit> <name>
				// <group>; args[1] is only substituted into text and need not be an online player,
				// while args[2] selects the group.
				if(args.length == 3) {

					if(args[0].equalsIgnoreCase("fakefirstjoin")) {
						if(sender.hasPermission("loginmessages.admin.fakefirstjoin")) {

							// The group must exist as a section: /loginmessages fakefirstjoin
							// Tester vip needs Messages.FirstJoin.vip, otherwise only the sender
							// is told and nobody else receives anything.
							if(config.getConfigurationSection("Messages.FirstJoin."+args[2]) != null) {
								// Everything below runs once per online player, the sender
								// included if online, so each receives lines, sound, title and
								// action bar separately; with nobody online nothing is sent.
								for(Player all : Bukkit.getOnlinePlayers()) {

									// Chat lines are looked up by a permission-style key built
									// from the group, not by the Messages.FirstJoin path checked
									// above; a null list sends no chat lines.
									if(FirstJoinBroadcastMessagesManager.FirstJoinMessageBroadcast("loginmessages.firstjoin.message."+args[2]) != null) {
										for(String s : FirstJoinBroadcastMessagesManager.FirstJoinMessageBroadcast("loginmessages.firstjoin.message."+args[2])) {
											// Colour codes are translated after {NAME} is filled
											// in but before {DISPLAYNAME} is, so '&' codes typed
											// in the name take effect only through {NAME}.
											all.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("{NAME}", args[1])).replace("{DISPLAYNAME}", args[1]));
										}
									}
									if(FirstJoinBroadcastMessagesManager.hasSoundBroadcast(args[2])) {
										// Volume and pitch keep their fractions, so a pitch of 1.5
										// plays as 1.5.
										all.playSound(all.getLocation(), FirstJoinBroadcastMessagesManager.getSoundBroadcast(args[2]), FirstJoinBroadcastMessagesManager.getVolumeBroadcast(args[2]).floatValue(), FirstJoinBroadcastMessagesManager.getPitchBroadcast(args[2]).floatValue());
									}
									// These three tests are mutually exclusive: both parts set
									// sends both, one part set sends an empty string for the
									// other, and neither set sends no title.
									if(FirstJoinBroadcastMessagesManager.getTitle1Broadcast(args[2]) != null && FirstJoinBroadcastMessagesManager.getTitle2Broadcast(args[2]) != null) {
										// Timings come from the same group and are passed in the
										// order in, stay, out.
										NMSVersionChecker.title.sendTitle(all, FirstJoinBroadcastMessagesManager.getTitle1Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), FirstJoinBroadcastMessagesManager.getTitle2Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), FirstJoinBroadcastMessagesManager.getTimeInTitleBroadcast(args[2]), FirstJoinBroadcastMessagesManager.getTimeStayTitleBroadcast(args[2]), FirstJoinBroadcastMessagesManager.getTimeOutTitleBroadcast(args[2]));
									}
									if(FirstJoinBroadcastMessagesManager.getTitle1Broadcast(args[2]) != null && FirstJoinBroadcastMessagesManager.getTitle2Broadcast(args[2]) == null) {
										NMSVersionChecker.title.sendTitle(all, FirstJoinBroadcastMessagesManager.getTitle1Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), "", FirstJoinBroadcastMessagesManager.getTimeInTitleBroadcast(args[2]), FirstJoinBroadcastMessagesManager.getTimeStayTitleBroadcast(args[2]), FirstJoinBroadcastMessagesManager.getTimeOutTitleBroadcast(args[2]));
									}
									if(FirstJoinBroadcastMessagesManager.getTitle1Broadcast(args[2]) == null && FirstJoinBroadcastMessagesManager.getTitle2Broadcast(args[2]) != null) {
										NMSVersionChecker.title.sendTitle(all, "" , FirstJoinBroadcastMessagesManager.getTitle2Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), FirstJoinBroadcastMessagesManager.getTimeInTitleBroadcast(args[2]), FirstJoinBroadcastMessagesManager.getTimeStayTitleBroadcast(args[2]), FirstJoinBroadcastMessagesManager.getTimeOutTitleBroadcast(args[2]));
									}
									if(FirstJoinBroadcastMessagesManager.getActionBarBroadcast(args[2]) != null) {
										NMSVersionChecker.actionbar.sendActionbar(all, FirstJoinBroadcastMessagesManager.getActionBarBroadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]));
									}

								}
							}else {
								sender.sendMessage("§3§lLoginMessages: §cSorry "+sender.getName()+", you don't put a valid group!");
							}
						}else {
							sender.sendMessage("§3§lLoginMessages: §cSorry "+sender.getName()+", you don't have permission for do this.");
						}
						// Each recognised three-argument subcommand returns true whether it ran,
						// lacked permission or named an unknown group, so Bukkit shows no usage
						// text for these.
						return true;
					}else if(args[0].equalsIgnoreCase("fakejoin")) {
						if(sender.hasPermission("loginmessages.admin.fakejoin")) {
							// Same sequence as fakefirstjoin, using the Join section and
							// JoinBroadcastMessagesManager; a change to one branch needs the same
							// change in the other two.
							if(config.getConfigurationSection("Messages.Join."+args[2]) != null) {
								for(Player all : Bukkit.getOnlinePlayers()) {
									if(JoinBroadcastMessagesManager.JoinMessageBroadcast("loginmessages.join.message."+args[2]) != null) {
										for(String s : JoinBroadcastMessagesManager.JoinMessageBroadcast("loginmessages.join.message."+args[2])) {
											all.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("{NAME}", args[1])).replace("{DISPLAYNAME}", args[1]));
										}
									}
									if(JoinBroadcastMessagesManager.hasSoundBroadcast(args[2])) {
										all.playSound(all.getLocation(), JoinBroadcastMessagesManager.getSoundBroadcast(args[2]), JoinBroadcastMessagesManager.getVolumeBroadcast(args[2]).floatValue(), JoinBroadcastMessagesManager.getPitchBroadcast(args[2]).floatValue());
									}
									if(JoinBroadcastMessagesManager.getTitle1Broadcast(args[2]) != null && JoinBroadcastMessagesManager.getTitle2Broadcast(args[2]) != null) {
										NMSVersionChecker.title.sendTitle(all, JoinBroadcastMessagesManager.getTitle1Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), JoinBroadcastMessagesManager.getTitle2Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), JoinBroadcastMessagesManager.getTimeInTitleBroadcast(args[2]), JoinBroadcastMessagesManager.getTimeStayTitleBroadcast(args[2]), JoinBroadcastMessagesManager.getTimeOutTitleBroadcast(args[2]));
									}
									if(JoinBroadcastMessagesManager.getTitle1Broadcast(args[2]) != null && JoinBroadcastMessagesManager.getTitle2Broadcast(args[2]) == null) {
										NMSVersionChecker.title.sendTitle(all, JoinBroadcastMessagesManager.getTitle1Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), "", JoinBroadcastMessagesManager.getTimeInTitleBroadcast(args[2]), JoinBroadcastMessagesManager.getTimeStayTitleBroadcast(args[2]), JoinBroadcastMessagesManager.getTimeOutTitleBroadcast(args[2]));
									}
									if(JoinBroadcastMessagesManager.getTitle1Broadcast(args[2]) == null && JoinBroadcastMessagesManager.getTitle2Broadcast(args[2]) != null) {
										NMSVersionChecker.title.sendTitle(all, "" , JoinBroadcastMessagesManager.getTitle2Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), JoinBroadcastMessagesManager.getTimeInTitleBroadcast(args[2]), JoinBroadcastMessagesManager.getTimeStayTitleBroadcast(args[2]), JoinBroadcastMessagesManager.getTimeOutTitleBroadcast(args[2]));
									}
									if(JoinBroadcastMessagesManager.getActionBarBroadcast(args[2]) != null) {
										NMSVersionChecker.actionbar.sendActionbar(all, JoinBroadcastMessagesManager.getActionBarBroadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]));
									}
								}
							}else {
								sender.sendMessage("§3§lLoginMessages: §cSorry "+sender.getName()+", you don't put a valid group!");
							}
						}else {
							sender.sendMessage("§3§lLoginMessages: §cSorry "+sender.getName()+", you don't have permission for do this.");
						}
						return true;
					}else if(args[0].equalsIgnoreCase("fakequit")) {
						if(sender.hasPermission("loginmessages.admin.fakequit")) {
							// Same sequence again, against Messages.Quit and
							// QuitBroadcastMessagesManager.
							if(config.getConfigurationSection("Messages.Quit."+args[2]) != null) {
								for(Player all : Bukkit.getOnlinePlayers()) {
									if(QuitBroadcastMessagesManager.QuitMessageBroadcast("loginmessages.quit.message."+args[2]) != null) {
										for(String s : QuitBroadcastMessagesManager.QuitMessageBroadcast("loginmessages.quit.message."+args[2])) {
											all.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("{NAME}", args[1])).replace("{DISPLAYNAME}", args[1]));
										}
									}
									if(QuitBroadcastMessagesManager.hasSoundBroadcast(args[2])) {
										all.playSound(all.getLocation(), QuitBroadcastMessagesManager.getSoundBroadcast(args[2]), QuitBroadcastMessagesManager.getVolumeBroadcast(args[2]).floatValue(), QuitBroadcastMessagesManager.getPitchBroadcast(args[2]).floatValue());
									}
									if(QuitBroadcastMessagesManager.getTitle1Broadcast(args[2]) != null && QuitBroadcastMessagesManager.getTitle2Broadcast(args[2]) != null) {
										NMSVersionChecker.title.sendTitle(all, QuitBroadcastMessagesManager.getTitle1Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), QuitBroadcastMessagesManager.getTitle2Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), QuitBroadcastMessagesManager.getTimeInTitleBroadcast(args[2]), QuitBroadcastMessagesManager.getTimeStayTitleBroadcast(args[2]), QuitBroadcastMessagesManager.getTimeOutTitleBroadcast(args[2]));
									}
									if(QuitBroadcastMessagesManager.getTitle1Broadcast(args[2]) != null && QuitBroadcastMessagesManager.getTitle2Broadcast(args[2]) == null) {
										NMSVersionChecker.title.sendTitle(all, QuitBroadcastMessagesManager.getTitle1Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), "", QuitBroadcastMessagesManager.getTimeInTitleBroadcast(args[2]), QuitBroadcastMessagesManager.getTimeStayTitleBroadcast(args[2]), QuitBroadcastMessagesManager.getTimeOutTitleBroadcast(args[2]));
									}
									if(QuitBroadcastMessagesManager.getTitle1Broadcast(args[2]) == null && QuitBroadcastMessagesManager.getTitle2Broadcast(args[2]) != null) {
										NMSVersionChecker.title.sendTitle(all, "", QuitBroadcastMessagesManager.getTitle2Broadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]), QuitBroadcastMessagesManager.getTimeInTitleBroadcast(args[2]), QuitBroadcastMessagesManager.getTimeStayTitleBroadcast(args[2]), QuitBroadcastMessagesManager.getTimeOutTitleBroadcast(args[2]));
									}
									if(QuitBroadcastMessagesManager.getActionBarBroadcast(args[2]) != null) {
										NMSVersionChecker.actionbar.sendActionbar(all, QuitBroadcastMessagesManager.getActionBarBroadcast(args[2]).replace("{NAME}", args[1]).replace("{DISPLAYNAME}", args[1]));
									}
								}
							}else {
								sender.sendMessage("§3§lLoginMessages: §cSorry "+sender.getName()+", you don't put a valid group!");
							}
						}else {
							sender.sendMessage("§3§lLoginMessages: §cSorry "+sender.getName()+", you don't have permission for do this.");
						}
						return true;
					}
				}

				// Reached for any argument count other than 1 or 3, or an unknown subcommand word;
				// the method then returns false, so Bukkit also sends the command's usage text.
				sender.sendMessage("§3§lLoginMessages: §cNo sub-commands found, use §l/lm help§c for see all commands");

			}else {
				sender.sendMessage("§3§lLoginMessages: §cSorry "+sender.getName()+", you don't have permission for do this.");
				// Lacking the base permission returns true, so the sender sees only this message
				// and no usage text.
				return true;
			}
		}
		return false;
	}

}
