/*
 * Loads a plain-text script, turns each line or braced block into a CommandSequence, and plays the
 * sequences one after another from the game loop. load resets all state, parses the file, builds
 * the skip button and marks the runner running; the host then calls update, render and onTouch
 * every frame, and each acts only on the sequence at index. A sequence advances when all its
 * commands report done, and the runner stops after the last one, when a command calls stop, or
 * when the skip button is dragged. Commands reach back through their runner reference to the
 * shared state here: camera centre, target and step, the flags bitmask, variables and zoomTarget.
 */
package com.belromex.game.script;

import android.view.MotionEvent;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.util.TextDrawer;
import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.script.command.SCEnd;
import com.belromex.game.script.command.SCGoNormalGame;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ScriptRunner {

    private static final String TAG = ScriptRunner.class.getCanonicalName();
    private static ScriptRunner instance = null;
    public static boolean debugMode = false;

    /**
     * Created lazily on the first call and then shared; the runner is reused across scripts
     * through load rather than replaced.
     */
    public static ScriptRunner getInstance() {
        if (instance == null) {
            instance = new ScriptRunner();
        }
        return instance;
    }

    /**
     * Position in commands of the sequence being played; only update moves it forward, and reset
     * and start put it back to 0.
     */
    private int index;
    private boolean running;

    private UiButton skipWidget;
    /**
     * The visibility asked for through setSkipVisible, kept so createSkipButton can apply it later
     * and so showSkip and hideSkip act only while it is true.
     */
    private boolean skipVisible;

    /**
     * Holds CommandSequence objects in script order, one per top-level line or braced block.
     */
    private ArrayList commands = new ArrayList();;

    public HashMap variables = new HashMap();

    /**
     * -1 turns the full-screen emotion layer off; render reads any other value as a 0..1 fraction,
     * so 0.5 becomes the byte (int)(0.5*255) = 127.
     */
    public float zoomTarget = -1;

    // 逻辑帧
    public int cameraX, cameraY;
    /**
     * With cameraX/cameraY these are pixel positions of the camera centre and a per-update step:
     * camera commands fill them in and moveCamera adds one step per call until the target is
     * reached.
     */
    public int targetX, targetY;
    public int stepX, stepY;

    // 渲染帧
    public SpritePlayer emotionView;

    /**
     * 暂停状态
     */
    public boolean paused;

    /**
     * Returns true only on the call where the script stops, whether by skip, by a command calling
     * stop, or by finishing the last sequence; it returns false and advances nothing while not
     * running, past the end, or outside a game. It needs load to have created skipWidget.
     */
    public boolean update() {
        // 脚本结束信号是stop()
        if (running && index < commands.size() && GameController.getInstance().isInGame()) {
            CommandSequence seq = (CommandSequence) commands.get(index);
            // 跳过脚本
            if (skipWidget.consumeDragFlag()) {
                // 释放当前序列
                seq.dispose();
                // SCEnd is built and run directly rather than from the script; its update calls
                // stop, so running is already false when this branch returns, and in novice state
                // SCGoNormalGame is run the same way.
                SCEnd cmd = new SCEnd();
                cmd.setRunner(this);
                cmd.update();
                // 调用跳过脚本接口
                if (StateManager.getInstance().isNoviceState()) {
                    SCGoNormalGame cmd2 = new SCGoNormalGame();
                    cmd2.setRunner(this);
                    cmd2.update();
                }
                // index is left on the skipped sequence, but render and onTouch check running, so
                // they ignore it from here on.
                return true;
            }

            if (seq != null) {
                seq.update();
                // A command in this sequence may have called stop during seq.update; returning at
                // once avoids disposing or advancing a stopped script.
                if (!running) {
                    return true;
                }
                if (seq.isAllDone()) {
                    // The finished sequence gets dispose, which calls end on each of its commands,
                    // before the next one starts.
                    seq.dispose();
                    // 转下一条命令序列
                    if (++index >= commands.size()) {
                        stop();
                    } else {
                        // 启动下一步
                        CommandSequence next = (CommandSequence) commands.get(index);
                        // The new current sequence's commands get start as it becomes current;
                        // SCDialog, for one, builds its window in start.
                        next.start();
                    }
                }
            }
            // Reaching here with running false means the last sequence just finished and stop ran
            // above.
            return !running;
        }
        return false;
    }

    /**
     * Draws the current sequence and, when zoomTarget is set, the emotion sprite stretched over
     * the whole screen; nothing is drawn while not running.
     */
    public void render(Graphics g) {
        if (running && index < commands.size()) {
            CommandSequence seq = (CommandSequence) commands.get(index);
            if (seq != null) {
                seq.render(g);
            }

            // zoomTarget不为-1时按其透明度全屏绘制表情层
            if (zoomTarget != -1) {
                SpritePlayer player = getEmotionView();
                GameUtils.writeUnsignedByte(player.getSprite(), (int) (zoomTarget * 255));
                float[] rect = new float[4];
                player.getSprite().getFrameBounds(0, 0, null, rect);
                // Scale factors are screen size over frame size, using the left/top/right/bottom
                // bounds in rect; a 400-pixel-wide frame on an 800-pixel screen gets an x scale of
                // 2.
                player.draw(g, 0, 0, GameUtils.getScaleTransform(AppConfig.getScreenWidth() / (rect[2] - rect[0]),
                        AppConfig.getScreenHeight() / (rect[3] - rect[1])));
            }
        }
    }

    /**
     * Returns all script state to idle values and hides any existing skip button, but keeps the
     * widget and emotion sprite; load calls it so sequences and flags from an earlier script are
     * dropped.
     */
    public void reset() {
        running = false;

        setSkipVisible(false);

        index = 0;
        commands.clear();

        variables.clear();
        flags = 0;

        zoomTarget = -1;

        cameraX = 0;
        cameraY = 0;
        targetX = 0;
        targetY = 0;
        stepX = 0;
        stepY = 0;
        paused = false;
    }

    /**
     * Releases the skip widget and emotion sprite; getEmotionView builds a new sprite on the next
     * render that needs one, and load builds a new skip button.
     */
    public void dispose() {
        if (skipWidget != null) {
            skipWidget.detach();
            skipWidget = null;
        }
        if (emotionView != null) {
            emotionView.dispose();
            emotionView = null;
        }
    }

    /**
     * 启动本script
     */
    public void start() {
        index = 0;
        running = true;
    }

    /**
     * 终止脚本的执行
     */
    public void stop() {
        running = false;
    }

    /**
     * 脚本是否在run
     * 
     * @return
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 加载并启动脚本
     * 
     * @param name
     */
    public void load(String name) {
        logInfo("load脚本：" + name);
        // 重置脚本
        reset();
        // 解析脚本
        readScriptFile("script/" + name + ".sc");
        // The skip button has to exist before update and onTouch run, because both use it without
        // a null check; start then marks the script running at index 0.
        createSkipButton();
        // 启动脚本
        start();
    }

    /**
     * 读取脚本文件，并解析
     * 
     * 
     * @param str
     */
    private void readScriptFile(String str) {
        try {
            // The path is the resource location plus script/NAME.sc, read as UTF-8 line by line.
            InputStream con = ConnectionFactory.openInput(AppState.getResLocation() + str);
            BufferedReader reader = new BufferedReader(new InputStreamReader(con, "UTF-8"));
            String line;
            while (true) {
                if ((line = reader.readLine()) == null) break;

                String trim = line.trim();
                // Lines starting with // and blank lines are skipped, both here and inside a
                // block.
                if (trim.startsWith("//") || trim.equals("")) {
                    continue;
                }
                if (trim.length() > 0) {
                    CommandSequence seq = new CommandSequence();
                    commands.add(seq);
                    // A line containing '{' opens a block whose own text is not parsed; each
                    // following line up to one containing '}' becomes a command of the same
                    // sequence, so they run side by side, e.g. Arrive(-392,1744,1) and
                    // CameraShake(10) between braces give one sequence of two commands.
                    if (trim.indexOf("{") != -1) {
                        while (true) {
                            // If the file ends inside a block, this null ends the block and the
                            // outer loop then reads null and stops too.
                            if ((line = reader.readLine()) == null) break;
                            trim = line.trim();
                            if (trim.startsWith("//") || trim.equals("")) {
                                continue;
                            }
                            if (trim.indexOf("}") != -1) {// 找到多个命令构成的那一段的结尾
                                break;
                            }

                            // 多个命令构成的那一段
                            parseLine(seq, trim);
                        }
                    } else {// 只有一个命令
                        // Any other line becomes a sequence holding just one command.
                        parseLine(seq, trim);
                    }
                }
            }
            reader.close();
            con.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析一行文本
     * 
     * @param seq 命令序列
     * @param line 一行文本
     */
    private void parseLine(CommandSequence seq, String line) {
        // Splits NAME(ARGS) at the first '(' and first ')': Arrive(-392,1744,1) gives class name
        // Arrive and argument text -392,1744,1, and anything after that ')' is dropped.
        line = line.trim();
        String className = null;
        String cmdline = null;
        if (line.length() > 0) {
            int from = line.indexOf("(");
            int to = line.indexOf(")");
            if (from != -1 && to != -1) {
                className = line.substring(0, from).trim();
                cmdline = line.substring(from + 1, to);
                if (className == null || className.equals("")) {
                    logError("脚本错误2：" + className);
                    return;
                }

                ScriptCommand cmd;
                try {
                    // The class is found by prefixing SC to the name in the command package, so
                    // Arrive loads SCArrive; an unknown name or failed setup prints a trace and
                    // the line is left out of the sequence.
                    cmd = (ScriptCommand) Class.forName("com.belromex.game.script.command.SC"
                            + className).newInstance();
                    // setup keeps the bare name without SC, which is what isNamed and hasCommand
                    // compare against later.
                    cmd.setup(className, cmdline);
                    cmd.setRunner(this);
                    seq.add(cmd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                logError("脚本错误1：" + line);
            }
        }
    }

    /**
     * 拦截触摸事件，落在跳过按钮上的不拦截
     * 
     * @param event
     * @return
     */
    public boolean onTouch(MotionEvent event) {
        // Screen coordinates are scaled to game units and cut to short before any test.
        int action = event.getActionMasked();
        short x = (short) (int) TextDrawer.scaleToGame(event.getX());
        short y = (short) (int) TextDrawer.scaleToGame(event.getY());
        boolean handled = false;
        // Needs skipWidget from load; when not running or with no sequences nothing is handled and
        // false is returned.
        if (running && commands.size() != 0) {
            if (skipWidget.contains(x, y)) {
                return false;
            } else {
                CommandSequence seq = (CommandSequence) commands.get(index);
                if (seq != null) {
                    handled = seq.onTouch(x, y, action);
                }
            }
        }
        return handled;
    }

    public boolean isCommandNamed(String name) {
        // Looks only at the current sequence; an index outside the list, as before load, gives
        // false.
        if (index >= 0 && index < commands.size()) {
            CommandSequence seq = (CommandSequence) commands.get(index);
            return seq.hasCommand(name);
        }
        return false;
    }

    // 调试日志不输出
    public final static void logInfo(String string) {
    }

    /**
     * Only errors reach Logger, tagged with this class's canonical name.
     */
    public final static void logError(String string) {
        Logger.error(TAG, string);
    }

    // 已显示控件的位标志
    public int flags;

    public boolean isFlagSet(int flag) {
        // Outside novice state the answer is false whatever flags holds.
        if (!StateManager.getInstance().isNoviceState()) {
            return false;
        }
        return (flags & (1 << flag)) == 0;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * 移动镜头 当镜头移动到目的地时返回true
     * 
     * @return
     */
    public boolean moveCamera() {
        GameScene game = GameController.getInstance().gameScene;
        boolean finishX = false;
        // An axis snaps to its target once the gap is at most half a step: camera 100, target 125,
        // step 10 goes to 110, then 120, then the gap of 5 is within 5 so it lands on 125 and
        // reports done; a zero step finishes only when already on target.
        if (Math.abs(targetX - cameraX) <= Math.abs(stepX >> 1)) {
            cameraX = targetX;
            finishX = true;
        } else {
            cameraX += stepX;
        }

        boolean finishY = false;
        if (Math.abs(targetY - cameraY) <= Math.abs(stepY >> 1)) {
            cameraY = targetY;
            finishY = true;
        } else {
            cameraY += stepY;
        }

        // 设置场景滚动
        game.setCameraX(cameraX - (game.screenWidth >> 1));
        game.setCameraY(cameraY - (game.screenHeight >> 1));

        // Both axes must be on target; an axis already there keeps finishing on each later call.
        return finishX && finishY;
    }

    // 设置跳过按钮是否显示
    public void setSkipVisible(boolean visible) {
        skipVisible = visible;
        if (skipWidget != null) {
            skipWidget.setVisible(visible);
        }
    }

    // 显示跳过按钮
    public void showSkip() {
        // showSkip and hideSkip act only while skipVisible is true, so they toggle the button on
        // screen without changing the stored setting.
        if (skipVisible && skipWidget != null && !skipWidget.isVisible()) {
            skipWidget.setVisible(true);
        }
    }

    // 隐藏跳过按钮
    public void hideSkip() {
        if (skipVisible && skipWidget != null && skipWidget.isVisible()) {
            skipWidget.setVisible(false);
        }
    }

    // 创建跳过按钮挂到WidgetManager
    private void createSkipButton() {
        // Placed with x at the scene's screen width and y at 0, shown or hidden to match
        // skipVisible, and registered with WidgetManager.
        short[] pos = { (short) GameController.getInstance().gameScene.screenWidth, 0 };
        skipWidget = new UiButton("", "ui_game/tiaoguo.anm", pos);
        skipWidget.setListenerType(0);
        skipWidget.setFocus(true, 1);
        skipWidget.setVisible(skipVisible);
        WidgetManager.getInstance().addWidget(skipWidget);
    }

    // 得到表情控件
    private SpritePlayer getEmotionView() {
        // Built and started on first use only; later calls return the same player until dispose
        // clears it.
        if (emotionView == null) {
            emotionView = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/emotouxiang.anm"));
            emotionView.play();
        }
        return emotionView;
    }
}
