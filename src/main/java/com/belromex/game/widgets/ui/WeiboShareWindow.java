/*
 * A fixed-size dialog that shows rich text above an OK button, plus two share buttons added as
 * children unless AppState.isChannel258() is true. loadSprite parses the text into lines and makes
 * the dialog visible. paint draws the OK button and those lines relative to the window's coords. A
 * type 1 touch on the OK button calls requestClose, and onUpdate keeps the dialog selected while
 * visible.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.text.TextLine;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class WeiboShareWindow
  extends ControlWidget
{
  private byte fontSize = 20;
  public UiButton okButton = null;
  boolean pendingRefresh;
  public UiButton shareWeiboButton = null;
  public UiButton shareWeiboTxButton = null;
  byte stateFlag;
  public TextLine[] textLines;
  private boolean shown = false;
  
  public WeiboShareWindow(String imagePath, short[] anchorPos, short[] focusRect)
  {
    super(imagePath, anchorPos, focusRect);
    this.pendingRefresh = false;
    Context context = AppConfig.getContext();
    // one position array is reused for all three buttons
    short[] position = { 160, 127 };
    this.okButton = new UiButton(context.getString(R.string.button_ok), "ui_game/pge_operate_button_bg.anm", position);
    this.okButton.setTouchListener(new FlagSetListener(this));
    // The OK button is registered with WidgetManager rather than added as a child, so this window
    // updates and paints it itself in onUpdate and paint.
    WidgetManager.getInstance().registerWidget(this.okButton);
    this.consumeUnhandled = true;
    position[0] = 220;
    position[1] = 13;
    this.shareWeiboButton = new UiButton("", "ui_game/weiboxl.anm", position);
    this.shareWeiboButton.setTouchListener(new WeiboLinkListener(this));
    // Both share buttons are built with listeners in every case but are attached as children only
    // when AppState.isChannel258() is false.
    if (!AppState.isChannel258()) {
      addChild(this.shareWeiboButton);
    }
    position[0] = 302;
    this.shareWeiboTxButton = new UiButton("", "ui_game/weibotx.anm", position);
    this.shareWeiboTxButton.setTouchListener(new AuthorLinkListener(this));
    if (!AppState.isChannel258()) {
      addChild(this.shareWeiboTxButton);
    }
  }
  
  @Override
  public void dragTo(short x, short y) {}
  
  public void loadSprite(String text)
  {
    // A null text is shown as an empty dialog.
    if (text == null) {
      text = "";
    }
    for (;;)
    {
      // The loop body returns on its first pass, so the text is parsed once at fontSize before the
      // dialog is shown.
      this.textLines = RichTextParser.parseRich(text, 364, 24, this.fontSize);
      setVisible(true);
      this.selected = true;
      return;
    }
  }
  
  private boolean onLeftClick(short x, short y, int type)
  {
    if (!containsPoint(x, y)) {}
    return true;
  }
  
  private boolean onMiddleClick(short x, short y, int type)
  {
    if (containsPoint(x, y))
    {
      // The touch is shifted into window-local coordinates because the OK button is painted at the
      // window's coords.
      if (this.okButton.contains((short)(x - this.coords[0]), (short)(y - this.coords[1]))) {
        requestClose();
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
  protected boolean onChildTouch(short x, short y, int type)
  {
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
    this.width = 396;
    this.height = 183;
  }
  
  @Override
  protected void onRelease()
  {
    // Detaches the button and nulls it, so a repeated release skips it.
    if (this.okButton != null)
    {
      this.okButton.detach();
      this.okButton = null;
    }
  }
  
  @Override
  protected void onUpdate()
  {
    if (this.visible)
    {
      // Selection is reasserted on each update while visible, keeping the dialog focused.
      this.selected = true;
      this.okButton.update();
      if (this.pendingRefresh) {
        this.pendingRefresh = false;
      }
    }
  }
  
  @Override
  public void paint(Graphics g)
  {
    if (this.visible == true)
    {
      this.okButton.paintAt(g, this.coords[0], this.coords[1], null);
      // The text is inset 16 from the window's top-left corner.
      RichTextParser.drawRich(g, this.textLines, this.coords[0] + 16, this.coords[1] + 16);
    }
  }
}
