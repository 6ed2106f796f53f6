/*
 * Runs a timed dungeon mission as a game state. onEnter resets the clock and counters and builds
 * the goal text, update polls the goals each tick, and handleEvent draws the countdown and a
 * blinking frame on any goal tile. In mode 1, update only keeps the solo dungeon panel open; in
 * mode 0, it sends the start-battle request once and then checks progress. onMonsterKilled feeds
 * the counters that checkProgress and buildProgressText read, and every check looks conditions up
 * by id in the data loader's conditionMap. Death or running past the time limit sends a failed
 * finish request and leaves the state; meeting every condition sends a successful one.
 */
package com.belromex.game.mission;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.NpcOption;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.MountMessage;
import com.belromex.game.packets.BaseState;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.data.MissionCondition;
import com.belromex.game.mission.data.MissionInfo;
import com.belromex.game.save.BossTemplate;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;

import java.util.ArrayList;
import java.util.Collection;

public class MissionTask extends BaseState {
   public static int counter;
   /**
    * Static, so release clears it for every instance at once.
    */
   public static NpcOption[] spawns;
   public byte mode;
   public long startTime;
   public short monsterKills;
   public short itemCount;
   private int resultValue;
   /**
    * Set once the start request has gone out; until then, update does not check progress.
    */
   private boolean started;
   /**
    * Pixel centre of the goal tile, or -1 when no condition sets a position; buildConditionText
    * sets it and handleEvent reads it.
    */
   private int targetX;
   private int targetY;
   public byte status;
   public ArrayList entries;
   public MountMessage hud;
   public String message;
   public short[] requiredKills;
   public TextLine[] conditionLines;
   public TextLine[] progressLines;
   public MissionInfo info;
   public String label;

   public MissionTask(MissionInfo missionInfo) {
      status = 0;
      entries = new ArrayList();
      hud = new MountMessage();
      message = null;
      requiredKills = null;
      conditionLines = null;
      progressLines = null;
      info = null;
      label = null;
      info = missionInfo;
   }

   @Override
   public void onEnter() {
      resultValue = 0;
      startTime = System.currentTimeMillis();
      monsterKills = 0;
      itemCount = 0;
      targetX = -1;
      targetY = -1;
      // Three slots, matched by index to each condition's requiredIds; the array is kept across
      // entries and zeroed below.
      if(requiredKills == null) {
         requiredKills = new short[3];
      }

      requiredKills[0] = 0;
      requiredKills[1] = 0;
      requiredKills[2] = 0;
      // Must come after targetX and targetY are reset to -1, since buildConditionText only sets
      // them when a condition has a position.
      if(info != null) {
         buildConditionText();
      }
      started = false;
   }

   @Override
   public void update() {
      super.update();
      // checkDialogMode runs first, so in mode 1 the later steps are skipped on every tick.
      if(info != null && !checkDialogMode()) {
         startOnce();
         // started only becomes true in mode 0, so in any other mode progress is never checked.
         if(started) {
            checkProgress();
         }
      }
   }

   /**
    * Returns true in mode 1, after showing the solo dungeon panel with fresh stage buttons if it
    * was hidden; returns false in every other mode.
    */
   private boolean checkDialogMode() {
      boolean dialogMode = true;
      GameScene scene = game.gameScene;
      if(mode == 1) {
         if(scene.soloDungeonPanel.isVisible()) {
            return dialogMode;
         }

         scene.soloDungeonPanel.buildStageButtons();
         scene.soloDungeonPanel.show();
      } else {
         dialogMode = false;
      }

      return dialogMode;
   }

   private void startOnce() {
      // The flag limits sendStartCopyBattle to one request per entry, since onEnter clears it.
      if(!started) {
         if(mode == 0) {
            game.sendRequest.sendStartCopyBattle();
            started = true;
         }
      }

   }

   /**
    * Reads info.text, so it must run before release nulls info.
    */
   public void exit() {
      // Sends the message, then refreshes the hero's state.
      PacketSender.sendMessage(info.text, " ", (byte)10, 0);
      GameController.getInstance().hero.resetStatus();
   }

   /**
    * Leaves the dungeon: asks the server out and ends the state. Static, since the pass and lost
    * panels call it after the stage state has already ended.
    */
   public static void finishMission() {
      GameController.getInstance().sendRequest.sendExitCopy();
      StateManager.getInstance().exitState();
   }

   @Override
   public void release() {
      // After this, info is null, so update and handleEvent do nothing.
      super.release();
      if(entries != null) {
         entries.clear();
      }

      entries = null;
      info = null;
      message = null;
      hud = null;
      spawns = null;
   }

   private void checkProgress() {
      GameScene scene = game.gameScene;
      // Death is checked before the clock; both failure paths report result 0 and show the
      // pass/lost panel before leaving the state.
      if(scene.playerRole.isDead()) {
         game.sendRequest.sendFinishCopy((byte)0, resultValue);
         scene.passLostPanel.show();
         StateManager.getInstance().exitState();
      } else {
         // Worked number: a timeLimit of 300 fails once more than 300000 ms have passed since
         // onEnter.
         if(System.currentTimeMillis() - startTime > ((long)(info.timeLimit * 1000))) {
            game.sendRequest.sendFinishCopy((byte)0, resultValue);
            scene.passLostPanel.show();
            StateManager.getInstance().exitState();
            return;
         }

         // Counts conditions whose every set part is met; the mission finishes only when this
         // reaches the size of conditionIds, so an empty list finishes on the first check.
         byte metCount = 0;

         for(String conditionId : (ArrayList<String>)info.conditionIds) {
            MissionCondition condition = (MissionCondition)StateManager.getInstance().dataLoader.conditionMap.get(conditionId);
            boolean met;
            // counts the parts of the condition that are not set
            byte missingCount;
            // The four parts are checked in turn. A part with no setting adds one to missingCount
            // and passes, and once a part fails, the remaining parts are skipped.
            if(condition.monsterCount > 0) {
               if(monsterKills >= condition.monsterCount) {
                  met = true;
               } else {
                  met = false;
               }

               missingCount = 0;
            } else {
               missingCount = 1;
               met = true;
            }

            if(met) {
               // The player must stand exactly on (mapX, mapY); a position only counts as set when
               // both are positive.
               if(condition.mapX > 0 && condition.mapY > 0) {
                  if(scene.playerRole.getX() == (float)condition.mapX && scene.playerRole.getY() == (float)condition.mapY) {
                     met = true;
                  } else {
                     met = false;
                  }
               } else {
                  ++missingCount;
                  met = true;
               }
            }

            if(met) {
               if(condition.itemName != null && condition.itemCount > 0) {
                  if(itemCount >= condition.itemCount) {
                     met = true;
                  } else {
                     met = false;
                  }
               } else {
                  ++missingCount;
                  met = true;
               }
            }

            if(met) {
               // Example: ids {"101", null} with counts {5, 0} and requiredKills[0] at 3 is
               // lacking; at 5 it is met, and with one empty slot out of two the part still counts
               // as set.
               if(condition.requiredIds != null) {
                  byte emptyCount = 0;
                  boolean lacking = false;

                  for(int index = 0; index < condition.requiredIds.length; ++index) {
                     if(condition.requiredIds[index] != null) {
                        if(condition.requiredCounts[index] > 0) {
                           if(requiredKills[index] < condition.requiredCounts[index]) {
                              lacking = true;
                           }
                        } else {
                           ++emptyCount;
                        }
                     } else {
                        ++emptyCount;
                     }
                  }

                  if(lacking) {
                     met = false;
                  } else if(emptyCount == condition.requiredIds.length) {
                     ++missingCount;
                     met = true;
                  } else {
                     met = true;
                  }
               } else {
                  ++missingCount;
                  met = true;
               }
            }

            // One unmet condition ends the loop, leaving metCount below the target for this tick.
            if(!met) {
               break;
            }

            // a condition without any set part does not count as met
            if(missingCount < 4) {
               ++metCount;
            }
         }

         // Success sends result 1 and leaves the state without showing the pass/lost panel.
         if(metCount >= info.conditionIds.size()) {
            game.sendRequest.sendFinishCopy((byte)1, resultValue);
            StateManager.getInstance().exitState();
         }
      }
   }

   /**
    * Expects killed to be a MonsterRole, since it is cast to read monsterId. The counters are
    * shared rather than kept per condition: each condition with a monsterCount adds one to
    * monsterKills for any monster, so two such conditions count one kill twice.
    */
   public void onMonsterKilled(Role killed) {
      for(String conditionId : (ArrayList<String>)info.conditionIds) {
         MissionCondition condition = (MissionCondition)StateManager.getInstance().dataLoader.conditionMap.get(conditionId);

         if(condition.requiredIds != null) {
            // The break means only the first matching slot in a condition gets the kill.
            for(int index = 0; index < condition.requiredIds.length; ++index) {
               if(condition.requiredIds[index] != null && condition.requiredCounts[index] > 0 && condition.requiredIds[index].equals(String.valueOf(((MonsterRole) killed).monsterId))) {
                  requiredKills[index]++;
                  GameUtils.showMessage(AppConfig.getContext().getString(R.string.Kriegserfolg_kill) + killed.getName() + ": " + requiredKills[index] + "/" + condition.requiredCounts[index]);
                  break;
               }
            }
         }

         if(condition.monsterCount > 0) {
            ++monsterKills;
            GameUtils.showMessage(AppConfig.getContext().getString(R.string.Kriegserfolg_kill) + AppConfig.getContext().getString(R.string.monster) + ": " + monsterKills + "/" + condition.monsterCount);
         }

         // Rolled once per condition per kill; a dropChance of 0.25 yields an item on about one
         // kill in four.
         if(condition.itemName != null && condition.itemCount > 0 && AppConfig.getRandom().nextDouble() < condition.dropChance) {
            ++itemCount;
            GameUtils.showMessage(AppConfig.getContext().getString(R.string.get) + condition.itemName + ": " + itemCount + "/" + condition.itemCount);
         }
      }
   }

   @Override
   public void handleEvent(Graphics graphics) {
      // Nothing is drawn in mode 1, where the solo dungeon panel is showing.
      if(info != null && mode != 1) {
         GameScene scene = game.gameScene;
         // Example: a timeLimit of 300 with 75 s elapsed leaves 225, drawn as 3:45.
         long remaining = (long)info.timeLimit - (System.currentTimeMillis() - startTime) / 1000L;
         long minutes = remaining / 60L;
         long seconds = remaining % 60L;
         if(targetX != -1 && targetY != -1) {
            // The colour follows the parity of the remaining seconds, so the frame blinks once a
            // second.
            if(remaining % 2L == 0L) {
               graphics.setColor(-65536);
            } else {
               graphics.setColor(-1996554240);
            }

            // Draws a 64 by 32 frame centred on the target pixel, shifted by the scene offset.
            graphics.drawFrame((int)(scene.getOffsetX() + targetX - 32.0F), (int)(scene.getOffsetY() + targetY - 16.0F), 64, 32);
         }

         graphics.setTextSize(32.0F);
         graphics.setColor(-256);
         StringBuilder time = (new StringBuilder(String.valueOf(minutes))).append(":");
         String secondsText;
         // Pads single-digit seconds, so 5 is drawn as 05.
         if(seconds > 9L) {
            secondsText = String.valueOf(seconds);
         } else {
            secondsText = "0" + seconds;
         }

         // Drawn at half the screen width, 8 pixels from the top.
         graphics.drawText(time.append(secondsText).toString(), scene.screenWidth >> 1, 8, 17);
      }

   }

   /**
    * Writes one clause per set part of every condition, each followed by ", ", then parses the
    * result into conditionLines.
    */
   private void buildConditionText() {
      GameScene scene = game.gameScene;
      Context context = AppConfig.getContext();
      StringBuffer buffer = new StringBuffer();
      buffer.append(context.getString(R.string.condition));
      buffer.append(": ");

      for(String conditionId : (ArrayList<String>)info.conditionIds) {
         MissionCondition condition = (MissionCondition)StateManager.getInstance().dataLoader.conditionMap.get(conditionId);
         if(condition.monsterCount > 0) {
            buffer.append(context.getString(R.string.Kriegserfolg_kill));
            buffer.append(context.getString(R.string.monster));
            buffer.append(condition.monsterCount);
            buffer.append(context.getString(R.string.count_cell));
            buffer.append(", ");
         }

         if(condition.itemName != null && condition.itemCount > 0) {
            buffer.append(context.getString(R.string.get));
            buffer.append(condition.itemName);
            buffer.append(condition.itemCount);
            buffer.append(context.getString(R.string.count_cell));
            buffer.append(", ");
         }

         if(condition.requiredIds != null) {
            for(int index = 0; index < condition.requiredIds.length; ++index) {
               if(condition.requiredIds[index] != null && condition.requiredCounts[index] > 0) {
                  buffer.append(context.getString(R.string.Kriegserfolg_kill));

                  // Finds the display name by scanning extraMap for a BossTemplate whose id, as a
                  // string, equals the slot id; with no match, only the count is written.
                  for(BossTemplate template : (Collection<BossTemplate>)StateManager.getInstance().dataLoader.extraMap.values()) {
                     if(template != null && String.valueOf(template.id).equals(condition.requiredIds[index])) {
                        buffer.append(template.name);
                        break;
                     }
                  }

                  buffer.append(condition.requiredCounts[index]);
                  buffer.append(context.getString(R.string.count_cell));
                  buffer.append(", ");
               }
            }
         }

         if(condition.mapX > 0 && condition.mapY > 0) {
            buffer.append(context.getString(R.string.arrive));
            buffer.append(context.getString(R.string.map_pos));
            buffer.append("(");
            buffer.append(condition.mapX);
            buffer.append(", ");
            buffer.append(condition.mapY);
            buffer.append(")");
            buffer.append(", ");
            // Converts the tile to pixels for the target frame; when several conditions set a
            // position, the last one wins.
            targetX = (int)Level.tileToPixelX(condition.mapX);
            targetY = (int)Level.tileToPixelY(condition.mapY);
         }
      }

      // drop the trailing ", "
      buffer.setLength(buffer.length() - 2);
      conditionLines = RichTextParser.parseRich(buffer.toString(), 331, 24, 16);
   }

   /**
    * Lists current against required counts for the same parts buildConditionText names, one per
    * line, into progressLines; it reads info, so it needs a mission that has not been released.
    */
   public void buildProgressText() {
      Context context = AppConfig.getContext();
      StringBuffer buffer = new StringBuffer();
      buffer.append(context.getString(R.string.curr_percent));
      buffer.append("<br>");

      for(String conditionId : (ArrayList<String>)info.conditionIds) {
         MissionCondition condition = (MissionCondition)StateManager.getInstance().dataLoader.conditionMap.get(conditionId);
         if(condition.monsterCount > 0) {
            buffer.append(context.getString(R.string.monster));
            buffer.append("  ");
            buffer.append(monsterKills);
            buffer.append("/");
            buffer.append(condition.monsterCount);
            buffer.append("<br>");
         }

         if(condition.itemName != null && condition.itemCount > 0) {
            buffer.append(condition.itemName);
            buffer.append("  ");
            buffer.append(itemCount);
            buffer.append("/");
            buffer.append(condition.itemCount);
            buffer.append("<br>");
         }

         if(condition.requiredIds != null) {
            for(int index = 0; index < condition.requiredIds.length; ++index) {
               if(condition.requiredIds[index] != null && condition.requiredCounts[index] > 0) {
                  for(BossTemplate template : (Collection<BossTemplate>)StateManager.getInstance().dataLoader.extraMap.values()) {
                     if(template != null && String.valueOf(template.id).equals(condition.requiredIds[index])) {
                        buffer.append(template.name);
                        break;
                     }
                  }

                  buffer.append("  ");
                  buffer.append(requiredKills[index]);
                  buffer.append("/");
                  buffer.append(condition.requiredCounts[index]);
                  buffer.append("<br>");
               }
            }
         }
      }

      // Drops the last <br>; when no part is listed, that is the one after the heading.
      buffer.delete(buffer.length() - "<br>".length(), buffer.length());
      progressLines = RichTextParser.parseRich(buffer.toString(), 331, 24, 16);
   }

   public void leave() {
      GameScene scene = game.gameScene;
      scene.passConditionDialog.requestClose();
      scene.soloDungeonPanel.requestClose();
      scene.soloDungeonScreen.show();
   }
}
