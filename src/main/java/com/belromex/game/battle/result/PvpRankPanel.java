/*
 * Ranking panel that shows this week's leaderboard on the left and a history leaderboard on the
 * right. show() disables the panel, clears both loaded flags and sends two data requests.
 * setWeekData and setHistoryData then rebuild their lists from the responses and set their flags.
 * onUpdate enables the panel again only after both lists have arrived. paint draws the titles and,
 * once week data exists, the player's own week rank.
 */
package com.belromex.game.battle.result;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.ArenaHistoryRankingMessage;
import com.gartaro.game.message.HistoryRankingRsp;
import com.gartaro.game.message.RoleListResponse;
import com.gartaro.game.message.RoleMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;

import java.util.List;

/** PVP排行信息面板 */
public class PvpRankPanel extends ControlWidget {
    /** 本周排行 */
    public AList weekList = new AList((byte) 1, 25, 100, (short) 350, (short) 32, (byte) 9);
    /** 历史排行 */
	public AList historyList;

    /**
     * Set only by the setters, and only when the response carries a list. Both must be true before
     * onUpdate enables the panel.
     */
    private boolean weekLoaded;
	private boolean historyLoaded;
	/**
	 * Kept for paint's own-rank line. It stays null until the first week response with a role
	 * list, and until then that line is not drawn.
	 */
	private RoleListResponse weekData;

	/**
	 * Both lists are 350 wide with 32-pixel rows, matching the row column widths, and sit at x 25
	 * and x 434.
	 */
	public PvpRankPanel(String id, final short[] coords, final short[] size) {
		super(id, coords, size);

		// 本周排名
		weekList.setTouchEnabled(false);
		addChild(weekList);

		// 历史记录
		historyList = new AList((byte) 1, 434, 100, (short) 350, (short) 32,
				(byte) 9);
		historyList.setTouchEnabled(false);
		addChild(historyList);
	}

	@Override
	protected void onRelease() {
	}

	@Override
	protected void onUpdate() {
		if(!visible) return;

		// 数据都已读取完毕
		if(weekLoaded && historyLoaded) {
			// Called on every visible tick once both flags are set. If either response came
			// without a list, the panel stays disabled until show is called again.
			setDisabled(false);
		}
	}
	
	@Override
	public void paint(Graphics g) {
		if(!visible) return;

	    Context c = AppConfig.getContext();
	    g.setTextSize(20.0F);

		g.setColor(0xFFFCDB7B);
		// The title is centred at x + 398, about half of the 796 width set in onLayout.
		g.drawOutlinedText(c.getString(R.string.pvp_title), coords[0] + 398, 
					coords[1] + 12 - 2, 0xFFFCDB7B, 3);

	    g.setColor(0xFFFCDB7B);
	    g.drawText(c.getString(R.string.pvp_week_title), coords[0] + 186, coords[1] + 54, 3);
	    g.drawText(c.getString(R.string.pvp_history_title), coords[0] + 605, coords[1] + 54, 3);

	    // 本周排名
	    if(weekData != null) {
	        // 我的排名
            g.setColor(0xFF0000FF);
	        // A positive ranking replaces the '#' in the pvp_my_info text, so a ranking of 12 puts
	        // "12" there. A ranking of zero or below puts the pvp_info_4 text there instead.
	        if(weekData.playerRanking > 0) {
                g.drawText(c.getString(R.string.pvp_my_info).replace("#", String.valueOf(weekData.playerRanking)),
                        coords[0] + 180, coords[1] + 443, 3);
            } else {
                g.drawText(c.getString(R.string.pvp_my_info).replace("#", c.getString(R.string.pvp_info_4)),
                        coords[0] + 180, coords[1] + 443, 3);
            }
        }
	}

	/**
	 * 打开竞技场时显示
	 */
	@Override
	public void show() {
		setVisible(true);
		// Selection comes back only if a child held focus before.
		if (index != -1) {
			selected = true;
		}
		// The panel is disabled and both flags are cleared before the requests go out, so data
		// from an earlier opening cannot enable the panel early.
		setDisabled(true);
		weekLoaded = false;
        historyLoaded = false;

        GameController.getInstance().sendRequest.sendRankList((byte) 14, (byte)0);
		GameController.getInstance().sendRequest.sendRequestChampionList((byte)0); // 读取排行数据
	}

	/**
	 * 设置本周排行
	 */
	@SuppressWarnings("unchecked")
    public void setWeekData(RoleListResponse rsp) {
	    // If the response has no role list, the old rows, weekData and weekLoaded are all left as
	    // they were.
	    if(rsp.roles != null) {
	        weekList.clearItems();
            this.weekData = rsp;
            // roles is a raw list that must hold RoleMessage objects; any other element type
            // throws ClassCastException here.
            for(RoleMessage msg : (List<RoleMessage>) rsp.roles) {
            	weekList.addItem(this.buildRankRow(msg));
            }

			weekLoaded = true;
        }
	}

	private PvpRankRow buildRankRow(RoleMessage msg) {
        int color;
        // The row for the player's own hero is green; every other row is white.
        if (msg.name.equals(GameController.getInstance().hero.owner.roleBase.name)) {
            color = 0xFF00FF00;
        } else {
            color = 0xFFFFFFFF;
        }
        PvpRankRow row = new PvpRankRow(color);
        // "%,4d" pads the rank to at least four characters with grouping separators, so 7 becomes
        // "   7" and 1234 becomes "1,234" in a comma locale.
        row.cells[0] = String.format("%,4d", msg.index);
        row.cells[1] = msg.name;
        row.cells[2] = GameUtils.getProfessionName(msg.profession);

		Context c = AppConfig.getContext();
        String decided = c.getString(R.string.pvp_score);
        // Appends the localized score suffix to the raw value.
        row.cells[3] = msg.mount + decided;

		return row;
	}

    @SuppressWarnings("unchecked")
    public void setHistoryData(HistoryRankingRsp rsp) {
	    // A response without a list leaves the history rows and historyLoaded unchanged.
	    if(rsp.historyRankingList != null) {
            historyList.clearItems();
            for(ArenaHistoryRankingMessage msg : (List<ArenaHistoryRankingMessage>) rsp.historyRankingList) {
                historyList.addItem(this.buildHistoryRow(msg));
            }

			historyLoaded = true;
        }
    }

    private PvpHistoryRow buildHistoryRow(ArenaHistoryRankingMessage msg) {
        int color;
        if (msg.name.equals(GameController.getInstance().hero.owner.roleBase.name)) {
            color = 0xFF00FF00;
        } else {
            color = 0xFFFFFFFF;
        }
        PvpHistoryRow row = new PvpHistoryRow(color);
        row.cells[0] = msg.name;
        row.cells[1] = GameUtils.getProfessionName(msg.profession);

		Context c = AppConfig.getContext();
		String decided = c.getString(R.string.pvp_score);
        row.cells[2] = msg.score + decided;

        decided = c.getString(R.string.pvp_history_week);
        // The week number, cast to int, replaces '#' in the template, so week 3 puts "3" there.
        row.cells[3] = decided.replace("#", String.valueOf((int) msg.week));

        return row;
	}

	@Override
	public void onLayout() {
		// The panel has a fixed 796 by 480 size, whatever size was passed to the constructor.
		width = 796;
		height = 480;
	}
}
