/*
 * Singleton owning exactly three MountSlot objects and the selected index, plus current and
 * pending mount goods, a list of trusteeship entries, the trusteeship stats and a mode value. Slot
 * getters index the array directly, so indexes outside 0 to 2 throw. allSlotsLocked is true only
 * when no slot reports locked, and the UI manager uses it to block its panels.
 */
package com.belromex.game.mount.state;

import com.gartaro.game.message.Goods2;
import com.gartaro.game.message.MountDetail;
import com.gartaro.game.message.MountSealPush;
import com.gartaro.game.message.TrusteeshipingMount;
import com.belromex.game.GameController;

import java.util.List;

public class MountSlots {

  private static final MountSlots instance = new MountSlots();
  private List skills;
  private int selectedIndex;
  private MountSlot[] slots;
  private Goods2 currentMount;
  private Goods2 pendingMount;
  private MountStats attrs;
  private int mode;

  public static final MountSlots getInstance() {
    return instance;
  }

  /**
   * Three fresh slots; resetSlots later rebuilds the array the same way, dropping every slot's
   * state.
   */
  public MountSlots() {
    this.slots = new MountSlot[3];
    this.slots[0] = new MountSlot();
    this.slots[1] = new MountSlot();
    this.slots[2] = new MountSlot();
  }

  public int getSelectedIndex() {
    return this.selectedIndex;
  }

  /**
   * Out-of-range values are ignored, so selectSlot(3) keeps the previous selection.
   */
  public void selectSlot(int index) {
    if ((index > -1) && (index < this.slots.length)) {
      this.selectedIndex = index;
    }
  }

  public MountSlot getSelectedSlot() {
    return this.slots[this.selectedIndex];
  }

  public boolean isSlotLocked(int index) {
    return this.slots[index].isLocked();
  }

  /**
   * The outgoing slot's tooltip is disposed before the new slot takes its place.
   */
  public void setSlot(MountSlot entry, int index) {
    this.slots[index].releaseTooltip();
    this.slots[index] = entry;
  }

  /**
   * Stops at the first locked slot with false; with all three unlocked it returns true.
   */
  public boolean allSlotsLocked() {
    for (int i = 0; i < this.slots.length; i += 1) {
      if (this.slots[i].isLocked()) {
        return false;
      }
    }
    return true;
  }

  /**
   * First a locked slot holding a mount with this id, else the first unlocked slot, else null when
   * all three are locked and none matches.
   */
  public MountSlot findSlot(long id) {
    for (int i = 0; i < this.slots.length; i += 1) {
      if ((this.slots[i].isLocked()) && (this.slots[i].getMountInfo() != null)
          && (this.slots[i].getMountInfo().getMount().getId() == id)) {
        return this.slots[i];
      }
    }
    for (int i = 0; i < this.slots.length; i += 1) {
      if (!this.slots[i].isLocked()) {
        return this.slots[i];
      }
    }
    return null;
  }

  public MountSlot getSlot(int index) {
    return this.slots[index];
  }

  public MountSlot[] getSlots() {
    return this.slots;
  }

  public void setCurrentMount(Goods2 mount) {
    this.currentMount = mount;
  }

  public Goods2 getCurrentMount() {
    return this.currentMount;
  }

  public void setSkills(List skillList) {
    this.skills = skillList;
  }

  public List getSkills() {
    return this.skills;
  }

  public void setPendingMount(Goods2 pending) {
    this.pendingMount = pending;
  }

  public Goods2 getPendingMount() {
    return this.pendingMount;
  }

  /**
   * Entries are cast to TrusteeshipingMount, so setSkills must have stored such a list.
   */
  public long getSkillId(int index) {
    TrusteeshipingMount skill = (TrusteeshipingMount) getSkills().get(index);
    return skill.getMountId();
  }

  public void removeSkill(long id) {
    for (int i = 0; i < getSkills().size(); i++) {
      TrusteeshipingMount skill = (TrusteeshipingMount) getSkills().get(i);
      if (skill.getMountId() == id) {
        getSkills().remove(i);
      }
    }
  }

  public void clearSlotNames() {
    for (int i = 0; i < this.slots.length; i += 1) {
      this.slots[i].setNames((String[]) null);
    }
  }

  /**
   * Locked slots with a seal push are unlocked and cleared, locked slots without one are kept, and
   * unlocked slots are cleared.
   */
  public void refreshSlots() {
    for (int i = 0; i < this.slots.length; i += 1) {
      if (this.slots[i].isLocked()) {
        if (this.slots[i].getPetInfo() != null) {
          this.slots[i].setLocked(false);
          this.slots[i].setPetInfo((MountSealPush) null);
          this.slots[i].setMountInfo((MountDetail) null);
        }
      } else {
        this.slots[i].setPetInfo((MountSealPush) null);
        this.slots[i].setMountInfo((MountDetail) null);
      }
    }
    // If the selection points at an unlocked slot, it moves to the last locked one: with slots 0
    // and 2 locked it becomes 2, and with none locked it stays.
    if (!getSelectedSlot().isLocked()) {
      for (int i = 0; i < this.slots.length; i += 1) {
        if (this.slots[i].isLocked()) {
          selectSlot(i);
        }
      }
    }
  }

  public int getMode() {
    return this.mode;
  }

  public void setMode(int value) {
    this.mode = value;
  }

  public boolean hasNoActiveSlot() {
    for (int i = 0; i < this.slots.length; i += 1) {
      if (this.slots[i].isActive()) {
        return false;
      }
    }
    return true;
  }

  public void resetSlots() {
    this.slots = new MountSlot[3];
    this.slots[0] = new MountSlot();
    this.slots[1] = new MountSlot();
    this.slots[2] = new MountSlot();
  }

  /**
   * Returns the first active slot by index, or null, the case hasNoActiveSlot reports as true.
   */
  public MountSlot getActiveSlot() {
    for (int i = 0; i < this.slots.length; i += 1) {
      if (this.slots[i].isActive()) {
        return this.slots[i];
      }
    }
    return null;
  }

  /**
   * Sets each slot's selected flag, which isRidble reads.
   */
  public void setAllSlotsFlag(boolean value) {
    for (int i = 0; i < this.slots.length; i += 1) {
      this.slots[i].setSelected(value);
    }
  }

  public void disbandTeam() {
    // A failure here is printed and swallowed so the mount position reset below still runs.
    try {
      GameController.getInstance().gameScene.playerRole.getSkillProcesser().setState((byte) 0);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    MountPosition.getInstance().reset();
  }

  public void setAttrs(MountStats stats) {
    this.attrs = stats;
  }

  public MountStats getAttrs() {
    return this.attrs;
  }
}
