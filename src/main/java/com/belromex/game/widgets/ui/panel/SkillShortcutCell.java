/*
 * Draws one 230 × 85 entry of a skill list: selection sprite, skill icon, name, and either the
 * skill's level or a not-learned note, plus an outer frame while highlighted. bind must run before
 * drawing, because drawLabel reads the icon, the scene message and, for learned entries, the
 * skill. A null skill marks the entry as not learned. release disposes every sprite.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.client.element.SceneMessage;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiComponent;

public class SkillShortcutCell implements UiComponent {
    private short cellWidth;
    private short cellHeight;
    private SceneMessage skillInfo;
    private ConfigurableSkill skill;
    private SpritePlayer iconAnim;
    private boolean learned;
    private SpritePlayer backgroundAnim;
    private SpritePlayer selectAnim;
    private SpritePlayer selectFrameAnim;
    private boolean highlighted;

    public SkillShortcutCell() {
        cellWidth = 230;
        cellHeight = 85;
        skillInfo = null;
        skill = null;
        iconAnim = null;
        backgroundAnim = null;
        selectAnim = null;
        selectFrameAnim = null;
        highlighted = false;
        backgroundAnim = new SpritePlayer(AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/skill_shortcut_bg.anm").toString()));
        backgroundAnim.play();
        selectAnim = new SpritePlayer(AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/skill_select2.anm").toString()));
        selectAnim.play();
        selectFrameAnim = new SpritePlayer(AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/skill_select.anm").toString()));
        selectFrameAnim.play();
    }

    @Override
    public void drawBase(Graphics g, int rootX, int rootY, AffineTransform transform) {

    }

    @Override
    public void drawLabel(Graphics g, int posX, int posY, AffineTransform transform) {

        // Rows whose top edge is above the screen or below its height are skipped.
        if (posY < 0 || posY > AppConfig.getScreenHeight())
            return;
        selectAnim.draw(g, posX, posY, null);
        int left2 = posX + 14;
        int top2 = posY + 9;
        // Unlearned skills are drawn with a grayed-out icon
        if (!learned) {
            GameUtils.writeGrayColor(iconAnim.getSprite());
        }
        drawIcon(g, left2, top2);
        if (!learned) {
            // The gray is written into the sprite itself, so it is reset to white right after
            // drawing; without this the icon would stay gray after a later bind marks the skill
            // learned.
            GameUtils.writeColor(iconAnim.getSprite(), 255, 255, 255);
        }
        if (highlighted) {
            selectFrameAnim.draw(g, posX - 8, posY - 6, null);
        }
        g.setTextSize(20.0F);
        left2 = posX + 105;
        // The name is drawn 25 pixels below posY and 105 pixels right of it, and the second line
        // goes 32 pixels under the name.
        top2 = posY + 9 + 16;
        g.drawOutlinedText(skillInfo.name, left2, top2, 0xfffcdb7b, 6);
        top2 += 32;
        if (learned) {
            g.setColor(0xfffcdb7b);
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append(AppConfig.getContext().getString(R.string.info_level));
            stringbuffer.append(": ");
            // A required level of 0 for the next level shows the skill_level_max text; otherwise
            // the line reads like "<info_level>: 3".
            if (skill.renderParams.nextLevelRequiredLevel == 0) {
                stringbuffer.append(AppConfig.getContext().getString(R.string.skill_level_max));
            } else {
                stringbuffer.append(skill.getLevel());
            }
            g.drawText(stringbuffer.toString(), left2, top2, 6);
        } else {
            g.setColor(0xffffff00);
            g.drawText(AppConfig.getContext().getString(R.string.skill_unstudy), left2, top2, 6);
        }
    }

    public void drawIcon(Graphics g, int left2, int top2) {
        iconAnim.draw(g, left2, top2, null);
    }

    @Override
    public void load() {

    }

    @Override
    public boolean onTouch(short localX, short localY, int eventType) {
        return false;
    }

    @Override
    public int compareTo(Object other) {
        return compareOrder((UiComponent) other);
    }

    public ConfigurableSkill getSkill() {
        return skill;
    }

    public SceneMessage getSkillInfo() {
        return skillInfo;
    }

    /**
     * The icon is loaded only on the first bind, and a later bind keeps it even when
     * sceneMessage.icon differs; skill, skillInfo and learned are replaced every time.
     */
    public void bind(SceneMessage sceneMessage, ConfigurableSkill configurableSkill) {
        skill = configurableSkill;
        skillInfo = sceneMessage;
        if (iconAnim == null) {
            iconAnim = new SpritePlayer(
                    AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("skill/").append(sceneMessage.icon).append(".anm").toString()));

            iconAnim.play();
        }
        learned = configurableSkill != null;
    }

    public short getCellWidth() {
        return cellWidth;
    }

    public short getCellHeight() {
        return cellHeight;
    }

    /**
     * Puts the selection sprite on sequence 1 while highlighted and on 0 otherwise; drawLabel also
     * draws the outer frame 8 pixels left of the cell and 6 pixels above it.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        if (highlighted) {
            selectAnim.setSequence(1);
        } else {
            selectAnim.setSequence(0);
        }
    }

    public boolean isLearned() {
        return learned;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setActive(boolean active) {

    }

    /**
     * Every sprite is nulled, so drawLabel and setHighlighted must not be called afterwards.
     */
    @Override
    public void release() {
        skill = null;
        skillInfo = null;
        if (iconAnim != null) {
            iconAnim.dispose();
            iconAnim = null;
        }
        if (backgroundAnim != null) {
            backgroundAnim.dispose();
            backgroundAnim = null;
        }
        if (selectAnim != null) {
            selectAnim.dispose();
            selectAnim = null;
        }
        if (selectFrameAnim != null) {
            selectFrameAnim.dispose();
            selectFrameAnim = null;
        }
    }

    public int compareOrder(UiComponent other) {
        return 0;
    }
}
