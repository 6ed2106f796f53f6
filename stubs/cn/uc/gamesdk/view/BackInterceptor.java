/*
 * Stand-in for the UC game SDK's jumps from a page to another SDK screen, and the check the
 * "back to game" button makes first.
 */
package cn.uc.gamesdk.view;

public class BackInterceptor {
	public static void open(String business) {
		ViewLauncher.show(business);
	}

	public static void open(int pageId, String business) {
		ViewLauncher.showNative(pageId, business);
	}

	/** True would keep the screen open; no screen here blocks the way back to the game. */
	public static boolean intercept() {
		return false;
	}
}
