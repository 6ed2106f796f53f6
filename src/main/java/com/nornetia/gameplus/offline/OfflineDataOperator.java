/*
 * Replays stored offline achievement unlocks and leaderboard scores as asynchronous server
 * requests, then rewrites each store so it keeps only the entries whose request failed. upgrade()
 * loads each list and sends one request per entry. Each callback reports to a synchronized counter
 * method. When that counter equals the loaded list size, the store is deleted and any failed
 * entries are saved back. The loaded lists, failure lists and counters are instance fields shared
 * by all callbacks, and the code never resets them.
 */
package com.nornetia.gameplus.offline;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.api.impl.offline.AchievementOfflineSupport;
import com.nornetia.gameplus.api.impl.offline.OfflineSupport;
import com.nornetia.gameplus.api.impl.offline.RankingScoreOfflineSupport;
import com.nornetia.gameplus.api.impl.offline.RankingScoreOfflineSupport.ScoreRecord;
import com.nornetia.gameplus.network.RequestConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Upload the offline-achievements/scores to Server.<p>
 */
public class OfflineDataOperator {
	
	private List offlineAchids= null;
	private List upgradeFailureAchids= new ArrayList();
	private List offlineScores= null;
	private List upgradeFailureScores= new ArrayList();
	/**
	 * Callbacks received so far for scores and achievements; each is compared with its loaded list
	 * size to detect that every request has answered.
	 */
	private int upgradeScoreCount= 0;
	private int upgradeAchievementCount= 0;
	
	private OfflineSupport achOffline= new AchievementOfflineSupport();
	private OfflineSupport scoreOffline= new RankingScoreOfflineSupport();
	
	public void upgrade() {
		achievementUpgrade();
		leaderboardUpgrade();
	}
	
	private void achievementUpgrade() {
		offlineAchids= achOffline.load();
		if(offlineAchids!=null && offlineAchids.size()!=0) {
			for(int i= offlineAchids.size()-1; i>=0; i--) {
				// The anonymous callback needs a final copy of the loop index to name the entry
				// that failed.
				final int index= i;
				String url= RequestConstant.unlockAchievement(GamePlus.getGameId(), offlineAchids.get(i).toString(), GamePlus.getUserId());
				
				//异步执行解锁请求
				GLRequestExecutor.doAsync(new GLRequest(url) {
					//解锁成功后，加1，如果全部解锁完成，执行保存机制
					@Override
					protected void onSuccess(Map response) {
						doAchievementUpgrade(-1);
					}
					//解锁失败后，加1，如果全部解锁完成，执行保存机制
					@Override
					protected void onFailure(Map response) {
						doAchievementUpgrade(index);
					}
				});
			}
		}
	}
	
	/**
	 * Runs from request callbacks, which may be on other threads, so it is synchronized. Index -1
	 * means success; any other value is the failed entry's position in offlineAchids. Example:
	 * with three loaded ids and the second failing, the third call sees count 3, deletes the store
	 * and saves a one-element list.
	 */
	final synchronized void doAchievementUpgrade(int index) {
		upgradeAchievementCount++;
		if(index != -1) {
			upgradeFailureAchids.add(offlineAchids.get(index));
		}
		
		if(upgradeAchievementCount==offlineAchids.size()) {
			// The store is deleted before the failures are saved, so it ends up holding only
			// failures, or nothing if every request succeeded.
			achOffline.delete();
			if(upgradeFailureAchids.size()>0) {
				achOffline.save(upgradeFailureAchids);
			}
		}
	}
	
	private void leaderboardUpgrade() {
		offlineScores= scoreOffline.load();
		if(offlineScores!=null && offlineScores.size()!=0) {
			for(int i=0; i<offlineScores.size(); i++) {
				if(offlineScores.get(i) instanceof ScoreRecord) {
					final int index= i;
					ScoreRecord record= (ScoreRecord) offlineScores.get(i);
					String url= RequestConstant.updateScore(GamePlus.getGameId(), record.leaderboardId, GamePlus.getUserId(), record.score);
					
					//异步执行刷分请求
					GLRequestExecutor.doAsync(new GLRequest(url) {
						//刷分成功后，加1，如果全部完成，执行保存机制
						@Override
						protected void onSuccess(Map response) {
							doLeaderboardUpgrade(-1);
						}
						//刷分失败后，加1，如果全部完成，执行保存机制
						@Override
						protected void onFailure(Map response) {
							doLeaderboardUpgrade(index);
						}
					});
					
				}
			}
		}
	}
	
	/**
	 * Same scheme as doAchievementUpgrade, applied to offlineScores; failed ScoreRecord objects
	 * are saved back as they were loaded.
	 */
	final synchronized void doLeaderboardUpgrade(int index) {
		upgradeScoreCount++;
		if(index != -1) {
			upgradeFailureScores.add(offlineScores.get(index));
		}
		
		if(upgradeScoreCount==offlineScores.size()) {
			scoreOffline.delete();
			if(upgradeFailureScores.size()>0) {
				scoreOffline.save(upgradeFailureScores);
			}
		}
	}
	
}
