package com.gartaro.engine.sprite;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;

public class SpritePlayer {
	private Sprite sprite = null;

	private int sequence = 0;

	private boolean playing = false;

	private short frameIndex;

	private short tickCount;

	private boolean stepped = false;

	/**
	 * 默认是循环播放
	 */
	boolean loop = true;

	/**
	 * 默认不是乒乓播放
	 */
	boolean pingPong = false;

	/* 动画播放结束标志，在播放结束时设置为true，设置顺序播放序列，循环播放由于無播放結束故此標識無效 */
	boolean finished = false;

	boolean reversed = false;

	public SpritePlayer(Sprite sprite) {
		this.sprite = sprite;
	}

	public void setSprite(Sprite s) {
		stop();
		sprite = s;
	}

	public void setLoop(boolean left) {
		loop = left;
	}

	public void setPingPong(boolean value) {
		pingPong = value;
	}

	/**
	 * A sprite that hides when it has played through is one that does not park on its last
	 * frame.
	 */
	public void setAutoHide(boolean hide) {
		pingPong = !hide;
	}

	/**
	 * Plays the frames backwards: from frame 0 the next one is the last.
	 */
	public void setReversed(boolean value) {
		reversed = value;
	}

	/**
	 * Starts or halts playback where it is, keeping the frame.
	 */
	public void setPlaying(boolean value) {
		playing = value;
	}

	public boolean isLoop() {
		return loop;
	}

	public boolean isPingPong() {
		return pingPong;
	}

	/**
	 * Keeps frameIndex and tickCount. Call reset or stop to start again from frame 0.
	 */
	public void setSequence(int sq) {
		sequence = sq;
	}

	public void play() {
		playing = true;
	}

	public void stop() {
		playing = false;
		frameIndex = 0;
		tickCount = 0;
		stepped = false;
	}

	public void draw(Graphics g, int x, int y, AffineTransform t) {
		if (playing && (sprite != null)) {
			sprite.drawElements(g, x, y, sequence, frameIndex, t);
		}
	}

	public void update() {
		if (!playing || (sprite == null)) {
			return;
		}
		// A frame is held for duration + 1 updates. With duration 3, tickCount goes 0→1→2→3 and
		// the fourth update advances.
		int duration = sprite.getFrameDuration(sequence, frameIndex);
		if (tickCount < duration) {
			tickCount++;
		} else {
			nextFrame();
		}
	}

	/**
	 * Steps to the next frame now (the previous one when reversed) and starts its duration.
	 */
	public void nextFrame() {
		if (!playing || (sprite == null)) {
			return;
		}
		int frameLen = sprite.getFrameCount(sequence);
		frameIndex += reversed ? -1 : 1;
		if (frameIndex < 0 && !stepped) {
			// the first step back from frame 0 goes to the last frame
			frameIndex = (short) (frameLen - 1);
		}
		stepped = true;
		if (frameIndex >= frameLen || frameIndex < 0) {
			// loop takes precedence over pingPong. pingPong alone parks on the last frame and
			// keeps playing. Otherwise playback stops and draw shows nothing.
			if (loop) {
				frameIndex = (short) (reversed ? frameLen - 1 : 0);
			} else if (pingPong) {
				frameIndex = (short) (reversed ? 0 : frameLen - 1);
				finished = true;
			} else {
				playing = false;
				finished = true;
			}
		}
		tickCount = 0;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public int getSequence() {
		return sequence;
	}

	public void reset() {
		finished = false;
		frameIndex = 0;
		tickCount = 0;
		stepped = false;
	}

	public boolean isFinished() {
		return finished;
	}

	public void dispose() {
		if (sprite != null) {
			sprite.release();
			sprite = null;
		}
	}
}
