/*
 * Shows an 800x474 screen with one enter button and one looping animation for each entry of the
 * current MissionTask from StateManager, plus buy-active and exit buttons. fillRewards creates
 * these and must run before onUpdate, paint or any touch, since those read enterButtons.length
 * without a null check. Touch handling and the listeners only set flags, and onUpdate turns the
 * flags into an enter request, a purchase tip or a close request. pendingAction records what a
 * later NoticePopup OK means and blocks new enter taps until it returns to -1. onReset sends a
 * solo-copy exit and leaves the state unless leaving was set.
 */
package com.belromex.game.g.solo.dungeon;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.TaskMessage;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class SoloDungeonScreen extends ControlWidget {
   private UiButton buyActiveButton;
   private UiButton exitButton;
   /**
    * pendingAction is -1 when nothing is waiting, the entry index after an enter request, or 10
    * while a purchase tip waits for an answer.
    */
   private SpritePlayer[] enterAnimations;   private byte selectedIndex;   private byte pendingAction;
   /**
    * buyActivePending and exitPending are package-private so the listeners can set them. leaving
    * is public and suppresses the exit request in onReset exactly once.
    */
   boolean buyActivePending;   private UiButton[] enterButtons;   private boolean enterPending; boolean exitPending; public boolean leaving;
   private GameScene scene;

   public SoloDungeonScreen(String name, short[] position, short[] size) {
      super(name, position, size);
      this.buyActiveButton = null;
      this.exitButton = null;
      this.pendingAction = -1;
      this.enterButtons = null;
      this.enterAnimations = null;
      this.selectedIndex = -1;
      this.resetSplit(2);
      this.scene = GameController.getInstance().gameScene;
   }

   /**
    * Builds one enter button and one animation for each entry in the current state, which must be
    * a MissionTask or the cast throws. Enter buttons are registered with WidgetManager rather than
    * added as children, so this class paints them itself and routes touches to them in
    * onChildTouch.
    */
   public void fillRewards() {
      ResCache resCache = AppConfig.getResCache();
      Context context = AppConfig.getContext();
      short[] position = new short[]{(short)666, (short)(16 + 101)};
      MissionTask missionTask = (MissionTask)StateManager.getInstance().currentState;
      int count = missionTask.entries.size();
      this.enterButtons = new UiButton[count];
      this.enterAnimations = new SpritePlayer[count];

      // Buttons start at (666, 117) and move down 200 per entry, so three entries give y 117, 317
      // and 517.
      for(int index = 0; index < count; ++index) {
         this.enterButtons[index] = new UiButton(context.getString(R.string.solo_into), "ui_game/button_danrenfubendizi2.anm", position);
         this.enterButtons[index].setTouchListener(new SoloEnterListener(this));
         WidgetManager.getInstance().registerWidget(this.enterButtons[index]);
         String entryDescription = ((TaskMessage)missionTask.entries.get(index)).desc;

         // a failed load is tried once more
         String basePath;
         try {
            basePath = AppState.uiPath;
            this.enterAnimations[index] = new SpritePlayer(resCache.load(basePath + "ui_game/" + "danrenfuben_changjing" + ".anm"));
         } catch (Throwable error) {
            basePath = AppState.uiPath;
            this.enterAnimations[index] = new SpritePlayer(resCache.load(basePath + "ui_game/" + "danrenfuben_changjing" + ".anm"));
         }

         // Entry i shows sequence i of the same animation file.
         this.enterAnimations[index].setSequence(index);
         position[1] += 200;
      }

      // After the loop the shared position array is reset to place the two side buttons.
      position[0] = 57;
      position[1] = 45;
      this.buyActiveButton = new UiButton(context.getString(R.string.solo_buy_active), "ui_game/button_danrenfubendizi.anm", position);
      this.buyActiveButton.setTouchListener(new SoloBuyActiveListener(this));
      this.addChild(this.buyActiveButton);
      position[0] = 57;
      position[1] = 400;
      this.exitButton = new UiButton(context.getString(R.string.solo_exit), "ui_game/button_danrenfubendizi.anm", position);
      this.exitButton.setFrameFixed(true);
      this.exitButton.setTouchListener(new SoloExitListener(this));
      this.addChild(this.exitButton);
   }

   @Override
   protected void onUpdate() {
      if(this.isVisible()) {
         // Animations advance only while the screen is visible.
         for(int index = 0; index < this.enterButtons.length; ++index) {
            this.enterButtons[index].update();
            this.enterAnimations[index].play();
         }

         GameController controller = GameController.getInstance();
         Context context = AppConfig.getContext();
         // selectedIndex was set in onReleaseButtons. Setting pendingAction to that index blocks
         // further enter taps until a popup answer, show or onReset sets it back to -1.
         if(this.enterPending) {
            MissionTask missionTask = (MissionTask)StateManager.getInstance().currentState;
            TaskMessage entry = (TaskMessage)missionTask.entries.get(this.selectedIndex);
            Logger.debug("solo update", "进入单人副本==" + entry.id);
            controller.sendRequest.sendEnterSoloCopyById(entry.id);
            this.pendingAction = this.selectedIndex;
            missionTask.description = entry.id;
            this.enterPending = false;
         }

         if(this.buyActivePending) {
            MissionTask missionTask = (MissionTask)StateManager.getInstance().currentState;
            // Currency 1 appends one suffix string, 2 appends another, and any other value sends
            // the bare price message.
            String message = context.getString(R.string.solo_active_buy1) + missionTask.hud.price + context.getString(R.string.solo_active_buy2);
            String fullMessage;
            if(missionTask.hud.currency == 1) {
               fullMessage = message + context.getString(R.string.solo_active_buy4);
            } else if(missionTask.hud.currency == 2) {
               fullMessage = message + context.getString(R.string.solo_active_buy3);
            } else {
               fullMessage = message;
            }

            String tip = fullMessage;
            GameUtils.showTip(tip, R.string.npc_operate_gm, R.string.button_back);
            // 10 marks a purchase waiting for confirmation
            this.pendingAction = 10;
            this.buyActivePending = false;
         }

         // An exit takes priority, and popup answers are not consumed in the frame the exit is
         // handled.
         if(this.exitPending) {
            this.requestClose();
            this.exitPending = false;
         } else {
            // Any OK answer resets pendingAction. For example, after entering entry 2 the value is
            // 2, no case matches, and it simply becomes -1. Values 10 and 11 both send a
            // buy-activity request.
            if(NoticePopup.instance.consumeOk()) {
               byte action = this.pendingAction;
               switch(action) {
               case 10:
                  Logger.debug("solo update", "主动购买活力！！");
                  controller.sendRequest.sendBuyActivity();
                  break;
               case 11:
                  Logger.debug("solo update", "被动购买活力！！");
                  controller.sendRequest.sendBuyActivity();
               }

               this.pendingAction = -1;
            } else if(NoticePopup.instance.consumeNo()) {
               this.pendingAction = -1;
            }

         }
      }
   }

   @Override
   public void paint(Graphics graphics) {
      if(this.isVisible()) {
         MissionTask missionTask = (MissionTask)StateManager.getInstance().currentState;
         int animX = 285 + this.coords[0];
         int animY = 88 + this.coords[1];

         for(int index = 0; index < this.enterButtons.length; ++index) {
            this.enterButtons[index].paintAt(graphics, this.coords[0], this.coords[1], null);
            this.enterAnimations[index].draw(graphics, animX, animY, null);
            animY += 187;
         }

         Context context = AppConfig.getContext();
         graphics.setTextSize(20.0F);
         int titleX = 527 + this.coords[0];
         int titleY = 10 + this.coords[1];
         graphics.drawOutlinedText(context.getString(R.string.solo_pve), titleX, titleY, -205957, 3);
         graphics.setTextSize(16.0F);
         graphics.setColor(-1);
         int richX = 411 + this.coords[0];
         int richY = 86 + this.coords[1];
         int nameX = 305 + this.coords[0];
         int nameY = 175 + this.coords[1];

         // Rich descriptions step 188 per entry from y 86, and names step 187 from y 175.
         for(int index = 0; index < missionTask.entries.size(); ++index) {
            TaskMessage entry = (TaskMessage)missionTask.entries.get(index);
            RichTextParser.drawRich(graphics, entry.lines, richX, richY);
            richY += 188;
            graphics.setColor(-256);
            graphics.drawText(entry.name, nameX, nameY, 20);
            nameY += 187;
         }

         graphics.setColor(-1);
         int activeX = 55 + this.coords[0];
         int activeY = 180 + this.coords[1];
         graphics.drawText(context.getString(R.string.solo_active_value) + MissionTask.counter, activeX, activeY, 20);
         int infoX = 30 + this.coords[0];
         int infoY = 108 + this.coords[1];
         // The interval in milliseconds is turned into whole minutes: 300000 gives 5, and anything
         // under 60000 gives 0.
         int minutes = missionTask.hud.perTimeInterval / 1000 / 60;
         graphics.drawText(context.getString(R.string.solo_active_info1) + minutes + context.getString(R.string.solo_active_info2), infoX, infoY, 20);
      }

   }

   @Override
   protected void onReset() {
      if(!this.leaving) {
         GameController.getInstance().sendRequest.sendExitSoloCopy();
         StateManager.getInstance().exitState();
      }

      this.leaving = false;
      this.pendingAction = -1;
   }

   @Override
   public void dragTo(short x, short y) {
   }

   @Override
   protected void onRelease() {
      if(this.enterButtons != null) {
         for(int index = 0; index < this.enterButtons.length; ++index) {
            if(this.enterButtons[index] != null) {
               this.enterButtons[index].detach();
               this.enterButtons[index] = null;
            }
         }
      }

      if(this.enterAnimations != null) {
         for(int index = 0; index < this.enterAnimations.length; ++index) {
            if(this.enterAnimations[index] != null) {
               this.enterAnimations[index].dispose();
               this.enterAnimations[index] = null;
            }
         }
      }

      if(this.buyActiveButton != null) {
         this.buyActiveButton.detach();
         this.buyActiveButton = null;
      }

   }

   @Override
   public void show() {
      this.setVisible(true);
      if(this.index != -1) {
         this.selected = true;
      }

      this.setDisabled(false);
      // Clearing pendingAction lets enter taps work again each time the screen is shown.
      this.pendingAction = -1;
   }

   @Override
   protected boolean onChildTouch(short x, short y, int action) {
      boolean handled = false;
      if(this.visible) {
         if(action == 2) {
            handled = this.ignoreTouch(x, y, action);
         } else if(action == 0) {
            handled = this.onPressButtons(x, y, action);
         } else if(action == 1) {
            handled = this.onReleaseButtons(x, y, action);
         }
      }

      return handled;
   }

   /**
    * Converts the point to screen-local coordinates and forwards the press to the enter button
    * under it. It returns true even when the point is outside the screen, so the touch is always
    * consumed.
    */
   private boolean onPressButtons(short x, short y, int action) {
      if(this.containsPoint(x, y)) {
         short localX = (short)(x - this.coords[0]);
         short localY = (short)(y - this.coords[1]);
         byte buttonIndex = this.findButtonIndex(localX, localY);
         if(buttonIndex >= 0 && buttonIndex < this.enterButtons.length && this.enterButtons[buttonIndex] != null) {
            this.enterButtons[buttonIndex].onInput(localX, localY, action);
         }
      }

      return true;
   }

   private boolean ignoreTouch(short x, short y, int action) {
      return true;
   }

   /**
    * A release over an enter button records its index and sets enterPending, but only when no
    * action is pending. The button receives the input either way.
    */
   private boolean onReleaseButtons(short x, short y, int action) {
      if(this.containsPoint(x, y)) {
         short localX = (short)(x - this.coords[0]);
         short localY = (short)(y - this.coords[1]);
         byte buttonIndex = this.findButtonIndex(localX, localY);
         if(buttonIndex >= 0 && buttonIndex < this.enterButtons.length && this.enterButtons[buttonIndex] != null) {
            if(this.pendingAction == -1) {
               this.selectedIndex = buttonIndex;
               this.enterPending = true;
            }

            this.enterButtons[buttonIndex].onInput(localX, localY, action);
         }
      }

      return true;
   }

   /**
    * Scans the enter buttons in order and returns the index of the first one containing the local
    * point, or -1 if none does.
    */
   private byte findButtonIndex(short x, short y) {
      int index = 0;

      while(true) {
         byte result;
         if(index < this.enterButtons.length) {
            if(!this.enterButtons[index].contains(x, y)) {
               index = (byte)(index + 1);
               continue;
            }

            result = (byte)index;
         } else {
            result = -1;
         }

         return result;
      }
   }

   @Override
   public void onLayout() {
      this.width = 800;
      this.height = 474;
   }
}
