/*
 * Checks and unlocks one achievement id against the server, using the game and user ids held in
 * GamePlus. isUnlocked fetches the user's unlocked achievements for the game and searches them for
 * this id. unlock sends the unlock request when logged in. When the user is logged out, the server
 * answers false or the request fails, it appends the id to an offline store instead, and the
 * caller receives the save result through onSuccess rather than onFailure.
 */
package com.nornetia.gameplus.api.impl;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.GLAchievement;
import com.nornetia.gameplus.api.callback.GLBooleanCB;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.api.impl.offline.AchievementOfflineSupport;
import com.nornetia.gameplus.api.impl.offline.OfflineSupport;
import com.nornetia.gameplus.api.util.GLAchievementInvoker;
import com.nornetia.gameplus.api.util.GLResultInvoker;
import com.nornetia.gameplus.model.Achievement;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GLAchievementImpl extends GLAchievement {

	public GLAchievementImpl(String agId) {
		this.id = agId;
	}

	@Override
	public void isUnlocked(final GLBooleanCB cb) {
		if(GamePlus.getUserId() != null){
			GLRequestExecutor.doAsync(new GLRequest(RequestConstant.getUserUnlockAchievementsInGame(GamePlus.getUserId(), GamePlus.getGameId())){
				@SuppressWarnings("unchecked")
				@Override
				protected void onSuccess(Map data) {
					// The response's data entry is bound to Achievement models and converted. A
					// null conversion is reported as a server error, not as false.
					List<Achievement> as = JsonUtils.bindDataList(data.get("data"), Achievement.class);
					List<GLAchievement> aList = GLAchievementInvoker.convert((ArrayList<Achievement>) as);
					if(aList != null){
						for(GLAchievement a : aList){
							// Matches by id string: the first match answers true and stops, and an
							// empty list answers false.
							if(a.id.equals(GLAchievementImpl.this.id)){
								cb.onSuccess(true);
								return;
							}
						}
						cb.onSuccess(false);
					}else{
						cb.onFailure("Server response error.");
					}
				}
				@Override
				protected void onFailure(Map data) {
					cb.onFailure("Server response error.");
				}
			});
		}else{
			cb.onFailure("No current user info.");
		}
	}

	@Override
	public void unlock(final GLBooleanCB cb) {
		if(!GamePlus.isLogin()){
			// Logged out: no request is sent, and the caller learns only whether the offline save
			// worked.
			boolean saveResult = saveOffline();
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
					boolean saveResult = saveOffline();
					if(cb != null){
						cb.onSuccess(saveResult);
					}
				}
			}
			
			@Override
			public void onFailure(String error) {
				boolean saveResult = saveOffline();
				if(cb != null){
					cb.onSuccess(saveResult);
				}
			}
		}, RequestConstant.unlockAchievement(GamePlus.getGameId(), id, GamePlus.getUserId()));
	}
	
	final boolean saveOffline(){
		OfflineSupport os = new AchievementOfflineSupport();
		List<String> list = os.load();
		// load may return null when nothing is stored. The id is appended without a duplicate
		// check, so unlocking twice offline queues it twice.
		if(list == null){
			list = new ArrayList<String>(1);
		}
		list.add(id);
		return os.save(list);
	}

}
