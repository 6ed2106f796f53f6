/*
 * Applies a pushed mission-progress message to the client's mission records. If the message's
 * mission id matches MissionManager2's current mission, that view is updated, and a status of 1
 * shows a toast and sets the manager's needsRefresh flag. Otherwise the matching entry in the
 * static cachedMissions, if there is one, is updated instead. updateMissionProgress compares old
 * counts with new ones before it overwrites them.
 */
package com.belromex.game.client.pushhandle;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MissionProgress;
import com.gartaro.game.message.MissionProgressMessage;
import com.gartaro.game.message.RequiredGoods;
import com.gartaro.game.message.RequiredMonsters;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.MissionInfoView;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * 推送玩家任务和进度
 */
public class PushHandle7004 implements PushHandler {

	private GameClientManager client = null;

	public PushHandle7004() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException {
		MissionProgressMessage missionProgress = (MissionProgressMessage) message;
		GameController controller = client.getGameContext();
		// Stays true only when the push targets the current mission, so the cache branch below
		// runs only for other missions.
		boolean userCurrent = true;
		if (MissionManager2.getInstance().currentMission != null && MissionManager2.getInstance().currentMission.missionId == missionProgress.missionId) {
			MissionInfoView currentMission = MissionManager2.getInstance().currentMission;
			updateMissionProgress(missionProgress, currentMission);
			// Status is read after the update, so it is the value just copied from the message.
			if (currentMission.status == 1) {
				//系统提示任务完成
				Context ctx = AppConfig.getContext();
				StringBuffer achBuffer = new StringBuffer();
				// An untitled mission falls back to the guide_mission string instead of formatting
				// mission_achieve with a null title.
				if (currentMission.title != null) {
					achBuffer.append(ctx.getString(R.string.mission_achieve, currentMission.title));
				} else {
					achBuffer.append(ctx.getString(R.string.guide_mission));
				}
				GameUtils.showMessage(achBuffer.toString());
				MissionManager2.getInstance().needsRefresh = true;
			}
		} else {
			userCurrent = false;
		}
		if (!userCurrent) {
			//更新缓存
			MissionInfoView missionInfoView = (MissionInfoView) MissionManager2.cachedMissions.get(missionProgress.missionId);
			if (missionInfoView != null) {
				updateMissionProgress(missionProgress, missionInfoView);
			}
		}
		if (Logger.isDebugEnabled()) {
			StringBuffer buff = new StringBuffer();
			buff.append("Push7004 通知玩家任务: ");
			buff.append(missionProgress.missionId);
			buff.append(", 进度更新: ");
			buff.append((int) missionProgress.status);
			controller.addRecentMessage(buff.toString());
			Logger.debug("unpakPush7004", buff.toString());
		}

	}

	/**
	 * Copies status and progress from the message into the view. If the view already holds
	 * progress, goods and monsters are paired by position, and each whose currAmount rose posts a
	 * line: goods go to scene chat, monsters to scene notices. For example, stored 2 and incoming
	 * 3 posts "X 3", while an equal or lower count posts nothing.
	 */
	private void updateMissionProgress(MissionProgressMessage missionProgress, MissionInfoView missionInfoView) throws MessageProcessException {
		missionInfoView.status = missionProgress.status;
		if (missionInfoView.progress != null) {
			//提示消息
			GameScene scene = client.getCurrentScene();
			Context ctx = AppConfig.getContext();
			if (missionInfoView.progress.goods != null) {
				// Indexes the incoming list with the stored list's positions, so the incoming list
				// must have at least as many entries.
				for (int i = 0; i < missionInfoView.progress.goods.size(); i++) {
					RequiredGoods goods = (RequiredGoods) missionInfoView.progress.goods.get(i);
					RequiredGoods targetGoods = (RequiredGoods) missionProgress.progress.goods.get(i);
					if (targetGoods.currAmount > goods.currAmount) {
						scene.addChatMessage(new StringBuffer().append(ctx.getString(R.string.task_percent)).append(targetGoods.name)
								.append(" X ").append(targetGoods.currAmount).toString());
					}
				}
			}
			if (missionInfoView.progress.monsters != null) {
				for (int i = 0; i < missionInfoView.progress.monsters.size(); i++) {
					RequiredMonsters monster = (RequiredMonsters) missionInfoView.progress.monsters.get(i);
					RequiredMonsters targetMonster = (RequiredMonsters) missionProgress.progress.monsters.get(i);
					if (targetMonster.currAmount > monster.currAmount) {
						scene.addNotice(new StringBuffer(ctx.getString(R.string.task_percent)).append(monster.name).append(" X ")
								.append(targetMonster.currAmount).toString());
					}
				}
			}
		} else {
			// First update for this view: there is nothing to compare, so an empty MissionProgress
			// is created to receive the copy.
			missionInfoView.progress = new MissionProgress();
		}
		// Runs last in both branches, so the comparisons above still see the old counts.
		missionInfoView.progress.copyFrom(missionProgress.progress);
	}

}
