/*
 * Shows a skill shortcut bar of ten slots split into two pages of five that share the same five
 * screen positions. It draws page icons, a selection frame, an MP grey-out, cooldown sweeps and
 * the selected skill's name bar. Touch handlers and the toggle listener only record intent in
 * flags. onUpdate applies those each frame: it selects a slot, sets the role's target skill,
 * switches off the robot and flips pages. Slot index i maps straight to hero.skills[i] through
 * toSlotByte, and refreshSkills or addSkill creates the buttons that the per-frame code works on.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.RobotConfig;
import com.belromex.game.role.RoleActor;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.SceneInfo;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.skill2.SkillState;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.robot.RobotWindow;

import java.util.Iterator;

/**
 * 技能面板
 * 
 */
public class SkillPageWindow extends ControlWidget {
    /** 技能按钮 */
    public UiButton[] slotButtons = null;
    public UiButton toggleButton = null;
    /** 图标坐标 */

    public short[][] slotPositions = null;
    /**
     * slotSkills[i] holds the skill that addSkill put in slot i. showSkillInfo reads it to choose
     * the name image sequence.
     */
    private ConfigurableSkill[] slotSkills = null;

    /**
     * Highlighted slot, or -1 for none. paint draws the select frame only when this slot lies on
     * the page being shown.
     */
    private int selectedSlot = -1;
    /**
     * Slot last made current. onUpdate compares it with pendingSlot, and -1 means none; onReset
     * and a completed pendingRemove set it.
     */
    private int currentSlot = 0;
    private SpritePlayer firstPageIcon = null;
    private SpritePlayer secondPageIcon = null;

    /**
     * Slot chosen by the latest release, or slot 0 from requestRefresh. The deferred selection and
     * path steps in onUpdate read the role's skill state at this index.
     */
    private int dragSlot = -1;
    public SpritePlayer frameImage = null;// 底框
    public SpritePlayer nameImage = null;// 技能名称
    public SpritePlayer barImage = null;// 技能条
    public SpritePlayer selectImage = null;// 选中
    /**
     * false shows slots 0-4, true shows slots 5-9.
     */
    public boolean secondPage;
    private boolean selecting = false;
    private byte pageByte = 2;
    private byte slotByte = 0;
    boolean toggleRequested=false;

    /**
     * Time of the last drag that went past the 320 ms guard. A further drag within 320 ms is not
     * forwarded to a slot.
     */
    private long lastClickTime;

    /**
     * Slot recorded by handleRelease for the refresh step in onUpdate.
     */
    protected int pendingSlot;

    private boolean pendingRemove, removeRequested;
    protected boolean refreshRequested = false;
    private boolean pendingRefresh;

    private boolean unusedFlag = false;

    /**
     * Scene read from the controller when the window is built. Its nameCache and playerRole feed
     * slot creation, removal and selection.
     */
    protected GameScene skillManager = GameController.getInstance().gameScene;


    /**
     * Slot x comes from i % 5, so slots i and i + 5 share a place: x = column * 50 + 58. For
     * example, slot 7 is column 2 at x 158, and every slot sits at y 3.
     */
    public SkillPageWindow(String name, short[] coords, short[] size) {
        super(name, coords, size);
        slotPositions=new short[10][2];
        for (int i = 0; i < slotPositions.length; i++) {
            int slotX = (i % 5);// 列
            slotPositions[i][0] = (short) (slotX * 50 + 8 + 50);//技能格
            slotPositions[i][1] = (short) (3);
        }
        this.slotSkills = new ConfigurableSkill[10];
        this.slotButtons = new UiButton[10];

        // --
        firstPageIcon = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "hui_page_icon.anm"));
        firstPageIcon.setSequence(0);
        firstPageIcon.play();
        secondPageIcon = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "hui_page_icon.anm"));
        secondPageIcon.setSequence(1);
        secondPageIcon.play();
        // --
        frameImage = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "hui_kuang.anm"));
        frameImage.play();
        // --
        nameImage = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "skill_name.anm"));
        nameImage.play();

        barImage = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "hui_jinengtiao.anm"));
        barImage.play();
        // --
        this.selectImage = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "hui_skill_select.anm"));
        selectImage.play();
        // --
        this.hitRect[2]=10*32+32;
        this.hitRect[3]=32+16+5;

        initToggle();
    }

    /**
     * The novice state selects the second page. A button is then created for each cached skill
     * whose shortcut is 1 to 10, and each one counts toward the controller's loadedCount. Skills
     * with other shortcut values get no slot.
     */
    public void refreshSkills() {
        secondPage=StateManager.getInstance().isNoviceState();
        Iterator iter = skillManager.nameCache.values().iterator();
        while (iter.hasNext()) {
            ConfigurableSkill skill = (ConfigurableSkill) iter.next();
            if (skill.renderParams.shortcuts > 0 && skill.renderParams.shortcuts < 11) {
                addSkill(skill);
                GameController.getInstance().loadedCount++;
            }
        }

    }


    /**
     * Shortcut n goes to slot n - 1, so shortcut 7 fills slot 6 at slot 1's position. The button
     * is visible when its shortcut is on the shown page: 1-5 on the first page, 6-10 on the
     * second. Callers pass 1 to 10, as refreshSkills does, because the arrays hold ten slots.
     */
    public void addSkill(ConfigurableSkill skill) {
        short[] xy = new short[2];
        int s = skill.renderParams.shortcuts - 1;
        xy[0] = this.slotPositions[s][0];
        xy[1] = this.slotPositions[s][1];
          boolean hide=skill.renderParams.shortcuts<6;//可見為第一面板
        if (secondPage ) {
            hide=skill.renderParams.shortcuts>5;
        }
        this.slotButtons[s] = new UiButton("", "skill/" + skill.iconName + ".anm", xy);
        this.slotButtons[s].setVisible(hide);
        this.slotButtons[s].setTouchListener(new SkillItemListener(this,skill.getId()));
        this.slotSkills[s] = skill;
    }


    /**
     * Places the toggle at (352, 12) with its frame fixed and adds it as a child. It is hidden in
     * novice state, so novices get no page toggle.
     */
    public void initToggle(){
        short[] xy = new short[] {
                352, 12
            };
                this.toggleButton = new UiButton("", "ui_game/qiehuan.anm", xy);
                this.toggleButton.setTouchListener(new SkillToggleListener(this));

                this.toggleButton.setFrameFixed(true);
                this.toggleButton.setVisible(!StateManager.getInstance().isNoviceState());
                this.addChild(this.toggleButton);
    }


    /**
     * Shows only the existing buttons of the current page. For each button it hides, the hero's
     * matching skill lock is cleared, because updateSlot runs only for visible slots and would not
     * unlock it.
     */
    public void refreshSlots(){
        for (int i = 0; i < this.slotButtons.length; i++) {
            if (this.slotButtons[i] != null) {// 存在按钮。
                if (this.secondPage) {
                    this.slotButtons[i].setVisible(i >= 5);// 第2页技能可见
                } else {
                    this.slotButtons[i].setVisible(i < 5);// 第1页技能可见
                }
                if(!this.slotButtons[i].isVisible()){
                    SkillState ss=GameController.getInstance().hero.skills[this.toSlotByte(i)];
                    if(ss.isLocked()){
                        ss.setLocked(false);
                    }
                }
            }
        }
    }

    /**
     * Touch type 2 goes to handleTap, 0 to handleDrag and 1 to handleRelease. A hidden window
     * returns false.
     */
    @Override
    protected boolean onChildTouch(short mouseX, short mouseY, int type) {
        boolean result = false;
        if (!this.visible)
            return result;
        if (type == 2) {
            result = handleTap(mouseX, mouseY, type);
        } else if (type == 0) {
            result = handleDrag(mouseX, mouseY, type);
        } else if (type == 1) {
            result = handleRelease(mouseX, mouseY, type);
        }
        return result;
    }

    /**
     * Each frame while visible, in a fixed order: animations and slot locks, toggle reset,
     * removal, release refresh, path clearing, deferred selection, then page flip.
     */
    @Override
    protected void onUpdate() {
        if (!this.visible)
            return;
        this.nameImage.update();
        // The select animation only advances while a slot is selected.
        if (selectedSlot >= 0) {
            this.selectImage.update();
        }
        RoleActor hero = GameController.getInstance().hero;
        // Only visible buttons are updated and have their skill lock and animation stepped.
        for (int i = 0; i < this.slotButtons.length; i++) {
            if (this.slotButtons[i] != null && this.slotButtons[i].visible) {
                this.slotButtons[i].update();
                updateSlot(hero, i);
            }
        }
        //切换
        if(toggleButton.getFrame()==1 && toggleButton.getAnimation().isFinished()){
                // After the ping-pong play that SkillToggleListener starts on frame 1 finishes,
                // the button goes back to frame 0 with normal looping playback, ready for the next
                // click.
                toggleButton.setFrame(0);
toggleButton.getAnimation().reset();
                toggleButton.getAnimation().setPingPong(false);
                toggleButton.getAnimation().setLoop(true);
        }

        // Removal takes the selected slot's skill off the role, sends its shortcut number to the
        // server before zeroing it, and drops the slot button. The selection and the role's target
        // skill are reset even when no valid slot was selected.
        if (this.removeRequested) {
            if (selectedSlot >= 0 && selectedSlot < slotButtons.length) {
                ConfigurableSkill rem = (ConfigurableSkill) skillManager.nameCache.get(skillManager.playerRole.skills[toSlotByte(selectedSlot)].skill.getId());
                skillManager.playerRole.removeSkill(rem);
                GameController.getInstance().sendRequest.sendRemoveSkillShortcut((short) rem.renderParams.shortcuts);
                rem.renderParams.shortcuts = 0;
                this.slotButtons[selectedSlot] = null;
            }
            setSelected(-1);
            skillManager.playerRole.setCurrentTargetSkillIdx((byte) -1);
            this.removeRequested = false;
        }
        if (this.refreshRequested) {
            // A release on a slot other than the current one makes that slot current, unless its
            // target scope is self or around. In either case the selection itself happens in the
            // pendingRefresh step below, on this same frame.
            if (currentSlot != pendingSlot) {
                byte targetScope =skillManager.playerRole.getTargetScope2(this.toSlotByte(this.pendingSlot));
                if (!ConfigurableSkill.isSelfOrAround(targetScope)) {
                    setCurrentSlot(this.pendingSlot);
                }
            }
            this.pendingRefresh = true;
            this.dragSlot = pendingSlot;
            this.refreshRequested = false;
        }
        // Waits until the skill at dragSlot is no longer stopped on a skill, or is finishing. It
        // then clears the role's path and the current slot.
        if (this.pendingRemove) {


            SkillState skillState=skillManager.playerRole.skills[this.dragSlot ];

            if(!skillState.isStoppedOnSkill() ||skillState.isFinishing() ){
                skillManager.playerRole.clearPath();
                currentSlot = -1;
                this.pendingRemove = false;
            }
        }
        // The flag is cleared before the check, so a skill that is still stopped on a skill and
        // not finishing is not selected and is not retried. A selection also sets the role's
        // target skill and turns the robot off after showing a tip.
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            SkillState skillState=skillManager.playerRole.skills[this.dragSlot ];
                if(!skillState.isStoppedOnSkill() || skillState.isFinishing()){

                setSelected(this.dragSlot);
                this.skillManager.playerRole.setCurrentTargetSkillIdx(toSlotByte(this.selectedSlot));
                // 关闭托管
                if (RobotConfig.isEnabled()) {
                    GameUtils.showMessage(R.string.robot_close_tip_msg);
                    RobotWindow.enableRobot();
                    RobotConfig.setEnabled(false);
                }
            }

        }

        // The page flip happens here rather than in the listener. refreshSlots then updates
        // visibility and locks.
        if (this.toggleRequested) {
            this.secondPage = !this.secondPage;
            refreshSlots();
            this.toggleRequested = false;
        }
    }

    /**
     * Makes the next onUpdate select slot 0 under the same skill state check, without going
     * through refreshRequested.
     */
    public void requestRefresh() {
        this.pendingRefresh = true;
        this.dragSlot = 0;
    }

    /**
     * Locks the skill state while the hero attacks and the skill is not stopped on a skill. Once
     * the hero stops attacking, it resets the animation and unlocks. The skill's animation is
     * played and stepped until it finishes.
     */
    private void updateSlot(RoleActor hero, int slot) {
        SkillState ss = hero.skills[toSlotByte(slot)];

        if (!ss.isStoppedOnSkill() && hero.isAttacking() && !ss.isLocked()) {
            ss.setLocked(true);
        }
        if (!hero.isAttacking() && ss.isLocked()) {
            ss.animation.reset();
            ss.setLocked(false);
        }

        if (!ss.animation.isFinished()) {
            ss.animation.play();
            ss.animation.update();
        }

    }



    /**
     * Draws the page icons, five background frames, the select frame when the selected slot is on
     * the shown page, and then every visible skill at 0.74 scale.
     */
    @Override
    public void paint(Graphics g) {
        if (!this.visible)
            return;
        this.drawExtras(g);

        // Five frames are enough because both pages share the same five positions.
        int tempHalf=this.slotButtons.length>>1;
        //畫框BG
        for (int i = 0; i < tempHalf; i++) {
            int x = this.coords[0] + this.slotPositions[i][0];
            int y = this.coords[1] + this.slotPositions[i][1];
            this.frameImage.draw(g, x, y, null);
        }
        //畫框選中
        if (selectedSlot >= 0 && selectedSlot < this.slotPositions.length ) {
            if(this.secondPage&&selectedSlot>=5  ||(!this.secondPage&&selectedSlot<5)){
                    int x = this.coords[0] + this.slotPositions[selectedSlot][0]-1;
                    int y = this.coords[1] + this.slotPositions[selectedSlot][1]-2;
                    this.selectImage.draw(g, x, y, null);
            }
        }

        int length = this.slotButtons.length;
        RoleActor hero = GameController.getInstance().hero;

        for (int i = 0; i < length; i++) {//畫技能
            if (this.slotButtons[i] != null && this.slotButtons[i].visible) {
                AffineTransform scale=GameUtils.getScaleTransform(0.74F, 0.74F);
                byte slot = toSlotByte(i);
                if(hero.skills!=null){
                    SkillState ss=hero.skills[slot];

                //// MP不足，置灰。
                    if(ss.skill.getMp()>hero.getMp()){
                        // When the skill costs more MP than the hero has, the sprite is greyed for
                        // this one paint, and the value writeGrayColor returned is written back
                        // with writeInt afterwards.
                        int textc=GameUtils.writeGrayColor(this.slotButtons[i].getAnimation().getSprite());
                        this.slotButtons[i].paintAt(g, this.coords[0], this.coords[1],scale );
                        GameUtils.writeInt(this.slotButtons[i].getAnimation().getSprite(), textc);
                    }else{
                        this.slotButtons[i].paintAt(g, this.coords[0], this.coords[1],scale );
                    }

                //总计CD已计算 start -end 时间。
                double maxAngle=0;
                // Sweep angle = elapsed time * 2π / period. A finishing skill uses the time since
                // endTime over the skill's render size; otherwise an attacking hero uses the time
                // since the last attack over the attack rate. For example, 500 ms into a 1000 ms
                // period gives π, and the value is capped at 2π.
                if (ss.isFinishing()) {
                    maxAngle=(System.currentTimeMillis()-ss.endTime)*Math.PI*2/ss.skill.getRenderSize();
                }
                else if(hero.isAttacking()){
                    maxAngle=(System.currentTimeMillis()-hero.getLastAttackTime())*Math.PI*2/hero.getAttackRate();
                }
                if (ss.isFinishing() || hero.isAttacking()) {
                    if(maxAngle>Math.PI*2){
                        maxAngle=Math.PI*2;
                    }
                    // Overlay colour for the sweep. g.transform gets the slot origin plus 23,
                    // angles 0 and 2π minus the elapsed angle, a step of π/10 and 24 * 0.74 + 2 ≈
                    // 19.8, so the second angle reaches 0 at the end of the period.
                    g.setColor(0xbb0f435e);
                    int gx = this.coords[0] + this.slotPositions[i][0];
                    int gy = this.coords[1] + this.slotPositions[i][1];
                    //cd 轉動；
                    g.transform(gx + 24- 1, gy + 24 - 1, 0, Math.PI* 2-maxAngle, Math.PI / 10, 24*0.74f + 2, true);
                }
                // The skill's own animation, stepped in updateSlot, is drawn over the slot until
                // it finishes.
                if (!ss.animation.isFinished()) {//选中技能呈现 转动框
                    int gx = this.coords[0] + this.slotPositions[i][0];
                    int gy = this.coords[1] + this.slotPositions[i][1];

                    ss.animation.draw(g, gx, gy, null);


                }

            }
        }
    }


        if (this.selectedSlot >= 0 && this.selectedSlot < this.slotPositions.length) {
            if (this.secondPage && this.selectedSlot >= 5 || (!this.secondPage && this.selectedSlot < 5)) {
                int x = this.coords[0] + this.slotPositions[this.selectedSlot][0] + 24;
                int y = this.coords[1] + this.slotPositions[this.selectedSlot][1] + 45;
                this.barImage.draw(g, x, y, null);
                this.nameImage.draw(g, x, y, null);
            }


        }
}

    /**
     * Two page icons are drawn 32 pixels apart, starting 192 pixels right of coords. The current
     * page's position (index 1 on the second page) uses firstPageIcon, sequence 0; the other uses
     * secondPageIcon, sequence 1.
     */
    private void drawExtras(Graphics g) {
        int x = this.coords[0] + 128+64;
        int y = this.coords[1] + 5;

        for (int i = 0; i < 2; i++, x += 32) {
            if (i == (this.secondPage ? 1 : 0))
                this.firstPageIcon.draw(g, x, y, null);
            else {
                this.secondPageIcon.draw(g, x, y, null);
            }
        }
    }

    /**
     * Clears the selection, the current slot and both deferred flags, so nothing queued before the
     * reset is applied on the next update.
     */
    @Override
    protected void onReset() {
        setSelected(-1);
        this.setCurrentSlot(-1);
        this.pendingRemove = false;
        this.pendingRefresh = false;
    }

    @Override
    public void dragTo(short mouseX, short mouseY) {

    }

    /**
     * Detaches every slot button and disposes every sprite player, nulling each field and the
     * slotButtons array.
     */
    @Override
    protected void onRelease() {
        if (this.slotButtons != null) {
            for (int i = 0; i < this.slotButtons.length; i++) {
                if (this.slotButtons[i] != null) {
                    this.slotButtons[i].detach();
                }
            }
            this.slotButtons = null;
        }

        if (this.selectImage != null) {
            this.selectImage.dispose();
            this.selectImage = null;
        }
        if (this.nameImage != null) {
            this.nameImage.dispose();
            this.nameImage = null;
        }
        if (this.barImage != null) {
            this.barImage.dispose();
            this.barImage = null;
        }
        if (this.frameImage != null) {
            this.frameImage.dispose();
            this.frameImage = null;
        }
        if (this.firstPageIcon != null) {
            this.firstPageIcon.dispose();
            this.firstPageIcon = null;
        }
        if (this.secondPageIcon != null) {
            this.secondPageIcon.dispose();
            this.secondPageIcon = null;
        }
    }

    /**
     * Shows the window, and selects it only when its index is not -1.
     */
    @Override
    public void show() {
        this.setVisible(true);
        if (this.index != -1)
            this.selected = true;
    }

    /**
     * Outside the game or outside the window a tap is not handled. Inside, it is reported handled
     * without reaching any slot button.
     */
    private boolean handleTap(short mouseX, short mouseY, int type) {
        if (!GameController.getInstance().isInGame()) {
            return false;
        }
        if (!this.containsPoint(mouseX, mouseY))
            return false;
        return true;
    }

    /**
     * A drag within 320 ms of the last one past the guard only reports whether the point is
     * inside. Otherwise the timer restarts, the point is made window-local and the drag goes to
     * the slot button under it. A miss, including findSlot's 99 for the toggle area, falls back to
     * that containment check.
     */
    private boolean handleDrag(short mouseX, short mouseY, int type) {
        if (!GameController.getInstance().isInGame()) {
            return false;
        }
        boolean result = false;
        if ((System.currentTimeMillis() - this.lastClickTime) < 320L) {
            result = this.containsPoint(mouseX, mouseY);
        } else {
            this.lastClickTime = System.currentTimeMillis();
            short tmpX = (short) (mouseX - this.coords[0]);
            short tmpY = (short) (mouseY - this.coords[1]);
            byte selectedSlot = findSlot(tmpX, tmpY);
            if (selectedSlot < 0 || selectedSlot >= this.slotButtons.length || this.slotButtons[selectedSlot] == null) {
                result = this.containsPoint(mouseX, mouseY);
            } else {
                this.slotButtons[selectedSlot].onInput(tmpX, tmpY, type);
                result = true;
            }
        }
        return result;
    }

    /**
     * Inside the window, a release on a slot is forwarded to its button and queues
     * refreshRequested with that slot for onUpdate. A release elsewhere inside, including the
     * toggle area's 99, is still reported handled.
     */
    private boolean handleRelease(short mouseX, short mouseY, int type) {
        if (!GameController.getInstance().isInGame()) {
            return false;
        }
        boolean result = false;
        if (!this.containsPoint(mouseX, mouseY))
            return false;
        short tmpX = (short) (mouseX - this.coords[0]);
        short tmpY = (short) (mouseY - this.coords[1]);
        byte selectedSlot = this.findSlot(tmpX, tmpY);
        if (selectedSlot < 0 || selectedSlot >= this.slotButtons.length || this.slotButtons[selectedSlot] == null) {
            result = true;
        } else {
            this.slotButtons[selectedSlot].onInput(tmpX, tmpY, type);
            this.refreshRequested = true;
            this.pendingSlot = selectedSlot;

            result = true;
        }
        return result;
    }

    /**
     * Checks the toggle area first and returns 99 for local x 348-404 and y 8-64. Otherwise it
     * returns the first visible slot whose 48 pixel cell, widened by 4 pixels on each side, holds
     * the point, or -1. For example, local (60, 10) falls in slot 0, which spans x 54-110 and y -1
     * to 55. Hidden slots are skipped, so a shared position resolves to the slot on the shown
     * page.
     */
    public byte findSlot(short tmpX, short tmpY) {
        if (tmpX >= 348 && tmpX <= 348 + 56 && tmpY >= 8 && tmpY <= 8 + 56)
            return (byte) 99;
        for (byte i = 0; i < this.slotPositions.length; i = (byte) (i + 1)) {
            if (this.slotButtons[i] == null || !this.slotButtons[i].visible)
                continue;
            if (tmpX >= this.slotPositions[i][0] - 4 && tmpX <= this.slotPositions[i][0] + 48 + 4
                    && tmpY >= this.slotPositions[i][1] - 4 && tmpY <= this.slotPositions[i][1] + 48 + 4)
                return i;
        }
        return -1;
    }

    /**
     * -1 clears the selection. Any other index also sets the name image to that slot's skill
     * sequence.
     */
    public void setSelected(int index) {
        this.selectedSlot = index;
        if (index != -1) {
                showSkillInfo(index);
        }
    }
    /**
     * Values below 5 pick the first page and others the second, so setPage(7) shows slots 5-9.
     */
    public void setPage(int i){
        if(i<5){
            secondPage=false;
        }else{
            secondPage=true;
        }
        refreshSlots();
    }


    /**
     * Looks up the slot's skill in BinDataManager and uses its count as the name image sequence.
     * An empty slot or a missing entry leaves the image as it was.
     */
    private void showSkillInfo(int index) {
        ConfigurableSkill skill = this.slotSkills[index];
        if (skill != null) {
            SceneInfo b = BinDataManager.getInstance().getSkill(skill.getId());
            if (b != null) {
                this.nameImage.setSequence(b.count);
            }
        }
    }

    public int getCurrentSlot() {
        return currentSlot;
    }

    public void setCurrentSlot(int currentSlot) {
        this.currentSlot = currentSlot;
    }
    /**
     * The slot index and the hero skill index are the same value, cast to a byte.
     */
    public byte toSlotByte(int i){
        return (byte)( i  );
    }

    /**
     * 352 by 53, the same as the hit rectangle set in the constructor.
     */
    @Override
    public void onLayout() {
        this.width = 352;
        this.height = 32 + 16 + 5;
    }

}
