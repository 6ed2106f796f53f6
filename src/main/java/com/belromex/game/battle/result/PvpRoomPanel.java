/*
 * Arena waiting-room panel with the member list on the left, today's ranking list on the right, a
 * scrolling message log in between, and ready and leave buttons. Server pushes arrive through
 * setRoomInfo, appendInfo, onPlayerChange and onReadyChange, which update the lists, the log and
 * the ready state. On each tick onUpdate polls both buttons: it sends a ready toggle or an exit
 * request and makes the ready label blink while not ready. paint draws the score summary from the
 * last ranking push.
 */
package com.belromex.game.battle.result;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.ArenaPlayerMessage;
import com.gartaro.game.message.ArenaPlayerPush;
import com.gartaro.game.message.ArenaRankingPush;
import com.gartaro.game.message.RoleMessage;
import com.gartaro.game.message.StateRsp;
import com.gartaro.game.message.StringMsgPush;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.ScrollableList;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.panel.LabelWidget;

import java.util.Iterator;
import java.util.List;

/** PVP房间面板 */
public class PvpRoomPanel extends ControlWidget {
	/** 队员AList */
	AList memberList = null;
	/** 排行榜 */
	AList historyList = null;

	/** 准备按钮 */
	public UiButton readyButton;
	/** 离开按钮 */
	public UiButton leaveButton;

	/**
	 * Counts visible update ticks and drives the blinking ready label.
	 */
	private int tickCount = 0;
    /** 准备状态 */
    private byte readyState = 0;

	/** 准备文字 */
    ScrollableList infoText = null;

    /** 竞技场排行信息 */
    ArenaRankingPush info;
	
	/**
	 * Both lists are 160 wide with 32-pixel rows and show up to 8 of them. The message log sits
	 * between them at x 227.
	 */
	public PvpRoomPanel(String id, final short[] coords, final short[] size) {
		super(id, coords, size);

		memberList = new AList((byte) 1, 25, 148, (short) 160, (short) 32,
				(byte) 8);
		memberList.setTouchEnabled(false);
		addChild(memberList);

		historyList = new AList((byte) 1, 580, 148, (short) 160, (short) 32,
				(byte) 8);
		historyList.setTouchEnabled(false);
		addChild(historyList);
		
		// 准备信息
		infoText = new ScrollableList("", 227, 148, 320, 250, 16);
		addChild(infoText);

		// A single listener instance is shared by both buttons.
		TouchListener buttonListener = new ButtonListener(this);
		Context c = AppConfig.getContext();

		// 准备按钮
		short[] newCoords = {300, 426};
		readyButton = new UiButton(c.getString(R.string.pvp_ready), "ui_game/pge_operate_button_bg.anm", newCoords); 
		readyButton.setTouchListener(buttonListener);
		addChild(readyButton);
		
		// 离开按钮
		newCoords[0] = 600;
		newCoords[1] = 426;
		leaveButton = new UiButton(c.getString(R.string.pvp_leave), "ui_game/pge_operate_button_bg.anm", newCoords);
		leaveButton.setTouchListener(buttonListener);
		addChild(leaveButton);
	}

	@Override
	protected void onUpdate() {
		if(!visible) return;

		// The request sends the opposite of the current readyState: 0 sends 1 and any other value
		// sends 0. readyState itself only changes when onReadyChange arrives, so repeated presses
		// before a reply send the same value.
		if (readyButton.consumeDragFlag()) {
			// [0-取消准备，1-准备]
			GameController.getInstance().sendRequest.sendPrepareState((byte) ((readyState == 0) ? 1 : 0));
		}

	    Context context = AppConfig.getContext();
	    tickCount++;
	    // 闪烁文字
        if(readyState == 0) {
            // tickCount is incremented before this test, so ticks 3 to 5 show the label and ticks
            // 6 to 8 blank it. The label blinks on a six-tick cycle.
            if ((tickCount % 6) < 3) {
                readyButton.setText("");
            } else {
                readyButton.setText(context.getString(R.string.pvp_ready));
            }
        } else {
            // Once ready, the button steadily shows the cancel text.
            readyButton.setText(context.getString(R.string.pvp_cancel));
        }

        if (leaveButton.consumeDragFlag()) {
            // The exit request is sent and the panel asks to close straight away, without waiting
            // for a reply.
            GameController.getInstance().sendRequest.sendExit();
            this.requestClose();
        }
	}
	
	@Override
	public void paint(Graphics g) {
		if(!visible) return;

	    Context c = AppConfig.getContext();
	    g.setTextSize(20.0F);

		g.setColor(0xFFFCDB7B);
		g.drawOutlinedText(c.getString(R.string.pvp_title), coords[0] + 398, 
					coords[1] + 12 - 2, 0xFFFCDB7B, 3);

		// info stays null until the first setRoomInfo, and until then only the titles are drawn.
		if(info != null) {
		    g.setColor(0xFFFFFFFF);
		    g.drawText(c.getString(R.string.pvp_info_0) + info.weekScore,
                    coords[0] + 160, coords[1] + 57, 3);

		    // Rankings of zero or below show the pvp_info_4 text instead of a number; the same
		    // rule applies to today's ranking.
		    if(info.weekRanking > 0) {
                g.drawText(c.getString(R.string.pvp_info_1) + info.weekRanking,
                        coords[0] + 320, coords[1] + 57, 3);
            } else {
                g.drawText(c.getString(R.string.pvp_info_1) + c.getString(R.string.pvp_info_4),
                        coords[0] + 320, coords[1] + 57, 3);
            }

		    g.drawText(c.getString(R.string.pvp_info_2) + info.todayScore,
                    coords[0] + 480, coords[1] + 57, 3);
		    if(info.todayRanking > 0) {
                g.drawText(c.getString(R.string.pvp_info_3) + info.todayRanking,
                        coords[0] + 640, coords[1] + 57, 3);
            } else {
                g.drawText(c.getString(R.string.pvp_info_3) + c.getString(R.string.pvp_info_4),
                        coords[0] + 640, coords[1] + 57, 3);
            }

            // The remaining count replaces '#' in the template.
            g.drawText(c.getString(R.string.pvp_remain_times).replace("#", String.valueOf(info.remainTimes)),
                    coords[0] + 117, coords[1] + 442, 3);
        }

	    g.setColor(0xFFFCDB7B);
        g.drawText(c.getString(R.string.pvp_title_left),
                coords[0] + 108, coords[1] + 120, 3);
        g.drawText(c.getString(R.string.pvp_title_mid),
                coords[0] + 381, coords[1] + 120, 3);
        g.drawText(c.getString(R.string.pvp_title_right),
                coords[0] + 660, coords[1] + 120, 3);
	}

	@Override
	public void show() {
		setVisible(true);
		// Focus comes back only if a child held it before (index != -1).
		if (index != -1) {
			selected = true;
		}
		Context c = AppConfig.getContext();
		// onUpdate overwrites this text on its next tick according to readyState, which show does
		// not reset.
		readyButton.setText(c.getString(R.string.pvp_ready));
	}

	@Override
	protected void onReset() {
	}

    /**
     * 设置房间数据
     */
    @SuppressWarnings("unchecked")
    public void setRoomInfo(ArenaRankingPush push) {
        // Both lists are cleared and rebuilt from the push. arenaPlayers and todayRankingPlayers
        // must be non-null lists of the cast types, or the loops throw.
        this.info = push;
        memberList.clearItems();
        historyList.clearItems();

        for(ArenaPlayerMessage ap : (List<ArenaPlayerMessage>) push.arenaPlayers) {
            LabelWidget lw = new LabelWidget(ap.playerName);
            lw.setWidth((short) 160);
            lw.setHeight((short) 32);
            memberList.addItem(lw);
        }
        for(RoleMessage rm : (List<RoleMessage>) push.todayRankingPlayers) {
            // Each label is the role's name, three spaces, then its index; a role with index 3
            // ends in "   3".
            LabelWidget lw = new LabelWidget(rm.name + "   " + rm.index);
            lw.setWidth((short) 160);
            lw.setHeight((short) 32);
            historyList.addItem(lw);
        }
    }

    public void appendInfo(StringMsgPush stringMsgPush) {
        // The log text is rebuilt each time as the existing text, a "<br>" separator and the new
        // message.
        StringBuffer b = new StringBuffer(infoText.getText2()).append("<br>").append(stringMsgPush.msg);
        infoText.setText3(b.toString());
    }

    public void onPlayerChange(ArenaPlayerPush arenaPlayerPush) {
        // opType 1 adds a label for the player. Any other value removes the first label whose text
        // equals the player's name. The loop stops after the first match, so a duplicate name
        // loses only one label.
        if(arenaPlayerPush.opType != 1) {
            Iterator iterator = memberList.getItems().iterator();
            while(iterator.hasNext()) {
                UiComponent uc = (UiComponent) iterator.next();
                LabelWidget lw = ((LabelWidget) uc);
                if(lw.getText().equals(arenaPlayerPush.arenaPlayer.playerName)) {
                    memberList.removeItem(uc);
                    break;
                }
            }
        } else {
            LabelWidget lw = new LabelWidget(arenaPlayerPush.arenaPlayer.playerName);
            lw.setWidth((short) 160);
            lw.setHeight((short) 32);
            memberList.addItem(lw);
        }
    }

    public void onReadyChange(StateRsp stateRsp) {
        Context c = AppConfig.getContext();
	    // The stored state decides what the next ready press sends. 1 shows the cancel text, and
	    // any other value shows the ready text.
	    this.readyState = stateRsp.state;
        if(this.readyState == 1) {
            readyButton.setText(c.getString(R.string.pvp_cancel));
        } else {
            readyButton.setText(c.getString(R.string.pvp_ready));
        }
    }

	@Override
	public void onLayout() {
	}

	@Override
	protected void onRelease() {
	}
}
