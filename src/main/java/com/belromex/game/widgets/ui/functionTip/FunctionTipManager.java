/*
 * Queues prompt contents from server messages and shows them one at a time in a single
 * FunctionTipWindow. enqueueTip appends a tip and starts it when nothing is showing; showNextTip
 * takes the oldest tip, records its type and hands it to the window. advanceIfClosed moves on once
 * the tip, or the widget its click opened, has closed. showVipTip(false) must have built the
 * window before any tip is queued, because showNextTip calls tipWindow directly.
 */
package com.belromex.game.widgets.ui.functionTip;

import com.gartaro.game.message.PromptContentMessage;
import com.gartaro.game.message.PromptMessage;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;

/**
 * 功能指示事件管理
 */
public class FunctionTipManager
{

    /**
     * The type byte of a message is used as an index into values(), so the order of these
     * constants decides which number means which tip. A number outside the range throws
     * ArrayIndexOutOfBoundsException.
     */
    public enum TYPE
    {
    	NONE,PRIZE_ONLINE /*在线礼包*/,ACHIEVEMENT/*成就*/,GIFT/*礼包*/,DIAL_GAME/*乾坤乐*/,EQUIP_UPGRADE/*装备提升*/,
    	PRAY/*祈祷*/,CHAT /*频道*/,MAIL /*邮件*/,PK /*PK*/,SHANG_SHANG_QIAN /*上上签*/,YAO_QIAN_SHU /*摇钱树*/,STORAGE /*仓库*/,
    	ALCHEMY,HORSE,RAGE;
    }

    private static FunctionTipManager instance;
    FunctionTipWindow tipWindow;
    /**
     * Type of the tip now shown; advanceIfClosed uses it to pick the CHAT rule.
     */
    private TYPE currentType = TYPE.PRIZE_ONLINE;
    /**
     * Widget opened by clicking the current tip, set by TipClickListener; null when the click
     * opened nothing.
     */
    ControlWidget currentWindow;
    /**
     * PromptContentMessage entries in arrival order; the head is shown first.
     */
    ArrayList pendingTips = new ArrayList();
    /**
     * True while a queued tip is displayed; enqueueTip starts the display only when this is false.
     */
    boolean showing = false;

    public static FunctionTipManager getInstance()
    {
        if (instance == null)
            instance = new FunctionTipManager();

        return instance;
    }

    /**
     * With false, it builds the hidden tip window, registers it and counts one finished load step;
     * with true, it only raises the total number of load steps.
     */
    public void showVipTip(boolean requestLater)
    {
        if (!requestLater)
        {
            tipWindow = new FunctionTipWindow();
			tipWindow.setFocus(true, 2);

			WidgetManager.getInstance().addWidget(tipWindow);
			GameController.getInstance().loadedCount++;
        }
        else
        {
            GameController.getInstance().totalLoadSteps++;
        }
    }

    public void clearTipWindow()
    {
        tipWindow = null;
    }

    static void logTip(String text)
    {
    }

    public void showNextTip()
    {
        // Cleared first so that an empty queue leaves it false, and the next enqueueTip then
        // starts the display itself.
        showing = false;
        if (pendingTips.size() > 0){
        	
        	PromptContentMessage cont = (PromptContentMessage) pendingTips.remove(0);
            // Type byte to enum by ordinal; for example 7 gives CHAT.
            this.currentType = TYPE.values()[cont.type];
            tipWindow.showTip(cont);
            showing = true;
        }
    }

    public void advanceIfClosed()
    {
        // CHAT tips wait for the tip window and the chat to close. Other tips wait for the widget
        // opened by the tip click to become hidden.
        if (showing)
        {
            if (currentType == TYPE.CHAT)
            {
                // Both the tip window and the chat must be closed.
                boolean closed = !tipWindow.visible && !ChattingManager.getInstance().isChatOpen();
                if (closed)
                {
                    this.showNextTip();
                }
            }
            else if (currentWindow != null && !currentWindow.visible)
            {
                showNextTip();
                // Cleared so the next tip's check does not use the old widget.
                currentWindow = null;
            }
        }
    }

    public final void enqueueTip(PromptMessage message)
    {
        // An online-prize tip is dropped while the minimap is hidden, and the reply
        // sendSelectOption(1, "", -1) is sent instead, the same reply an untriggered tip sends on
        // reset.
        if (TYPE.values()[message.promptContent.type] == TYPE.PRIZE_ONLINE)
        {
            if (!GameController.getInstance().gameScene.minimap.isVisible())
            {
                GameController.getInstance().sendRequest.sendSelectOption((byte) 1, "", (byte) -1);
                logTip("PRIZE_ONLINE 不存在");
                return;
            }
        }
        pendingTips.add(message.promptContent);

        if (!showing)
            showNextTip();
    }

    /**
     * 关闭当前显示的面板和大窗口
     */
    public void refreshHud()
    {
        // Outside the game nothing is closed; in game, each panel is closed only if it is visible,
        // then the big windows are closed.
        if (GameController.getInstance().isInGame())
        {
            if (GameController.getInstance().gameScene.actionPanel.isVisible())
            {
                GameController.getInstance().gameScene.infoPanel.onIdle();
                GameController.getInstance().gameScene.actionPanel.onIdle();
            }
            if (GameController.getInstance().gameScene.menuPanel.isVisible())
            {
                GameController.getInstance().gameScene.menuPanel.requestClose();
            }
            if (GameController.getInstance().gameScene.minimap.isVisible())
            {
                GameController.getInstance().gameScene.minimap.requestClose();
            }
            HudLayoutManager.getInstance().closeBigWindows();
        }
    }
}
