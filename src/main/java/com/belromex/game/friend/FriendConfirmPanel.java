/*
 * A small yes/no confirmation widget: open stores a mode and shows the panel, and a type-1 touch
 * inside it closes the panel and forwards the touch, in panel-local coordinates, to whichever
 * button it hits. The yes button's listener reads the mode to choose the relation request it
 * sends. The no button's listener does nothing, so hitting it, or any spot off the buttons, only
 * dismisses the panel. Both buttons are registered with the WidgetManager, but this panel updates
 * and paints them, and only while it is visible.
 */
package com.belromex.game.friend;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class FriendConfirmPanel
  extends ControlWidget
{
  public UiButton yesButton = null;
  public UiButton noButton = null;
  private SpritePlayer background = null;
  private GameScene scene = GameController.getInstance().gameScene;
  /**
   * Set by open and read by ConfirmYesListener, which is in the same package.
   */
  byte mode;
  
  public FriendConfirmPanel(String imgpath, short[] coords, short[] hitRect)
  {
    super(imgpath, coords, hitRect);
    this.yesButton = new UiButton();
    short[] offset = { 0, 0 };
    this.yesButton = new UiButton(AppConfig.getContext().getString(R.string.string_friend_confirm_yes), "ui_game/friendButton.anm", offset);
    this.yesButton.setTouchListener(new ConfirmYesListener(this));
    WidgetManager.getInstance().registerWidget(this.yesButton);
    this.noButton = new UiButton();
    // both buttons are built from the same offset array
    offset[1] = 70;
    this.noButton = new UiButton(AppConfig.getContext().getString(R.string.string_friend_confirm_no), "ui_game/friendButton2.anm", offset);
    this.noButton.setDragMode(false);
    this.noButton.setTouchListener(new ConfirmNoListener(this));
    WidgetManager.getInstance().registerWidget(this.noButton);
  }
  
  @Override
  protected boolean onChildTouch(short x, short y, int type)
  {
    boolean isTouched = false;
    // Every touch inside the visible panel is consumed and returns true whatever its type; only
    // type 1 has an effect.
    if ((this.visible) && (containsPoint(x, y)))
    {
      if (type == 2) {
        handleYes(x, y, type);
      } else if (type == 0) {
        handleNo(x, y, type);
      } else if (type == 1) {
        handleClick(x, y, type);
      }
      isTouched = true;
    }
    return isTouched;
  }
  
  @Override
  protected void onUpdate()
  {
    if (this.visible)
    {
      this.yesButton.update();
      this.noButton.update();
    }
  }
  
  @Override
  public void paint(Graphics g)
  {
    if (this.visible)
    {
      this.yesButton.paintAt(g, this.coords[0], this.coords[1], null);
      this.noButton.paintAt(g, this.coords[0], this.coords[1], null);
    }
  }
  
  @Override
  protected void onRelease() {}
  
  public void open(byte mode)
  {
    this.mode = mode;
    setVisible(true);
    this.selected = true;
  }
  
  private boolean handleYes(short x, short y, int pointer)
  {
    if (containsPoint(x, y)) {}
    return true;
  }
  
  private boolean handleNo(short x, short y, int pointer)
  {
    if (containsPoint(x, y)) {}
    return true;
  }
  
  private boolean handleClick(short x, short y, int pointer)
  {
    // The panel is hidden before dispatch, so it closes on any type-1 touch inside it, whether or
    // not a button was hit.
    setVisible(false);
    if (containsPoint(x, y))
    {
      // Button bounds are panel-relative, so the touch is moved into that space first.
      short fx = (short)(x - this.coords[0]);
      short fy = (short)(y - this.coords[1]);
      if (this.yesButton.contains(fx, fy)) {
        this.yesButton.getTouchListener().onDrag(fx, fy);
      } else if (this.noButton.contains(fx, fy)) {
        this.noButton.getTouchListener().onDrag(fx, fy);
      }
    }
    return true;
  }
  
  @Override
  public void dragTo(short oldX, short oldY) {}
  
  @Override
  public void onLayout()
  {
    this.width = 184;
    this.height = 137;
  }
}
