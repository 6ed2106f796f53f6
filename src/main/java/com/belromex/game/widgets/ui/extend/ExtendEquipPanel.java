/*
 * Runs a panel with two equipment slots (0 and 1) on a ring and six material slots (2 to 7) around
 * it, all held as UiButtons in one array. Callers set the goods with setGoods, then fill slots
 * with setMaterials or reloadSecondSlot, and record eligible equipment indices with setEquipments.
 * Touches arrive through onChildTouch, which splits them among press, move and release handlers
 * that share the dragging and ignoreTouch flags. Each onUpdate steps the sprite effects and the
 * ring spin begun by startAnimation, and when the spin ends it sends the start request once. paint
 * draws the slots, effects, texts and owned/required counts.
 */
package com.belromex.game.widgets.ui.extend;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.InheritMaterial;
import com.gartaro.game.message.InheritableEquipment;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.NamedMessage;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.EquipManagerWindow;
import com.belromex.game.widgets.ui.GoodsListener;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ExtendEquipPanel extends ControlWidget
{
  private long lastTime = -1L;

  private GameScene gameScene;

  ArrayList items;

  /**
   * Length of the slot array: indices 0 and 1 hold equipment and 2 to 7 hold materials, matching
   * the eight rows of slotPositions.
   */
  private final byte maxSlots = 8;

  /**
   * Slot being dragged, or -1 for none; onUpdate sets it back to -1 after sending the start
   * request.
   */
  public int selectedIndex = -1;

  /**
   * Slot under the dragged slot's centre during a move, or -1 when over none.
   */
  public int hoverIndex = -1;

  public UiButton titleButton;

  public UiButton[] slots;

  /**
   * originX and originY are the ring centre relative to the panel's coords; the ring sprite, the
   * overlays and the two spinning slots are all placed from it.
   */
  private short originX = 200;

  private short originY = 176;

  // slots 0 and 1 hold the two equipments, slots 2..7 hold the materials
  private short[][] slotPositions = { { (short)(this.originX - 32), 
                                        (short)(this.originY - 47 - 32) }, 
                                      { (short)(this.originX + 7 - 32), 
                                        (short)(this.originY + 49 - 32) } , 
                                      { 37, 34 }, { 9, 149 }, { 38, 270 }, { 303, 270 }, { 329, 149 }, { 303, 34 } };

  /**
   * Eighteen offsets from the ring centre for slot 0 during the spin, starting near the top at (1,
   * -47); 32 is subtracted so the 64-pixel icon is centred on the offset.
   */
  private short[][] ringOffsetsA = { { 1, -47 }, { 17, -44 }, { 31, -35 }, { 41, -22 }, { 46, -7 }, { 46, 9 }, { 39, 24 }, { 28, 36 }, { 14, 44 }, { -2, 46 }, { -18, 43 }, { -32, 34 }, { -42, 21 }, { -47, 7 }, { -46, -10 }, { -40, -25 }, { -29, -37 }, { -15, -45 } };

  /**
   * Matching eighteen offsets for slot 1, starting near the bottom at (7, 49), so the two
   * equipments circle on opposite sides; entry 0 gives (200 + 7 - 32, 176 + 49 - 32) = (175, 193),
   * slot 1's home position.
   */
  private short[][] ringOffsetsB = { { 7, 49 }, { -10, 48 }, { -26, 41 }, { -39, 30 }, { -47, 15 }, { -50, -2 }, { -47, -19 }, { -37, -33 }, { -24, -44 }, { -7, -49 }, { 10, -49 }, { 25, -43 }, { 38, -31 }, { 47, -16 }, { 49, 1 }, { 46, 18 }, { 36, 33 }, { 23, 43 } };

  public int price;

  private SpritePlayer gridEffect = null;

  private SpritePlayer titleBgEffect = null;

  private Sprite ringEffect = null;

  private SpritePlayer backgroundEffect = null;

  private SpritePlayer jicheng3Effect = null;

  private SpritePlayer jicheng4Effect = null;

  private SpritePlayer jicheng4AltEffect = null;

  private SpritePlayer jicheng5Effect = null;

  private SpritePlayer jicheng5AltEffect = null;

  /**
   * -1 means idle; 0 to 5 are timed stages counted by animFrame against frameLimit, and 6 is the
   * ring spin driven by ringIndex up to ringSteps.
   */
  private byte animState = -1;

  private byte animFrame;

  private byte frameLimit = 20;

  /**
   * 36 steps over 18 ring offsets make two full laps.
   */
  private byte ringSteps = 36;

  /**
   * Also picks the ring sprite frame in paint, as ringIndex % 18.
   */
  private byte ringIndex;

  /**
   * Set when a gesture starts outside the panel or moves without a press inside it; every later
   * move is then skipped until the release clears it.
   */
  private boolean ignoreTouch = false;

  /**
   * True from a press inside the panel that the title button did not take until the release; moves
   * are forwarded to the selected slot only while it holds.
   */
  private boolean dragging = false;

  private boolean slotMissed = false;

  private boolean slotPlaced = false;

  private boolean notReady = false;

  private int selectedSlotIndex;

  private boolean cleared = false;

  /**
   * Goods that loadGoodsSlot puts into slot 0 or 1; setGoods must run before setMaterials or
   * reloadSecondSlot, since both read it.
   */
  private Goods goods;

  /**
   * Set when the spin ends and consumed in the same onUpdate, so the start request goes out once.
   */
  public boolean finished;

  /**
   * True only when every material's currAmount reaches its requireAmount; it is handed to
   * jichengBgRed when the title button fires.
   */
  boolean allEnough;

  /**
   * effectOneActive shows the sequence-0 jicheng5 overlay and showJicheng4 the sequence-0 jicheng4
   * overlay; onUpdate turns both off together once that jicheng5 copy finishes.
   */
  boolean effectOneActive;

  boolean showJicheng4;

  /**
   * showJicheng5Alt and showJicheng4Alt pair the sequence-1 copies the same way.
   */
  boolean showJicheng5Alt;

  boolean showJicheng4Alt;
  /**
   * Body equipment keyed by idx, filled by setEquipments and queried by hasGoodsKey for tab 0;
   * goodsMapAlt holds the backpack list for tab 1.
   */
  HashMap goodsMap = new HashMap();
  HashMap goodsMapAlt = new HashMap();

  /**
   * Builds the title button at (165, 311) and loads every sprite once; jicheng4 and jicheng5 are
   * each loaded twice, set to sequence 0 and sequence 1, so the two copies keep separate frame
   * state. The panel then adds itself to the scene's window list.
   */
  public ExtendEquipPanel(String imagePath, short[] anchorPos, short[] focusRect)
  {
    super(imagePath, anchorPos, focusRect);
    this.items = new ArrayList();
    resetSplit(0);
    this.gameScene = GameController.getInstance().gameScene;

    this.slots = new UiButton[this.maxSlots];

    this.animState = -1;

    this.ringIndex = 0;

    Context context = AppConfig.getContext();

    short[] position = { 0, 380 };

    ExtendEquipInputListener titleListener = new ExtendEquipInputListener(this);

    position[0] = 165;
    position[1] = 311;
    this.titleButton = new UiButton(context.getString(R.string.extend_equip_title), "ui_game/pge_operate_button_bg.anm", position);
    this.titleButton.setTouchListener(titleListener);
    addChild(this.titleButton);

    ResCache cache = AppConfig.getResCache();
    this.gridEffect = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "pge_grid.anm"));
    this.titleBgEffect = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/" + "title_bg.anm"));
    this.ringEffect = cache.load(AppState.uiPath + "jicheng2.anm");
    this.backgroundEffect = new SpritePlayer(cache.load(AppState.uiPath + "jicheng.anm"));
    this.jicheng3Effect = new SpritePlayer(cache.load(AppState.uiPath + "jicheng3.anm"));
    this.jicheng4Effect = new SpritePlayer(cache.load(AppState.uiPath + "jicheng4.anm"));
    this.jicheng4Effect.setSequence(0);
    this.jicheng5Effect = new SpritePlayer(cache.load(AppState.uiPath + "jicheng5.anm"));
    this.jicheng5Effect.setSequence(0);

    this.jicheng4AltEffect = new SpritePlayer(cache.load(AppState.uiPath + "jicheng4.anm"));
    this.jicheng4AltEffect.setSequence(1);
    this.jicheng5AltEffect = new SpritePlayer(cache.load(AppState.uiPath + "jicheng5.anm"));
    this.jicheng5AltEffect.setSequence(1);
    GameController.getInstance().gameScene.windowList.add(this);
  }

  /**
   * Opens the panel with both equipment slots empty and the first overlay pair restarted, shows
   * the equipment manager, and turns off the sort button and the player role until onReset turns
   * them back on.
   */
  @Override
  public void show()
  {
    setVisible(true);
    // The panel is marked selected only when it has an index.
    if (this.index != -1)
    {
      this.selected = true;
    }
    setDisabled(false);
    resetEffects();
    clearSlot(0);
    clearSlot(1);
    GameController.getInstance().gameScene.equipManagerWindow.show();
    this.gameScene.attPageBgWindow.setSortButtonEnabled(false);
    this.gameScene.playerRole.setActive(false);
  }

  /**
   * Undoes show: clears every slot and the material list, sends the exit request, turns the sort
   * button and player role back on, and closes the equipment manager.
   */
  @Override
  public void onReset()
  {
    EquipManagerWindow.selectedTab = -1;
    clearSlot(0);
    clearSlot(1);
    clearExtraSlots();

    GameController.getInstance().sendRequest.sendExitRefine();

    this.gameScene.attPageBgWindow.setSortButtonEnabled(true);

    this.gameScene.playerRole.setActive(true);

    this.gameScene.equipManagerWindow.requestClose();
  }

  /**
   * Routes by type: 0 begins a gesture in handlePress, 2 moves it in handleSlotTouch and 1 ends it
   * in handleRelease; while hidden nothing is handled, so the touch passes on.
   */
  @Override
  protected boolean onChildTouch(short x, short y, int type)
  {
    boolean handled = false;
    if (this.visible)
    {
      if (type == 2)
      {
        handled = handleSlotTouch(x, y, type);
      }
      else if (type == 0)
      {
        handled = handlePress(x, y, type);
      }
      else if (type == 1)
      {
        handled = handleRelease(x, y, type);
      }
    }
    return handled;
  }

  /**
   * While dragging, moves the selected slot with the pointer, then stores in hoverIndex the slot
   * under its centre (its coords plus 32, half the 64-pixel icon).
   */
  private boolean handleSlotTouch(short x, short y, int type)
  {
    boolean handled = false;
    if (!this.ignoreTouch)
    {
      if (this.dragging)
      {
        // The bounds and null checks keep -1 and emptied slots from being moved.
        if ((this.selectedIndex >= 0) && (this.selectedIndex < this.slots.length) && (this.slots[this.selectedIndex] != null))
        {
          x = (short)(x - this.coords[0]);
          y = (short)(y - this.coords[1]);
          this.slots[this.selectedIndex].onInput(x, y, type);

          this.hoverIndex = slotAt((short)(this.slots[this.selectedIndex].coords[0] + 32), (short)(this.slots[this.selectedIndex].coords[1] + 32));
          handled = true;
        }

      }
      else
        this.ignoreTouch = true;
    }
    return handled;
  }

  /**
   * Returns the first slot whose home rectangle, inset 5 pixels on each side, contains the point,
   * else -1. For slot 2 at (37, 34) the range is x 42 to 96 and y 39 to 93, so (40, 50) matches no
   * slot. It tests home positions, not where a dragged slot now sits.
   */
  public byte slotAt(short x, short y)
  {
    int i = -1;

    for (int j = 0; j < this.slotPositions.length; j++)
    {
      if ((x >= this.slotPositions[j][0] - -5) && (x <= this.slotPositions[j][0] + 64 - 5) && (y >= this.slotPositions[j][1] - -5) && (y <= this.slotPositions[j][1] + 64 - 5))
      {
        i = (byte)j;
        break;
      }
    }

    return (byte)i;
  }

  /**
   * For a press inside the panel the title button gets the first chance; otherwise a drag begins
   * and, if a visible slot lies under the point, that slot gets the press and becomes
   * selectedIndex. A press outside returns false and sets ignoreTouch, so the rest of that gesture
   * is skipped.
   */
  private boolean handlePress(short x, short y, int type)
  {
    boolean handled = true;
    // Slots and the title button work in panel-local coordinates, while containsPoint takes the
    // raw ones.
    short localX = (short)(x - this.coords[0]);
    short localY = (short)(y - this.coords[1]);

    if (containsPoint(x, y))
    {
      if (!this.titleButton.onInput(localX, localY, type))
      {
        this.dragging = true;

        byte slot = slotAt(localX, localY);
        if ((slot >= 0) && (this.slots[slot] != null) && (this.slots[slot].visible))
        {
          this.slots[slot].onInput(localX, localY, type);

          this.slotPlaced = true;
          this.selectedIndex = (this.selectedSlotIndex = slot);
        }
        else
        {
          this.slotMissed = true;
        }
      }
    }
    else
    {
      this.dragging = false;
      this.ignoreTouch = true;
      handled = false;
    }

    return handled;
  }

  /**
   * Ends a gesture. First, each material slot that reports its flag raises a notice naming its
   * material when the owned amount falls short. Then a dragged slot is released at its own
   * position; if that slot handled the release, a drop inside the panel puts it back home, while a
   * drop outside empties slot 1, or both slots when slot 0 was dragged.
   */
  private boolean handleRelease(short x, short y, int type)
  {
    boolean handled = false;

    for (int i = 2; i < this.slots.length; i++)
    {
      // material slot i shows item i - 2
      if ((this.slots[i] == null) || (!this.slots[i].consumeDragFlag()) || (i - 2 >= this.items.size()) || (this.items.get(i - 2) == null))
        continue;
      // A short amount, such as 2 of 5, raises the notice; 5 of 5 or more does not.
      int required = ((NamedMessage)this.items.get(i - 2)).requireAmount;
      if (((NamedMessage)this.items.get(i - 2)).currAmount >= required)
        continue;
      GameController.getInstance().noticeWindow.loadSprite(((NamedMessage)this.items.get(i - 2)).name2);
    }
    this.cleared = true;
    if (this.ignoreTouch)
    {
      this.ignoreTouch = false;
    }
    else if (this.dragging)
    {
      this.dragging = false;

      if ((this.selectedIndex >= 0) && (this.selectedIndex < this.slots.length) && (this.slots[this.selectedIndex] != null))
      {
        // The release goes to the slot at its own top-left plus one pixel, so the point lies
        // inside the slot wherever it was dragged.
        short localX = (short)(this.slots[this.selectedIndex].coords[0] + 1);
        short localY = (short)(this.slots[this.selectedIndex].coords[1] + 1);

        if (this.slots[this.selectedIndex].onInput(localX, localY, type))
        {
          // dropped inside the panel: snap back, otherwise take the equipment out
          if (containsPoint(x, y))
          {
            resetSlotPosition(this.selectedIndex);
            handled = true;

            return handled;
          }if (this.selectedIndex == 0)
          {
            // Taking out slot 0 also empties slot 1, which hides the materials and turns off the
            // title button.
            clearSlot(0);
            clearSlot(1);
            return false;
          }if (this.selectedIndex == 1)
          {
            clearSlot(1);
          }
        }
        handled = false;
      }
    }
    return handled;
  }

  /**
   * index must be 0..7, and that slot must be non-null.
   */
  public void resetSlotPosition(int index)
  {
    this.slots[index].coords[0] = this.slotPositions[index][0];
    this.slots[index].coords[1] = this.slotPositions[index][1];
  }

  /**
   * Runs each frame while visible. It enables the title button only when slot 1 is filled and no
   * spin is running, reacts once to the button's flag, and steps every effect. It also hides
   * finished one-shot overlays, advances animState and, at the end of the spin, sends the start
   * request.
   */
  @Override
  protected void onUpdate()
  {
    int i = 1;
    if (this.visible)
    {
      if ((this.slots[1] == null) || (this.animState == 6))
      {
        this.titleButton.setInteractive(false);
        this.titleButton.setHighlighted(true);
      }
      else
      {
        this.titleButton.setInteractive(true);
        this.titleButton.setHighlighted(false);
      }

      // Consuming the flag here means the jichengBgRed dialog opens once per trigger; script
      // running is paused at the same time.
      if (this.titleButton.consumeDragFlag())
      {
        emptyLabel();

        this.gameScene.jichengBgRed.open(this.allEnough, this.slots[0], this.slots[1]);

        ScriptRunner.getInstance().setPaused(true);
      }

      this.gridEffect.play();
      this.gridEffect.update();

      this.titleBgEffect.play();
      this.titleBgEffect.update();

      this.jicheng3Effect.play();
      this.jicheng3Effect.update();

      this.backgroundEffect.play();
      this.backgroundEffect.update();

      this.jicheng5Effect.update();
      this.jicheng5Effect.play();

      this.jicheng5AltEffect.update();
      this.jicheng5AltEffect.play();

      this.jicheng4Effect.update();
      this.jicheng4Effect.play();

      this.jicheng4AltEffect.update();
      this.jicheng4AltEffect.play();

      // Each one-shot overlay pair is hidden once its jicheng5 copy reports finished.
      if ((this.effectOneActive) && (this.jicheng5Effect.isFinished()))
      {
        this.effectOneActive = (this.showJicheng4 = false);
      }

      if ((this.showJicheng5Alt) && (this.jicheng5AltEffect.isFinished()))
      {
        this.showJicheng5Alt = (this.showJicheng4Alt = false);
      }

      // states 0..5 advance the material effect, state 6 spins the two equipments
      if (this.animState >= 0)
      {
        if (this.animState < 6)
        {
          // animFrame climbs from 0 to 21 and the next update moves on, so each of states 0 to 5
          // lasts 22 updates; leaving state 5 enters the spin.
          if (this.animFrame > this.frameLimit)
          {
            this.animState = (byte)(this.animState + 1);
            this.animFrame = 0;

            this.jicheng3Effect.reset();
          }
          else
          {
            this.animFrame = (byte)(this.animFrame + 1);
          }

        }
        else if (this.animState == 6)
        {
          // Each update moves both equipments one step round the ring: at ringIndex 19, index 19 %
          // 18 = 1 puts slot 0 at (200 + 17 - 32, 176 - 44 - 32) = (185, 100).
          if (this.ringIndex < this.ringSteps)
          {
            this.ringIndex = (byte)(this.ringIndex + 1);

            this.slots[0].setPosition((short)(this.originX + this.ringOffsetsA[(this.ringIndex % this.ringOffsetsA.length)][0] - 32), (short)(this.originY + this.ringOffsetsA[(this.ringIndex % this.ringOffsetsA.length)][1] - 32));

            this.slots[1].setPosition((short)(this.originX + this.ringOffsetsB[(this.ringIndex % this.ringOffsetsA.length)][0] - 32), (short)(this.originY + this.ringOffsetsB[(this.ringIndex % this.ringOffsetsA.length)][1] - 32));
          }
          else
          {
            // After 36 steps the spin stops, sets finished and puts both slots back at ring entry
            // 0.
            this.animState = -1;

            this.finished = true;
            this.ringIndex = 0;
            this.slots[0].setPosition((short)(this.originX + this.ringOffsetsA[(this.ringIndex % this.ringOffsetsA.length)][0] - 32), (short)(this.originY + this.ringOffsetsA[(this.ringIndex % this.ringOffsetsA.length)][1] - 32));

            this.slots[1].setPosition((short)(this.originX + this.ringOffsetsB[(this.ringIndex % this.ringOffsetsA.length)][0] - 32), (short)(this.originY + this.ringOffsetsB[(this.ringIndex % this.ringOffsetsA.length)][1] - 32));
          }
        }
      }

      if (this.finished)
      {
        // Sends 1 when jichengBgRed is checked and 0 otherwise, together with the ids chosen in
        // jichengBgBlue.
        byte b = (byte)i;

        if (!this.gameScene.jichengBgRed.checked) {
          b = 0;
        }
        GameController.getInstance().sendRequest.sendStartInheritHoles(b, this.gameScene.jichengBgBlue.selectedIds);

        this.selectedIndex = -1;
        this.finished = false;
      }
    }
  }

  /**
   * Starts the ring spin directly at state 6, skipping stages 0 to 5; slots 0 and 1 must be filled
   * while it runs, since onUpdate repositions both on each step.
   */
  public void startAnimation()
  {
    this.animState = 6;
    this.animFrame = 0;
    this.ringIndex = 0;
  }

  /**
   * Draws back to front: the background, title button, ring frame and equipment slots. Only while
   * slot 1 is filled, it adds the material slots over grid tiles and one jicheng3 sequence per
   * filled material slot. Then come the overlays whose flags are on, the title and info texts, and
   * the material counts.
   */
  @Override
  public void paint(Graphics graphics)
  {
    Context context = AppConfig.getContext();
    graphics.setTextSize(20.0F);

    this.backgroundEffect.draw(graphics, this.coords[0] + this.originX, this.coords[1] + this.originY, null);

    this.titleButton.paintAt(graphics, this.coords[0], this.coords[1], null);

    this.ringEffect.drawElements(graphics, this.coords[0] + this.originX, this.coords[1] + this.originY, 0, this.ringIndex % this.ringOffsetsA.length, null);

    for (int i = 0; i < this.slotPositions.length; i++)
    {
      if (i < 2)
      {
        if (this.slots[i] != null)
        {
          this.slots[i].paintAt(graphics, this.coords[0], this.coords[1], null);
        }
      }
      else if ((this.slots[1] != null) && (this.slots[i] != null))
      {
        this.gridEffect.draw(graphics, this.coords[0] + this.slotPositions[i][0], this.coords[1] + this.slotPositions[i][1], null);

        this.slots[i].paintAt(graphics, this.coords[0], this.coords[1], null);
      }
    }

    for (int i = 0; i < this.slots.length; i++)
    {
      if ((this.slots[i] == null) || (i < 2) || (this.slots[1] == null))
        continue;
      // Sequence i - 2 picks the effect for material slot i, so slot 2 uses sequence 0 and slot 7
      // uses sequence 5.
      this.jicheng3Effect.setSequence(i - 2);

      this.jicheng3Effect.draw(graphics, this.coords[0] + this.originX, this.coords[1] + this.originY, null);
    }

    if (this.showJicheng4)
    {
      this.jicheng4Effect.draw(graphics, this.coords[0] + this.originX, this.coords[1] + this.originY, null);
    }

    if (this.effectOneActive)
    {
      this.jicheng5Effect.draw(graphics, this.coords[0] + this.originX, this.coords[1] + this.originY, null);
    }

    if (this.showJicheng4Alt)
    {
      this.jicheng4AltEffect.draw(graphics, this.coords[0] + this.originX, this.coords[1] + this.originY, null);
    }

    if (this.showJicheng5Alt)
    {
      this.jicheng5AltEffect.draw(graphics, this.coords[0] + this.originX, this.coords[1] + this.originY, null);
    }

    // Centres the title on half the hit width, shifted 6 pixels left.
    int titleX = this.coords[0] + (this.hitRect[2] >> 1) - 6;
    int titleY = this.coords[1] + 12;
    graphics.setColor(-205957);
    graphics.drawOutlinedText(context.getString(R.string.extend_equip_title), titleX, titleY, -205957, 3);

    graphics.setTextSize(12.0F);

    graphics.drawText(context.getString(R.string.extend_info1), this.coords[0] + 200, this.coords[1] + 440, 3);

    graphics.drawText(context.getString(R.string.extend_info2), this.coords[0] + 200, this.coords[1] + 456, 3);

    // Counts are drawn only while slot 1 is filled, the same condition under which the material
    // slots are shown.
    if ((this.items == null) || (this.slots[1] == null))
    {
      return;
    }
    // owned/required count under each material slot
    for (int i = 0; i < this.items.size(); i++)
    {
      // The count is capped at the requirement, so owning 7 of 5 shows 5/5 and owning 2 shows 2/5;
      // the colour tells a met amount from a short one.
      int required = ((NamedMessage)this.items.get(i)).requireAmount;
      int shown;
      if (((NamedMessage)this.items.get(i)).currAmount < required)
      {
        shown = ((NamedMessage)this.items.get(i)).currAmount;
      }
      else
      {
        shown = required;
      }

      String countText = new StringBuilder(String.valueOf(shown)).append("/").append(required).toString();

      if (shown >= required)
      {
        graphics.setColor(-16711936);
      }
      else {
        graphics.setColor(-65536);
      }

      // Item i labels slot i + 2, and its count sits 59 pixels right of and below that slot's home
      // corner.
      graphics.drawText(countText, this.coords[0] + this.slotPositions[(i + 2)][0] + 64 - 5, this.coords[1] + this.slotPositions[(i + 2)][1] + 64 - 5, 72);
    }
  }

  /**
   * Replaces items with one NamedMessage copied from each InheritMaterial, in order; a copy that
   * throws is logged and its item is still added, so items stay index-aligned with the material
   * list and the material slots.
   */
  private void rebuildItems(List materials)
  {
    if (!this.items.isEmpty())
    {
      this.items.clear();
    }
    Iterator it = materials.iterator();
    while (it.hasNext())
    {
      InheritMaterial material = (InheritMaterial)it.next();

      NamedMessage item = new NamedMessage();
      try
      {
        item.copyFrom(material);
      }
      catch (MessageProcessException e)
      {
        e.printStackTrace();
      }
      this.items.add(item);
    }
  }

  /**
   * Fills the material slots from the list (at most six, as setItemSlot requires), stores the
   * price, loads the current goods into slot 0 and empties slot 1. It then recomputes allEnough
   * and starts the sequence-1 overlay pair. setGoods must have been called first.
   */
  public void setMaterials(List materials, int price)
  {
    rebuildItems(materials);

    for (byte b = 0; b < materials.size(); b = (byte)(b + 1))
    {
      setItemSlot((InheritMaterial)materials.get(b), b);
    }

    this.price = price;
    loadGoodsSlot(0);

    clearSlot(1);

    updateAllEnough(materials);
    showJicheng5AltEffect();
  }

  /**
   * Puts the goods from the last setGoods call into slot 1, which shows the material slots and
   * makes the title button usable.
   */
  public void reloadSecondSlot()
  {
    loadGoodsSlot(1);
  }

  /**
   * The slot-0 widget is handed to jichengOkButton before both slots are emptied, so this order
   * matters; script running is then paused.
   */
  public void confirmEquip()
  {
    this.gameScene.jichengOkButton.selectButton(this.slots[0]);
    clearSlot(0);
    clearSlot(1);
    ScriptRunner.getInstance().setPaused(true);
  }

  public void setGoods(Goods goods)
  {
    this.goods = goods;
  }

  /**
   * Rebuilds the slot as a draggable icon for the current goods at its home position, with an
   * ExtendEquipGoodsSlot listener. If the slot already shows goods with the same id, it is left as
   * is. The cast relies on the slot having been built by this method.
   */
  public void loadGoodsSlot(int index)
  {
    if ((this.slots[index] != null) && (((GoodsListener)this.slots[index].getTouchListener()).goods.id == this.goods.id))
    {
      return;
    }

    if (this.slots[index] != null)
    {
      this.slots[index] = null;
    }

    short[] position = { this.slotPositions[index][0], this.slotPositions[index][1] };

    this.slots[index] = GameUtils.createGoodsWidget(this.goods.icon, position);

    this.slots[index].setDragMode(true);

    this.slots[index].setTouchListener(new ExtendEquipGoodsSlot(this, this.goods));
  }

  /**
   * Emptying slot 1 hides the materials and their counts and turns off the title button; emptying
   * slot 0 makes hasMainSlot return false.
   */
  private void clearSlot(int index)
  {
    this.slots[index] = null;
  }

  /**
   * Empties the six material slots and the item list together, so paint and handleRelease see no
   * materials.
   */
  private void clearExtraSlots()
  {
    for (int i = 2; i < this.slots.length; i++)
    {
      if (this.slots[i] != null)
      {
        this.slots[i] = null;
      }
    }
    this.items.clear();
  }

  /**
   * Material index goes to slot index + 2, so index must be 0..5. If loading the icon throws, the default icon
   * is used.
   */
  public void setItemSlot(InheritMaterial material, byte index)
  {
    // Material 0 goes to slot 2 at (37, 34), and material 5 goes to slot 7 at (303, 34).
    short slot = (short)(index + 2);

    short[] position = { this.slotPositions[slot][0], this.slotPositions[slot][1] };

    if (this.slots[slot] != null)
    {
      this.slots[slot] = null;
    }

    try
    {
      String path = "goods/" + material.icon + ".anm";
      this.slots[slot] = new UiButton("", path, position);
    }
    catch (Throwable e)
    {
      this.slots[slot] = new UiButton("", "goods/default.anm", position);
    }

    this.slots[slot].setDragMode(false);

    this.slots[slot].setTouchListener(new ExtendEquipItemListener(this));
  }

  /**
   * Reads items rather than its argument: it sets false at the first material whose currAmount is
   * below its requireAmount, and true otherwise, including when there are no materials.
   */
  public void updateAllEnough(List materials)
  {
    for (byte b = 0; b < this.items.size(); b = (byte)(b + 1))
    {
      int required = ((NamedMessage)this.items.get(b)).requireAmount;

      if (((NamedMessage)this.items.get(b)).currAmount < required)
      {
        this.allEnough = false;
        return;
      }
    }

    this.allEnough = true;

    return;
  }

  private String emptyLabel()
  {
    return "";
  }

  /**
   * Restarts the sequence-0 pair: jicheng5 plays once, without looping or ping-pong, and onUpdate
   * hides it along with jicheng4 when it finishes. jicheng4Alt is switched on here and is hidden
   * only when the sequence-1 jicheng5 finishes.
   */
  void resetEffects()
  {
    this.effectOneActive = true;
    this.showJicheng5Alt = false;
    this.showJicheng4 = true;
    this.showJicheng4Alt = true;

    this.jicheng5Effect.reset();
    this.jicheng5Effect.setPingPong(false);
    this.jicheng5Effect.setLoop(false);
  }

  /**
   * Starts the sequence-1 jicheng5 copy as a one-shot; onUpdate clears it and showJicheng4Alt when
   * it finishes.
   */
  void showJicheng5AltEffect()
  {
    this.showJicheng5Alt = true;

    this.jicheng5AltEffect.reset();
    this.jicheng5AltEffect.setPingPong(false);
    this.jicheng5AltEffect.setLoop(false);
  }

  /**
   * Rebuilds both lookups from scratch, with body equipment in goodsMap and backpack equipment in
   * goodsMapAlt, keyed by idx. A null list leaves its map empty, and a repeated idx keeps the
   * later entry.
   */
  public void setEquipments(List backpackEquipments, List bodyEquipments)
  {
    this.goodsMap.clear();
    this.goodsMapAlt.clear();
    if (bodyEquipments != null)
    {
      Iterator it = bodyEquipments.iterator();
      while (it.hasNext())
      {
        InheritableEquipment equipment = (InheritableEquipment)it.next();
        this.goodsMap.put(equipment.idx, equipment);
      }
    }
    if (backpackEquipments != null)
    {
      Iterator it = backpackEquipments.iterator();
      while (it.hasNext())
      {
        InheritableEquipment equipment = (InheritableEquipment)it.next();
        this.goodsMapAlt.put(equipment.idx, equipment);
      }
    }
  }

  public boolean hasMainSlot()
  {
    return this.slots[0] != null;
  }

  /**
   * Tab 0 checks the body map and tab 1 the backpack map, looking up the goods' slotIndex boxed as
   * a Short; any other tab returns false.
   */
  public boolean hasGoodsKey(Goods goods, int tab)
  {
    if (tab == 0)
    {
      return this.goodsMap.containsKey(Short.valueOf(goods.slotIndex));
    }

    if (tab == 1)
    {
      return (this.goodsMapAlt.containsKey(Short.valueOf(goods.slotIndex)));
    }

    return false;
  }

  @Override
  public void onLayout()
  {
  }

  /**
   * Detaches and drops the title button; the null check makes a second call do nothing.
   */
  @Override
  protected void onRelease()
  {
    if (this.titleButton != null)
    {
      this.titleButton.detach();
      this.titleButton = null;
    }
  }
}
