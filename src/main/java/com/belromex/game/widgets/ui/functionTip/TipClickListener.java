/*
 * Handles touches on a tip's icon: onDrag, not the empty onClick, maps the tip type to a game
 * widget and opens or focuses it. It then records that widget as the manager's currentWindow,
 * marks the tip triggered and asks the tip window to close. On reset the window reports the
 * trigger and, if a widget was recorded, leaves advanceIfClosed to show the next tip once that
 * widget hides.
 */
package com.belromex.game.widgets.ui.functionTip;

import com.gartaro.game.message.PromptContentMessage;
import com.belromex.game.GameController;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.minigame.ActivityMainWindow;

class TipClickListener implements TouchListener
{
	final FunctionTipWindow owner;
	private final PromptContentMessage tipData;

	TipClickListener(FunctionTipWindow owner, PromptContentMessage tipData)
	{
		this.owner = owner;
		this.tipData = tipData;
	}

	@Override
	public void onClick(short coordX, short coordY)
	{
	}

	@Override
	public void onDrag(short coordX, short coordY)
	{
		// The type byte indexes the enum, so it must be a valid ordinal.
		FunctionTipManager.TYPE type = FunctionTipManager.TYPE.values()[(tipData.type)];
		ControlWidget widget = null;

		GameScene gamScene = GameController.getInstance().gameScene;
		FunctionTipManager.logTip("触发功能指示type:"+type);
		
		switch (type)
		{
			case PRIZE_ONLINE:
				widget = gamScene.minimap;
				widget.show();
				break;
			case ACHIEVEMENT:
				widget = MissionManager2.getInstance().attackWindow;
            	// A window that is already visible is only selected, not shown again.
            	if (!MissionManager2.getInstance().attackWindow.isVisible()) 
            		MissionManager2.getInstance().attackWindow.show();
                else  
                	MissionManager2.getInstance().attackWindow.selected = true;
				break;
			case GIFT:
				widget = gamScene.attPageBgWindow;
				if (!gamScene.attPageBgWindow.isVisible())
					gamScene.attPageBgWindow.show();
				else
					gamScene.attPageBgWindow.selected = true;
				break;
			case DIAL_GAME:
			case PRAY:
			case SHANG_SHANG_QIAN:
			case YAO_QIAN_SHU:
				// The four activity types all send the player to the shared activity window.
				widget = ActivityMainWindow.instance;
				ActivityMainWindow.instance.dismissTip();
				break;
			case ALCHEMY:
				widget = ActivityMainWindow.instance;
				ActivityMainWindow.instance.dismissTip();
				break;
			case EQUIP_UPGRADE:
				widget = gamScene.equipUpgradeWindow;
				if (!gamScene.equipUpgradeWindow.isVisible())
					gamScene.equipUpgradeWindow.show();
				else
					gamScene.equipUpgradeWindow.selected = true;
				
				break;
			// widget stays null, so the CHAT rule in advanceIfClosed decides when the next tip
			// appears.
			case CHAT:
				gamScene.openMenu();
				break;
			case MAIL:
				widget = gamScene.itemBar;
				gamScene.updateMiniMap();
				break;
			// These types return early: no currentWindow is set, triggered stays false, and the
			// tip stays open until it is closed or its timeout in onUpdate closes it.
			case STORAGE:
				FunctionTipManager.logTip("仓库只提示，无具体操作");
				return;
			case HORSE:
				FunctionTipManager.logTip("宠物只提示，无具体操作");
				return;
			case RAGE:
				FunctionTipManager.logTip("怒气只提示，无具体操作");
				return;
			// NONE and PK arrive here with widget null, so the tip is still marked triggered and
			// closed, and onReset moves to the next tip at once.
			default:
				break;
		}

		FunctionTipManager.getInstance().currentWindow = widget;
		owner.triggered = true;
		// owner.owner is the window itself, because the constructor sets owner = this.
		owner.owner.requestClose();
	}

	@Override
	public void onDoubleClick(short coordX, short coordY)
	{
	}
}
