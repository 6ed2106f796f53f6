/*
 * Shows a fixed 363x476 dialog with OK and No buttons and three option buttons, of which only one
 * is shown as selected. It also paints separator lines, a title, three text rows and a rich-text
 * info block. The listener classes only set package-visible boolean flags on the dialog. onUpdate
 * reads those flags on the next frame while the dialog is visible, acts on each one and clears it.
 * OK and No only write a debug log, and an option flag moves frame 1 onto the chosen option
 * button. onRelease detaches the five buttons and sets them to null.
 */
package com.belromex.game.g.solo.dungeon;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

public class OfflineDialog extends ControlWidget {
   /**
    * The five *Clicked flags are package-private so that the listener classes in this package can
    * set them. Only onUpdate reads them and resets them to false.
    */
   boolean noClicked;   boolean okClicked;   boolean option3Clicked;   private UiButton option2Button;   boolean option1Clicked;   private UiButton option1Button;   boolean option2Clicked;   private UiButton option3Button;   private UiButton okButton;   private UiButton noButton;   private TextLine[] infoText;
   private GameScene scene;

   /**
    * Each button is built at a local position inside the dialog. The one buttonPosition array has
    * both values overwritten before each new UiButton, so every button gets the coordinates set
    * just above it.
    */
   public OfflineDialog(String name, short[] position, short[] size) {
      super(name, position, size);
      this.okButton = null;
      this.noButton = null;
      this.option1Button = null;
      this.option2Button = null;
      this.option3Button = null;
      this.infoText = null;
      this.scene = GameController.getInstance().gameScene;
      AppConfig.getResCache();
      Context context = AppConfig.getContext();
      short[] buttonPosition = new short[]{(short)24, (short)426};
      this.okButton = new UiButton(context.getString(R.string.ok), "ui_game/button_danrenfubendizi2.anm", buttonPosition);
      this.okButton.setTouchListener(new OfflineOkListener(this));
      this.addChild(this.okButton);
      buttonPosition[0] = 253;
      buttonPosition[1] = 426;
      this.noButton = new UiButton(context.getString(R.string.no), "ui_game/button_danrenfubendizi2.anm", buttonPosition);
      this.noButton.setFrameFixed(true);
      this.noButton.setTouchListener(new OfflineNoListener(this));
      this.addChild(this.noButton);
      buttonPosition[0] = 267;
      buttonPosition[1] = 72;
      this.option1Button = new UiButton("", "ui_game/button_only.anm", buttonPosition);
      this.option1Button.setFrameFixed(true);
      this.option1Button.setTouchListener(new OfflineOption1Listener(this));
      this.addChild(this.option1Button);
      buttonPosition[0] = 267;
      buttonPosition[1] = 136;
      this.option2Button = new UiButton("", "ui_game/button_only.anm", buttonPosition);
      this.option2Button.setFrameFixed(true);
      // Option 2 starts on frame 1, so it is the option shown as selected until onUpdate moves the
      // selection.
      this.option2Button.setFrame(1);
      this.option2Button.setTouchListener(new OfflineOption2Listener(this));
      this.addChild(this.option2Button);
      buttonPosition[0] = 267;
      buttonPosition[1] = 200;
      this.option3Button = new UiButton("", "ui_game/button_only.anm", buttonPosition);
      this.option3Button.setFrameFixed(true);
      this.option3Button.setTouchListener(new OfflineOption3Listener(this));
      this.addChild(this.option3Button);
      // The info text is parsed once here, not on every frame. The 299 passed here is the same
      // value as infoWidth in paint.
      this.infoText = RichTextParser.parseRich(context.getString(R.string.solo_offline_info4), 299, 32, 16);
      this.setState(0);
   }

   public void setState(int state) {
   }

   @Override
   protected void onUpdate() {
      if(this.isVisible()) {
         this.okButton.update();
         this.noButton.update();
         GameController.getInstance();
         AppConfig.getContext();
         if(this.noClicked) {
            Logger.debug("condition update", "发送指令退出副本！！");
            this.noClicked = false;
         }

         if(this.okClicked) {
            Logger.debug("condition update", "发送指令新的副本！！");
            this.okClicked = false;
         }

         // only the chosen option button shows its selected frame
         if(this.option1Clicked) {
            this.option1Button.setFrame(1);
            this.option2Button.setFrame(0);
            this.option3Button.setFrame(0);
            this.option1Clicked = false;
         }

         // The three checks run in order, so when several flags are set in the same frame the last
         // one wins. For example, if option1Clicked and option3Clicked are both set, option 3 ends
         // up on frame 1.
         if(this.option2Clicked) {
            this.option1Button.setFrame(0);
            this.option2Button.setFrame(1);
            this.option3Button.setFrame(0);
            this.option2Clicked = false;
         }

         if(this.option3Clicked) {
            this.option1Button.setFrame(0);
            this.option2Button.setFrame(0);
            this.option3Button.setFrame(1);
            this.option3Clicked = false;
         }
      }

   }

   @Override
   public void paint(Graphics graphics) {
      if(this.isVisible()) {
         graphics.setColor(-16551535);
         byte lineLeft = 32;
         // Rows are 64 pixels apart, starting 72 below the dialog top, which matches the option
         // buttons at y 72, 136 and 200. With coords (0,0) the lines are drawn at y 136, 200 and
         // 264.
         int rowTop = 72 + this.coords[1];
         int lineX = lineLeft + this.coords[0];
         int firstLineY = rowTop + 64;
         short lineLength = 240;
         graphics.drawRect(lineX, firstLineY, lineLength + lineX, firstLineY);
         int secondLineY = rowTop + 128;
         graphics.drawRect(lineX, secondLineY, lineX + 240, secondLineY);
         int thirdLineY = rowTop + 192;
         graphics.drawRect(lineX, thirdLineY, lineX + 240, thirdLineY);
         Context context = AppConfig.getContext();
         graphics.setTextSize(20.0F);
         short dialogWidth = 363;
         // The x offset is half the 363 dialog width, which is 181 by integer division, measured
         // from the dialog's left edge.
         graphics.drawOutlinedText(context.getString(R.string.solo_offline_title), dialogWidth / 2 + this.coords[0], 7 + this.coords[1], -205957, 3);
         graphics.setTextSize(16.0F);
         graphics.setColor(-1);
         short textLeft = 32;
         // Text rows sit at y offsets 104, 168 and 232, each 32 below the top of its option row.
         int textTop = 72 + 32;
         graphics.drawText(context.getString(R.string.solo_offline_info1), textLeft + this.coords[0], textTop + this.coords[1], 6);
         graphics.drawText(context.getString(R.string.solo_offline_practice) + context.getString(R.string.solo_offline_info2), textLeft + this.coords[0], textTop + 64 + this.coords[1], 6);
         graphics.drawText(context.getString(R.string.solo_offline_practice) + context.getString(R.string.solo_offline_info3), textLeft + this.coords[0], textTop + 128 + this.coords[1], 6);
         graphics.setColor(-256);
         short infoWidth = 299;
         int infoLeft = 32;
         int rowGap = 64;
         int lastRowY = textTop + 128;
         // The two infoWidth / 2 terms cancel (149 - 149), so x is 32 + coords[0]. y is 232 + 64 =
         // 296 + coords[1], one row below the last text row.
         RichTextParser.drawRich(graphics, this.infoText, infoWidth / 2 + infoLeft + this.coords[0] - infoWidth / 2, lastRowY + rowGap + this.coords[1]);
      }

   }

   @Override
   protected void onReset() {
      Logger.debug("condition update", "发送指令退出副本！！");
   }

   @Override
   public void dragTo(short x, short y) {
   }

   @Override
   protected void onRelease() {
      if(this.okButton != null) {
         this.okButton.detach();
         this.okButton = null;
      }

      if(this.noButton != null) {
         this.noButton.detach();
         this.noButton = null;
      }

      if(this.option1Button != null) {
         this.option1Button.detach();
         this.option1Button = null;
      }

      if(this.option2Button != null) {
         this.option2Button.detach();
         this.option2Button = null;
      }

      if(this.option3Button != null) {
         this.option3Button.detach();
         this.option3Button = null;
      }

   }

   @Override
   public void show() {
      this.setVisible(true);
      if(this.index != -1) {
         this.selected = true;
      }

      this.setDisabled(false);
   }

   @Override
   public void onLayout() {
      this.width = 363;
      this.height = 476;
   }
}
