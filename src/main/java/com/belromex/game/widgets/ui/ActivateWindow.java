/*
 * Builds a modal activation panel with a back button, a code input field, an OK button, four link
 * labels and a block of rich text, and hides the other login panels while it is shown. The child
 * listeners only set flags or start a submit. onUpdate polls those each frame: it restores the OK
 * button once the shared GameUtils timer stops, hands nameInput to confirmTextInput and closes the
 * window after a back press. Touch types 0, 1 and 2 are all reported handled while visible, and
 * onReset brings the login panel back.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.LabelButton;
import com.belromex.game.widgets.ui.base.UiButton;

public class ActivateWindow extends ControlWidget {
    /**
     * Offset pair (340, 75) from the window origin. It places the name input here and, in paint,
     * the name label, because this.size in paint resolves to this static field.
     */
    public final static short[] size = new short[] {
        340, 75
    };
    /**
     * Text size in pixels, used to measure the name label and passed as the last argument of the
     * rich text parse.
     */
    private byte margin = 20;
    public UiButton backButton = null, okButton = null;
    public LabelButton dangleLabel = null, jiyouLabel = null, sinaLabel = null;
    public LabelButton txLabel = null;
    public UiButton nameInput = null;
    /**
     * Set by ActivateBackListener and cleared in onUpdate right after requestClose, so one back
     * press closes the window once, during the update pass.
     */
    boolean backPressed = false;


    public TextLine[] textLines;
    private boolean pending = false;

    public ActivateWindow(String name, short[] coords, short[] size) {
        super(name, coords, size);
        // A failure anywhere below is only printed, so the children created before the failure
        // stay attached and later fields stay null.
        try {

            Context ctc = AppConfig.getContext();
            // One xy array is passed to each of the three button constructors and rewritten
            // between them.
            short[] xy = new short[] {
                630, 356
            };
            backButton = new UiButton(ctc.getString(R.string.button_back), "ui_game/pge_operate_button_bg.anm", xy);
            backButton.setTouchListener(new ActivateBackListener(this));
            addChild(backButton);

            // 輸入角色名稱
            RichTextParser.metrics.setTextSize(margin);
            // The input's x is the static x offset plus the width of the name label measured at
            // the margin size, which places it past the label that paint draws at the same offset.
            // Its y is 75 - 15 = 60.
            xy[0] = (short) (ActivateWindow.size[0] + RichTextParser.metrics.stringWidth(AppConfig.getContext().getString(R.string.Activate_name))   );
            xy[1] = (short) (ActivateWindow.size[1] - 15);
            nameInput = new UiButton(ctc.getString(R.string.Activate_name), "ui_game/login_input_Alpha.anm", xy);

            GameUtils.writeUnsignedByte(nameInput.getAnimation().getSprite(), 102);
            String str = ctc.getString(R.string.Activate_notice);
            // The field starts holding the notice text. The same resource id is passed to
            // updateTextColor here and again in show and onUpdate.
            nameInput.setText(str);
            GameUtils.updateTextColor(nameInput, R.string.Activate_notice);
            nameInput.setTouchListener(new ActivateNoticeListener(this));
            addChild(nameInput);

            // 確定 ；
            xy[0] = 630;
            xy[1] = ActivateWindow.size[1];
            okButton = new UiButton(ctc.getString(R.string.ok), "ui_game/pge_operate_button_bg.anm", xy);
            okButton.setTouchListener(new ActivateOkListener(this));
            addChild(okButton);



            consumeUnhandled = true;
            // 跳轉鏈接
            short[] pos=new short[] {
                342, 230
            };
            // The four link labels share one pos array, rewritten between them: the first row sits
            // at y 230 with x 342 and 492, the second at y 325 with x 342 and 500.
            String url="http://forum-one.example/topic_list.html";
            dangleLabel = new LabelButton(pos, "",  ctc.getString(R.string.Activate_dangle), url, (byte) 1);
            dangleLabel.setFillColor(0xffff0000);
            addChild(dangleLabel);

            url="http://forum-two.example/forum.html";
            pos[0]=492;
            jiyouLabel = new LabelButton(pos, "",  ctc.getString(R.string.Activate_jiyou), url, (byte) 1);
            jiyouLabel.setFillColor( 0xffff0000);
            addChild(jiyouLabel);

            url="http://microblog-one.example/gameaccount";
            pos[0]=342;
            pos[1]=325;
            sinaLabel = new LabelButton(pos, "",  ctc.getString(R.string.Activate_sina), url, (byte) 1);
            sinaLabel.setFillColor( 0xffffa800);
            addChild(sinaLabel);
             // The last label has its own try, so a failure there is dropped silently, leaves
             // txLabel null and still lets the rich text parse below run.
             try {
                url="http://microblog-two.example/gameaccount";
                pos[0]=500;
                txLabel = new LabelButton(pos, "",  ctc.getString(R.string.Activate_tx), url, (byte) 1);
                txLabel.setFillColor(0xFF00E4FF);
                addChild(txLabel);
            } catch (Exception e) {
            }


            // richtext
            String text=AppConfig.getContext().getString(R.string.Activate_text);

            // Newlines become <br> tags because the text goes through the rich text parser. Its 54
            // * 7 = 378 argument matches the 378 that paint adds to x when drawing these lines.
            text=text.replaceAll("\n", "<br>");
            textLines = RichTextParser.parseRich(text, 54 * 7, 24, margin);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Touch type 2 goes to handleTap, 0 to handleDrag and 1 to handleRelease. Other types, and any
     * touch while hidden, return false.
     */
    @Override
    protected boolean onChildTouch(short x, short y, int type) {
        boolean result = false;


        if (!this.visible)
            return result;
        if (type == 2) {
            result = handleTap(x, y, type);
        } else if (type == 0) {
            result = handleDrag(x, y, type);
        } else if (type == 1) {
            result = handleRelease(x, y, type);
        }
        return result;
    }



    /**
     * Runs each frame while visible. Once the submit timer has stopped, the OK button gets back
     * the highlight and colour that ActivateOkListener changed. nameInput is then passed to
     * confirmTextInput, and a close queued by the back button is carried out last.
     */
    @Override
    protected void onUpdate() {
        if (!this.visible)
            return;
        if (!GameUtils.isTimerRunning()) {
            okButton.setHighlighted(false);
            okButton.setTextColor(0xFFFCDB7B);
        }
        GameUtils.confirmTextInput(nameInput, R.string.Activate_notice);

        if (backPressed) {
            requestClose();
            backPressed = false;
        }

    }

    @Override
    protected void onRelease() {

    }

    /**
     * Draws the name label at coords plus the static offset, then the rich text starting 16 + 378
     * - 55 = 339 pixels right of and 16 below coords. On large screens it adds two black frames
     * across the full screen width, one ending 3 pixels below the window top and one starting at
     * the window's 412 pixel height.
     */
    @Override
    public void paint(Graphics g) {
        if (!this.visible)
            return;

        g.setColor(0xff00bed9);
        g.setTextSize(20);
        g.drawText(AppConfig.getContext().getString(R.string.Activate_name), this.coords[0] + this.size[0], this.coords[1] + this.size[1], 9);


        RichTextParser.drawRich(g, textLines, this.coords[0] + 16 + 378 - 55, this.coords[1] + 16);

        if(AppConfig.isLargeScreen()){
            g.setColor(0xff000000);
            g.drawFrame(0, 0, AppConfig.getScreenWidth(), this.coords[1] + 3);
            g.drawFrame(0, this.coords[1] + 412, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
        }

    }


    @Override
    public void dragTo(short mouseX, short mouseY) {

    }

    /**
     * Hides the other login panels except the last, resets the field to the notice text and its
     * colour, then shows and selects the window. onReset brings the login panel back.
     */
    @Override
    public void show() {
        GameController.getInstance().hideLoginPanelExceptLast();
        nameInput.setTextResource(R.string.Activate_notice);
        GameUtils.updateTextColor(nameInput, R.string.Activate_notice);
        this.setVisible(true);
        selected = true;

    }


    /**
     * Besides the base reset, this shows the login panel that show hid.
     */
    @Override
    protected void onReset() {
        super.onReset();
        GameController.getInstance().showLoginPanel();
    }



    /**
     * All three handlers return true whatever the point, so every tap, drag and release reaching a
     * visible window counts as handled.
     */
    private boolean handleTap(short mouseX, short mouseY, int type) {
        if (!this.containsPoint(mouseX, mouseY)) {
        }
        return true;
    }


    private boolean handleDrag(short mouseX, short mouseY, int type) {
        if (!this.containsPoint(mouseX, mouseY)) {
        }
        return true;
    }


    private boolean handleRelease(short mouseX, short mouseY, int type) {
        if (this.containsPoint(mouseX, mouseY)) {
        }



        return true;

    }

    /**
     * Fixed 757 by 412 layout. paint uses the same 412 height for the lower black frame.
     */
    @Override
    public void onLayout() {
        this.width =  757;
        this.height = 412;
    }
}
