/*
 * Queries rankings and submits scores for one leaderboard id. Both ranking queries need the
 * current user id and report failure immediately without it. submitScore follows the same rule as
 * unlocking an achievement: when logged out, when the server answers false, or when the request
 * fails, it stores a record of the leaderboard id and score offline. The caller then receives the
 * save result through onSuccess.
 */
package com.nornetia.gameplus.api.impl;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.GLLeaderboard;
import com.nornetia.gameplus.api.callback.GLBooleanCB;
import com.nornetia.gameplus.api.callback.GLRankingListCB;
import com.nornetia.gameplus.api.impl.offline.OfflineSupport;
import com.nornetia.gameplus.api.impl.offline.RankingScoreOfflineSupport;
import com.nornetia.gameplus.api.impl.offline.RankingScoreOfflineSupport.ScoreRecord;
import com.nornetia.gameplus.api.util.GLRankingInvoker;
import com.nornetia.gameplus.api.util.GLResultInvoker;
import com.nornetia.gameplus.network.RequestConstant;

import java.util.ArrayList;
import java.util.List;

public class GLLeaderboardImpl extends GLLeaderboard {

	public GLLeaderboardImpl(String lbId) {
		this.id = lbId;
	}

	@Override
	public void getUsersRankings(String searchKey, GLRankingListCB cb) {
		if (GamePlus.getUserId() != null) {
			GLRankingInvoker.invokeForRankingList(cb, RequestConstant.getAllplayersRankingInGame(GamePlus.getGameId(), id, GamePlus.getUserId(), "1", searchKey));
		} else {
			cb.onFailure("No current user info.");
		}
	}

	@Override
	public void getFriendsRankings(GLRankingListCB cb) {
		if (GamePlus.getUserId() != null) {
			GLRankingInvoker.invokeForRankingList(cb, RequestConstant.getFriendsRankingInGame(GamePlus.getGameId(), id, GamePlus.getUserId()));
		} else {
			cb.onFailure("No current user info.");
		}
	}

	@Override
	public void submitScore(final String score, final GLBooleanCB cb) {
		// Logged out: no request is sent, and the callback reports only whether the offline save
		// succeeded.
		if(!GamePlus.isLogin()){
			boolean saveResult = saveOffline(score);
			if(cb != null){
				cb.onSuccess(saveResult);
			}
			return;
		}
		
		GLResultInvoker.invokeForResult(new GLBooleanCB() {
			
			@Override
			public void onSuccess(boolean result) {
				if(result){
					if(cb != null){
						cb.onSuccess(result);
					}
				}else{
					boolean saveResult = saveOffline(score);
					if(cb != null){
						cb.onSuccess(saveResult);
					}
				}
			}
			
			@Override
			public void onFailure(String error) {
				boolean saveResult = saveOffline(score);
				if(cb != null){
					cb.onSuccess(saveResult);
				}
			}
		}, RequestConstant.updateScore(GamePlus.getGameId(), id, GamePlus.getUserId(), score));
	}
	
	final boolean saveOffline(String score){
		OfflineSupport os = new RankingScoreOfflineSupport();
		List<ScoreRecord> list = os.load();
		// load may return null when the store is empty. Each call adds a new record, so repeated
		// offline submissions to the same board are all kept in order.
		if(list == null){
			list = new ArrayList<ScoreRecord>(1);
		}
		ScoreRecord record = new ScoreRecord();
		record.leaderboardId = id;
		record.score = score;
		list.add(record);
		return os.save(list);
	}
	
	/**
	 * Plain holder that pairs a user id with a score, both kept as strings.
	 */
	public static class GLRanking{
		public String userId;
		public String score;
	}

}
