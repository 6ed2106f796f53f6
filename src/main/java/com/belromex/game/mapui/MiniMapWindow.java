/*
 * Minimap status panel. Once its sprite has finished playing, it draws a network icon with traffic
 * text, the current channel and the player's coordinates. The icon sequence follows
 * AppState.networkType, and the traffic text is refreshed at most every ten seconds. A tap inside
 * the panel opens the PvP room panel during a battle state and does nothing under any other active
 * state. With no active state, the tap shows the map background and pauses the script runner.
 */
package com.belromex.game.mapui;

import android.content.Context;
import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;

//小地图控制窗口
public class MiniMapWindow extends ControlWidget {
    public SpritePlayer wifiIcon;
    /**
     * Time of the last traffic-text refresh in milliseconds; starting at 0 makes the first paint
     * refresh at once.
     */
    private long lastUpdateTime;
    private String latencyText = "0";

    public MiniMapWindow(String caption, short[] origin, short[] size) {
        super(caption, origin, size);
        // Non-looping ping-pong sprite; paint waits for isFinished() before drawing any text.
        getSprite().setLoop(false);
        getSprite().setPingPong(true);
        setFrame(1);
        setCaption("MiniMapIconWindow");

        wifiIcon = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "wifi.anm"));
        wifiIcon.play();
    }

    @Override
    public void onLayout() {
        width = 184;
        height = 68;
    }

    @Override
    protected void onRelease() {
    }

    @Override
    public void paint(Graphics g) {
        if (!visible)
            return;
        g.setTextSize(16);
        Context context = AppConfig.getContext();
        if (getSprite().isFinished()) {
            if (GameController.getInstance().netEnabled) {
                g.setColor(Color.YELLOW);
                long elapsed = System.currentTimeMillis();
                // Example: refreshed at 20,000 ms, a paint at 29,999 keeps the old text and one at
                // 30,001 fetches new text.
                if (elapsed - lastUpdateTime > 10 * 1000) {
                    lastUpdateTime = elapsed;
                    latencyText = GameUtils.getTrafficText();
                }
                // Types 1, then 2/4/6, then 3/5/7 select sequences 1, 2 and 0; any other value
                // keeps the previous sequence.
                switch (AppState.networkType) {
                    case 1:
                        wifiIcon.setSequence(1);
                        break;
                    case 2:
                    case 4:
                    case 6:
                        wifiIcon.setSequence(2);
                        break;
                    case 3:
                    case 5:
                    case 7:
                        wifiIcon.setSequence(0);
                        break;
                }
                wifiIcon.draw(g, coords[0] + 30, 0, null);
                g.setColor(Color.YELLOW);
                g.drawText(latencyText, coords[0] + 92 - 17, coords[1] - 9,
                        17);
            }
            g.setColor(-14018795);
            // The channel is shown plus one, so 0 displays as channel 1.
            g.drawText(GameController.getInstance().reloginTip + "[" + (GameController.getInstance().gameScene.getChannel() + 1) + context.getString(R.string.mapChannl) + "]", coords[0] + 92 - 17, coords[1] + 23, 3);
            // Prints pathPoints[1] before pathPoints[0]; with no path points it prints 0,0.
            g.drawText((GameController.getInstance().gameScene.playerRole.pathPoints == null ? 0 : (int) GameController.getInstance().gameScene.playerRole.pathPoints[1]) + "," + (GameController.getInstance().gameScene.playerRole.pathPoints == null ? 0 : (int) GameController.getInstance().gameScene.playerRole.pathPoints[0]), coords[0] + 92 - 17, coords[1] + 43, 3);
        }
    }

    @Override
    protected void onUpdate() {
        // The icon only animates while the panel is visible.
        if (!visible || wifiIcon == null)
            return;
        wifiIcon.update();
    }

    @Override
    public void dragTo(short dx, short dy) {
    }

    @Override
    public void show() {
        setVisible(true);
        selected = true;
    }

    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        if (!visible)
            return false;
        boolean used = false;
        // Release and press count as used only inside the panel; no input is passed on to
        // children.
        if (action == 2) {
            used = handleRelease(x, y, action);
        } else if (action == 0) {
            used = handlePress(x, y, action);
        } else if (action == 1) {
            used = handleToggle(x, y, action);
        }
        return used;
    }

    // 地图窗口点击事件
    private boolean handleRelease(short x, short y, int action) {
        boolean used = false;
        if (this.containsPoint(x, y)) {
            short childX = (short) (x - this.coords[0]);
            short childY = (short) (y - this.coords[1]);

            used = true;
        }
        return used;
    }

    private boolean handlePress(short x, short y, int action) {
        if (this.containsPoint(x, y)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 地图点击
     */
    private boolean handleToggle(short x, short y, int action) {
        boolean used;
        if (this.containsPoint(x, y)) {
            // The touch is consumed whenever it lands inside the panel, even when an active
            // non-battle state leaves nothing to open.
            if (StateManager.getInstance().hasState()) {
              if (StateManager.getInstance().isBattleState()) {
                GameController.getInstance().gameScene.pvpRoomPanel.show();
              }
            } else {
                GameController.getInstance().gameScene.mapBackground.show();
                ScriptRunner.getInstance().setPaused(true);
            }
            used = true;
        } else {
            used = false;
        }
        return used;
    }
}
