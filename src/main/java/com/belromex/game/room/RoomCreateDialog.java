/*
 * Room-creation form with a room-name field, minimum and maximum level fields, player-count and
 * map pickers backed by two AList dropdowns, a map preview, and OK and cancel buttons. Touch
 * listeners only set flags, and dispatchClick only records list picks. onUpdate, run each frame,
 * acts on these flags, sends the create or room-list request, and copies confirmed text into the
 * controller's settings. Open dropdowns take touches before the buttons do.
 */
package com.belromex.game.room;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.ChatMessage;
import com.belromex.game.utils.ErrorLogger;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.panel.LabelWidget;

import java.util.ArrayList;

public class RoomCreateDialog extends ControlWidget {
   /**
    * Set by dispatchClick when a map row is picked. onUpdate then loads controller.maps at
    * selectedIndex, so the pick is applied on the next update rather than during touch handling.
    */
   private boolean mapChanged;
   /**
    * Row index in mapList. It equals the index in controller.maps because buildMapList adds rows
    * in list order.
    */
   private int selectedIndex;
   private RoomCreateController controller;
   /**
    * x,y offsets from the dialog origin: 0 OK, 1 cancel, 2 room name, 3 and 4 minimum and maximum
    * level, 5 player count, 6 map, 7 preview image, 8 to 11 the four field labels.
    */
   public static short[][] layout = new short[][]{{(short)53, (short)430}, {(short)233, (short)430}, {(short)149, (short)37}, {(short)149, (short)102}, {(short)270, (short)102}, {(short)149, (short)167}, {(short)149, (short)232}, {(short)169, (short)295}, {(short)32, (short)52}, {(short)32, (short)116}, {(short)32, (short)180}, {(short)32, (short)244}};
   /**
    * 0 is idle, 1 is requested by CreateRoomListener, and 2 is handled by onUpdate. Only show()
    * returns it to 0, so create fires at most once per showing.
    */
   byte createRequested;
   /**
    * Follows the same 0/1/2 cycle as createRequested, driven by CancelListener.
    */
   byte cancelRequested;
   public UiButton[] buttons = null;
   private String title = null;
   AList mapList = null;
   private Image preview = null;
   private ChatMessage selectedMap = null;
   AList personList = null;
   /**
    * Content wanted in personList; the code here only ever sets 1, the player counts.
    */
   private byte mode;
   /**
    * Content personList currently holds; -1 forces refreshPersons to rebuild the rows.
    */
   private byte shownMode = -1;
   /**
    * -1 means none, 3 opens the player-count list and 4 opens the map list. The listeners set it,
    * and onUpdate clears it after acting.
    */
   byte pendingAction = -1;

   public RoomCreateDialog(String animPath, short[] origin, short[] padding) {
      super(animPath, origin, padding);
      this.title = AppConfig.getContext().getString(R.string.room_create);
      this.consumeUnhandled = true;
   }

   public void setController(RoomCreateController controller) {
      this.controller = controller;
   }

   /**
    * Buttons must exist before applySelection, which writes buttons 2, 5 and 6. The first map
    * becomes the default, and maps.get(0) throws if the controller has no maps.
    */
   public void setup() {
      this.buildMapList();
      this.buildPersonList();
      this.createButtons();
      this.selectedMap = (ChatMessage)this.controller.maps.get(0);
      this.applySelection();
   }

   public void buildMapList() {
      this.mapList = new AList((byte)1, 71, 107, (short)256, (short)52, (byte)5);
      this.mapList.index = 10;
      this.mapList.setVisible(false);
      this.mapList.setDrawBackground(true);
      this.mapList.setBackgroundColor(-16700617);

      // Adds one 256x52 label per map, in maps order, so a row index is also that map's index.
      // Hover index 0 then matches setup's default pick.
      for (ChatMessage map : (ArrayList<ChatMessage>) this.controller.maps) {
         LabelWidget label = new LabelWidget(map.name);
         label.setWidth((short)256);
         label.setHeight((short)52);
         this.mapList.getItems().add(label);
      }

      this.mapList.setHoverIndex(0);
   }

   /**
    * Appends one 256x52 text row to personList, the same size as the map rows.
    */
   private void loadSprite(String text) {
      LabelWidget label = new LabelWidget(text);
      label.setWidth((short)256);
      label.setHeight((short)52);
      this.personList.getItems().add(label);
   }

   public void buildPersonList() {
      this.personList = new AList((byte)1, 71, 107, (short)256, (short)52, (byte)5);
      this.personList.index = 10;
      this.personList.setVisible(false);
      this.personList.setDrawBackground(true);
      this.personList.setBackgroundColor(-16700617);
   }

   /**
    * Rebuilds the rows only when mode differs from shownMode. Rows read from 2 up to maxPlayers:
    * maxPlayers 4 gives "2", "3", "4", and a value below 2 leaves the list empty.
    */
   private void refreshPersons(int maxPlayers) {
      if (this.mode != this.shownMode) {
         this.personList.setOrigin(71, 107);
         this.shownMode = this.mode;
         this.personList.setHoverIndex(-1);
         this.personList.getItems().clear();

         for(int count = 2; count <= maxPlayers; ++count) {
            this.loadSprite(String.valueOf(count));
         }

      }
   }

   /**
    * Builds all seven buttons, refilling one position array from layout before each. The level
    * texts start from the controller's settings. Buttons 5 and 6 start empty until applySelection
    * fills them.
    */
   public void createButtons() {
      this.buttons = new UiButton[7];
      Context context = AppConfig.getContext();
      short[] buttonPos = new short[]{layout[2][0], layout[2][1]};
      this.buttons[2] = new UiButton(AppConfig.getContext().getString(R.string.room_create_input_room), "ui_game/button_l_l.anm", buttonPos);
      GameUtils.updateTextColor(this.buttons[2], R.string.room_create_input_room);
      this.buttons[2].setTextSize(18);
      this.buttons[2].setTouchListener(new RoomInputListener(this));
      buttonPos[0] = layout[3][0];
      buttonPos[1] = layout[3][1];
      this.buttons[3] = new UiButton((new StringBuilder(String.valueOf(this.controller.settings.lineSpacing))).toString(), "ui_game/button_l_s.anm", buttonPos);
      GameUtils.updateTextColor(this.buttons[3], R.string.room_create_input_level);
      this.buttons[3].setTextSize(18);
      this.buttons[3].setTouchListener(new LevelMinInputListener(this));
      buttonPos[0] = layout[4][0];
      buttonPos[1] = layout[4][1];
      this.buttons[4] = new UiButton((new StringBuilder(String.valueOf(this.controller.settings.fontSize))).toString(), "ui_game/button_l_s.anm", buttonPos);
      GameUtils.updateTextColor(this.buttons[4], R.string.room_create_input_level);
      this.buttons[4].setTextSize(18);
      this.buttons[4].setTouchListener(new LevelMaxInputListener(this));
      buttonPos[0] = layout[5][0];
      buttonPos[1] = layout[5][1];
      this.buttons[5] = new UiButton("", "ui_game/button_l_l.anm", buttonPos);
      this.buttons[5].setTextColor(-1);
      this.buttons[5].setTextSize(18);
      this.buttons[5].setTouchListener(new PlayerCountListener(this));
      WidgetManager.getInstance().registerWidget(this.buttons[5]);
      buttonPos[0] = layout[6][0];
      buttonPos[1] = layout[6][1];
      this.buttons[6] = new UiButton("", "ui_game/button_l_l.anm", buttonPos);
      this.buttons[6].setTextColor(-1);
      this.buttons[6].setTextSize(18);
      this.buttons[6].setTouchListener(new MapListListener(this));
      WidgetManager.getInstance().registerWidget(this.buttons[6]);
      buttonPos[0] = layout[0][0];
      buttonPos[1] = layout[0][1];
      this.buttons[0] = new UiButton(context.getString(R.string.button_ok), "ui_game/login_button_bg.anm", buttonPos);
      this.buttons[0].setVisible(true);
      this.buttons[0].setTouchListener(new CreateRoomListener(this));
      WidgetManager.getInstance().registerWidget(this.buttons[0]);
      buttonPos[0] = layout[1][0];
      buttonPos[1] = layout[1][1];
      this.buttons[1] = new UiButton(context.getString(R.string.button_no), "ui_game/login_button_bg.anm", buttonPos);
      this.buttons[1].setVisible(true);
      this.buttons[1].setTouchListener(new CancelListener(this));
      WidgetManager.getInstance().registerWidget(this.buttons[1]);
   }

   /**
    * Copies the selected map into the form. The room name goes to buttons[2] and settings.text.
    * numUpper goes to buttons[5] and settings.width, so the player count defaults to the map's
    * maximum. The name goes to buttons[6] and the id to settings.height, and x and y are zeroed.
    */
   private void applySelection() {
      this.buttons[2].setText(this.selectedMap.defaultRoomName);
      this.controller.settings.text = this.selectedMap.defaultRoomName;
      GameUtils.updateTextColor(this.buttons[2], R.string.room_create_input_room);
      this.buttons[5].setText(String.valueOf(this.selectedMap.numUpper));
      this.buttons[6].setText(this.selectedMap.name);
      this.controller.settings.height = this.selectedMap.id;
      this.controller.settings.x = 0;
      this.controller.settings.y = 0;
      this.controller.settings.width = this.selectedMap.numUpper;
      // Forces the player-count rows to be rebuilt for the new map's numUpper the next time that
      // list opens.
      this.shownMode = -1;
      this.loadPreview();
   }

   /**
    * Routes by event code: 0 is press, 1 is click, 2 is release. A hidden dialog or any other code
    * returns false. Each dispatcher returns true, so a visible dialog reports these events as
    * handled even outside its bounds.
    */
   @Override
   protected boolean onChildTouch(short localX, short localY, int touchEvent) {
      boolean flag = false;
      if (this.visible) {
         if (touchEvent == 2) {
            flag = this.dispatchRelease(localX, localY, touchEvent);
         } else if (touchEvent == 0) {
            flag = this.dispatchPress(localX, localY, touchEvent);
         } else if (touchEvent == 1) {
            flag = this.dispatchClick(localX, localY, touchEvent);
         }
      }

      return flag;
   }

   /**
    * Per-frame step that runs only while visible. It updates the buttons, acts on the create and
    * cancel flags, opens a pending dropdown, applies a picked map, then handles at most one
    * confirmed text field.
    */
   @Override
   protected void onUpdate() {
      if (this.visible) {
         for(int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null && this.buttons[i].isVisible()) {
               this.buttons[i].update();
            }
         }

         // Hides the form, clears and reshows the room-ready panels, and sends the create request.
         // State 2 stops it repeating on later frames.
         if (this.createRequested == 1) {
            this.controller.hideDialog();
            this.controller.busy = true;
            this.controller.scene.roomReadyController.roomInfo = null;
            this.controller.scene.roomReadyController.disposeAll();
            this.controller.scene.roomReadyController.showPanels();
            GameController.getInstance().sendRequest.sendCreateRoom();
            this.createRequested = 2;
         }

         // Hides the form, reopens the room list and requests its contents. State 2 stops a resend
         // on later frames.
         if (this.cancelRequested == 1) {
            this.controller.hideDialog();
            this.controller.busy = true;
            this.controller.scene.roomListManager.open();
            GameController.getInstance().sendRequest.sendRequestRoomList(0);
            this.cancelRequested = 2;
         }

         switch(this.pendingAction) {
         case 3:
            this.mode = 1;
            this.refreshPersons(this.selectedMap.numUpper);
            this.personList.setVisible(true);
            this.pendingAction = -1;
            break;
         case 4:
            this.mapList.setVisible(true);
            this.pendingAction = -1;
            break;
         default:
            break;
         }

         // selectedIndex comes from the clicked row. applySelection also resets shownMode, so the
         // player-count rows follow the new map.
         if (this.mapChanged) {
            this.selectedMap = (ChatMessage)this.controller.maps.get(this.selectedIndex);
            this.applySelection();
            this.mapList.setVisible(false);
            this.mapChanged = false;
         }

         this.mapList.update();
         this.personList.update();
         // The fields are checked in the order 2, 3, 4, and later checks are skipped once one
         // confirms, so only one field is processed per update.
         boolean confirmed = GameUtils.confirmTextInput(this.buttons[2], R.string.room_create_input_room);
         if (confirmed) {
            GameUtils.updateTextColor(this.buttons[2], R.string.room_create_input_room);
            this.controller.settings.text = this.buttons[2].getText();
         }

         if (!confirmed) {
            confirmed = GameUtils.confirmTextInput(this.buttons[3], R.string.room_create_input_level);
            if (confirmed) {
               // Replaces input type 2, set by the level listeners, with 97.
               AppState.editText.setInputType(97);
               String text = this.buttons[3].getText();
               int level = GameController.getInstance().gameScene.playerRole.getLevel();
               // Fallback used when the text is not a number; the maximum falls back to level + 5
               // below.
               int minLevel = level - 5;

               try {
                  minLevel = Integer.parseInt(text);
               } catch (Throwable ignored) {
               }

               text = this.buttons[4].getText();
               int maxLevel = level + 5;

               try {
                  maxLevel = Integer.parseInt(text);
               } catch (Throwable ignored) {
               }

               // Keep the minimum below the maximum, no higher than the player's level and at least 1
               if (maxLevel < minLevel) {
                  // Example: at level 20 with min "25" and max "22", 22 < 25 gives 21. The level
                  // cap then gives 20, which passes the floor of 1.
                  minLevel = maxLevel - 1;
               }

               if (minLevel > level) {
                  minLevel = level;
               }

               if (minLevel < 1) {
                  minLevel = 1;
               }

               // Only the minimum field and settings.lineSpacing are rewritten; the maximum field
               // keeps its text.
               this.buttons[3].setTextColor(-256);
               this.buttons[3].setText(String.valueOf(minLevel));
               this.controller.settings.lineSpacing = minLevel;
            }
         }

         // Reached only if neither the room-name field nor the minimum field confirmed during this
         // update.
         if (!confirmed && GameUtils.confirmTextInput(this.buttons[4], R.string.room_create_input_level)) {
            AppState.editText.setInputType(97);
            String text = this.buttons[4].getText();
            int level = GameController.getInstance().gameScene.playerRole.getLevel();
            int maxLevel = level + 5;

            try {
               maxLevel = Integer.parseInt(text);
            } catch (Throwable ignored) {
            }

            text = this.buttons[3].getText();
            // Unlike in the minimum branch, the fallback for the minimum here is at least 10.
            int minLevel = Math.max(level - 5, 10);

            try {
               minLevel = Integer.parseInt(text);
            } catch (Throwable ignored) {
            }

            // Keep the maximum above the minimum, no lower than the player's level and at least 2
            if (maxLevel < minLevel) {
               // Example: at level 30 with max "25" and min "28", 25 < 28 gives 29. It is then
               // raised to the level, 30, which passes the floor of 2.
               maxLevel = minLevel + 1;
            }

            if (maxLevel < level) {
               maxLevel = level;
            }

            if (maxLevel < 2) {
               maxLevel = 2;
            }

            this.buttons[4].setTextColor(-256);
            this.buttons[4].setText(String.valueOf(maxLevel));
            // Only the maximum field and settings.fontSize change; the minimum field is not
            // rewritten.
            this.controller.settings.fontSize = maxLevel;
         }
      }

   }

   /**
    * Draws the buttons, title, labels and preview, then the dropdowns last, so an open list is
    * drawn over the fields beneath it.
    */
   @Override
   public void paint(Graphics g) {
      if (this.visible) {
         for(int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null && this.buttons[i].isVisible()) {
               this.buttons[i].paintAt(g, this.coords[0], this.coords[1], null);
            }
         }

         // The title sits at dialog x + 206, 5 pixels above the dialog's top.
         int x = this.coords[0] + 199 + 7;
         int y = this.coords[1] - 5;
         g.drawOutlinedText(this.title, x, y, -205957, 17);
         Context context = AppConfig.getContext();
         g.setTextSize(24.0F);
         x = this.coords[0] + layout[8][0];
         y = this.coords[1] + layout[8][1];
         String label = context.getString(R.string.room_create_room);
         g.drawText(label, x, y, 20);
         x = this.coords[0] + layout[9][0];
         y = this.coords[1] + layout[9][1];
         label = context.getString(R.string.room_create_level);
         g.drawText(label, x, y, 20);
         x = this.coords[0] + layout[10][0];
         y = this.coords[1] + layout[10][1];
         label = context.getString(R.string.room_create_persons);
         g.drawText(label, x, y, 20);
         x = this.coords[0] + layout[11][0];
         y = this.coords[1] + layout[11][1];
         label = context.getString(R.string.room_create_map);
         g.drawText(label, x, y, 20);
         if (this.preview != null) {
            x = this.coords[0] + layout[7][0];
            y = this.coords[1] + layout[7][1];
            g.drawImage(this.preview, x, y, 20);
         }

         if (this.mapList.isVisible()) {
            this.mapList.paintAt(g, this.coords[0], this.coords[1], null);
         }

         if (this.personList.isVisible()) {
            this.personList.paintAt(g, this.coords[0], this.coords[1], null);
         }
      }

   }

   @Override
   public void dragTo(short localX, short localY) {
   }

   /**
    * Frees what the dialog holds: it detaches and drops each button, empties both lists and
    * releases the preview texture, leaving these fields null.
    */
   @Override
   protected void onRelease() {
      if (this.buttons != null) {
         for(int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null) {
               this.buttons[i].detach();
               this.buttons[i] = null;
            }
         }

         this.buttons = null;
      }

      this.title = null;
      if (this.personList != null) {
         this.personList.getItems().clear();
         this.personList = null;
      }

      if (this.mapList != null) {
         this.mapList.getItems().clear();
         this.mapList = null;
      }

      if (this.preview != null) {
         this.preview.release();
         this.preview = null;
      }

   }

   /**
    * Resets the request flags so create and cancel can fire again after a reopen. The selected map
    * and field values carry over from the previous showing.
    */
   @Override
   public void show() {
      this.setVisible(true);
      this.selected = true;
      this.createRequested = 0;
      this.cancelRequested = 0;
      this.pendingAction = -1;
      this.setDisabled(false);
   }

   /**
    * Hit-tests against the dialog and converts to dialog-relative coordinates. It then offers the
    * press to the open map list, then the open player list, then the buttons in index order,
    * stopping at the first that consumes it. Every button slot must be non-null, since
    * createButtons fills all seven.
    */
   private boolean dispatchPress(short localX, short localY, int touchEvent) {
      if (this.containsPoint(localX, localY)) {
         boolean consumed = false;
         short relX = (short)(localX - this.coords[0]);
         short relY = (short)(localY - this.coords[1]);
         if (this.mapList.isVisible()) {
            consumed = this.mapList.onInput(relX, relY, touchEvent);
         }

         if (!consumed && this.personList.isVisible()) {
            consumed = this.personList.onInput(relX, relY, touchEvent);
         }

         if (!consumed) {
            UiButton[] buttons = this.buttons;
            int count = buttons.length;

            for(int i = 0; i < count; ++i) {
               UiButton button = buttons[i];
               if (button.onInput(relX, relY, touchEvent)) {
                  break;
               }
            }
         }
      }

      // Returns true even when the point is outside, so no press passes through while the dialog
      // is visible.
      return true;
   }

   /**
    * Release events follow the same routing as dispatchPress.
    */
   private boolean dispatchRelease(short localX, short localY, int touchEvent) {
      if (this.containsPoint(localX, localY)) {
         boolean consumed = false;
         short relX = (short)(localX - this.coords[0]);
         short relY = (short)(localY - this.coords[1]);
         if (this.mapList.isVisible()) {
            consumed = this.mapList.onInput(relX, relY, touchEvent);
         }

         if (!consumed && this.personList.isVisible()) {
            consumed = this.personList.onInput(relX, relY, touchEvent);
         }

         if (!consumed) {
            UiButton[] buttons = this.buttons;
            int count = buttons.length;

            for(int i = 0; i < count; ++i) {
               UiButton button = buttons[i];
               if (button.onInput(relX, relY, touchEvent)) {
                  break;
               }
            }
         }
      }

      return true;
   }

   /**
    * Works like dispatchPress, but a consumed touch on a list also records the pick, taking the
    * list's hover index after input as the chosen row.
    */
   private boolean dispatchClick(short localX, short localY, int touchEvent) {
      if (this.containsPoint(localX, localY)) {
         boolean consumed = false;
         int index = -1;
         short relX = (short)(localX - this.coords[0]);
         short relY = (short)(localY - this.coords[1]);
         if (this.mapList.isVisible()) {
            consumed = this.mapList.onInput(relX, relY, touchEvent);
            index = this.mapList.getHoverIndex();
            // The pick is only recorded here; onUpdate applies it through mapChanged.
            if (consumed && index >= 0) {
               this.selectedIndex = index;
               this.mapChanged = true;
            }
         }

         if (!consumed && this.personList.isVisible()) {
            consumed = this.personList.onInput(relX, relY, touchEvent);
            index = this.personList.getHoverIndex();
            if (consumed && index >= 0) {
               switch(this.mode) {
               case 1:
                  // Rows hold texts made by String.valueOf in refreshPersons, so the parse gets
                  // digits. The pick goes to buttons[5] and settings.width.
                  String playerCount = ((LabelWidget)this.personList.getItems().get(index)).getText();
                  this.buttons[5].setText(playerCount);
                  this.controller.settings.width = Integer.parseInt(playerCount);
                  this.personList.setVisible(false);
                  break;
               default:
                  break;
               }
            }
         }

         // Unlike press and release, every button receives the click, with no stop at the first
         // one that handles it.
         if (!consumed) {
            UiButton[] buttons = this.buttons;
            int count = buttons.length;

            for(int i = 0; i < count; ++i) {
               UiButton button = buttons[i];
               button.onInput(relX, relY, touchEvent);
            }
         }
      }

      return true;
   }

   /**
    * Fixed 398x475 size, the same numbers createDialog uses to place the dialog.
    */
   @Override
   public void onLayout() {
      this.width = 398;
      this.height = 475;
   }

   /**
    * Releases the old preview, then loads img/<name>.png under the resource location. A mapId
    * containing "lianyumojing" uses that fixed name. Any other drops its first four and last four
    * characters, so a 12-character mapId keeps characters 4 to 7.
    */
   private void loadPreview() {
      if (this.preview != null) {
         this.preview.release();
         this.preview = null;
      }

      try {
         if (this.preview == null) {
            String mapFile = this.selectedMap.mapId;
            String imageName;
            if (mapFile.contains("lianyumojing")) {
               imageName = "lianyumojing";
            } else {
               imageName = mapFile.substring(4, mapFile.length() - 4);
            }

            this.preview = AppConfig.getResCache().loadTexture((new StringBuilder(String.valueOf(AppState.getResLocation()))).append("img/").append(imageName).append(".png").toString());
         }
      } catch (Throwable e) {
         // Any failure, such as a mapId shorter than 8 characters or a missing texture, is logged
         // when logging is enabled and leaves preview null, so paint skips it.
         if (ErrorLogger.enabled) {
            ErrorLogger.getInstance().logThrowable(e);
         }
      }

   }
}
