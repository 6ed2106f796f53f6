/*
 * Holds the SDK's process-wide session in static fields: the registered game id and secret key,
 * the app context, and the signed-in user's id, session id, login flag, login name and nickname.
 * registerGame must run first: it validates its arguments, stores them, then initialises the
 * environment and activation helpers. The API classes read the game and user ids through the
 * getters to build their requests. enterGamePlus opens the home screen, and exitGamePlus can show
 * an exit ad, sends an asynchronous logout and clears most of the session.
 */
package com.nornetia.gameplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.crosspromotion.CrossPromotionConfig;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.operation.CommonOperation;
import com.nornetia.gameplus.ui.home.HomeActivity;
import com.nornetia.gameplus.ui.support.GLGameActivator;
import com.nornetia.gameplus.util.EnvUtil;

import java.util.Map;

/**
 * The gate of GamePlus -- It's responsible for setting up the necessary configuration.
 *
 */
public class GamePlus {
	
	public static final String SDK_ID = "";
    public static final String GAME_PLUS_ID = "GamePlus";
    public static final String VERSION = "1.5.10.0";

    private static String userId = null;
    /**
     * The session id is cleared only when the logout request in exitGamePlus completes, so it can
     * outlive the other fields for a while.
     */
    static String userSid = null;

    private static String gameId = null;
    private static String secretKey = null;
    private static String woaLoginName = null;
    private static boolean login = false;
    /**
     * Stored by registerGame for exitGamePlus to open the exit ad; it stays null until
     * registration and is not cleared on exit.
     */
    private static Context mContext = null;
    private static String nickName = null;// 昵称

    /**
     * This method must be called before the begin of the game.
     *
     * @param context  the context of the activity from which gameplus is invoked
     * @param gameId   gamePlus assigned to you
     * @param secretKey the key of the game
     */
    public static void registerGame(Context context, String gameId, String secretKey) {
        // All three arguments are required. A null context also fails here, although the message
        // names only the id and key.
        if (context == null || gameId == null || secretKey == null)
            throw new IllegalArgumentException("Game id or Game secret key is null.");

        GamePlus.gameId = gameId;
        GamePlus.secretKey = secretKey;
        GamePlus.mContext = context;
        EnvUtil.initEnv(context);
        GLGameActivator.activate(context, gameId);
    }
    
    public static void enterGamePlus(Activity context) {
		// Records the calling activity's class before HomeActivity starts.
		CommonOperation.setExitToActivity(context.getClass());
		Intent intent = new Intent(context, HomeActivity.class);
		context.startActivity(intent);
	}
    
    public static void exitGamePlus() {
    	// The ad opens only when both the cross-promotion config and the build assembly allow it,
    	// and it relies on the context saved by registerGame.
    	if(CrossPromotionConfig.isShowAdBeforeExitGame() && Assembly.supportShowAdBeforeExitGame) {
			CommonOperation.openInBrowser(mContext, CrossPromotionConfig.getAdWebAddressBeforeExitGame());
    	}
    	
    	//注销
    	GLRequestExecutor.doAsync(new GLRequest(RequestConstant.logout()) {
			@Override
			protected void onSuccess(Map data) {
				userSid = null;
			}
			@Override
			protected void onFailure(Map data) {
				userSid = null;
			}
		});
    	
		// These are cleared right after the logout is queued, while mContext and nickName are
		// kept. registerGame must run again before any request needs a game id.
		userId = null;
		login = false;
		gameId = null;
	    secretKey = null;
	    woaLoginName = null;
	    CrossPromotionConfig.resetCrossPromotionConfig();
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserSid() {
        return userSid;
    }

    public static String getGameId() {
        return gameId;
    }

    public static String getSecretKey() {
        return secretKey;
    }

	public static void setUserId(String userId) {
		GamePlus.userId = userId;
	}

	public static void setUserSid(String userSid) {
		GamePlus.userSid = userSid;
	}

	public static void setLogin(boolean login) {
		GamePlus.login = login;
	}

	public static boolean isLogin() {
		return login;
	}

	public static void setWoaLoginName(String woaLoginName) {
		GamePlus.woaLoginName = woaLoginName;
	}

	public static String getWoaLoginName() {
		return woaLoginName;
	}

	public static String getNickName() {
		return nickName;
	}

	public static void setNickName(String nickName) {
		GamePlus.nickName = nickName;
	}
	
}
