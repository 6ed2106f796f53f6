/*
 * Stand-in for GamePlus' GameInfoCache (missing from the tree): the platform's information about
 * this game, fetched once from the GamePlus server; until it arrives the game has empty texts.
 */
package com.nornetia.gameplus.util;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.model.Game;
import com.nornetia.gameplus.network.RequestConstant;

import java.util.List;
import java.util.Map;

public class GameInfoCache {

	private static Game currentGame;
	private static boolean requested;

	public static synchronized Game getCurrentGame() {
		if (currentGame != null) {
			return currentGame;
		}
		if (!requested && GamePlus.getGameId() != null) {
			requested = true;
			GLRequestExecutor.doAsync(new GLRequest(RequestConstant.getGameInfosWithoutCheckInstall(GamePlus.getGameId())) {
				@Override
				protected void onSuccess(Map data) {
					List games = JsonUtils.bindDataList(data.get("data"), Game.class);
					if (games != null && games.size() > 0) {
						synchronized (GameInfoCache.class) {
							currentGame = (Game) games.get(0);
						}
					}
				}

				@Override
				protected void onFailure(Map data) {
					synchronized (GameInfoCache.class) {
						requested = false;
					}
				}
			});
		}
		Game game = new Game();
		game.setInvitetip("");
		game.setIntro("");
		return game;
	}
}
