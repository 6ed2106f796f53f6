/*
 * Shows a single-player dungeon's pass conditions with one button per spawn plus OK and cancel
 * buttons, and turns touches into deferred flags that onUpdate acts on each frame. Listeners and
 * the hold handler only set fields. onUpdate then opens a NoticePopup dialog and records which
 * question it asked in pendingAction, and on a later frame reads the popup's OK or No answer to
 * send a boost request or finish the mission. The constructor builds the fixed buttons, but
 * buildStageButtons must run before the panel is visible, because onUpdate, paint and touch
 * handling read the stageButtons array directly.
 */
package com.belromex.game.g.solo.dungeon;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class SoloDungeonPanel extends ControlWidget {
   /**
    * Set by DungeonConfirmListener; onUpdate acts on it once and clears it.
    */
   boolean confirmRequested;
   /**
    * Set by DungeonCancelListener; onUpdate shows the leave dialog once and clears it.
    */
   boolean cancelRequested;
   /**
    * Index into task.spawns of the stage last held; read when the boost dialog is shown and again
    * when its OK arrives.
    */
   private int selectedIndex;
   // dialog waiting for an answer: 0 = clear reward, 2 = leave dungeon, -1 = none
   private byte pendingAction;
   /**
    * Set by handleHold so that the boost dialog is opened from onUpdate on the next frame.
    */
   private boolean confirmPending;
   private UiButton[] stageButtons = null;
   private TextLine[][] stageImages = null;
   private UiButton confirmButton = null;
   private UiButton cancelButton = null;
   private GameScene scene = null;

   public SoloDungeonPanel(String name, short[] location, short[] size) {
      super(name, location, size);
      // -1 means no answer is awaited, so an OK read from the popup sends nothing.
      this.pendingAction = -1;
      this.scene = GameController.getInstance().gameScene;
      AppConfig.getResCache();
      this.buildButtons();
   }

   /**
    * Creates the OK and cancel buttons side by side at y 426 and registers both with
    * WidgetManager; only the cancel button is frame-fixed.
    */
   private void buildButtons() {
      Context ctx = AppConfig.getContext();
      short[] coords = new short[]{24, 426};
      this.confirmButton = new UiButton(ctx.getString(R.string.solo_ok), "ui_game/button_danrenfubendizi2.anm", coords);
      this.confirmButton.setTouchListener(new DungeonConfirmListener(this));
      WidgetManager.getInstance().registerWidget(this.confirmButton);
      coords[0] = 253;
      coords[1] = 426;
      this.cancelButton = new UiButton(ctx.getString(R.string.solo_no), "ui_game/button_danrenfubendizi2.anm", coords);
      this.cancelButton.setFrameFixed(true);
      this.cancelButton.setTouchListener(new DungeonCancelListener(this));
      WidgetManager.getInstance().registerWidget(this.cancelButton);
   }

   /**
    * Builds one button per spawn of the current MissionTask, laid left to right 181 pixels apart
    * from (11, 312), so spawn 2 sits at x 373. Each spawn name is pre-parsed into rich-text lines
    * that paint centres using the same 90. The current state is cast to MissionTask, so this must
    * run while that state is active.
    */
   public void buildStageButtons() {
      MissionTask task = (MissionTask)StateManager.getInstance().currentState;
      int count = task.spawns.length;
      this.stageButtons = new UiButton[count];
      this.stageImages = new TextLine[count][];
      short[] coords = new short[]{11, 312};

      for(int i = 0; i < count; ++i) {
         this.stageButtons[i] = new UiButton("", "ui_game/danrenfuben_botton.anm", coords);
         this.stageButtons[i].setTouchListener(new StageButtonListener(this));
         WidgetManager.getInstance().registerWidget(this.stageButtons[i]);
         this.stageImages[i] = RichTextParser.parseRich(task.spawns[i].name, 90, 32, 18);
         coords[0] += 181;
      }

   }

   /**
    * Ticks every stage button and both fixed buttons, then acts on each pending flag at most once;
    * every flag is cleared after use, so one touch triggers one action.
    */
   @Override
   protected void onUpdate() {
      if(this.isVisible()) {
         MissionTask task = (MissionTask)StateManager.getInstance().currentState;
         int i;
         for(i = 0; i < this.stageButtons.length; ++i) {
            if(this.stageButtons[i] != null) {
               this.stageButtons[i].update();
            }
         }

         this.confirmButton.update();
         this.cancelButton.update();
         GameController controller = GameController.getInstance();
         AppConfig.getContext();
         // The boost dialog shows the held spawn's msg text; pendingAction 0 makes a later OK send
         // sendCopyBoost with that spawn's id.
         if(this.confirmPending) {
            GameUtils.showTip(task.spawns[this.selectedIndex].msg, R.string.button_ok, R.string.button_back);
            this.pendingAction = 0;
            this.confirmPending = false;
         }

         // pendingAction 2 makes a later OK call finishMission on the task.
         if(this.cancelRequested) {
            GameUtils.showTipById(R.string.solo_confirm_info3, R.string.button_ok, R.string.button_back);
            this.pendingAction = 2;
            this.cancelRequested = false;
         }

         // Switches the task to mode 0, stamps the start time in milliseconds and closes this
         // panel.
         if(this.confirmRequested) {
            Logger.debug("condition update", "开始挑战！！！！");
            task.mode = 0;
            task.startTime = System.currentTimeMillis();
            this.requestClose();
            this.confirmRequested = false;
         }

         // Reads the popup answer once per frame; either answer returns pendingAction to -1, so
         // one dialog produces at most one request.
         if(NoticePopup.instance.consumeOk()) {
            switch(this.pendingAction) {
            case 0:
               controller.sendRequest.sendCopyBoost(task.spawns[this.selectedIndex].id);
               Logger.debug("condition update", "发送指令增加过关奖励！！");
               break;
            case 1:
            default:
               break;
            case 2:
               Logger.debug("condition update", "发送指令退出副本！！");
               task.finishMission();
            }

            this.pendingAction = -1;
         } else if(NoticePopup.instance.consumeNo()) {
            this.pendingAction = -1;
         }

      }
   }

   /**
    * Routes event type 2 to handleDrag, 0 to handleTap and 1 to handleHold; any other type, or any
    * event while hidden, reports false.
    */
   @Override
   protected boolean onChildTouch(short localX, short localY, int eventType) {
      boolean handled = false;
      if(this.visible) {
         if(eventType == 2) {
            handled = this.handleDrag(localX, localY, eventType);
         } else if(eventType == 0) {
            handled = this.handleTap(localX, localY, eventType);
         } else if(eventType == 1) {
            handled = this.handleHold(localX, localY, eventType);
         }
      }

      return handled;
   }

   /**
    * Draws the buttons, the title, the time limit in whole minutes and the task's condition lines,
    * then each spawn label over its own button.
    */
   @Override
   public void paint(Graphics g) {
      if(this.isVisible()) {
         MissionTask task = (MissionTask)StateManager.getInstance().currentState;

         for(int i = 0; i < this.stageButtons.length; ++i) {
            if(this.stageButtons[i] != null) {
               this.stageButtons[i].paintAt(g, this.coords[0], this.coords[1], null);
            }
         }

         this.cancelButton.paintAt(g, this.coords[0], this.coords[1], null);
         this.confirmButton.paintAt(g, this.coords[0], this.coords[1], null);
         Context ctx = AppConfig.getContext();
         g.setTextSize(20.0F);
         int x = this.coords[0] + 181;
         int y = this.coords[1] + 7;
         g.drawOutlinedText(ctx.getString(R.string.solo_pass_condition), x, y, -205957, 3);
         g.setTextSize(16.0F);
         g.setColor(-1);
         x = this.coords[0] + 16;
         y = this.coords[1] + 36;
         // Integer division gives whole minutes: a timeLimit of 150 shows 2.
         int timeMin = task.info.timeLimit / 60;
         g.drawText(ctx.getString(R.string.solo_pass_time) + timeMin + ctx.getString(R.string.time_unit), x, y, 20);
         // Condition lines, when present, start 32 pixels below the time line.
         if(task.conditionLines != null) {
            y += 32;
            RichTextParser.drawRich(g, task.conditionLines, x, y);
         }

         int i;
         for(i = 0; i < this.stageButtons.length; ++i) {
            if(this.stageButtons[i] != null) {
               short[] bounds = this.stageButtons[i].getBounds();
               x = this.coords[0] + this.stageButtons[i].coords[0];
               // Subtraction binds tighter than the shift, so this is (width - 90) / 2; a 170-wide
               // button moves the label 40 pixels right.
               x += bounds[2] - 90 >> 1;
               y = this.coords[1] + this.stageButtons[i].coords[1];
               RichTextParser.drawRich(g, this.stageImages[i], x, y);
            }
         }

      }
   }

   /**
    * Converts the point to panel coordinates, then offers the event to the spawn under it, then to
    * OK, then to cancel, stopping at the first that handles it. Returns true whether or not
    * anything handled the tap, even for a point outside the panel.
    */
   private boolean handleTap(short localX, short localY, int eventType) {
      boolean handled = false;
      if(this.containsPoint(localX, localY)) {
         localX = (short)(localX - this.coords[0]);
         localY = (short)(localY - this.coords[1]);
         byte stageIndex = this.findStageAt(localX, localY);
         if(stageIndex >= 0 && stageIndex < this.stageButtons.length && this.stageButtons[stageIndex] != null) {
            handled = this.stageButtons[stageIndex].onInput(localX, localY, eventType);
         }

         if(!handled) {
            handled = this.confirmButton.onInput(localX, localY, eventType);
         }

         if(!handled) {
            this.cancelButton.onInput(localX, localY, eventType);
         }
      }

      return true;
   }

   private boolean handleDrag(short localX, short localY, int eventType) {
      return true;
   }

   /**
    * Routes like handleTap, but a hold on a spawn first records it as selected and flags the boost
    * dialog for the next update, before the button sees the event.
    */
   private boolean handleHold(short localX, short localY, int eventType) {
      boolean handled = false;
      if(this.containsPoint(localX, localY)) {
         localX = (short)(localX - this.coords[0]);
         localY = (short)(localY - this.coords[1]);
         byte stageIndex = this.findStageAt(localX, localY);
         if(stageIndex >= 0 && stageIndex < this.stageButtons.length && this.stageButtons[stageIndex] != null) {
            this.confirmPending = true;
            this.selectedIndex = stageIndex;
            handled = this.stageButtons[stageIndex].onInput(localX, localY, eventType);
         }

         if(!handled) {
            handled = this.confirmButton.onInput(localX, localY, eventType);
         }

         if(!handled) {
            this.cancelButton.onInput(localX, localY, eventType);
         }
      }

      return true;
   }

   /**
    * Returns the index of the first stage button containing the panel-local point, or -1 when none
    * does.
    */
   private byte findStageAt(short localX, short localY) {
      for(byte i = 0; i < this.stageButtons.length; ++i) {
         if(this.stageButtons[i].contains(localX, localY)) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Only the spawn buttons are dropped; the OK and cancel buttons stay for reuse.
    */
   @Override
   protected void onReset() {
      this.releaseStageButtons();
   }

   @Override
   public void dragTo(short x, short y) {
   }

   /**
    * Detaches every button and nulls its field; the null checks let a second call skip buttons
    * already released.
    */
   @Override
   protected void onRelease() {
      this.releaseStageButtons();
      if(this.confirmButton != null) {
         this.confirmButton.detach();
         this.confirmButton = null;
      }

      if(this.cancelButton != null) {
         this.cancelButton.detach();
         this.cancelButton = null;
      }

   }

   /**
    * Detaches each spawn button and drops both arrays; buildStageButtons must run again before the
    * panel is updated or painted while visible.
    */
   public void releaseStageButtons() {
      if(this.stageButtons != null) {
         for(int i = 0; i < this.stageButtons.length; ++i) {
            if(this.stageButtons[i] != null) {
               this.stageButtons[i].detach();
               this.stageButtons[i] = null;
            }

            if(this.stageImages[i] != null) {
               this.stageImages[i] = null;
            }
         }

         this.stageButtons = null;
         this.stageImages = null;
      }

   }

   /**
    * Makes the panel visible and enabled; the selected flag is set only when the panel has an
    * index.
    */
   @Override
   public void show() {
      this.setVisible(true);
      if(this.index != -1) {
         this.selected = true;
      }

      this.setDisabled(false);
   }

   /**
    * Fixed size of 363 by 476, whatever size was passed to the constructor.
    */
   @Override
   public void onLayout() {
      this.width = 363;
      this.height = 476;
   }
}
