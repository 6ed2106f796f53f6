/*
 * Builds and runs the character creation panel: seven buttons at fixed positions for gender,
 * profession and cycling the preview, plus a background animation and a preview animation. Button
 * listeners only raise boolean request flags. onUpdate runs each frame while the panel is visible;
 * it reads and clears those flags and sets button frames. On a real change it also replaces the
 * animations and profession text held on the GameController singleton, or the local previewAnim.
 * Touches are split by MotionEvent action and offered to the buttons in widget-local coordinates.
 * show also calls GameServerClient.createRole, and onRelease detaches the buttons and disposes the
 * local animations.
 */
package com.belromex.game.widgets.ui;

import android.view.MotionEvent;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class CharacterCreateWidget extends ControlWidget {
    /**
     * Preview animation names indexed by frameIndex. The two arrays run in parallel with six
     * entries each, and the wrap-around code uses maleFrames.length for both, so they must keep
     * the same length.
     */
    public static final String[] maleFrames = new String[]{"tx10", "tx4", "tx6", "tx7", "tx8", "tx11"};
    public static final String[] femaleFrames = new String[]{"tx5", "tx1", "tx2", "tx3", "tx9", "tx12"};

    public UiButton maleButton = null;
    public UiButton femaleButton = null;
    public UiButton warriorButton = null;
    public UiButton mageButton = null;
    public UiButton doctorButton = null;
    public UiButton prevArrow = null;                        // 左右轮转
    public UiButton nextArrow = null;
    /**
     * previewAnim is replaced whenever the gender or frameIndex changes. paint draws it before
     * backgroundAnim.
     */
    public SpritePlayer previewAnim = null;
    public SpritePlayer backgroundAnim = null;
    /**
     * frameIndex stays in 0..5 and picks the preview name. genderIndex is 1 for male and 0 for
     * female. professionIndex is 0 for warrior, 1 for mage and 2 for doctor, and is passed to
     * GameUtils.getProfessionImageName plus one.
     */
    public byte frameIndex = 0;
    public byte genderIndex = 1;
    public byte professionIndex = 0;
    /**
     * Request flags set by the button listeners and read, acted on and cleared by onUpdate. A tap
     * therefore takes effect on the next update, not inside the touch handler.
     */
    boolean prevRequested;
    boolean nextRequested;
    boolean selectWarrior;
    boolean selectMage;
    boolean selectDoctor;
    boolean selectMale;
    boolean selectFemale;
    /**
     * Time of the last UP event accepted by handleClick. It starts at zero, so the first tap
     * always passes the 320 ms check.
     */
    private long lastTapTime;

    public CharacterCreateWidget(String id, short[] position, short[] size) {
        super(id, position, size);

        // One array is reused for every button's position and overwritten before each constructor
        // call. The positions are offsets inside the panel, since both touch handling and paint
        // add or subtract coords.
        short[] panelPos = new short[]{81, 35};
        maleButton = new UiButton("", "role_select/chuangjianjiaose/chuangjian3.anm", panelPos);
        maleButton.setFrameFixed(true);
        // Male and warrior start on frame 1, the frame onUpdate gives the chosen button, to match
        // the defaults genderIndex 1 and professionIndex 0.
        maleButton.setFrame(1);
        maleButton.setTouchListener(new MaleButtonListener(this));
        WidgetManager.getInstance().registerWidget(maleButton);

        panelPos[0] = 145;
        panelPos[1] = 35;
        femaleButton = new UiButton("", "role_select/chuangjianjiaose/chuangjian3.anm", panelPos);
        femaleButton.setFrameFixed(true);
        femaleButton.setTouchListener(new FemaleButtonListener(this));
        WidgetManager.getInstance().registerWidget(femaleButton);

        panelPos[0] = 89;
        panelPos[1] = 97;
        warriorButton = new UiButton("", "role_select/chuangjianjiaose/chuangjian5.anm", panelPos);
        warriorButton.setFrameFixed(true);
        warriorButton.setFrame(1);
        warriorButton.setTouchListener(new WarriorButtonListener(this));
        WidgetManager.getInstance().registerWidget(warriorButton);

        panelPos[0] = 89;
        panelPos[1] = 149;
        mageButton = new UiButton("", "role_select/chuangjianjiaose/chuangjian5.anm", panelPos);
        mageButton.setFrameFixed(true);
        mageButton.setTouchListener(new MageButtonListener(this));
        WidgetManager.getInstance().registerWidget(mageButton);

        panelPos[0] = 89;
        panelPos[1] = 201;
        doctorButton = new UiButton("", "role_select/chuangjianjiaose/chuangjian5.anm", panelPos);
        doctorButton.setFrameFixed(true);
        doctorButton.setTouchListener(new DoctorButtonListener(this));
        WidgetManager.getInstance().registerWidget(doctorButton);

        panelPos[0] = 50;
        panelPos[1] = 268;
        prevArrow = new UiButton("", "ui_game/skill_jiantou_lr.anm", panelPos);
        prevArrow.setTouchListener(new PrevArrowListener(this));
        WidgetManager.getInstance().registerWidget(prevArrow);

        panelPos[0] = 172;
        panelPos[1] = 268;
        nextArrow = new UiButton("", "ui_game/skill_jiantou_lr.anm", panelPos);
        nextArrow.setTouchListener(new NextArrowListener(this));
        WidgetManager.getInstance().registerWidget(nextArrow);

        frameIndex = 0;
        genderIndex = 1;                // 默认选中男性.
        professionIndex = 0;

        backgroundAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/tx0.anm"));
        // The first preview uses maleFrames[0] to agree with the default gender. backgroundAnim is
        // loaded once here and kept until onRelease.
        previewAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/" + maleFrames[frameIndex] + ".anm"));
    }

    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        // Returns false when hidden, or for any action other than MOVE, DOWN and UP, so such
        // events are not claimed here.
        boolean result = false;
        if (visible)
            if (action == MotionEvent.ACTION_MOVE) {
                // Every MOVE is claimed while visible, inside the panel or not, because
                // acceptTouch always returns true. dragTo is empty, so moves have no further
                // effect.
                result = acceptTouch(x, y, action);
            } else if (action == MotionEvent.ACTION_DOWN) {
                result = handlePress(x, y, action);
            } else if (action == MotionEvent.ACTION_UP) {
                result = handleClick(x, y, action);
            }
        return result;
    }

    @Override
    protected void onUpdate() {
        // All per-frame work runs only while visible. Flags raised while hidden stay set and are
        // handled once the panel is shown.
        if (visible) {
            warriorButton.update();
            mageButton.update();
            doctorButton.update();
            maleButton.update();
            femaleButton.update();
            prevArrow.update();
            nextArrow.update();

            // play is called each frame before update, for backgroundAnim and for previewAnim when
            // present.
            backgroundAnim.play();
            backgroundAnim.update();

            if (previewAnim != null) {
                previewAnim.play();
                previewAnim.update();
            }

            // Block order matters when several flags are set before one update. Profession flags
            // run warrior, mage, doctor, then gender flags run male, female, so the last one in
            // that order wins. The arrow flags run after the gender change, so they use the new
            // gender.
            if (selectWarrior) {
                // Button frames are set even when this profession is already current. The reloads
                // below run only on an actual change, so tapping warrior at start only refreshes
                // the frames.
                warriorButton.setFrame(1);
                mageButton.setFrame(0);
                doctorButton.setFrame(0);
                if (professionIndex != 0) {
                    professionIndex = 0;
                    GameController controller = GameController.getInstance();
                    if (controller.roleStyleAnim != null) {
                        controller.roleStyleAnim.dispose();
                        controller.roleStyleAnim = null;
                    }

                    // The style animation is looked up by professionIndex + 1 and genderIndex; for
                    // example, a male warrior gives getProfessionImageName(1, 1).
                    controller.roleStyleAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/" + GameUtils.getProfessionImageName(professionIndex + 1, genderIndex) + ".anm"));
                    // A freshly loaded player on sequence 0 is moved to sequence 1, rewound, set
                    // not to loop and set to ping-pong. Any other starting sequence is left as
                    // loaded.
                    if (controller.roleStyleAnim.getSequence() == 0) {
                        controller.roleStyleAnim.setSequence(1);
                        controller.roleStyleAnim.reset();
                        controller.roleStyleAnim.setLoop(false);
                        controller.roleStyleAnim.setPingPong(true);
                    }

                    // The profession description is reparsed from its string resource, and
                    // warriorAnim is swapped for this profession's animation. The gender blocks
                    // below leave both of these alone.
                    controller.professionText = null;
                    controller.professionText = RichTextParser.parseRich(AppConfig.getContext().getString(R.string.profession_info_jianshi), 160, 24, 16);

                    if (controller.warriorAnim != null) {
                        controller.warriorAnim.dispose();
                        controller.warriorAnim = null;
                    }
                    controller.warriorAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/zhanshi.anm"));
                }
                selectWarrior = false;
            }
            if (selectMage) {
                warriorButton.setFrame(0);
                mageButton.setFrame(1);
                doctorButton.setFrame(0);
                // Same steps as the warrior block, with professionIndex 1 and the mage text and
                // animation.
                if (professionIndex != 1) {
                    professionIndex = 1;
                    GameController controller = GameController.getInstance();
                    if (controller.roleStyleAnim != null) {
                        controller.roleStyleAnim.dispose();
                        controller.roleStyleAnim = null;
                    }

                    controller.roleStyleAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/" + GameUtils.getProfessionImageName(professionIndex + 1, genderIndex) + ".anm"));
                    if (controller.roleStyleAnim.getSequence() == 0) {
                        controller.roleStyleAnim.setSequence(1);
                        controller.roleStyleAnim.reset();
                        controller.roleStyleAnim.setLoop(false);
                        controller.roleStyleAnim.setPingPong(true);
                    }

                    controller.professionText = null;
                    controller.professionText = RichTextParser.parseRich(AppConfig.getContext().getString(R.string.profession_info_fashi), 160, 24, 16);

                    if (controller.warriorAnim != null) {
                        controller.warriorAnim.dispose();
                        controller.warriorAnim = null;
                    }

                    controller.warriorAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/fashi.anm"));
                }
                selectMage = false;
            }
            if (selectDoctor) {
                warriorButton.setFrame(0);
                mageButton.setFrame(0);
                doctorButton.setFrame(1);
                // Same steps again, with professionIndex 2 and the doctor text and animation.
                if (professionIndex != 2) {
                    professionIndex = 2;
                    GameController controller = GameController.getInstance();
                    if (controller.roleStyleAnim != null) {
                        controller.roleStyleAnim.dispose();
                        controller.roleStyleAnim = null;
                    }

                    controller.roleStyleAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/" + GameUtils.getProfessionImageName(professionIndex + 1, genderIndex) + ".anm"));
                    if (controller.roleStyleAnim.getSequence() == 0) {
                        controller.roleStyleAnim.setSequence(1);
                        controller.roleStyleAnim.reset();
                        controller.roleStyleAnim.setLoop(false);
                        controller.roleStyleAnim.setPingPong(true);
                    }

                    controller.professionText = null;
                    controller.professionText = RichTextParser.parseRich(AppConfig.getContext().getString(R.string.profession_info_yisheng), 160, 24, 16);

                    if (controller.warriorAnim != null) {
                        controller.warriorAnim.dispose();
                        controller.warriorAnim = null;
                    }

                    controller.warriorAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/daoshi.anm"));
                }
                selectDoctor = false;
            }
            if (selectMale) {
                maleButton.setFrame(1);
                femaleButton.setFrame(0);
                // A gender change reloads the style animation for the current profession. It also
                // reloads the preview at the same frameIndex from the male name array. Profession
                // text and warriorAnim stay as they are.
                if (genderIndex != 1) {
                    genderIndex = 1;
                    GameController controller = GameController.getInstance();
                    if (controller.roleStyleAnim != null) {
                        controller.roleStyleAnim.dispose();
                        controller.roleStyleAnim = null;
                    }

                    controller.roleStyleAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/" + GameUtils.getProfessionImageName(professionIndex + 1, genderIndex) + ".anm"));
                    if (controller.roleStyleAnim.getSequence() == 0) {
                        controller.roleStyleAnim.setSequence(1);
                        controller.roleStyleAnim.reset();
                        controller.roleStyleAnim.setLoop(false);
                        controller.roleStyleAnim.setPingPong(true);
                    }

                    if (previewAnim != null) {
                        previewAnim.dispose();
                        previewAnim = null;
                    }

                    previewAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/" + maleFrames[frameIndex] + ".anm"));
                }
                selectMale = false;
            }
            if (selectFemale) {
                maleButton.setFrame(0);
                femaleButton.setFrame(1);
                // Mirror of the male block: genderIndex 0, and the preview is taken from
                // femaleFrames at the current frameIndex.
                if (genderIndex != 0) {
                    genderIndex = 0;

                    GameController controller = GameController.getInstance();
                    if (controller.roleStyleAnim != null) {
                        controller.roleStyleAnim.dispose();
                        controller.roleStyleAnim = null;
                    }

                    controller.roleStyleAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/" + GameUtils.getProfessionImageName(professionIndex + 1, genderIndex) + ".anm"));
                    if (controller.roleStyleAnim.getSequence() == 0) {
                        controller.roleStyleAnim.setSequence(1);
                        controller.roleStyleAnim.reset();
                        controller.roleStyleAnim.setLoop(false);
                        controller.roleStyleAnim.setPingPong(true);
                    }

                    if (previewAnim != null) {
                        previewAnim.dispose();
                        previewAnim = null;
                    }

                    previewAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/" + femaleFrames[frameIndex] + ".anm"));
                }
                selectFemale = false;
            }
            // Wraps below zero: from frameIndex 0, a prev tap gives -1, which is reset to
            // maleFrames.length - 1 = 5.
            if (prevRequested) {
                frameIndex--;
                if (frameIndex < 0)
                    frameIndex = (byte) (maleFrames.length - 1);

                if (previewAnim != null) {
                    previewAnim.dispose();
                    previewAnim = null;
                }

                // The name comes from femaleFrames when genderIndex is 0, otherwise from
                // maleFrames, at the new index.
                previewAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/" + (genderIndex == 0 ? femaleFrames[frameIndex] : maleFrames[frameIndex]) + ".anm"));

                prevRequested = false;
            }
            if (nextRequested) {
                // Wraps at the top: from 5, a next tap gives 6, which fails the below-6 test, so
                // it returns to 0.
                frameIndex++;
                if (frameIndex >= maleFrames.length)
                    frameIndex = 0;
                if (previewAnim != null) {
                    previewAnim.dispose();
                    previewAnim = null;
                }
                previewAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/chuangjianjiaose/" + (genderIndex == 0 ? femaleFrames[frameIndex] : maleFrames[frameIndex]) + ".anm"));
                nextRequested = false;
            }
        }
    }

    @Override
    public void paint(Graphics canvas) {
        if (visible) {

            // Children are drawn with the panel's coords as origin, so their constructor positions
            // act as offsets within the panel.
            warriorButton.paintAt(canvas, coords[0], coords[1], null);
            mageButton.paintAt(canvas, coords[0], coords[1], null);
            doctorButton.paintAt(canvas, coords[0], coords[1], null);

            maleButton.paintAt(canvas, coords[0], coords[1], null);
            femaleButton.paintAt(canvas, coords[0], coords[1], null);

            // Both arrows load the same animation. Only prevArrow is drawn through the transform
            // from GameUtils.getFlipTransform, built from its bounds entries 2 and 3, which is
            // what tells the two arrows apart on screen.
            short[] bounds = prevArrow.getBounds();
            AffineTransform transform = GameUtils.getFlipTransform((byte) 0, bounds[2], bounds[3]);
            prevArrow.paintAt(canvas, coords[0], coords[1], transform);
            nextArrow.paintAt(canvas, coords[0], coords[1], null);

            // Preview and background share the anchor coords plus (98, 259). The background is
            // drawn second, so it is painted over the preview.
            int centerX = coords[0] + 98;
            int centerY = coords[1] + 259;

            if (previewAnim != null) {
                previewAnim.draw(canvas, centerX, centerY, null);
            }

            backgroundAnim.draw(canvas, centerX, centerY, null);
        }
    }

    @Override
    protected void onRelease() {
        // Each child is detached and its field nulled behind a null check, so a second release
        // does nothing more. The animations held on GameController are not touched here.
        if (maleButton != null) {
            maleButton.detach();
            maleButton = null;
        }
        if (femaleButton != null) {
            femaleButton.detach();
            femaleButton = null;
        }
        if (warriorButton != null) {
            warriorButton.detach();
            warriorButton = null;
        }
        if (mageButton != null) {
            mageButton.detach();
            mageButton = null;
        }
        if (doctorButton != null) {
            doctorButton.detach();
            doctorButton = null;
        }
        if (prevArrow != null) {
            prevArrow.detach();
            prevArrow = null;
        }
        if (nextArrow != null) {
            nextArrow.detach();
            nextArrow = null;
        }
        if (previewAnim != null) {
            previewAnim.dispose();
            previewAnim = null;
        }
        if (backgroundAnim != null) {
            backgroundAnim.dispose();
            backgroundAnim = null;
        }
    }

    @Override
    public void show() {
        // Every show also calls GameServerClient.createRole, so showing the panel twice makes that
        // call twice.
        setVisible(true);
        selected = true;
        GameServerClient.getInstance().createRole();
    }

    @Override
    public void dragTo(short x, short y) {

    }

    private boolean acceptTouch(short x, short y, int action) {
        return true;
    }

    /**
     * Returns true for any DOWN inside the panel, even when no button takes it. The point is made
     * widget-local, then offered to the buttons in a fixed order that stops at the first onInput
     * returning true.
     */
    private boolean handlePress(short x, short y, int action) {
        boolean result = false;
        if (containsPoint(x, y)) {
            x -= coords[0];
            y -= coords[1];

            boolean loc = maleButton.onInput(x, y, action);
            if (!loc)
                loc = femaleButton.onInput(x, y, action);
            if (!loc)
                loc = warriorButton.onInput(x, y, action);
            if (!loc)
                loc = mageButton.onInput(x, y, action);
            if (!loc)
                loc = doctorButton.onInput(x, y, action);
            if (!loc)
                loc = prevArrow.onInput(x, y, action);
            if (!loc)
                loc = nextArrow.onInput(x, y, action);
            result = true;
        }
        return result;
    }

    private boolean handleClick(short x, short y, int action) {
        boolean result = false;
        if (containsPoint(x, y)) {
            // ignore taps that follow the previous one too closely
            if ((System.currentTimeMillis() - lastTapTime) < 320L)
                result = true;
            else {
                lastTapTime = System.currentTimeMillis();
                x -= coords[0];
                y -= coords[1];

                boolean loc = maleButton.onInput(x, y, action);
                if (!loc)
                    loc = femaleButton.onInput(x, y, action);
                if (!loc)
                    loc = warriorButton.onInput(x, y, action);
                if (!loc)
                    loc = mageButton.onInput(x, y, action);
                if (!loc)
                    loc = doctorButton.onInput(x, y, action);
                if (!loc)
                    loc = prevArrow.onInput(x, y, action);
                if (!loc)
                    loc = nextArrow.onInput(x, y, action);

                // The tap is claimed whether or not any button handled it.
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onLayout() {
        // Fixed panel size, independent of the size passed to the constructor.
        width = 214;
        height = 345;
    }
}
