/*
 * Runs one full-screen spell effect picked by a type code. start builds a list of animated frames
 * for that type, update moves and animates them once per call, and render draws them. Codes -93,
 * -92 and -91 fill the list with many sprite frames drawn over a translucent screen fill. Code -90
 * plays one frame scaled to the screen width. The type field also holds the life state: update
 * sets it to -128 when the effect is done, and release disposes every frame so the emitter can be
 * reused. The timer field is a wave countdown for -93 and a start time in milliseconds for -92 and
 * -91.
 */
package com.belromex.game.sence;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.role.Frame;
import com.belromex.game.utils.GameUtils;

import java.util.ArrayList;
import java.util.Random;

public class EffectEmitter
{
	/**
	 * Scratch buffer shared by all emitters; render fills it with frame bounds for type -90 and
	 * reads bounds[2] - bounds[0] as the frame width.
	 */
	private static float[] bounds = new float[4];

	/**
	 * Set by start from whether the target id is the player's own role; update and render here do
	 * not read it.
	 */
	public boolean visible;

	/**
	 * Draw position used only by type -90, set by start.
	 */
	public int posX;
	public int posY;

	public long timer;

	public byte type;
	/**
	 * Holds Frame objects; offsetX and offsetY are each frame's draw position, while width and
	 * height carry a per-type meaning set in start and read in update.
	 */
	public ArrayList effects;

	public EffectEmitter(byte type)
	{
		this.type = type;

		effects = new ArrayList();
	}

	public void update()
	{
		switch (type)
		{
		// Radial burst: 16 frames fly outward from the screen center, one per direction, and while
		// timer is positive each wave returns to the center once it has travelled far enough.
		case -93:
		{
			if (effects.size() == 0)
			{
				type = -128;
			}
			else
			{
				// 2π split into 16 directions, one for each frame index stored in width.
				double anglePerStep = 6.283185307179586 / 16.0D;

				// Counts frames reset in this call; it reaches 16 only when a whole wave has
				// restarted.
				int step = 0;

				for (int i = 0; i < effects.size(); i++)
				{
					Frame effect = (Frame) effects.get(i);

					if (timer > 0L)
					{
						// The reset distance grows by 64 per finished wave: on a 480-pixel-high
						// screen it is 160 + 64 = 224 while timer is 2 and 288 while timer is 1.
						if (effect.height > AppConfig.getScreenHeight() / 3 + (3L - timer) * 64L)
						{
							effect.offsetX = (AppConfig.getScreenWidth() >> 1);

							effect.offsetY = (AppConfig.getScreenHeight() >> 1);

							effect.height = 0;
							if (i % 5 == 0)
							{
								AppState.soundManager.playOnce("yinshenshu");
							}

							step = (byte) (step + 1);
						}

					}
					else if (effect.offsetX < 0 || effect.offsetX > AppConfig.getScreenWidth() || effect.offsetY < 0 || effect.offsetY > AppConfig.getScreenHeight())
					{
						// only one off-screen effect is dropped per update
						effects.remove(i--);

						break;
					}

					effect.image.play();

					effect.image.update();

					// Direction k moves 16 pixels along angle 2π - kπ/8: k = 0 gives dx 0 and dy
					// -16 (straight up), and k = 4 gives dx -16 and dy 0 (left), so the frames fan
					// out counter-clockwise.
					effect.offsetX += (int) (16 * Math.sin(6.283185307179586 - effect.width * anglePerStep));

					effect.offsetY -= (int) (16 * Math.cos(6.283185307179586 - effect.width * anglePerStep));

					// height adds up the distance travelled and is compared with the reset
					// threshold above.
					effect.height += 16;

					// step hits 16 only at the last frame of a fully reset wave, so timer drops by
					// one per wave; at 0 the frames stop resetting and are removed as they leave
					// the screen.
					if (step >= 16)
					{
						timer -= 1L;	
					}

				}

			}

			break;
		}
		// Frames wait a random countdown held in height, play once forward and back, then repeat
		// at a shifted spot until 5 seconds after start.
		case -92:
		{
			if (effects.size() == 0)
			{
				type = -128;

				break;
			}

			for (int i = 0; i < effects.size(); i++)
			{
				Frame element = (Frame) effects.get(i);

				if (element.image.isFinished())
				{
					// Here timer holds the start time in ms; within 5000 ms a finished frame
					// restarts, and after that it is removed.
					if (System.currentTimeMillis() - timer < 5000L)
					{
						element.image.reset();

						element.height = AppConfig.getRandom().nextInt(50);

						// The new delay also shifts the frame by twice its value, e.g. a delay of
						// 20 moves it 40 pixels right and 40 up.
						element.offsetX += element.height << 1;

						element.offsetY -= element.height << 1;
						if (i % 2 == 0)
						{
							AppState.soundManager.playOnce("leidianshu");
						}
					}
					else
					{
						effects.remove(i--);
					}

				}
				else if (element.height < 0)
				{
					// A negative height means the frame is live; otherwise height counts down from
					// d to -1, so a delay of d waits d + 1 calls before playing.
					element.image.play();

					element.image.update();
				}
				else
					element.height--;
			}
			break;
		}
		// Frames fall on a slant, with width as the step per call, until height passes the screen
		// height; then they play sequence 3 once as an impact and, within 5 seconds of start,
		// return near their start point.
		case -91:
		{
			if (effects.size() == 0)
			{
				type = -128;

				break;
			}

			int height = AppConfig.getScreenHeight();
			for (int i = 0; i < effects.size(); i++)
			{
				Frame element = (Frame) effects.get(i);

				// height is the distance fallen plus the random head start given in start or at
				// the last restart.
				if (element.height > height)
				{
					if (element.image.getSequence() != 3)
					{
						element.image.setSequence(3);

						element.image.setLoop(false);

						element.image.setPingPong(true);
						if (i % 3 == 0)
						{
							AppState.soundManager.playOnce("liehuojianfa");
						}
					}

					else if (element.image.isFinished())
					{
						if (System.currentTimeMillis() - timer < 5000L)
						{
							int index = AppConfig.getRandom().nextInt(3);

							element.image.reset();

							element.image.setSequence(index);

							element.image.setLoop(true);

							element.image.setPingPong(false);

							// Sequence index picks the fall step: 0 gives 48, 1 gives 16 and 2
							// gives 32 pixels per call, the same mapping start uses.
							if (index == 0)
								element.width = 48;
							else if (index == 1)
								element.width = 16;
							else
								element.width = 32;

							// Moving right by height × 0.807 and up by height undoes the fall,
							// which went width × 0.807 left and width down per call.
							element.offsetX = (int) (element.offsetX + element.height * 0.807F);

							element.offsetY -= element.height;

							element.height = AppConfig.getRandom().nextInt(200);

							// Skips play and update, so a restarted frame first moves on the next
							// call.
							continue;
						}
						else
						{
							effects.remove(i--);

							continue;
						}

					}

				}
				else
				{
					// The 0.807 ratio sets the slant, e.g. a width-32 frame at offsetX 100 goes to
					// (int) 74.176 = 74 and 32 pixels down.
					element.offsetX = (int) (element.offsetX - element.width * 0.807F);

					element.offsetY += element.width;

					element.height += element.width;
				}
				element.image.play();

				element.image.update();
			}
			break;
		}
		case -90:
		{
			// -90 holds exactly one frame, added by start, and ends when its forward-and-back run
			// finishes.
			Frame effect = (Frame) effects.get(0);

			SpritePlayer player = effect.image;

			if (player.isFinished())
			{
				type = -128;
			}
			else
			{
				player.play();

				player.update();
			}

			break;
		}
		}

	}

	public void render(Graphics canvas)
	{
		switch (type)
		{
		case -90:
		{
			SpritePlayer player = ((Frame) effects.get(0)).image;

			// scale stretches the frame to the screen width: a 400-pixel-wide frame on an
			// 800-pixel screen gives scale 2.
			player.getSprite().getFrameBounds(0, 2, null, bounds);

			float scale = AppConfig.getScreenWidth() / (bounds[2] - bounds[0]);

			AffineTransform transform = GameUtils.getScaleTransform(scale, scale);

			player.draw(canvas, posX, posY, transform);

			break;
		}
		case -93:
		case -92:
		case -91:
		{
			// The multi-frame types first dim the whole screen with one translucent fill, then
			// draw each frame at its offset with no transform.
			canvas.setColor(855638016);

			canvas.drawFrame(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());

			for (int i = 0; i < effects.size(); i++)
			{
				Frame effect = (Frame) effects.get(i);

				effect.image.draw(canvas, effect.offsetX, effect.offsetY, null);
			}

		}
		}
	}

	public void start(int centerX, int centerY, long targetId)
	{
		// visible is set for every type, but frames are built only for -93, -92, -91 and -90, so
		// any other code leaves the list empty.
		visible = GameController.getInstance().gameScene.isMyRole(targetId);

		switch (type)
		{
		case -93:
		{
			// -93 ignores the given center and always starts from the screen center.
			centerX = AppConfig.getScreenWidth() >> 1;

			centerY = AppConfig.getScreenHeight() >> 1;

			Sprite sprite = AppConfig.getResCache().load(AppState.effectPath + "fuyu.anm");

			sprite.setBlendMode(8448, 1, 1);

			for (int i = 0; i < 16; i++)
			{
				Frame effect = new Frame();
				effect.image = new SpritePlayer(sprite);

				effect.image.setSequence(i);

				effect.offsetX = centerX;

				effect.offsetY = centerY;

				// width holds the direction index 0 to 15 that update reads.
				effect.width = i;

				effects.add(effect);
				if (i % 5 == 0)
				{
					AppState.soundManager.playOnce("yinshenshu");
				}
			}
			// Two more waves after the first; update lowers this by one per completed wave.
			timer = 2L;

			break;
		}
		case -91:
		{
			Sprite sprite = AppConfig.getResCache().load(AppState.effectPath + "huoyu.anm");

			sprite.setBlendMode(8448, 1, 1);
			
			Random random = AppConfig.getRandom();
			
			// Columns reach past the right edge by 0.807 × screen height so slanted falls still
			// cover the lower left, e.g. 800 × 480 gives (int)(800 + 387.36 - 64) = 1123.
			int width = (int) (AppConfig.getScreenWidth() + AppConfig.getScreenHeight() * 0.807F - 64);

			int step;

			for (short x = 64; x < width; x = (short) (x + step))
			{
				// Column gaps are random from 64 to 167 pixels.
				step = random.nextInt(104) + 64;

				// Three frames per column at base heights -256, -88 and 80, each raised by a
				// further random 0 to 167 pixels.
				int height = -256;
				
				for (int i = 0; i < 3; i++)
				{
					Frame effect = new Frame();
					effect.image = new SpritePlayer(sprite);

					int sequence = random.nextInt(3);

					effect.image.setSequence(sequence);

					effect.offsetX = x;

					effect.offsetY = height - random.nextInt(168);

					if (sequence == 0)
						effect.width = 48;
					else if (sequence == 1)
						effect.width = 16;
					else {
						effect.width = 32;
					}
					
					// Random head start of 0 to 199 toward the impact threshold checked in update.
					effect.height = random.nextInt(200);

					height = (short) (height + 168);
					effects.add(effect);
				}

			}

			// Start time in ms for the 5-second restart window.
			timer = System.currentTimeMillis();

			break;
		}
		case -92:
		{
			Sprite sprite = AppConfig.getResCache().load(AppState.effectPath +"leiyu.anm");

			sprite.setBlendMode(8448, 1, 1);
			
			Random random = AppConfig.getRandom();
			
			int width = AppConfig.getScreenWidth() - 170;
			
			int height = AppConfig.getScreenHeight() - 120;

			int step;
			
			// Grid columns begin at x 170 with random 180 to 299 spacing; rows go every 200 from y
			// 100, each moved down by 0 to 199.
			for (short x = 170; x < width; x = (short) (x + step))
			{
				step = random.nextInt(120) + 180;

				for (short y = 100; y < height; y = (short) (y + 200))
				{
					Frame effect = new Frame();
					effect.image = new SpritePlayer(sprite);

					effect.image.setLoop(false);

					effect.image.setPingPong(true);

					effect.offsetX = x;

					effect.offsetY = random.nextInt(200) + y;

					// Initial countdown of 0 to 49 calls before the frame first plays.
					effect.height = random.nextInt(50);

					effects.add(effect);
				}

			}

			timer = System.currentTimeMillis();

			break;
		}
		case -90:
		{
			Frame effect = new Frame();

			effect.image = new SpritePlayer(AppConfig.getResCache().load(AppState.effectPath
					+ "hurt_effect_full.anm"));

			effect.image.getSprite().setBlendMode(8448, 1, 1);

			effect.image.setLoop(false);

			effect.image.setPingPong(true);

			// Only -90 stores the given center, and render draws it there.
			this.posX = centerX;

			this.posY = centerY;

			effects.add(effect);
		}
		}
	}

	/**
	 * Empties the list from the front, disposing each player and clearing its reference; the list
	 * itself is kept for reuse.
	 */
	public void release()
	{
		while (effects.size() > 0)
		{
			Frame effect = (Frame) effects.get(0);

			effects.remove(0);

			if (effect.image != null)
			{
				effect.image.dispose();

				effect.image = null;
			}
		}
	}

	/**
	 * Matching ignores case; null or an unmatched name falls back to -91, the same as "huoyu".
	 */
	public static byte typeOf(String effectType)
	{
		byte type = -91;
		if (effectType != null) {
			String str = effectType.toLowerCase();

			if (str.equals("huoyu")) {
				type = -91;
			}
			else if (str.equals("leiyu")) {
				type = -92;
			}
			else if (str.equals("fuyu")) {
				type = -93;
			}
		}
		return type;
	}
}
