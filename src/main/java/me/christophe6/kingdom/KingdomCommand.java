/*
 * Handles the kingdom command's subcommands by picking a branch on the first argument. Kingdom
 * data lives in the shared config from SettingsManager: kingdomlist holds the names,
 * kingdoms.<lowercased name> holds owner, members, home, color and per-member prefixes, and world
 * names the world in which scoreboards get refreshed. Each changing branch reads a value or list
 * from the config, changes it, writes it back with set and calls saveConfig, then refreshes
 * scoreboards through ScoreBoardHandler and replies through MessageManager. Invites sit in memory
 * in KingdomHandler.invites between addmember and accept. Every path returns true.
 */
package me.christophe6.kingdom;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Bukkit calls onCommand with the arguments that follow the label. The class keeps no fields and
 * reaches shared state only through the managers' getInstance calls.
 */
public class KingdomCommand implements CommandExecutor {

	/**
	 * Branches are chains of ignore-case tests on args[0]. Returning true everywhere tells Bukkit
	 * the command was handled, so Bukkit never prints the command's usage text, and errors are
	 * reported as messages.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// This guard lets every branch below read args[0] without an index error; zero arguments
		// falls through to the hint at the bottom.
		if (args.length != 0) {
			// Tested before the player-only gate, so the console can also run it. Both sender
			// kinds write the same key, staffprefix.member.<uuid>, and only players face a
			// permission check.
			if (args[0].equalsIgnoreCase("setstaffprefix")) {
				if (sender instanceof Player) {
					Player player = (Player) sender;
					if (!player.hasPermission("kingdom.setstaffprefix")) {
						MessageManager.getInstance().severe(player, "You do not have permission!");
						return true;
					}
					// Needs exactly a target name and a prefix: setstaffprefix Steve &cMod gives
					// an args length of 3.
					if (args.length == 3) {
						// The target must be online, because the UUID used in the key comes from
						// the online Player, and an offline name gives null here.
						if (Bukkit.getServer().getPlayer(args[1]) == null) {
							MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
							return true;
						}
						// The prefix is stored as typed, colour codes included. Keying by UUID
						// keeps it tied to the player after a name change, and saveConfig right
						// after set writes it to disk.
						SettingsManager.getInstance().getConfig().set("staffprefix.member." + Bukkit.getServer().getPlayer(args[1]).getUniqueId().toString(), args[2]);
						SettingsManager.getInstance().saveConfig();
						MessageManager.getInstance().good(player, "You set the prefix to " + args[2] + ChatColor.GREEN + "!");
						return true;
					} else {
						MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
						return true;
					}
				} else {
					// The console path mirrors the player branch but writes its replies to
					// standard output, not to chat.
					if (args.length == 3) {
						if (Bukkit.getServer().getPlayer(args[1]) == null) {
							System.out.println("That player doesn't exists or isn't online!");
							return true;
						}
						SettingsManager.getInstance().getConfig().set("staffprefix.member." + Bukkit.getServer().getPlayer(args[1]).getUniqueId().toString(), args[2]);
						SettingsManager.getInstance().saveConfig();
						System.out.println("You set the prefix to " + args[2] + ChatColor.GREEN + "!");
						return true;
					} else {
						System.out.println("Read our manual online or ingame.");
						return true;
					}
				}
			}
			// Laid out like setstaffprefix: console and players both reach it, and only players
			// are checked for permission.
			if (args[0].equalsIgnoreCase("setchatcolor")) {
				if (sender instanceof Player) {
					Player player = (Player) sender;
					if (!player.hasPermission("kingdom.setchatcolor")) {
						MessageManager.getInstance().severe(player, "You do not have permission!");
						return true;
					}
					if (args.length == 3) {
						// isColor gets the upper-cased argument, so red and RED both pass, but the
						// value stored under players.color.<uuid> keeps the case the sender typed.
						if (KingdomHandler.getInstance().isColor(args[2].toUpperCase())) {
							if (Bukkit.getServer().getPlayer(args[1]) == null) {
								MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
								return true;
							}
							SettingsManager.getInstance().getConfig().set("players.color." + Bukkit.getServer().getPlayer(args[1]).getUniqueId().toString(), args[2]);
							SettingsManager.getInstance().saveConfig();
							MessageManager.getInstance().good(player, "You set the color to " + args[2] + ChatColor.GREEN + "!");
							return true;
						} else {
							MessageManager.getInstance().severe(player, "That's not a valid color!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
						return true;
					}
				} else {
					if (args.length == 3) {
						if (KingdomHandler.getInstance().isColor(args[2].toUpperCase())) {
							if (Bukkit.getServer().getPlayer(args[1]) == null) {
								System.out.println("That player doesn't exists or isn't online!");
								return true;
							}
							SettingsManager.getInstance().getConfig().set("players.color." + Bukkit.getServer().getPlayer(args[1]).getUniqueId().toString(), args[2]);
							SettingsManager.getInstance().saveConfig();
							System.out.println("You set the color to " + args[2] + ChatColor.GREEN + "!");
							return true;
						} else {
							System.out.println("That's not a valid color!");
							return true;
						}
					} else {
						System.out.println("Read our manual online or ingame.");
						return true;
					}
				}
			}
			// Everything below casts the sender to Player, so the console is turned away here.
			if (!(sender instanceof Player)) {
				System.out.println("You aren't a player");
				return true;
			}
			final Player player = (Player) sender;
			if (args.length == 0) {
				MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
				return true;
			} else if (args[0].equalsIgnoreCase("create")) {
				if (args.length == 2) {
					if (!KingdomHandler.getInstance().hasKingdom(player)) {
						// A dot is refused because Bukkit config paths use '.' as the section
						// separator; a.b would become a nested section under kingdoms, not one
						// kingdom.
						if (args[1].indexOf('.') >= 0) {
							MessageManager.getInstance().severe(player, "A kingdom name can't contain a dot!");
							return true;
						}
						// kingdomlist is the index read by list and by this duplicate check. The
						// changed list is written back with set so the change reaches the config.
						final List<String> kingdomlist = SettingsManager.getInstance().getConfig().getStringList("kingdomlist");
						if (!kingdomlist.contains(args[1].toLowerCase())) {
							kingdomlist.add(args[1].toLowerCase());
							SettingsManager.getInstance().getConfig().set("kingdomlist", kingdomlist);
							// The name list is saved first and the owner and members afterwards,
							// with one saveConfig call for each step.
							SettingsManager.getInstance().saveConfig();
							// The creator becomes owner and first member: owner is a single UUID
							// string and members is a list of UUID strings.
							SettingsManager.getInstance().getConfig().set("kingdoms." + args[1].toLowerCase() + ".owner",
									player.getUniqueId().toString());
							final List<String> members = SettingsManager.getInstance().getConfig()
									.getStringList("kingdoms." + args[1].toLowerCase() + ".members");
							members.add(player.getUniqueId().toString());
							SettingsManager.getInstance().getConfig().set("kingdoms." + args[1].toLowerCase() + ".members", members);
							SettingsManager.getInstance().saveConfig();
							// The scoreboard is refreshed only when the player stands in the world
							// named by the world key, compared ignoring case.
							if (player.getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
								ScoreBoardHandler.getInstance().setScoreBoard(player);
							}
							MessageManager.getInstance().good(player, "You made a new kingdom called: " + args[1].toLowerCase() + ChatColor.GREEN + "!");
							return true;
						} else {
							MessageManager.getInstance().severe(player, "A kingdom with that name already exists!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "You already have a kingdom!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("sethome")) {
				if (args.length == 1) {
					if (KingdomHandler.getInstance().hasKingdom(player)) {
						if (KingdomHandler.getInstance().isOwner(player)) {
							SettingsManager.getInstance().getConfig().set("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".home",
									KingdomHandler.getInstance().serializeLoc(player.getLocation()));
							SettingsManager.getInstance().saveConfig();
							MessageManager.getInstance().good(player, "You have set the home of the kingdom " + KingdomHandler.getInstance().getKingdom(player) + "!");
							return true;
						} else {
							MessageManager.getInstance().severe(player, "You don't have enough permissions!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "You don't have a kingdom!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("home")) {
				if (args.length == 1) {
					if (KingdomHandler.getInstance().hasKingdom(player)) {
						// A missing home reads as null, which leads to the no-home message and
						// never reaches deserializeLoc.
						if (SettingsManager.getInstance().getConfig().getString("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".home") != null) {
							player.teleport(KingdomHandler.getInstance().deserializeLoc(
									SettingsManager.getInstance().getConfig().getString("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".home")));
							MessageManager.getInstance().good(player, "You've been teleported to your kingdom!");
							return true;
						} else {
							MessageManager.getInstance().severe(player, "There wasn't set any home for your kingdom!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "You aren't a member of a kingdom!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("addmember")) {
				if (args.length == 2) {
					if (KingdomHandler.getInstance().hasKingdom(player)) {
						if (KingdomHandler.getInstance().isOwner(player)) {
							if (Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[1]))) {
								// The invite exists only in memory, keyed by the target Player
								// with the kingdom name as value, and accept reads it back.
								KingdomHandler.getInstance().invites.put(Bukkit.getServer().getPlayer(args[1]), KingdomHandler.getInstance().getKingdom(player));
								MessageManager.getInstance().info(Bukkit.getServer().getPlayer(args[1]), "You got an invite for the kingdom: "
										+ KingdomHandler.getInstance().getKingdom(player) + ChatColor.YELLOW + "! Do /kingdom accept <kingdom> to accept the invite!");
								MessageManager.getInstance().good(player, "You sent an invite to " + args[1] + ChatColor.YELLOW + "!");
								return true;
							} else {
								MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
								return true;
							}
						} else {
							MessageManager.getInstance().severe(player, "You don't have enough permissions!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "You don't have enough permissions!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("accept") || args[0].equalsIgnoreCase("acceptmember")) {
				if (args.length == 2) {
					if (!KingdomHandler.getInstance().hasKingdom(player)) {
						if (KingdomHandler.getInstance().exists(args[1].toLowerCase())) {
							// containsKey is tested first, so get is only called for a player who
							// holds an invite.
							if (KingdomHandler.getInstance().invites.containsKey(player) && KingdomHandler.getInstance().invites.get(player).equalsIgnoreCase(args[1])) {
								final List<String> members = SettingsManager.getInstance().getConfig()
										.getStringList("kingdoms." + args[1].toLowerCase() + ".members");
								// The joiner's UUID is added to the list, written back and saved
								// before any announcement goes out.
								members.add(player.getUniqueId().toString());
								SettingsManager.getInstance().getConfig().set("kingdoms." + args[1].toLowerCase() + ".members", members);
								SettingsManager.getInstance().saveConfig();
								// The invite is used up, so a player who leaves needs a new one.
								KingdomHandler.getInstance().invites.remove(player);
								if (player.getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
									ScoreBoardHandler.getInstance().setScoreBoard(player);
								}
								// The join notice goes to the players getPlayers returns for the
								// joiner's kingdom, looked up after the save.
								for (final Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {
									MessageManager.getInstance().info(p, player.getName() + ChatColor.YELLOW + " has joined the kingdom!");
								}
								MessageManager.getInstance().good(player, "You were added to the kingdom: " + args[1].toLowerCase() + ChatColor.GREEN + "!");
								return true;
							} else {
								MessageManager.getInstance().severe(player, "You do not have an invite for that kingdom!");
								return true;
							}
						} else {
							MessageManager.getInstance().severe(player, "Kingdom doesn't exists!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "You already are a member of a kingdom.");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("removemember")) {
				if (args.length == 2) {
					if (KingdomHandler.getInstance().hasKingdom(player)) {
						if (KingdomHandler.getInstance().isOwner(player)) {
							if (!Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[1]))
									|| !KingdomHandler.getInstance().isOwner(Bukkit.getServer().getPlayer(args[1]))) {
								final List<String> members = SettingsManager.getInstance().getConfig()
										.getStringList("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".members");
								// An offline target ends here with no reply and no change, since
								// the UUID to remove comes from the online Player.
								if (Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[1]))) {
									// The target must appear in the caller's own members list,
									// matched by UUID string.
									if (!members.contains(Bukkit.getServer().getPlayer(args[1]).getUniqueId().toString())) {
										MessageManager.getInstance().severe(player, "That player isn't a member of your kingdom!");
										return true;
									}
									// The notice goes out before the UUID is taken off the stored
									// list.
									for (final Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {
										MessageManager.getInstance().info(p, args[1] + ChatColor.YELLOW + " has been removed from this kingdom!");
									}
									// List.remove with a String drops the first equal entry, so
									// one stored copy of the UUID goes.
									members.remove(Bukkit.getServer().getPlayer(args[1]).getUniqueId().toString());
									SettingsManager.getInstance().getConfig().set("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".members",
											members);
									SettingsManager.getInstance().saveConfig();
									// The removed player's scoreboard is refreshed only when they
									// stand in the configured world.
									if (Bukkit.getServer().getPlayer(args[1]).getLocation().getWorld().getName()
											.equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
										ScoreBoardHandler.getInstance().setScoreBoard(Bukkit.getServer().getPlayer(args[1]));
									}
									MessageManager.getInstance().info(Bukkit.getServer().getPlayer(args[1]),
											"You were removed from your kingdom by " + player.getName() + ChatColor.YELLOW + ".");
									MessageManager.getInstance().good(player, "You've removed a player from the kingdom!");
									return true;
								} else {
									return true;
								}
							} else {
								MessageManager.getInstance().severe(player,
										"You can't leave because you are the owner! You have to disband the kingdom or you have to make another player the owner!");
								return true;
							}
						} else {
							MessageManager.getInstance().severe(player, "You don't have enough permissions!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "You aren't a member of a kingdom.");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("leave")) {
				if (args.length == 1) {
					if (KingdomHandler.getInstance().hasKingdom(player)) {
						if (!KingdomHandler.getInstance().isOwner(player)) {
							for (final Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {
								MessageManager.getInstance().info(p, player.getName() + " has left your kingdom!");
							}
							final List<String> members = SettingsManager.getInstance().getConfig()
									.getStringList("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".members");
							members.remove(player.getUniqueId().toString());
							SettingsManager.getInstance().getConfig().set("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".members", members);
							SettingsManager.getInstance().saveConfig();
							// Here the refresh runs in whatever world the player is in, unlike
							// create and accept.
							ScoreBoardHandler.getInstance().setScoreBoard(player);
							MessageManager.getInstance().good(player, "You left your kingdom!");
							return true;
						} else {
							MessageManager.getInstance().severe(player,
									"You can't leave because you are the owner! You have to disband the kingdom or you have to make another player the owner!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "You do not have a kingdom!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("setowner")) {
				if (args.length == 2) {
					if (KingdomHandler.getInstance().hasKingdom(player)) {
						if (KingdomHandler.getInstance().isOwner(player)) {
							if (Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[1]))) {
								// The new owner must already be a member, as isOwner requires.
								if (!KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player)).contains(Bukkit.getServer().getPlayer(args[1]))) {
									MessageManager.getInstance().severe(player, "That player isn't a member of your kingdom!");
									return true;
								}
								for (final Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {
									MessageManager.getInstance().info(p, Bukkit.getServer().getPlayer(args[1]).getName() + " is the new owner of your kingdom!");
								}
								// Only the owner key changes; the old owner's UUID stays in
								// members, so they remain a plain member.
								SettingsManager.getInstance().getConfig().set("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".owner",
										Bukkit.getServer().getPlayer(args[1]).getUniqueId().toString());
								SettingsManager.getInstance().saveConfig();

								// Every player getPlayers returns gets a redrawn scoreboard,
								// whatever world they are in.
								for (final Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {
									ScoreBoardHandler.getInstance().setScoreBoard(p);
								}
								MessageManager.getInstance().good(player, "You are no longer the owner of your kingdom!");
								return true;
							} else {
								MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
								return true;
							}
						} else {
							MessageManager.getInstance().severe(player, "You aren't the owner of that kingdom!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "You do not have a kingdom!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("setprefix")) {
				if (args.length == 3) {
					if (KingdomHandler.getInstance().hasKingdom(player)) {
						if (KingdomHandler.getInstance().isOwner(player)) {
							if (Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[1]))) {
								SettingsManager.getInstance().getConfig()
										.set("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".member." + Bukkit.getServer().getPlayer(args[1]).getUniqueId(),
												args[2]);
								SettingsManager.getInstance().saveConfig();
								if (Bukkit.getServer().getPlayer(args[1]).getLocation().getWorld().getName()
										.equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
									ScoreBoardHandler.getInstance().setScoreBoard(Bukkit.getServer().getPlayer(args[1]));
								}
								MessageManager.getInstance().good(player, "You set the prefix to " + args[2] + ChatColor.GREEN + " for player " + args[1] + "!");
								return true;
							} else {
								MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
								return true;
							}
						} else {
							MessageManager.getInstance().severe(player, "You do not have permission!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "You do not have permission!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("setworld")) {
				if (player.hasPermission("kingdom.setworld")) {
					if (args.length == 2) {
						SettingsManager.getInstance().getConfig().set("world", args[1]);
						SettingsManager.getInstance().saveConfig();
						// After the save, each online player whose world name equals the new
						// value, ignoring case, gets a scoreboard.
						for (final Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
								ScoreBoardHandler.getInstance().setScoreBoard(p);
							}
						}
						MessageManager.getInstance().good(player, "You set the world to " + args[1] + ChatColor.GREEN + "!");
						return true;
					} else {
						MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "You do not have permission!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("disband")) {
				if (KingdomHandler.getInstance().hasKingdom(player)) {
					if (KingdomHandler.getInstance().isOwner(player)) {
						if (args.length == 1) {
							final List<Player> kingdomplayers = new ArrayList<Player>();
							for (final Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {
								MessageManager.getInstance().info(p, "Your kingdom is disbanded!");
								kingdomplayers.add(p);
							}
							final List<String> kingdomlist = SettingsManager.getInstance().getConfig().getStringList("kingdomlist");
							// Both getKingdom lookups here and on the next line run before the
							// section is cleared.
							kingdomlist.remove(KingdomHandler.getInstance().getKingdom(player));
							// Setting a path to null removes it from a Bukkit config, so owner,
							// members, home, color and prefixes go at once.
							SettingsManager.getInstance().getConfig().set("kingdoms." + KingdomHandler.getInstance().getKingdom(player), null);
							SettingsManager.getInstance().getConfig().set("kingdomlist", kingdomlist);
							SettingsManager.getInstance().saveConfig();
							for (final Player p : kingdomplayers) {
								ScoreBoardHandler.getInstance().setScoreBoard(p);
							}
							MessageManager.getInstance().good(player, "You have disbanded your kingdom!");
							kingdomplayers.clear();
							return true;
						} else {
							MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
							return true;
						}
					} else {
						MessageManager.getInstance().severe(player, "You do not have permission!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "You do not have permission!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("setstaffprefix")) {
				if (Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[1]))) {
					if (args.length == 3) {
						SettingsManager.getInstance().getConfig().set("staffprefix.member." + Bukkit.getServer().getPlayer(args[1]).getUniqueId().toString(), args[2]);
						SettingsManager.getInstance().saveConfig();
						MessageManager.getInstance().good(player, "You set the prefix to " + args[2] + ChatColor.GREEN + "!");
						return true;
					} else {
						MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("list")) {
				MessageManager.getInstance().good(player, "A list of kingdoms:");
				int count = 0;
				for (final String kingdom : SettingsManager.getInstance().getConfig().getStringList("kingdomlist")) {
					count = count + 1;
					MessageManager.getInstance().good(player, ChatColor.AQUA + String.valueOf(count) + ". " + ChatColor.GREEN + kingdom);
				}
				return true;
			} else if (args[0].equalsIgnoreCase("members")) {
				if (KingdomHandler.getInstance().hasKingdom(player)) {
					MessageManager.getInstance().good(player, "A list of members:");
					int count = 0;
					for (final String member : SettingsManager.getInstance().getConfig().getStringList("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".members")) {
						final UUID uuid = UUID.fromString(member);
						// getOfflinePlayer also covers members who are offline. Their prefix from
						// getPrefix has its & colour codes turned into chat colours before
						// display.
						final OfflinePlayer op = Bukkit.getServer().getOfflinePlayer(uuid);
						count = count + 1;
						MessageManager.getInstance().good(player,
								ChatColor.AQUA + String.valueOf(count) + ". " + ChatColor.GREEN + ChatColor.translateAlternateColorCodes('&', KingdomHandler.getInstance().getPrefix(op))
										+ ChatColor.GREEN + ": " + op.getName());
					}
					return true;
				} else {
					MessageManager.getInstance().severe(player, "You do not have a kingdom!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("setkingdomcolor")) {
				if (KingdomHandler.getInstance().isOwner(player)) {
					if (args.length == 2) {
						// The list order sets both the order of matching and the order the names
						// appear in the error reply.
						final List<String> colorlist = new ArrayList<String>();
						colorlist.add("AQUA");
						colorlist.add("BLACK");
						colorlist.add("BLUE");
						colorlist.add("DARK_AQUA");
						colorlist.add("DARK_BLUE");
						colorlist.add("DARK_GRAY");
						colorlist.add("DARK_GREEN");
						colorlist.add("DARK_PURPLE");
						colorlist.add("DARK_RED");
						colorlist.add("GOLD");
						colorlist.add("GRAY");
						colorlist.add("GREEN");
						colorlist.add("LIGHT_PURPLE");
						colorlist.add("RED");
						colorlist.add("YELLOW");
						colorlist.add("WHITE");
						int count = 0;
						for (final String color : colorlist) {
							if (args[1].toUpperCase().equals(color)) {
								SettingsManager.getInstance().getConfig().set("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".color", color.toUpperCase());
								SettingsManager.getInstance().saveConfig();
								// Only kingdom players standing in the configured world get a
								// refreshed scoreboard.
								for (final Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {
									if (p.getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
										ScoreBoardHandler.getInstance().setScoreBoard(p);
									}
								}
								// getKingdomColor is called after the save, and the stored name
								// follows it in the reply.
								MessageManager.getInstance().good(player, "The color was set to: " + KingdomHandler.getInstance().getKingdomColor(KingdomHandler.getInstance().getKingdom(player))
										+ color.toUpperCase() + ChatColor.GREEN + "!");
								return true;
							}
							count = count + 1;
							// The counter goes up only after an entry fails to match. It reaches
							// the list size just after the last entry, WHITE, has been tried.
							if (count == colorlist.size()) {
								// An input such as pink misses all sixteen names, count reaches
								// 16, and the reply lists every name, each followed by a comma and
								// a space.
								String colorstring = "";
								for (final String validcolor : colorlist) {
									colorstring = colorstring + validcolor + ", ";
								}
								MessageManager.getInstance().severe(player, "That color isn't valid! Valid colors are: " + colorstring + ChatColor.RED + "!");
								return true;
							}
						}
						return true;
					} else {
						MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
						return true;
					}
				} else {
					MessageManager.getInstance().severe(player, "You do not have enough permissions!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("help")) {
				MessageManager.getInstance().info(player, "----- Kingdom Help -----");
				MessageManager.getInstance().info(player, "/kingdom create <name>");
				MessageManager.getInstance().info(player, "/kingdom leave");
				MessageManager.getInstance().info(player, "/kingdom list");
				MessageManager.getInstance().info(player, "/kingdom members");
				MessageManager.getInstance().info(player, "/kingdom setowner <name>");
				MessageManager.getInstance().info(player, "/kingdom sethome");
				MessageManager.getInstance().info(player, "/kingdom home");
				MessageManager.getInstance().info(player, "/kingdom addmember <player>");
				MessageManager.getInstance().info(player, "/kingdom accept <kingdom>");
				MessageManager.getInstance().info(player, "/kingdom removemember <player>");
				MessageManager.getInstance().info(player, "/kingdom disband");
				MessageManager.getInstance().info(player, "/kingdom setprefix <player> <prefix>");
				MessageManager.getInstance().info(player, "/kingdom setkingdomcolor <color>");
				if (player.hasPermission("kingdom.setchatcolor")) {
					MessageManager.getInstance().info(player, "/kingdom setchatcolor <player> <chatcolor>");
				}
				if (player.hasPermission("kingdom.setworld")) {
					MessageManager.getInstance().info(player, "/kingdom setworld <world>");
				}
				if (player.hasPermission("kingdom.setstaffprefix")) {
					MessageManager.getInstance().info(player, "/kingdom setstaffprefix <name> <prefix>");
				}
				return true;
			} else {
				return true;
			}
		} else {
			if (sender instanceof Player) {
				MessageManager.getInstance().severe((Player) sender, "Use /kd help for some help!");
				return true;
			} else {
				System.out.println("Use /kd help for some help!");
				return true;
			}
		}
	}

}
