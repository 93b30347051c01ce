/*
 * Replaces the server's own join message with announcements chosen by permission when a player
 * joins. The handler splits first-time joiners from returning ones, reads the player's matching
 * message permission through PlayerManager, and strips its fixed prefix to get a key. That key, or
 * the full permission for chat lines, is passed to one of four manager classes, which supply chat
 * lines, sound, title and action-bar settings. A broadcast part sends these to the online players,
 * and a private part sends them only to the joiner. NMSVersionChecker's title and actionbar
 * helpers put the on-screen output in front of the player.
 */
package peltanor.loginmessages.listeners;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import peltanor.loginmessages.managers.FirstJoinBroadcastMessagesManager;
import peltanor.loginmessages.managers.FirstJoinPlayerMessagesManager;
import peltanor.loginmessages.managers.JoinBroadcastMessagesManager;
import peltanor.loginmessages.managers.JoinPlayerMessagesManager;
import peltanor.loginmessages.managers.PlayerManager;
import peltanor.loginmessages.nms.NMSVersionChecker;

/**
 * Registered as a Bukkit listener. It holds no fields, so every decision comes from the joining
 * player and the managers' static lookups at the moment of the event.
 */
public class JoinListener implements Listener{
	
  /**
   * Silences deprecation warnings from the API calls in this handler. It does not change what
   * runs.
   */
  @SuppressWarnings("deprecation")
  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent e) {
	  // A null join message makes Bukkit broadcast nothing of its own, so the only join output
	  // comes from the branches below. A player who matches no message permission therefore joins
	  // silently.
	  e.setJoinMessage(null);
	  // p is the same player as e.getPlayer(). The chat lines below use e.getPlayer() and the
	  // titles use p, with the same result.
	  Player p = e.getPlayer();
	    // hasPlayedBefore is false only on a player's first visit, so exactly one branch runs per
	    // join: the firstjoin managers here, or the join managers in the else branch.
	    if (!p.hasPlayedBefore()) {
	      // Without a first-join message permission, nothing at all is sent on a first visit. The
	      // returning-player messages in the else branch are not reached either.
	      if (PlayerManager.havePermission(p)) {
	        // havePermission and getPermission are separate checks. If the first passes but no
	        // permission string is found, the handler stops here, before the string calls below
	        // could run on null.
	        if (PlayerManager.getPermission(p) == null)
	          return; 
	        // The key is the permission with the prefix removed; for example,
	        // loginmessages.firstjoin.message.vip gives vip. String.replace removes every
	        // occurrence of the prefix, not only a leading one. getPermission is called again for
	        // each lookup, so all lookups depend on it returning the same string for the whole
	        // handler.
	        if (FirstJoinBroadcastMessagesManager.isEnabledBroadcast(
	            PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))) {
	          // Each online player gets the full broadcast in turn: chat lines, then sound, then
	          // title, then action bar. The joiner is already online during this event, which is
	          // why the next check is needed.
	          for (Player all : Bukkit.getOnlinePlayers()) {
	            // When viewing one's own broadcast is switched off, the joiner is skipped here.
	            // The joiner can still receive the private first-join output further down.
	            if (all.equals(p) && !FirstJoinBroadcastMessagesManager.seeOwnFirstJoinMessageBroadcast())
	              continue; 
	            // Chat lines are looked up with the full permission string, unlike the other
	            // settings, which take the stripped key. Placeholders are filled before colour
	            // codes are translated, so for a player named Steve the line &aHi {NAME} becomes
	            // Hi Steve in green. Any & codes inside a display name are translated as well. A
	            // null list sends no chat lines, but the sound, title and action bar still run.
	            if (FirstJoinBroadcastMessagesManager.FirstJoinMessageBroadcast(PlayerManager.getPermission(p)) != null)
	              for (String s : FirstJoinBroadcastMessagesManager.FirstJoinMessageBroadcast(PlayerManager.getPermission(p)))
	                all.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("{NAME}", 
	                      e.getPlayer().getName()).replace("{DISPLAYNAME}", e.getPlayer().getDisplayName())));  
	            // Volume and pitch keep their fractions, so a configured 0.5 plays at half volume.
	            // The sound plays at each receiver's own location, not the joiner's.
	            if (FirstJoinBroadcastMessagesManager.hasSoundBroadcast(
	                PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")))
	              all.playSound(all.getLocation(), FirstJoinBroadcastMessagesManager.getSoundBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                  FirstJoinBroadcastMessagesManager.getVolumeBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                  .floatValue(), 
	                  FirstJoinBroadcastMessagesManager.getPitchBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                  .floatValue()); 
	            // The three title checks cover three cases: both lines present, only the first, or
	            // only the second. When both are null, no title is sent. The fade-in, stay and
	            // fade-out values are passed on exactly as the managers return them.
	            if (FirstJoinBroadcastMessagesManager.getTitle1Broadcast(
	                PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) != null && 
	              FirstJoinBroadcastMessagesManager.getTitle2Broadcast(
	                PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) != null)
	              NMSVersionChecker.title.sendTitle(all, FirstJoinBroadcastMessagesManager.getTitle1Broadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                  .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                  FirstJoinBroadcastMessagesManager.getTitle2Broadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                  .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                  FirstJoinBroadcastMessagesManager.getTimeInTitleBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                  FirstJoinBroadcastMessagesManager.getTimeStayTitleBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                  FirstJoinBroadcastMessagesManager.getTimeOutTitleBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))); 
	            // Only the top line is configured, so the subtitle is sent as an empty string.
	            if (FirstJoinBroadcastMessagesManager.getTitle1Broadcast(
	                PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) != null && 
	              FirstJoinBroadcastMessagesManager.getTitle2Broadcast(
	                PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) == null)
	              NMSVersionChecker.title.sendTitle(all, FirstJoinBroadcastMessagesManager.getTitle1Broadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                  .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), "", 
	                  FirstJoinBroadcastMessagesManager.getTimeInTitleBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                  FirstJoinBroadcastMessagesManager.getTimeStayTitleBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                  FirstJoinBroadcastMessagesManager.getTimeOutTitleBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))); 
	            // Only the subtitle is configured, so the top line is sent as an empty string.
	            // Titles get placeholder substitution but no & colour translation in this handler.
	            if (FirstJoinBroadcastMessagesManager.getTitle1Broadcast(
	                PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) == null && 
	              FirstJoinBroadcastMessagesManager.getTitle2Broadcast(
	                PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) != null)
	              NMSVersionChecker.title.sendTitle(all, "", FirstJoinBroadcastMessagesManager.getTitle2Broadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                  .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                  FirstJoinBroadcastMessagesManager.getTimeInTitleBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                  FirstJoinBroadcastMessagesManager.getTimeStayTitleBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                  FirstJoinBroadcastMessagesManager.getTimeOutTitleBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")));
	            // The action bar is sent only when one is configured. It gets the same
	            // placeholders as the title and, like the title, no & translation here.
	            if (FirstJoinBroadcastMessagesManager.getActionBarBroadcast(
	                PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) != null)
	              NMSVersionChecker.actionbar.sendActionbar(all, 
	                  FirstJoinBroadcastMessagesManager.getActionBarBroadcast(
	                    PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                  .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()));
	          } 
	        } 
	        // The private section is checked on its own. With both sections enabled, the joiner
	        // can get the broadcast and this output as well. It runs only after the broadcast loop
	        // has finished for every online player.
	        if (FirstJoinPlayerMessagesManager.isEnabledPlayer(
	            PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))) {
	          // As in the broadcast, chat lines use the full permission, while the remaining
	          // settings use the stripped key. These lines go to the joiner only, and a null list
	          // skips them without stopping the rest of the section.
	          if (FirstJoinPlayerMessagesManager.FirstJoinMessagePlayer(PlayerManager.getPermission(p)) != null)
	            for (String s : FirstJoinPlayerMessagesManager.FirstJoinMessagePlayer(PlayerManager.getPermission(p)))
	              p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("{NAME}", 
	                    e.getPlayer().getName()).replace("{DISPLAYNAME}", e.getPlayer().getDisplayName()))); 
	          // The private sound plays at the joiner's location, with volume and pitch as for the
	          // broadcast sound.
	          if (FirstJoinPlayerMessagesManager.hasSoundPlayer(
	              PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")))
	            p.playSound(p.getLocation(), 
	                FirstJoinPlayerMessagesManager.getSoundPlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                FirstJoinPlayerMessagesManager.getVolumePlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                .floatValue(), 
	                FirstJoinPlayerMessagesManager.getPitchPlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                .floatValue());
	          // Same three-way title choice as the broadcast, but aimed at the joiner alone and
	          // using the private title text and timings.
	          if (FirstJoinPlayerMessagesManager.getTitle1Player(
	              PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) != null && 
	            FirstJoinPlayerMessagesManager.getTitle2Player(
	              PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) != null)
	            NMSVersionChecker.title.sendTitle(p, FirstJoinPlayerMessagesManager.getTitle1Player(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                FirstJoinPlayerMessagesManager.getTitle2Player(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                FirstJoinPlayerMessagesManager.getTimeInTitlePlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                FirstJoinPlayerMessagesManager.getTimeStayTitlePlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                FirstJoinPlayerMessagesManager.getTimeOutTitlePlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))); 
	          // Top line only, so the subtitle goes out empty.
	          if (FirstJoinPlayerMessagesManager.getTitle1Player(
	              PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) != null && 
	            FirstJoinPlayerMessagesManager.getTitle2Player(
	              PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) == null)
	            NMSVersionChecker.title.sendTitle(p, FirstJoinPlayerMessagesManager.getTitle1Player(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), "", 
	                FirstJoinPlayerMessagesManager.getTimeInTitlePlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                FirstJoinPlayerMessagesManager.getTimeStayTitlePlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                FirstJoinPlayerMessagesManager.getTimeOutTitlePlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))); 
	          // Subtitle only, so the top line goes out empty.
	          if (FirstJoinPlayerMessagesManager.getTitle1Player(
	              PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) == null && 
	            FirstJoinPlayerMessagesManager.getTitle2Player(
	              PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) != null)
	            NMSVersionChecker.title.sendTitle(p, "", FirstJoinPlayerMessagesManager.getTitle2Player(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                FirstJoinPlayerMessagesManager.getTimeInTitlePlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                FirstJoinPlayerMessagesManager.getTimeStayTitlePlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")), 
	                FirstJoinPlayerMessagesManager.getTimeOutTitlePlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")));
	          // Private action bar, sent last for a first-time joiner, with {NAME} and
	          // {DISPLAYNAME} filled from the joiner.
	          if (FirstJoinPlayerMessagesManager.getActionBarPlayer(
	              PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", "")) != null)
	            NMSVersionChecker.actionbar.sendActionbar(p, 
	                FirstJoinPlayerMessagesManager.getActionBarPlayer(
	                  PlayerManager.getPermission(p).replace("loginmessages.firstjoin.message.", ""))
	                .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()));
	        } 
	      } 
	    } else {
	      // Returning players are checked against the second permission family,
	      // loginmessages.join.message., through havePermission2 and getPermission2. Apart from
	      // the manager classes and the prefix, this branch follows the first-join branch step for
	      // step. A returning player without this permission gets no join output.
	      if (PlayerManager.havePermission2(p)) {
	        // Stops with no output when the permission check passes but no permission string comes
	        // back. This keeps the replace calls below from running on null.
	        if (PlayerManager.getPermission2(p) == null)
	          return; 
	        // For example, loginmessages.join.message.staff gives the key staff. As above,
	        // getPermission2 is called again for every lookup, so the lookups rely on it returning
	        // the same string throughout.
	        if (JoinBroadcastMessagesManager.isEnabledBroadcast(
	            PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))) {
	          // Loops over every online player, including the joiner, in the order chat, sound,
	          // title, action bar, as for the first-join broadcast.
	          for (Player all : Bukkit.getOnlinePlayers()) {
	            // With own-message viewing off, the returning player sees none of the broadcast
	            // but may still get the private join output below.
	            if (all.equals(p) && !JoinBroadcastMessagesManager.seeOwnJoinMessageBroadcast())
	              continue; 
	            // The full permission string is used for the chat lines and the stripped key
	            // elsewhere. Substitution comes before & translation, so &e{DISPLAYNAME} joined
	            // shows the display name in yellow. A null list skips only the chat lines.
	            if (JoinBroadcastMessagesManager.JoinMessageBroadcast(PlayerManager.getPermission2(p)) != null)
	              for (String s : JoinBroadcastMessagesManager.JoinMessageBroadcast(PlayerManager.getPermission2(p)))
	                all.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("{NAME}", 
	                      e.getPlayer().getName()).replace("{DISPLAYNAME}", e.getPlayer().getDisplayName())));  
	            // Volume and pitch keep their fractions here as well, so a pitch of 1.5 plays as 1.5.
	            if (JoinBroadcastMessagesManager.hasSoundBroadcast(
	                PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")))
	              all.playSound(all.getLocation(), JoinBroadcastMessagesManager.getSoundBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                  JoinBroadcastMessagesManager.getVolumeBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                  .floatValue(), 
	                  JoinBroadcastMessagesManager.getPitchBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                  .floatValue()); 
	            // Both title lines present: each gets {NAME} and {DISPLAYNAME} filled in before it
	            // is sent with the configured fade-in, stay and fade-out.
	            if (JoinBroadcastMessagesManager.getTitle1Broadcast(
	                PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) != null && 
	              JoinBroadcastMessagesManager.getTitle2Broadcast(
	                PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) != null)
	              NMSVersionChecker.title.sendTitle(all, JoinBroadcastMessagesManager.getTitle1Broadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                  .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                  JoinBroadcastMessagesManager.getTitle2Broadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                  .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                  JoinBroadcastMessagesManager.getTimeInTitleBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                  JoinBroadcastMessagesManager.getTimeStayTitleBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                  JoinBroadcastMessagesManager.getTimeOutTitleBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))); 
	            // Only the top line is set, so an empty subtitle is sent.
	            if (JoinBroadcastMessagesManager.getTitle1Broadcast(
	                PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) != null && 
	              JoinBroadcastMessagesManager.getTitle2Broadcast(
	                PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) == null)
	              NMSVersionChecker.title.sendTitle(all, JoinBroadcastMessagesManager.getTitle1Broadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                  .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), "", 
	                  JoinBroadcastMessagesManager.getTimeInTitleBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                  JoinBroadcastMessagesManager.getTimeStayTitleBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                  JoinBroadcastMessagesManager.getTimeOutTitleBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))); 
	            // Only the subtitle is set, so an empty top line is sent. When both lines are
	            // null, none of the three title calls runs.
	            if (JoinBroadcastMessagesManager.getTitle1Broadcast(
	                PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) == null && 
	              JoinBroadcastMessagesManager.getTitle2Broadcast(
	                PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) != null)
	              NMSVersionChecker.title.sendTitle(all, "", JoinBroadcastMessagesManager.getTitle2Broadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                  .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                  JoinBroadcastMessagesManager.getTimeInTitleBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                  JoinBroadcastMessagesManager.getTimeStayTitleBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                  JoinBroadcastMessagesManager.getTimeOutTitleBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")));
	            // Broadcast action bar for this recipient. Its placeholders still name the joiner,
	            // not the player receiving it.
	            if (JoinBroadcastMessagesManager.getActionBarBroadcast(
	                PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) != null)
	              NMSVersionChecker.actionbar.sendActionbar(all, 
	                  JoinBroadcastMessagesManager.getActionBarBroadcast(
	                    PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                  .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()));
	          } 
	        } 
	        // This check is independent of the broadcast check, so either, both or neither section
	        // may run for a returning player.
	        if (JoinPlayerMessagesManager.isEnabledPlayer(
	            PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))) {
	          // Private chat lines go only to the returning player. A null list skips them without
	          // stopping the sound, title or action bar that follow.
	          if (JoinPlayerMessagesManager.JoinMessagePlayer(PlayerManager.getPermission2(p)) != null)
	            for (String s : JoinPlayerMessagesManager.JoinMessagePlayer(PlayerManager.getPermission2(p)))
	              p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("{NAME}", 
	                    e.getPlayer().getName()).replace("{DISPLAYNAME}", e.getPlayer().getDisplayName()))); 
	          // The private join sound plays at the joiner's location with the configured volume
	          // and pitch.
	          if (JoinPlayerMessagesManager.hasSoundPlayer(
	              PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")))
	            p.playSound(p.getLocation(), 
	                JoinPlayerMessagesManager.getSoundPlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                JoinPlayerMessagesManager.getVolumePlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                .floatValue(), 
	                JoinPlayerMessagesManager.getPitchPlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                .floatValue());
	          // Private title with both lines, using the join player text and timings, with
	          // placeholders filled from the joiner.
	          if (JoinPlayerMessagesManager.getTitle1Player(
	              PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) != null && 
	            JoinPlayerMessagesManager.getTitle2Player(
	              PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) != null)
	            NMSVersionChecker.title.sendTitle(p, JoinPlayerMessagesManager.getTitle1Player(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                JoinPlayerMessagesManager.getTitle2Player(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                JoinPlayerMessagesManager.getTimeInTitlePlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                JoinPlayerMessagesManager.getTimeStayTitlePlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                JoinPlayerMessagesManager.getTimeOutTitlePlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))); 
	          // Top line only, with an empty subtitle.
	          if (JoinPlayerMessagesManager.getTitle1Player(
	              PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) != null && 
	            JoinPlayerMessagesManager.getTitle2Player(
	              PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) == null)
	            NMSVersionChecker.title.sendTitle(p, JoinPlayerMessagesManager.getTitle1Player(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), "", 
	                JoinPlayerMessagesManager.getTimeInTitlePlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                JoinPlayerMessagesManager.getTimeStayTitlePlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                JoinPlayerMessagesManager.getTimeOutTitlePlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))); 
	          // Subtitle only, with an empty top line.
	          if (JoinPlayerMessagesManager.getTitle1Player(
	              PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) == null && 
	            JoinPlayerMessagesManager.getTitle2Player(
	              PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) != null)
	            NMSVersionChecker.title.sendTitle(p, "", JoinPlayerMessagesManager.getTitle2Player(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), 
	                JoinPlayerMessagesManager.getTimeInTitlePlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                JoinPlayerMessagesManager.getTimeStayTitlePlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")), 
	                JoinPlayerMessagesManager.getTimeOutTitlePlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")));
	          // Private action bar, the last output sent to a returning player.
	          if (JoinPlayerMessagesManager.getActionBarPlayer(
	              PlayerManager.getPermission2(p).replace("loginmessages.join.message.", "")) != null)
	            NMSVersionChecker.actionbar.sendActionbar(p, 
	                JoinPlayerMessagesManager.getActionBarPlayer(
	                  PlayerManager.getPermission2(p).replace("loginmessages.join.message.", ""))
	                .replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()));
	        } 
	      } 
	    } 
	  }
}
