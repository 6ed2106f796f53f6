/*
 * Shows a paged help animation for one topic bit chosen by setHelpType. It records which topics
 * have been shown in an int preference keyed by "HELPTYPE" plus AppState.lastPingTime. show() ORs
 * the bit into that preference, loads the topic's .anm sprite and makes the widget visible.
 * isPending reads the same preference through HelpWindow$PropProperty to tell whether a topic is
 * still unseen. A type 1 touch steps through the sprite's sequences as pages, paint draws an
 * overlay plus one dot per page, and onReset calls show on the scene window tied to the current
 * topic.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;

public class HelpWindow
  extends ControlWidget
{
  /**
   * Topic bit (1, 2, 4, 8 or 16) that picks the sprite in show and the scene window in onReset;
   * other values match no case in either switch.
   */
  private byte helpType;
  private byte fontSize = 20;
  private Image pageOnImage = null;
  private Image pageOffImage = null;
  /**
   * Set by setHelpType and cleared by show, so it is true while a topic has been chosen but not
   * yet shown.
   */
  public boolean dirty = false;
  
  public HelpWindow(String imagePath, short[] anchorPos, short[] focusRect)
  {
    super(imagePath, anchorPos, focusRect);
    try
    {
      // The two page dot images are loaded here and freed in onRelease; if loading throws, the
      // stack trace is printed and the constructor finishes without rethrowing.
      this.pageOnImage = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "page_on.png");
      this.pageOffImage = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "page_off.png");
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  // Draws one page dot per sequence, centered around x = 318, highlighting the current one.
  private void drawExtras(Graphics g)
  {
    int pageCount = getSprite().getSprite().getSequenceCount();
    // A sprite with no sequences still gets one dot.
    if (pageCount == 0) {
      pageCount = 1;
    }
    int currentPage = getSprite().getSequence();
    // For 4 pages the first dot is at 302 - (2 - 1) * 32 = 270, giving 270, 302, 334, 366 centred
    // on 318; for 3 pages it is 318 - 32 = 286, giving 286, 318, 350.
    int x = (pageCount % 2 == 0 ? 302 - ((pageCount >> 1) - 1) * 32 : 318 - (pageCount >> 1) * 32) + this.coords[0];
    int y = this.coords[1] + 276;
    for (int j = 0; j < pageCount; j++)
    {
      if (j == currentPage) {
        g.drawImage(this.pageOnImage, x, y, 3);
      } else {
        g.drawImage(this.pageOffImage, x, y, 3);
      }
      x += 32;
    }
  }
  
  private boolean onLeftClick(short x, short y, int type)
  {
    // Consumes the touch whether or not it lands inside the window.
    if (!containsPoint(x, y)) {}
    return true;
  }
  
  private boolean onMiddleClick(short x, short y, int type)
  {
    if (containsPoint(x, y))
    {
      x = (short)(x - this.coords[0]);
      y = (short)(y - this.coords[1]);
      int pageCount = getSprite().getSprite().getSequenceCount();
      int page = getSprite().getSequence();
      // With one page or none the sequence stays put; with 3 pages, page 2 wraps to 0.
      if (pageCount > 1)
      {
        // advance to the next page, wrapping back to the first
        int next = ++page < pageCount ? page : 0;
        getSprite().setSequence(next);
      }
    }
    return true;
  }
  
  private boolean onRightClick(short x, short y, int type)
  {
    if (!containsPoint(x, y)) {}
    return true;
  }
  
  @Override
  public void dragTo(short x, short y) {}
  
  /**
   * Returns true when the topic bit has not yet been ORed into the preference by show. For
   * example, with a stored mask of 0x5, typeBit 2 gives true and typeBit 4 gives false.
   */
  public boolean isPending(int typeBit)
  {
    HelpWindow$PropProperty property = null;
    switch (typeBit)
    {
    case 1: 
      property = HelpWindow$PropProperty.equip_upgrade;
      break;
    case 2: 
      property = HelpWindow$PropProperty.potential_clear;
      break;
    case 4: 
      property = HelpWindow$PropProperty.equip_embed;
      break;
    case 8: 
      property = HelpWindow$PropProperty.equip_extend;
      break;
    case 16: 
      property = HelpWindow$PropProperty.team;
      break;
    default: 
      break;
    }
    // The key must match the one built in show, so seen topics are tracked separately for each
    // AppState.lastPingTime value.
    return !property.matches(GameUtils.loadIntPref("HELPTYPE" + AppState.lastPingTime, 0));
  }
  
  @Override
  protected boolean onChildTouch(short x, short y, int type)
  {
    // A hidden window returns false so the touch goes elsewhere; types 0, 1 and 2 each go to a
    // handler that consumes the touch.
    if (!this.visible) {
      return false;
    }
    if (type == 2) {
      return onRightClick(x, y, type);
    }
    if (type == 0) {
      return onLeftClick(x, y, type);
    }
    if (type == 1) {
      return onMiddleClick(x, y, type);
    }
    return false;
  }
  
  @Override
  public void onLayout()
  {
    this.width = 637;
    this.height = 287;
  }
  
  @Override
  protected void onRelease()
  {
    // Fields are nulled after release so a second call skips them.
    if (this.pageOnImage != null)
    {
      this.pageOnImage.release();
      this.pageOnImage = null;
    }
    if (this.pageOffImage != null)
    {
      this.pageOffImage.release();
      this.pageOffImage = null;
    }
  }
  
  @Override
  protected void onReset()
  {
    // After the base reset this opens the window for the current topic; bits 1 and 8 both open
    // equipUpgradeWindow.
    super.onReset();
    GameScene scene = GameController.getInstance().gameScene;
    switch (this.helpType)
    {
    case 1: 
      scene.equipUpgradeWindow.show();
      break;
    case 2: 
      scene.bagPanel2.show();
      break;
    case 4: 
      scene.equipmentBgWindow.show();
      break;
    case 8: 
      scene.equipUpgradeWindow.show();
      break;
    case 16: 
      scene.teamWindow.show();
      break;
    default: 
      break;
    }
  }
  
  @Override
  protected void onUpdate()
  {
    if (!this.visible) {}
  }
  
  @Override
  public void paint(Graphics g)
  {
    if ((this.visible) && (getSprite().getSprite() != null))
    {
      // Drawn only once show has set a sprite player with a loaded sprite; the overlay sits 617
      // right of and 10 above the window origin.
      GameController.getInstance().gameScene.drawOverlay(g, this.coords[0] + 617, this.coords[1] - 10);
      drawExtras(g);
    }
  }
  
  public void setHelpType(byte helpType)
  {
    this.helpType = helpType;
    // Marks the window as needing show so callers can tell a topic is queued.
    this.dirty = true;
  }
  
  @Override
  public void show()
  {
    this.dirty = false;
    // remember which help pages have already been shown
    String key = "HELPTYPE" + AppState.lastPingTime;
    // ORing keeps earlier topics: a saved 0x3 with helpType 4 becomes 0x7, and showing the same
    // topic again leaves it unchanged.
    GameUtils.saveIntPref(key, GameUtils.loadIntPref(key, 0) | this.helpType);
    this.selected = true;
    // The previous topic's sprite is disposed before the new player replaces it.
    getSprite().dispose();
    Sprite sprite = null;
    switch (this.helpType)
    {
    case 1: 
      sprite = AppConfig.getResCache().load(AppState.uiPath + "ui_game/zy_lianqi01.anm");
      break;
    case 2: 
      sprite = AppConfig.getResCache().load(AppState.uiPath + "ui_game/zy_xilian01.anm");
      break;
    case 4: 
      sprite = AppConfig.getResCache().load(AppState.uiPath + "ui_game/zy_zhunbeixiangqian.anm");
      break;
    case 8: 
      sprite = AppConfig.getResCache().load(AppState.uiPath + "ui_game/zy_jichneng01.anm");
      break;
    case 16: 
      sprite = AppConfig.getResCache().load(AppState.uiPath + "ui_game/zy_zudui.anm");
      break;
    default: 
      break;
    }
    SpritePlayer player = new SpritePlayer(sprite);
    player.play();
    setSprite(player);
    // Every show starts on the first page, and the hint message appears only when there is more
    // than one page to click through.
    getSprite().setSequence(0);
    if (getSprite().getSprite().getSequenceCount() > 1) {
      GameUtils.showMessage(R.string.Equip_Hits_select);
    }
    setVisible(true);
  }
}
