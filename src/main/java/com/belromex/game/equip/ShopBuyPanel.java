/*
 * Shop purchase dialog. The constructor builds and registers the buy and give-up buttons, plus a
 * recharge button outside exploit mode; setItemInfo then fills in up to three price options from
 * the item's price list. The option listeners write the chosen record id into selectedIndex, which
 * the buy listener checks. The frame sprite must be set before paint, because paint draws it
 * without a check. Touches reach the children only while the panel is visible, in a fixed priority
 * order, using panel-local positions.
 */
package com.belromex.game.equip;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BaseRecordList;
import com.belromex.game.client.element.ShopItemInfo;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.List;

public class ShopBuyPanel extends ControlWidget {
  /**
   * In the 406 x 236 panel: 0 the item frame, 1 to 3 the price options, 4 buy, 5 recharge, 6 give
   * up.
   */
  public static final short[][] POSITIONS = { { 16, 16 }, { 110, 16 }, { 110, 60 }, { 110, 104 },
      { 16, 170 }, { 148, 170 }, { 280, 170 } };

  /**
   * Drawn under the item frame, 4 pixels left of and 6 pixels above POSITIONS[0]; loaded once in
   * the constructor.
   */
  private SpritePlayer backSprite = null;
  private SpritePlayer frameSprite = null;

  /**
   * The price option buttons are rebuilt by setItemInfo and cleared by onReset; options two and
   * three stay null when the price list is shorter.
   */
  UiButton option1Button = null;
  public UiButton option2Button = null;
  public UiButton option3Button = null;
  public UiButton giveUpButton = null;
  public UiButton buyButton = null;
  public UiButton rechargeButton = null;

  /**
   * The item on display; BuyClickListener reads its goods2 class and id to test for bag space.
   */
  ShopItemInfo itemInfo;
  /**
   * Holds the tag of the chosen option, which is a price record id rather than a list position.
   * setItemInfo resets it to 0, and the buy listener treats -1 as no choice.
   */
  int selectedIndex = 0;

  public ShopBuyPanel(String name, short coords[], short size[]) {
    super(name, coords, size);

    this.backSprite = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + ""));

    // POSITIONS are relative to the panel: paint draws each button at the panel's coords, and the
    // touch handlers convert screen points to panel-local ones first.
    buyButton = new UiButton(AppConfig.getContext().getString(R.string.shop_buy), "ui_game/login_button_bg.anm", POSITIONS[4]);
    // Each fixed button is also registered with the WidgetManager; the price options never are.
    WidgetManager.getInstance().registerWidget(buyButton);
    buyButton.setTouchListener(new BuyClickListener(this));

    // The recharge button is created only if the shop is not in exploit mode at construction;
    // paint and touch routing also check the current mode before using it.
    if (!GameController.getInstance().gameScene.shopLeftWindow.exploitMode) {
      rechargeButton = new UiButton(AppConfig.getContext().getString(R.string.shop_recharge), "ui_game/login_button_bg.anm", POSITIONS[5]);
      WidgetManager.getInstance().registerWidget(rechargeButton);
      rechargeButton.setTouchListener(new RechargeClickListener(this));
    }

    giveUpButton = new UiButton(AppConfig.getContext().getString(R.string.shop_giveup), "ui_game/login_button_bg.anm", POSITIONS[6]);
    WidgetManager.getInstance().registerWidget(giveUpButton);
    giveUpButton.setTouchListener(new GiveUpClickListener(this));
  }

  public void setFrameSprite(SpritePlayer sprite) {
    this.frameSprite = sprite;
  }

  /**
   * Builds one option button per price record, up to three. An empty list leaves all three null,
   * and any records past the third are ignored.
   */
  public void setItemInfo(ShopItemInfo itemInfo) {
    this.selectedIndex = 0;
    this.option1Button = null;
    this.option2Button = null;
    this.option3Button = null;

    this.itemInfo = itemInfo;
    List priceList = itemInfo.priceList;

    Context context = AppConfig.getContext();

    if (priceList.size() != 0) {
      // Label example: dayLimit 30 and price 100 give the validity text, 30, the day text, five
      // spaces, 100 and a currency name; dayLimit 0 replaces the count with the forever text.
      String text = context.getString(R.string.shop_validity) + ":" + ((BaseRecordList) priceList.get(0)).dayLimit + context.getString(R.string.shop_data);
      if (((BaseRecordList) priceList.get(0)).dayLimit == 0) {
        text = context.getString(R.string.shop_validity) + ":" + context.getString(R.string.shop_forever);
      }
      // Currency name: exploit mode overrides everything; otherwise priceType 5 uses the
      // bindgoldingot string and any other type uses the yuanbao string.
      text += "     " + ((BaseRecordList) priceList.get(0)).price + context.getString(GameController.getInstance().gameScene.shopLeftWindow.exploitMode ? R.string.shop_exploit : ((BaseRecordList) priceList.get(0)).priceType != 5 ? R.string.shop_yuanbao : R.string.bindgoldingot);

      option1Button = new UiButton(text, "ui_game/login_input.anm", POSITIONS[1]);
      option1Button.setFrame(1);
      option1Button.setTag(((BaseRecordList) priceList.get(0)).id);
      option1Button.setFrameFixed(true);
      option1Button.setTouchListener(new OptionOneListener(this));
      option1Button.setTextSize(16);

      // Each later option is built only when the list has more records, so option three exists
      // only if options one and two do.
      if (priceList.size() != 1) {
        text = context.getString(R.string.shop_validity) + ":" + ((BaseRecordList) priceList.get(1)).dayLimit + context.getString(R.string.shop_data);
        if (((BaseRecordList) priceList.get(1)).dayLimit == 0) {
          text = context.getString(R.string.shop_validity) + ":" + context.getString(R.string.shop_forever);
        }
        text += "     " + ((BaseRecordList) priceList.get(1)).price + context.getString(GameController.getInstance().gameScene.shopLeftWindow.exploitMode ? R.string.shop_exploit : ((BaseRecordList) priceList.get(1)).priceType != 5 ? R.string.shop_yuanbao : R.string.bindgoldingot);
        option2Button = new UiButton(text, "ui_game/login_input.anm", POSITIONS[2]);
        option2Button.setFrameFixed(true);
        option2Button.setTag(((BaseRecordList) priceList.get(1)).id);
        option2Button.setTouchListener(new OptionTwoListener(this));
        option2Button.setTextSize(16);

        if (priceList.size() != 2) {
          text = context.getString(R.string.shop_validity) + ":" + ((BaseRecordList) priceList.get(2)).dayLimit + context.getString(R.string.shop_data);
          if (((BaseRecordList) priceList.get(2)).dayLimit == 0) {
            text = context.getString(R.string.shop_validity) + ":" + context.getString(R.string.shop_forever);
          }
          text += "     " + ((BaseRecordList) priceList.get(2)).price + context.getString(GameController.getInstance().gameScene.shopLeftWindow.exploitMode ? R.string.shop_exploit : ((BaseRecordList) priceList.get(2)).priceType != 5 ? R.string.shop_yuanbao : R.string.bindgoldingot);
          option3Button = new UiButton(text, "ui_game/login_input.anm", POSITIONS[3]);
          option3Button.setFrameFixed(true);
          option3Button.setTag(((BaseRecordList) priceList.get(2)).id);
          option3Button.setTouchListener(new OptionThreeListener(this));
          option3Button.setTextSize(16);
        }
      }
    }
  }

  /**
   * Event types 0 and 1 are routed to the child buttons. Type 2 only reports whether the point is
   * inside the panel. Any other type, or any touch while hidden, returns false.
   */
  @Override
  protected boolean onChildTouch(short x, short y, int eventType) {
    boolean ret = false;

    if (visible) {
      if (eventType == 2) {
        ret = handleTouchType2(x, y, eventType);
      } else if (eventType == 0) {
        ret = handleTouchType0(x, y, eventType);
      } else if (eventType == 1) {
        ret = handleTouchType1(x, y, eventType);
      }
    }

    return ret;
  }

  /**
   * While visible, each tick advances the option buttons and both sprites, then passes all three
   * option references to the shared edit text's finishEditing, whether or not they are set.
   */
  @Override
  protected void onUpdate() {
    if (this.visible) {
      if (option1Button != null) {
        option1Button.update();
      }
      if (option2Button != null) {
        option2Button.update();
      }
      if (option3Button != null) {
        option3Button.update();
      }

      backSprite.play();
      backSprite.update();

      if (frameSprite != null) {
        frameSprite.play();
        frameSprite.update();
      }

      AppState.editText.finishEditing(option1Button);
      AppState.editText.finishEditing(option2Button);
      AppState.editText.finishEditing(option3Button);
    }
  }

  /**
   * Drawing order sets the layering: back sprite, item frame, price options, buy, give-up, and
   * last recharge, which is drawn only if it exists and the shop is not in exploit mode.
   */
  @Override
  public void paint(Graphics g) {
    if (this.visible) {
      // With the panel at (100, 50), the back sprite lands at (112, 60) and the frame at (116,
      // 66).
      backSprite.draw(g, coords[0] + POSITIONS[0][0] - 4, coords[1] + POSITIONS[0][1] - 6, null);

      frameSprite.draw(g, coords[0] + POSITIONS[0][0], coords[1] + POSITIONS[0][1], null);

      if (option1Button != null) {
        option1Button.paintAt(g, coords[0], coords[1], null);
      }
      if (option2Button != null) {
        option2Button.paintAt(g, coords[0], coords[1], null);
      }
      if (option3Button != null) {
        option3Button.paintAt(g, coords[0], coords[1], null);
      }

      buyButton.paintAt(g, coords[0], coords[1], null);
      giveUpButton.paintAt(g, coords[0], coords[1], null);
      if (rechargeButton != null && !GameController.getInstance().gameScene.shopLeftWindow.exploitMode) {
        rechargeButton.paintAt(g, coords[0], coords[1], null);
      }
    }
  }

  @Override
  protected void onRelease() {
  }

  /**
   * Detaches and drops the price option buttons so the next setItemInfo starts from none; the
   * fixed buttons stay.
   */
  @Override
  protected void onReset() {
    if (this.option1Button != null) {
      this.option1Button.detach();
      this.option1Button = null;
    }
    if (this.option2Button != null) {
      this.option2Button.detach();
      this.option2Button = null;
    }
    if (this.option3Button != null) {
      this.option3Button.detach();
      this.option3Button = null;
    }
  }

  @Override
  public void dragTo(short x, short y) {
  }

  @Override
  public void onLayout() {
    this.width = 406;
    this.height = 236;
  }

  /**
   * Makes the panel visible and selected; GiveUpClickListener hides it again.
   */
  @Override
  public void show() {
    this.setVisible(true);
    this.selected = true;
  }

  /**
   * A type 2 touch inside the panel is consumed without reaching any child.
   */
  private boolean handleTouchType2(short x, short y, int eventType) {
    return this.containsPoint(x, y);
  }

  /**
   * With the panel at (100, 50), a touch at (220, 70) is tested at local (120, 20). Children are
   * tried in order and the first that accepts stops the search. The result is true for every point
   * inside the panel, whether or not a child takes it, and false outside.
   */
  private boolean handleTouchType0(short x, short y, int eventType) {
    boolean ret = false;

    if (this.containsPoint(x, y)) {
      short localX = (short) (x - this.coords[0]);
      short localY = (short) (y - this.coords[1]);

      // Options are tried before the fixed buttons, and recharge is skipped in exploit mode even
      // if it was created.
      if (option1Button != null && option1Button.onInput(localX, localY, eventType)) {
        ret = true;
      } else if (option2Button != null && option2Button.onInput(localX, localY, eventType)) {
        ret = true;
      } else if (option3Button != null && option3Button.onInput(localX, localY, eventType)) {
        ret = true;
      } else if (buyButton.onInput(localX, localY, eventType)) {
        ret = true;
      } else if (giveUpButton.onInput(localX, localY, eventType)) {
        ret = true;
      } else if (rechargeButton != null && !GameController.getInstance().gameScene.shopLeftWindow.exploitMode && rechargeButton.onInput(localX, localY, eventType)) {
        ret = true;
      } else {
        // touches inside the panel are consumed even when no child takes them
        ret = true;
      }
    }

    return ret;
  }

  /**
   * Same routing and consume-inside rule as type 0, applied to event type 1.
   */
  private boolean handleTouchType1(short x, short y, int eventType) {
    boolean ret = false;

    if (this.containsPoint(x, y)) {
      short localX = (short) (x - this.coords[0]);
      short localY = (short) (y - this.coords[1]);

      if (option1Button != null && option1Button.onInput(localX, localY, eventType)) {
        ret = true;
      } else if (option2Button != null && option2Button.onInput(localX, localY, eventType)) {
        ret = true;
      } else if (option3Button != null && option3Button.onInput(localX, localY, eventType)) {
        ret = true;
      } else if (buyButton.onInput(localX, localY, eventType)) {
        ret = true;
      } else if (giveUpButton.onInput(localX, localY, eventType)) {
        ret = true;
      } else if (rechargeButton != null && !GameController.getInstance().gameScene.shopLeftWindow.exploitMode && rechargeButton.onInput(localX, localY, eventType)) {
        ret = true;
      } else {
        // touches inside the panel are consumed even when no child takes them
        ret = true;
      }
    }

    return ret;
  }
}
