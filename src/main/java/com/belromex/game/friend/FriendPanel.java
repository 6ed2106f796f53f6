/*
 * The friend panel: three pages held in the static tabPages array and chosen by tabIndex, three
 * tab buttons that switch pages, a name input button and a FriendMenu pop-up. Touches arrive
 * through onChildTouch, which splits them by type into press, release and drag handlers. Each
 * handler converts to panel-local coordinates and hit-tests the tabs, the input button and the
 * current page in that order. Tab switching and input actions run from the drag handler, while
 * releases only drive the buttons' own input. The skipNextTouch flag links the three handlers.
 */
package com.belromex.game.friend;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class FriendPanel
  extends ControlWidget
{
  /**
   * Panel-local x beyond which InputButtonListener treats a touch as submitting the typed name.
   */
  public static short maxX = 280;
  /**
   * Shared by every instance; each slot must hold a list before the panel is shown, since update,
   * paint and touch handling index it by tabIndex without a null check.
   */
  public static ScrollList[] tabPages = new ScrollList[3];
  public short[] offsets = new short[4];
  public UiButton myFriendsTab = null;
  public UiButton blackListTab = null;
  public UiButton enemyTab = null;
  public UiButton inputButton = null;
  public ExtendedPlayerListItem extendedList = null;
  /**
   * 0, 1 or 2; paint also uses it to choose the title and the empty-page notice.
   */
  public byte tabIndex = 0;
  private SpritePlayer titleImage = null;
  /**
   * Set by the first drag-type touch outside the panel. While it is set, presses are ignored, and
   * any release clears it.
   */
  private boolean skipNextTouch = false;
  private GameScene scene;
  public FriendMenu friendMenu;
  
  public FriendPanel(String imgpath, short[] coords, short[] hitRect)
  {
    super(imgpath, coords, hitRect);
    resetSplit(0);
    this.offsets = hitRect;
    this.scene = GameController.getInstance().gameScene;
    this.titleImage = new SpritePlayer(AppConfig.getResCache().load(
      new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("title_bg.anm").toString()));
    setFrame(3);
    

    // The tabs sit in a column at x -32, left of the panel's origin, which is why containsPoint
    // accepts x down to coords[0] - 32.
    short[] pos1 = { -32, 18 };
    this.myFriendsTab = new UiButton("", "ui_game/page_myfrends_text.anm", pos1);
    this.myFriendsTab.setVisible(true);
    // The friends tab starts highlighted to match tabIndex 0.
    this.myFriendsTab.setFrame(1);
    this.myFriendsTab.setTouchListener(new MyFriendsTabListener(this));
    

    pos1[1] = 165;
    this.blackListTab = new UiButton("", "ui_game/page_backname_text.anm", pos1);
    this.blackListTab.setDragMode(false);
    this.blackListTab.setVisible(true);
    this.blackListTab.setFrame(0);
    this.blackListTab.setTouchListener(new BlackListTabListener(this));
    

    pos1[1] = 312;
    this.enemyTab = new UiButton("", "ui_game/page_myenemy_text.anm", pos1);
    this.enemyTab.setDragMode(false);
    this.enemyTab.setVisible(true);
    this.enemyTab.setFrame(0);
    this.enemyTab.setTouchListener(new EnemyTabListener(this));
    

    short[] pos = { 5, 435 };
    this.inputButton = new UiButton(AppConfig.getContext().getString(R.string.string_FriendInputButton), "ui_game/friend_input.anm", pos);
    AppConfig.getContext();
    this.inputButton.setTextResource(R.string.string_FriendInputButton);
    GameUtils.updateTextColor(this.inputButton, R.string.string_FriendInputButton);
    this.inputButton.setDragMode(false);
    this.inputButton.setVisible(true);
    this.inputButton.setFrame(0);
    this.inputButton.setTouchListener(new InputButtonListener(this));
    

    short[] pos2 = { 10, 50 };
    this.extendedList = new ExtendedPlayerListItem();
    // Built last, because FriendMenu reads this panel's coordinates and width.
    this.friendMenu = new FriendMenu(this);
    WidgetManager.getInstance().addWidget(this.friendMenu);
  }
  
  @Override
  protected boolean onChildTouch(short x, short y, int pointer)
  {
    boolean isSuccess = false;
    if (this.visible)
    {
      // Type 2 goes to the press handler, 0 to release and 1 to drag; only a drag can return true.
      if (pointer == 2) {
        isSuccess = handlePress(x, y, pointer);
      } else if (pointer == 0) {
        isSuccess = handleRelease(x, y, pointer);
      } else if (pointer == 1) {
        isSuccess = handleDrag(x, y, pointer);
      }
    }
    return isSuccess;
  }
  
  @Override
  protected void onUpdate()
  {
    if (this.visible)
    {
      this.titleImage.play();
      this.titleImage.update();
      this.myFriendsTab.update();
      this.blackListTab.update();
      this.enemyTab.update();
      this.inputButton.update();
      // Only the visible page is updated.
      tabPages[this.tabIndex].update();
      GameUtils.confirmTextInput(this.inputButton, R.string.string_FriendInputButton);
    }
  }
  
  @Override
  public void paint(Graphics g)
  {
    if (this.visible)
    {
      // The title is centred on the hit rect's width, less 8: coords x 100 and width 370 give 100
      // + 185 - 8 = 277.
      int centerX = this.coords[0] + (this.hitRect[2] >> 1) - 8;
      int y = this.coords[1] + 16;
      
      this.titleImage.draw(g, centerX, y, null);
      
      g.setTextSize(20.0F);
      // Tab 0 shows the friend title, 2 the AGENTE string, and any other index the blacklist
      // title.
      String titleText = AppConfig.getContext().getString(this.tabIndex == 0 ? R.string.string_friend : 
        this.tabIndex == 2 ? R.string.string_AGENTE : R.string.string_blackList);
      g.drawOutlinedText(titleText, centerX, y, -205957, 3);
      g.setTextSize(23.0F);
      
      this.myFriendsTab.paintAt(g, this.coords[0], this.coords[1], null);
      this.blackListTab.paintAt(g, this.coords[0], this.coords[1], null);
      this.enemyTab.paintAt(g, this.coords[0], this.coords[1], null);
      this.inputButton.paintAt(g, this.coords[0], this.coords[1], null);
      // A null or empty page shows that tab's notice text instead of the list.
      if ((tabPages[this.tabIndex].getItems() != null) && (tabPages[this.tabIndex].getItems().size() > 0))
      {
        tabPages[this.tabIndex].paintAt(g, this.coords[0], this.coords[1], null);
      }
      else
      {
        switch (this.tabIndex)
        {
        case 0: 
          RichTextParser.drawRich(g, 
            RichTextParser.parseRich(AppConfig.getContext().getString(R.string.string_friend_notice), 310, 24, 18), 
            this.coords[0] + 30, this.coords[1] + 200);
          
          break;
        case 1: 
          RichTextParser.drawRich(g, 
            RichTextParser.parseRich(AppConfig.getContext().getString(R.string.string_blackList_notice), 310, 24, 18), 
            this.coords[0] + 30, this.coords[1] + 200);
          
          break;
        case 2: 
          RichTextParser.drawRich(g, 
            RichTextParser.parseRich(AppConfig.getContext().getString(R.string.string_AGENTE_notice), 310, 24, 18), 
            this.coords[0] + 30, this.coords[1] + 200);
        }
      }
      g.setTextSize(23.0F);
      this.scene.drawOverlay(g, this.coords[0] + 337, this.coords[1] - 8);
    }
  }
  
  @Override
  protected void onRelease()
  {
    this.friendMenu = null;
  }
  
  @Override
  public void show()
  {
    // The input button belongs only to page 0, matching the tab listeners.
    if (this.tabIndex != 0) {
      this.inputButton.setVisible(false);
    } else {
      this.inputButton.setVisible(true);
    }
    setVisible(true);
    if (this.index != -1) {
      this.selected = true;
    }
  }
  
  @Override
  protected void onReset()
  {
    // Resetting closes both pop-ups tied to this panel.
    GameController.getInstance().gameScene.friendOptionWindow.setVisible(false);
    this.friendMenu.setVisible(false);
  }
  

  private boolean handlePress(short x, short y, int pointer)
  {
    // Presses reach only the current page, and none while skipNextTouch is set.
    if ((!this.skipNextTouch) && 
      (containsPoint(x, y)))
    {
      short dx = (short)(x - this.coords[0]);
      short dy = (short)(y - this.coords[1]);
      if (tabPages[this.tabIndex].contains(dx, dy)) {
        tabPages[this.tabIndex].onInput(dx, dy, pointer);
      }
    }
    return false;
  }
  

  private boolean handleRelease(short x, short y, int pointer)
  {
    if (containsPoint(x, y))
    {
      short dx = (short)(x - this.coords[0]);
      short dy = (short)(y - this.coords[1]);
      // The tab and input listeners have empty onClick bodies, so a release on a button acts only
      // through the button's own onInput.
      if (this.myFriendsTab.contains(dx, dy))
      {
        this.myFriendsTab.getTouchListener().onClick(dx, dy);
        this.myFriendsTab.onInput(dx, dy, pointer);
      }
      else if (this.blackListTab.contains(dx, dy))
      {
        this.blackListTab.getTouchListener().onClick(dx, dy);
        this.blackListTab.onInput(dx, dy, pointer);
      }
      else if (this.enemyTab.contains(dx, dy))
      {
        this.enemyTab.getTouchListener().onClick(dx, dy);
        this.enemyTab.onInput(dx, dy, pointer);
      }
      else if (this.inputButton.contains(dx, dy))
      {
        this.inputButton.getTouchListener().onClick(dx, dy);
        this.inputButton.onInput(dx, dy, pointer);
      }
      else if ((tabPages[this.tabIndex].contains(dx, dy)) && 
        (tabPages[this.tabIndex].contains(dx, dy)))
      {
        tabPages[this.tabIndex].onInput(dx, dy, pointer);
      }
    }
    // Cleared on every release, inside the panel or not, so skipping lasts until the next release.
    this.skipNextTouch = false;
    return false;
  }
  

  private boolean handleDrag(short x, short y, int pointer)
  {
    // Returns true for any drag inside the panel, even one that hits nothing.
    boolean isSuccess = true;
    if (containsPoint(x, y))
    {
      short dx = (short)(x - this.coords[0]);
      short dy = (short)(y - this.coords[1]);
      // Any drag inside the panel asks the pop-up menu to close before the hit is routed.
      this.friendMenu.requestClose();
      // The first hit wins: a tab switches pages, the input button submits or edits, and otherwise
      // the current page gets the drag.
      if (this.myFriendsTab.contains(dx, dy))
      {
        this.myFriendsTab.getTouchListener().onDrag(dx, dy);
      }
      else if (this.blackListTab.contains(dx, dy))
      {
        this.blackListTab.getTouchListener().onDrag(dx, dy);
      }
      else if (this.enemyTab.contains(dx, dy))
      {
        this.enemyTab.getTouchListener().onDrag(dx, dy);
      }
      else if (this.inputButton.contains(dx, dy))
      {
        this.inputButton.getTouchListener().onDrag(dx, dy);
      }
      else if ((tabPages[this.tabIndex].contains(dx, dy)) && 
        (tabPages[this.tabIndex].contains(dx, dy)))
      {
        tabPages[this.tabIndex].onInput(dx, dy, pointer);
      }
    }
    else if (!this.skipNextTouch)
    {
      // the first touch outside the panel is ignored
      this.skipNextTouch = true;
      isSuccess = false;
    }
    else
    {
      isSuccess = false;
    }
    return isSuccess;
  }
  
  @Override
  public void dragTo(short oldX, short oldY) {}
  
  @Override
  public boolean inFocusArea(short x, short y)
  {
    // focusRect is x, y, width and height relative to coords, with inclusive bounds. Example:
    // focusRect {10, 20, 300, 400} at coords (100, 50) accepts x from 110 to 410 and y from 70 to
    // 470.
    short offsetX = (short)(this.focusRect[0] + this.coords[0]);
    short offsetY = (short)(this.focusRect[1] + this.coords[1]);
    // This local maxX hides the static field of the same name.
    short maxX = (short)(this.focusRect[2] + this.focusRect[0] + this.coords[0]);
    short maxY = (short)(this.focusRect[3] + this.focusRect[1] + this.coords[1]);
    return (x >= offsetX) && (y >= offsetY) && (x <= maxX) && (y <= maxY);
  }
  
  @Override
  public boolean containsPoint(short x, short y)
  {
    short offsetX = this.coords[0];
    short offsetY = this.coords[1];
    short maxX = (short)(this.coords[0] + 370);
    short maxY = (short)(this.coords[1] + 475);
    // Example: coords (100, 50) accept x from 68 to 470 and y from 50 to 525, inclusive, matching
    // the 370 by 475 layout plus the tab column.
    return (x >= offsetX - 32) && (y >= offsetY) && (x <= maxX) && (y <= maxY);
  }
  
  @Override
  public void onLayout()
  {
    this.width = 370;
    this.height = 475;
  }
}
