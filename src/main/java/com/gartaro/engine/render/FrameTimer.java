package com.gartaro.engine.render;

/**
 * Frame timing: the time between frames in milliseconds (AppConfig.setFrameRate sets it; the game
 * view waits it out) and the time unit for touch velocities, one frame, so that a velocity is in
 * pixels per frame and a list that coasts moves by it each frame.
 */
public class FrameTimer {

	public static int frameInterval = 50;

	public static int velocityUnits = 50;
}
