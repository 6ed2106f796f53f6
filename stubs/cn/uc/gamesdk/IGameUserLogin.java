/*
 * Stand-in for the UC game SDK's hook by which the game checks a login with its own game
 * account.
 */
package cn.uc.gamesdk;

public interface IGameUserLogin {
	GameUserLoginResult process(String gameUin, String ucid);
}
