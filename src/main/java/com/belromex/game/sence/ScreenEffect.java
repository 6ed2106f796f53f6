/*
 * Drives a full-screen black fade held in static state. startFade sets the direction and the
 * starting alpha, updateFade moves alpha one step at most every 50 ms and then checks whether the
 * fade is done, and renderFade draws the black frame at that alpha while the fade is active. A
 * separate pending flag is set by callers and read once through consumePending.
 */
package com.belromex.game.sence;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.ColorUtil;
import com.gartaro.engine.render.Graphics;

public class ScreenEffect {

	public enum ScreenFade {
		OUT,
		IN
	}

	public enum FadeType {
		/** 直接切换 */
		DIRECT,
		/** 渐变生效 */
		FADE	
	}

	/** 淡入淡出类型 */
	private static ScreenFade currentFade;
	/** 淡入淡出过渡类型 */
	private static FadeType fadeType;
	/** 淡入淡出状态标记 */
	private static boolean fadeActive;
	private static long lastStepTime;
	private static int alpha;
	private static int alphaStep;
	private static boolean pendingFlag;
	
	public static void setPending(boolean flag){
		pendingFlag=flag;
	}
	/**
	 * Returns the flag and clears it, so each setPending(true) is reported to only one caller.
	 */
	public static boolean consumePending() {
		boolean result = pendingFlag;
		setPending(false);
		return result;
	}
	/** 
	 * 屏幕淡入淡出效果
	 * 
	 * @param fade
	 *            淡入淡出
	 * @param type
	 *            淡入淡出的过渡
	 */
	public static void startFade(ScreenFade fade,FadeType type){
		fadeActive=true;
		currentFade=fade;
		fadeType=type;
		switch (fade) {
		case OUT:
			// With DIRECT the alpha jumps straight to its end value with step 0, so the next check
			// finishes at once; with FADE, OUT falls from 255 by 20 per step and IN rises from 0
			// by 20 per step.
			alpha =fadeType.equals(FadeType.FADE)?255:0;
			alphaStep=fadeType.equals(FadeType.FADE)?-20:0;
			break;
		case IN:
			alpha=fadeType.equals(FadeType.FADE)?0:255;
			alphaStep=fadeType.equals(FadeType.FADE)?20:0;
			break;
		default:
			break;
		}
	}
	/**
	 * 判断渐隐效果是否结束
	 * 
	 * @return 渐隐效果是否结束
	 */
	public static boolean isFadeFinished() {
		boolean isFinished=true;
		if(fadeActive){
			switch (currentFade) {
			case OUT:
				// OUT counts as done below 40 and clears fadeActive, so the faint overlay stops
				// drawing; starting from 255 with step -20, that happens after 11 steps, at alpha
				// 35.
				if(alpha<40){
					isFinished=true;
					fadeActive=false;
				}else{
					isFinished=false;
				}
				break;
			case IN:
				// IN reports done at 255, reached on the 13th step as 260 clamped, but it leaves
				// fadeActive set, so the black frame keeps drawing.
				if(alpha==255){
					isFinished=true;
				}else{
					isFinished=false;
				}
				break;
			default:
				isFinished=false;
				break;
			}
		}
		return isFinished;
	}
	public static void renderFade(Graphics g) {
		if(fadeActive){
			g.setColor(ColorUtil.argb(alpha, 0, 0, 0));
			g.drawFrame(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
		}
	}
		
	public static void updateFade() {
		if(fadeActive){
			// startFade does not reset lastStepTime, so the first step comes once 50 ms have
			// passed since the previous step. The clamp keeps alpha in the 0 to 255 range that
			// argb takes.
			if(System.currentTimeMillis()-lastStepTime>50){
				lastStepTime=System.currentTimeMillis();
				alpha+=alphaStep;
				alpha=Math.max(0, Math.min(255, alpha));
			}
			isFadeFinished();
		}
	}
}
