/*
 * Runs a paged stage-selection tower: setStages lays stages out in a four-column grid of 12 per
 * page, paint draws the visible slice shifted by scrollOffset, and the page arrows animate that
 * offset by 288 pixels per page. Touch handlers and listeners only set request flags, and onUpdate
 * consumes them each frame. A request either sends an enter request at once or first shows a
 * NoticePopup dialog whose kind stays in pendingAction until the player answers. Before entering,
 * the stage's money is compared with MissionTask.counter, and a higher value shows a buy offer
 * instead. setStages must run before the panel is updated, painted or touched, and again after
 * releaseStageButtons.
 */
package com.belromex.game.g.solo.dungeon;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.mission.data.MissionInfo;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class SoloTowerPanel extends ControlWidget {
   /**
    * Set for a hold on a stage where isOpen holds; onUpdate then enters the stage at bossIndex,
    * not the held one.
    */
   boolean enterRequested;
   /**
    * When set, onUpdate shows the reset confirmation and clears it.
    */
   boolean resetRequested;
   /**
    * Zero-based page on show; onUpdate keeps it within 0 to pageCount - 1.
    */
   private byte currentPage;
   private byte pageCount;
   boolean nextPageRequested;
   boolean prevPageRequested;
   /**
    * scrollingUp moves the grid up toward a later page and scrollingDown toward an earlier one;
    * while either is set, no stage is hit-tested and the arrow listeners queue nothing.
    */
   boolean scrollingUp;
   boolean scrollingDown;
   /**
    * Vertical shift of the grid, zero or negative: page p settles at -288 * p.
    */
   private int scrollOffset;
   /**
    * Index of the last category-2 stage found by setStages; the open-stage entry path uses it.
    */
   private short bossIndex;
   private int selectedIndex;
   /**
    * Set by handleHold for an unlocked stage, with selectedIndex naming that stage.
    */
   private boolean enterDungeonRequested;
   /**
    * Sized to whole pages, so slots past the real stage count stay null, and the null checks
    * elsewhere skip them.
    */
   public UiButton[] stageButtons = null;
   public MissionInfo[] stages = null;
   /**
    * One unscrolled x, y pair per slot, filled by setStages.
    */
   public short[][] stagePositions = null;
   private UiButton startButton = null;
   private UiButton resetButton = null;
   // dialog waiting for an answer: 0 = reset tower, 2 = enter dungeon, 3 = buy vitality, -1 = none
   byte pendingAction = -1;
   private UiButton nextPageButton = null;
   private UiButton prevPageButton = null;
   /**
    * Used only for the screen size when painting.
    */
   private GameScene scene = GameController.getInstance().gameScene;

   public SoloTowerPanel(String name, short[] location, short[] size) {
      super(name, location, size);
      this.resetSplit(2);
      this.createButtons();
   }

   /**
    * Places the next-page arrow at (161, 380) and the previous-page arrow at (161, 48), with the
    * start and reset buttons side by side at y 426; each is registered with WidgetManager.
    */
   private void createButtons() {
      short[] buttonCoords = new short[]{161, 380};
      this.nextPageButton = new UiButton("", "ui_game/skill_jiantou.anm", buttonCoords);
      this.nextPageButton.setTouchListener(new NextPageListener(this));
      WidgetManager.getInstance().registerWidget(this.nextPageButton);
      buttonCoords[0] = 161;
      buttonCoords[1] = 48;
      this.prevPageButton = new UiButton("", "ui_game/skill_jiantou_ud.anm", buttonCoords);
      this.prevPageButton.setTouchListener(new PrevPageListener(this));
      WidgetManager.getInstance().registerWidget(this.prevPageButton);
      Context ctx = AppConfig.getContext();
      buttonCoords[0] = 24;
      buttonCoords[1] = 426;
      this.startButton = new UiButton(ctx.getString(R.string.solo_ok), "ui_game/button_danrenfubendizi2.anm", buttonCoords);
      this.startButton.setTouchListener(new ScoreFlagListener(this));
      WidgetManager.getInstance().registerWidget(this.startButton);
      buttonCoords[0] = 253;
      buttonCoords[1] = 426;
      this.resetButton = new UiButton(ctx.getString(R.string.solo_reset), "ui_game/button_danrenfubendizi2.anm", buttonCoords);
      this.resetButton.setTouchListener(new ConditionFlagListener(this));
      WidgetManager.getInstance().registerWidget(this.resetButton);
   }

   /**
    * Rounds the stage count up to a multiple of 12, resets to page 0 with no scroll, builds the
    * grid positions and gives each real stage a button. With 13 stages the total becomes 24, so
    * there are 2 pages and 11 empty slots.
    */
   public void setStages(ArrayList stageList) {
      int total = stageList.size();
      // round up to whole pages of 12 stages
      if(total % 12 != 0) {
         total += 12 - total % 12;
      }

      this.pageCount = (byte)(total / 12);
      this.currentPage = 0;
      this.scrollOffset = 0;
      this.stagePositions = (short[][])Array.newInstance(Short.TYPE, new int[]{total, 2});

      short[] coordPair;
      for(int i = 0; i < this.stagePositions.length; ++i) {
         // Four columns 87 apart from x 19 and rows 96 apart from y 96: slot 13 is row 3, column
         // 1, at (106, 384), which is the top row of page 1.
         int row = i / 4;
         int col = i % 4;
         coordPair = this.stagePositions[i];
         this.stagePositions[i][0] = coordPair[0] = (short)(col * 87 + 19);
         coordPair = this.stagePositions[i];
         this.stagePositions[i][1] = coordPair[1] = (short)(row * 96 + 96);
      }

      this.stageButtons = new UiButton[this.stagePositions.length];
      this.stages = new MissionInfo[this.stagePositions.length];

      // Only the real stages get buttons; a list with no category-2 stage leaves bossIndex at its
      // earlier value, zero at first.
      for(int i = 0; i < stageList.size(); ++i) {
         this.stages[i] = (MissionInfo)stageList.get(i);
         this.setStage(this.stages[i], i);
         if(this.stages[i].category == 2) {
            this.bossIndex = (short)i;
         }
      }

   }

   /**
    * Routes event type 2 to handleDrag, 0 to handleTap and 1 to handleHold; other types, or any
    * event while hidden, report false.
    */
   @Override
   protected boolean onChildTouch(short x, short y, int eventType) {
      boolean handled = false;
      if(this.visible) {
         if(eventType == 2) {
            handled = this.handleDrag(x, y, eventType);
         } else if(eventType == 0) {
            handled = this.handleTap(x, y, eventType);
         } else if(eventType == 1) {
            handled = this.handleHold(x, y, eventType);
         }
      }

      return handled;
   }

   /**
    * Ticks only the stage buttons whose 64-pixel cell overlaps the 96 to 384 window, then the four
    * fixed buttons. Queued requests are then handled in a fixed order: held-stage entry, page
    * changes, one scroll step, open-stage entry, reset, and the popup answer.
    */
   @Override
   protected void onUpdate() {
      if(this.visible) {
         int i;
         for(i = 0; i < this.stageButtons.length; ++i) {
            // A cell at scrolled y 352 still overlaps (352 < 384 and 416 > 96); a cell at 384 does
            // not.
            if(this.stageButtons[i] != null && this.scrollOffset + this.stageButtons[i].coords[1] < 384 && this.scrollOffset + this.stageButtons[i].coords[1] + 64 > 96) {
               this.stageButtons[i].update();
            }
         }

         this.prevPageButton.update();
         this.nextPageButton.update();
         this.startButton.update();
         this.resetButton.update();
         Context ctx;
         if(this.enterDungeonRequested) {
            MissionTask task = (MissionTask)StateManager.getInstance().currentState;
            // If the stage's money exceeds MissionTask.counter, a purchase is offered instead: the
            // tip joins the price from task.hud with text chosen by hud.currency 1 or 2, and
            // pendingAction 3 makes a later OK send sendBuyActivity.
            if(this.stages[this.selectedIndex].money > MissionTask.counter) {
               ctx = AppConfig.getContext();
               String tip = ctx.getString(R.string.solo_active_buy0) + task.hud.price + ctx.getString(R.string.solo_active_buy2);
               if(task.hud.currency == 1) {
                  tip = tip + ctx.getString(R.string.solo_active_buy4);
               } else if(task.hud.currency == 2) {
                  tip = tip + ctx.getString(R.string.solo_active_buy3);
               }

               GameUtils.showTip(tip, R.string.npc_operate_gm, R.string.button_back);
               this.pendingAction = 3;
            } else {
               // Otherwise the held stage is entered at once, with no dialog.
               GameController.getInstance().sendRequest.sendEnterStage(this.stages[this.selectedIndex].id);
            }

            this.enterDungeonRequested = false;
         }

         if(this.nextPageRequested) {
            // Page changes are clamped: next is ignored on the last page and previous on page 0,
            // and only an actual change starts a scroll.
            if(this.currentPage < this.pageCount - 1) {
               ++this.currentPage;
               this.scrollingUp = true;
            }

            this.nextPageRequested = false;
         }

         if(this.prevPageRequested) {
            if(this.currentPage > 0) {
               --this.currentPage;
               this.scrollingDown = true;
            }

            this.prevPageRequested = false;
         }

         // Each frame moves 32 pixels toward -288 * currentPage and snaps once it reaches or
         // passes that value, so one page takes 9 updates; going from page 2 back to page 1, the
         // offset runs -576, -544 and so on to -288.
         if(this.scrollingDown) {
            this.scrollOffset += 32;
            i = this.currentPage * 288;
            if(this.scrollOffset >= -i) {
               this.scrollingDown = false;
               this.scrollOffset = -i;
            }
         }

         if(this.scrollingUp) {
            this.scrollOffset -= 32;
            i = this.currentPage * 288;
            if(this.scrollOffset <= -i) {
               this.scrollingUp = false;
               this.scrollOffset = -i;
            }
         }

         GameController controller = GameController.getInstance();
         // Same money check as above, but made against the stage at bossIndex.
         if(this.enterRequested) {
            MissionTask task = (MissionTask)StateManager.getInstance().currentState;
            if(this.stages[this.bossIndex].money > MissionTask.counter) {
               ctx = AppConfig.getContext();
               String tip = ctx.getString(R.string.solo_active_buy0) + task.hud.price + ctx.getString(R.string.solo_active_buy2);
               if(task.hud.currency == 1) {
                  tip = tip + ctx.getString(R.string.solo_active_buy4);
               } else if(task.hud.currency == 2) {
                  tip = tip + ctx.getString(R.string.solo_active_buy3);
               }

               GameUtils.showTip(tip, R.string.npc_operate_gm, R.string.button_back);
               this.pendingAction = 3;
            } else {
               Logger.debug("solo WYT update", "开始挑战万妖塔！！");
               controller.sendRequest.sendEnterStage(this.stages[this.bossIndex].id);
            }

            this.enterRequested = false;
         }

         // pendingAction 0 makes a later OK send sendRefreshCopy.
         if(this.resetRequested) {
            GameUtils.showTipById(R.string.solo_reset_info, R.string.button_ok, R.string.button_back);
            this.pendingAction = 0;
            this.resetRequested = false;
         }

         // Either popup answer clears pendingAction, and an OK while it is -1 or 1 sends nothing;
         // case 2 enters the stage at selectedIndex.
         if(NoticePopup.instance.consumeOk()) {
            switch(this.pendingAction) {
            case 0:
               controller.sendRequest.sendRefreshCopy();
               Logger.debug("solo WYT update", "刷新重置!!");
               break;
            case 1:
            default:
               break;
            case 2:
               Logger.debug("solo WYT update", "申请直接进入副本!!");
               controller.sendRequest.sendEnterStage(this.stages[this.selectedIndex].id);
               break;
            case 3:
               Logger.debug("solo update", "被动购买活力！！");
               controller.sendRequest.sendBuyActivity();
            }

            this.pendingAction = -1;
         } else if(NoticePopup.instance.consumeNo()) {
            this.pendingAction = -1;
         }

      }
   }

   /**
    * Draws the arrows, with the previous-page arrow flipped by a transform built from its own
    * width and height, then the start and reset buttons. Next come the grid cells that overlap the
    * 96 to 384 window, shifted by scrollOffset, then the title and the stage labels. A stage that
    * is not unlocked has its sprite passed to writeGrayColor just before painting and to
    * writeColor with 255, 255, 255 right after.
    */
   @Override
   public void paint(Graphics g) {
      if(this.visible) {
         short[] prevBounds = this.prevPageButton.getBounds();
         AffineTransform af = GameUtils.getFlipTransform((byte)1, prevBounds[2], prevBounds[3]);
         this.prevPageButton.paintAt(g, this.coords[0], this.coords[1], af);
         this.nextPageButton.paintAt(g, this.coords[0], this.coords[1], null);
         this.resetButton.paintAt(g, this.coords[0], this.coords[1], null);
         this.startButton.paintAt(g, this.coords[0], this.coords[1], null);
         g.fillRect(this.coords[0] + 19, this.coords[1] + 96, 348, 288);

         int i;
         for(i = 0; i < this.stageButtons.length; ++i) {
            if(this.stageButtons[i] != null && this.scrollOffset + this.stagePositions[i][1] < 384 && this.scrollOffset + this.stagePositions[i][1] + 64 > 96) {
               if(!this.isUnlocked(i)) {
                  GameUtils.writeGrayColor(this.stageButtons[i].getAnimation().getSprite());
               }

               // The button is painted from the panel origin moved by scrollOffset, so the grid
               // scrolls while the buttons keep their unscrolled positions.
               this.stageButtons[i].paintAt(g, this.coords[0], (short)(this.coords[1] + this.scrollOffset), null);
               if(!this.isUnlocked(i)) {
                  GameUtils.writeColor(this.stageButtons[i].getAnimation().getSprite(), 255, 255, 255);
               }
            }
         }

         g.fillRect(0, 0, this.scene.screenWidth, this.scene.screenHeight);
         Context ctx = AppConfig.getContext();
         g.setTextSize(20.0F);
         int x = this.coords[0] + 181;
         int y = this.coords[1] + 7;
         g.drawOutlinedText(ctx.getString(R.string.solo_wyt), x, y, -205957, 3);
         g.fillRect(this.coords[0] + 19, this.coords[1] + 96, 348, 288);

         for(i = 0; i < this.stageButtons.length; ++i) {
            if(this.stageButtons[i] != null && this.scrollOffset + this.stagePositions[i][1] < 384 && this.scrollOffset + this.stagePositions[i][1] + 64 > 96) {
               // An unlocked stage gets its grade name from repeatType at the top of its cell;
               // every visible stage gets its 1-based number 64 pixels lower, so slot 0 reads "1".
               if(this.isUnlocked(i)) {
                  x = this.coords[0] + this.stagePositions[i][0] + 32;
                  y = this.coords[1] + this.stagePositions[i][1] + this.scrollOffset;
                  g.setColor(-256);
                  g.setTextSize(32.0F);
                  g.drawText(MissionInfo.gradeName(this.stages[i].repeatType), x, y, 17);
               }

               x = this.coords[0] + this.stagePositions[i][0] + 32;
               y = this.coords[1] + this.stagePositions[i][1] + this.scrollOffset + 64;
               g.setColor(-205957);
               g.setTextSize(16.0F);
               g.drawText(String.valueOf(i + 1), x, y, 17);
            }
         }

         g.fillRect(0, 0, this.scene.screenWidth, this.scene.screenHeight);
      }

   }

   @Override
   protected void onReset() {
   }

   @Override
   public void dragTo(short x, short y) {
   }

   /**
    * Detaches the four fixed buttons, skipping any that are already null, then drops all stage
    * data.
    */
   @Override
   protected void onRelease() {
      if(this.prevPageButton != null) {
         this.prevPageButton.detach();
         this.prevPageButton = null;
      }

      if(this.nextPageButton != null) {
         this.nextPageButton.detach();
         this.nextPageButton = null;
      }

      if(this.startButton != null) {
         this.startButton.detach();
         this.startButton = null;
      }

      if(this.resetButton != null) {
         this.resetButton.detach();
         this.resetButton = null;
      }

      this.releaseStageButtons();
   }

   /**
    * Detaches each stage button and also clears stages and stagePositions, so setStages must run
    * again before the panel is used while visible.
    */
   public void releaseStageButtons() {
      if(this.stageButtons != null) {
         for(int i = 0; i < this.stageButtons.length; ++i) {
            if(this.stageButtons[i] != null) {
               this.stageButtons[i].detach();
               this.stageButtons[i] = null;
            }
         }

         this.stageButtons = null;
      }

      this.stages = null;
      this.stagePositions = null;
   }

   /**
    * Unlike the dungeon panel, this leaves the disabled state unchanged.
    */
   @Override
   public void show() {
      this.setVisible(true);
      if(this.index != -1) {
         this.selected = true;
      }

   }

   /**
    * Converts to panel coordinates and offers the tap to the stage cell under it, then to start,
    * reset, next and previous, stopping at the first that handles it; always returns true. The
    * stage button gets y minus scrollOffset so that it is tested against its unscrolled position.
    */
   private boolean handleTap(short localX, short localY, int eventType) {
      boolean handled = false;
      if(this.containsPoint(localX, localY)) {
         localX = (short)(localX - this.coords[0]);
         localY = (short)(localY - this.coords[1]);
         byte stageIndex = this.findStageAt(localX, localY);
         if(stageIndex >= 0 && stageIndex < this.stageButtons.length && this.stageButtons[stageIndex] != null) {
            handled = this.stageButtons[stageIndex].onInput(localX, (short)(localY - this.scrollOffset), eventType);
         }

         if(!handled) {
            handled = this.startButton.onInput(localX, localY, eventType);
         }

         if(!handled) {
            handled = this.resetButton.onInput(localX, localY, eventType);
         }

         if(!handled) {
            handled = this.nextPageButton.onInput(localX, localY, eventType);
         }

         if(!handled) {
            this.prevPageButton.onInput(localX, localY, eventType);
         }
      }

      return true;
   }

   private boolean handleDrag(short localX, short localY, int eventType) {
      return true;
   }

   /**
    * A hold on a stage cell always counts as handled, so the fixed buttons never see it. Stages
    * where isOpen holds queue the bossIndex entry; failing that, an unlocked stage is selected and
    * queued; any other stage only passes the event on to its button.
    */
   private boolean handleHold(short localX, short localY, int eventType) {
      boolean handled = false;
      if(this.containsPoint(localX, localY)) {
         localX = (short)(localX - this.coords[0]);
         localY = (short)(localY - this.coords[1]);
         byte stageIndex = this.findStageAt(localX, localY);
         if(stageIndex >= 0 && stageIndex < this.stageButtons.length && this.stageButtons[stageIndex] != null) {
            this.stageButtons[stageIndex].onInput(localX, (short)(localY - this.scrollOffset), eventType);
            if(this.isOpen(stageIndex)) {
               this.enterRequested = true;
            } else if(this.isUnlocked(stageIndex)) {
               this.selectedIndex = stageIndex;
               this.enterDungeonRequested = true;
            }

            handled = true;
         }

         if(!handled) {
            handled = this.startButton.onInput(localX, localY, eventType);
         }

         if(!handled) {
            handled = this.resetButton.onInput(localX, localY, eventType);
         }

         if(!handled) {
            handled = this.nextPageButton.onInput(localX, localY, eventType);
         }

         if(!handled) {
            this.prevPageButton.onInput(localX, localY, eventType);
         }
      }

      return true;
   }

   // only the stages of the current page are hit-tested, and none while scrolling
   private byte findStageAt(short localX, short localY) {
      if(!this.scrollingUp && !this.scrollingDown) {
         // Page p covers slots 12p to 12p + 11, cut off at the array end. Each 64-pixel cell gets
         // a 6-pixel margin, so on page 0 slot 0 answers for x 13 to 89 and y 90 to 166.
         int first = this.currentPage * 4 * 3;
         int last = Math.min(first + 12, this.stagePositions.length);

         for(byte i = (byte)first; i < last; ++i) {
            if(localX >= this.stagePositions[i][0] - 6 && localX <= this.stagePositions[i][0] + 64 + 6 && localY >= this.scrollOffset + this.stagePositions[i][1] - 6 && localY <= this.scrollOffset + this.stagePositions[i][1] + 64 + 6) {
               return i;
            }
         }

         return -1;
      } else {
         return -1;
      }
   }

   /**
    * Chooses one of five button animations from isCategoryTwo, isCategoryOne and isEnabled, builds
    * the button at the slot's unscrolled position, and stores the stage. Category-two stages use
    * their own pair of animations, and stages outside category one all share one animation.
    */
   public void setStage(MissionInfo target, int index) {
      short[] buttonCoords = new short[]{this.stagePositions[index][0], this.stagePositions[index][1]};
      String anim = "";
      if(target.isCategoryTwo()) {
         if(target.isEnabled()) {
            anim = "danrenfuben_boss1";
         } else {
            anim = "danrenfuben_on1";
         }
      } else if(!target.isCategoryOne()) {
         anim = "danrenfuben_suo";
      } else if(target.isEnabled()) {
         anim = "danrenfuben_boss";
      } else {
         anim = "danrenfuben_on";
      }

      this.stageButtons[index] = new UiButton("", "ui_game/" + anim + ".anm", buttonCoords);
      this.stageButtons[index].setTouchListener(new NoopListener(this));
      this.stages[index] = target;
   }

   /**
    * Unlocked means category one; the grade label and the grey tint depend on it.
    */
   private boolean isUnlocked(int index) {
      return this.stages[index].isCategoryOne();
   }

   /**
    * Open means category two; a hold on such a stage enters the stage at bossIndex.
    */
   private boolean isOpen(int index) {
      return this.stages[index].isCategoryTwo();
   }

   /**
    * Fixed size of 363 by 476, the same as the dungeon panel.
    */
   @Override
   public void onLayout() {
      this.width = 363;
      this.height = 476;
   }
}
