/*
 * Draws a mount as up to nine stacked sprite layers (body, weapon, head, effect, skill, two hand
 * layers and two hand effects). Each layer is an array of five SpritePlayer entries, and the
 * shared state field picks the entry. loadAnimations builds the layers, setAnimState selects the
 * entry and direction for each layer on every update, and render draws them. During render every
 * current sprite's alpha is set to the blend value and written back to its previous value after
 * drawing, so the scale field ends each call unchanged. Per-layer steps skip layers whose array is
 * null.
 */
package com.belromex.game.mount;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.ColorUtil;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.utils.GameUtils;

public class AnimationBundle {
	/**
	 * Each layer array has five entries, one per animation index 0 to 4, as built by
	 * loadAnimationSet; null means the layer is not loaded and is skipped.
	 */
	private SpritePlayer[] bodyAnims;
	private SpritePlayer[] headAnims;
	private SpritePlayer[] weaponAnims;
	private SpritePlayer[] effectAnims;
	private SpritePlayer[] skillAnims;
	private SpritePlayer[] rightHandAnims;
	private SpritePlayer[] leftHandAnims;
	private SpritePlayer[] rightHandEffects;
	private SpritePlayer[] leftHandEffects;
	/**
	 * Null until applyScale runs; it is passed unchanged to every draw call.
	 */
	private AffineTransform transform;

	/**
	 * Colors that saveColors reads from each layer's sprite at the current state, and that
	 * restoreColors writes back.
	 */
	private int savedBody;
	private int savedWeapon;
	private int savedHead;
	private int savedEffect;
	private int savedSkill;
	private int savedRightHand;
	private int savedRightEffect;
	private int savedLeftHand;
	private int savedLeftEffect;

	/**
	 * Set by saveColors and cleared by restoreColors, so each save allows one restore.
	 */
	private boolean colorSaved;

	/**
	 * Index into every layer array, set by setAnimState; it must stay within 0 to 4 while any
	 * layer is loaded, or the array access throws.
	 */
	private byte state;

	/**
	 * Chooses the draw order in renderState; it is set from the direction passed to setAnimState.
	 */
	private boolean ready;

	/**
	 * The alpha last written to the sprites, as a fraction of 255; the starting value 1 gives 255.
	 */
	private float scale = 1;

	/**
	 * Replaces the transform with a uniform scale of alpha on both axes, so every layer drawn
	 * afterwards is scaled; for example, 0.8 draws at 80 percent size.
	 */
	public void applyScale(float alpha) {
		this.transform = new AffineTransform();
		transform.scale(alpha, alpha);
	}

	/**
	 * Example: with scale 1 and blend 0.5, updateScale writes alpha 127, which is (int)(0.5 *
	 * 255), and sets scale to 0.5. The layers then draw, and refreshColors sets scale back to 1
	 * and writes 255 again. When blend already equals scale, no alpha is written before drawing.
	 */
	public void render(Graphics g, int ex, int ey, float blend,
			ItemDescription equip) {
		// Kept so that refreshColors can return the alpha to its value from before this call.
		float original = getScale();

		updateScale(blend);
		renderState(g, ex, ey, state, equip);
		refreshColors(blend, original);
	}

	private void renderState(Graphics g, int ex, int ey, byte state,
			ItemDescription equip) {
		// State 2 draws the body layer alone, ignoring every other layer and the ready flag.
		if (isSpecialState(state)) {
			if (bodyAnims != null) {
				bodyAnims[state].draw(g, ex, ey, transform);
			}
			return;
		}
		// When ready, the right-hand layers are drawn after the body, head and left hand; when not
		// ready, they are drawn before them. The skill and effect layers also swap order between
		// the two branches.
		if (isReady()) {
			if (bodyAnims != null) {
				bodyAnims[state].draw(g, ex, ey, transform);
			}
			if (weaponAnims != null) {
				weaponAnims[state].draw(g, ex, ey, transform);
			}
			if (headAnims != null) {
				headAnims[state].draw(g, ex, ey, transform);
			}
			if (leftHandAnims != null) {
				// Hand layers and their effects get the equipment's wing color only when equip and
				// its roleBase are both present; otherwise no tint is written here.
				if (equip != null && equip.roleBase != null) {
					if (equip != null) {
						Sprite sprite = leftHandAnims[state].getSprite();
						applyTint(sprite, equip.roleBase.getWingColor());
					}
				}
				leftHandAnims[state].draw(g, ex, ey, transform);
				if (leftHandEffects != null) {
					if (equip != null && equip.roleBase != null) {
						if (equip != null) {
							Sprite sprite = leftHandEffects[state].getSprite();
							applyTint(sprite, equip.roleBase.getWingColor());
						}
					}
					leftHandEffects[state].draw(g, ex, ey, transform);
				}
			}
			if (skillAnims != null) {
				skillAnims[state].draw(g, ex, ey, transform);
			}
			if (rightHandAnims != null) {
				if (equip != null && equip.roleBase != null) {
					if (equip != null) {
						Sprite sprite = rightHandAnims[state].getSprite();
						applyTint(sprite, equip.roleBase.getWingColor());
					}
				}
				rightHandAnims[state].draw(g, ex, ey, transform);
				if (rightHandEffects != null) {
					if (equip != null && equip.roleBase != null) {
						if (equip != null) {
							Sprite sprite = rightHandEffects[state].getSprite();
							applyTint(sprite, equip.roleBase.getWingColor());
						}
					}
					rightHandEffects[state].draw(g, ex, ey, transform);
				}
			}
			// The effect layer takes the hair color rather than the wing color.
			if (effectAnims != null) {
				if (equip != null && equip.roleBase != null) {
					if (equip != null) {
						Sprite sprite = effectAnims[state].getSprite();
						applyTint(sprite, equip.roleBase.getHairColor());
					}
				}
				effectAnims[state].draw(g, ex, ey, transform);
			}
			return;
		} else {
			// Not-ready order: right hand and its effect, body, weapon, head, left hand and its
			// effect, effect, and skill last.
			if (rightHandAnims != null) {
				if (equip != null && equip.roleBase != null) {
					if (equip != null) {
						Sprite sprite = rightHandAnims[state].getSprite();
						applyTint(sprite, equip.roleBase.getWingColor());
					}
				}
				rightHandAnims[state].draw(g, ex, ey, transform);
				if (rightHandEffects != null) {
					if (equip != null && equip.roleBase != null) {
						if (equip != null) {
							Sprite sprite = rightHandEffects[state].getSprite();
							applyTint(sprite, equip.roleBase.getWingColor());
						}
					}
					rightHandEffects[state].draw(g, ex, ey, transform);
				}
			}
			if (bodyAnims != null) {
				bodyAnims[state].draw(g, ex, ey, transform);
			}
			if (weaponAnims != null) {
				weaponAnims[state].draw(g, ex, ey, transform);
			}
			if (headAnims != null) {
				headAnims[state].draw(g, ex, ey, transform);
			}
			if (leftHandAnims != null) {
				if (equip != null && equip.roleBase != null) {
					if (equip != null) {
						Sprite sprite = leftHandAnims[state].getSprite();
						applyTint(sprite, equip.roleBase.getWingColor());
					}
				}
				leftHandAnims[state].draw(g, ex, ey, transform);
				if (leftHandEffects != null) {

					if (equip != null && equip.roleBase != null) {
						if (equip != null) {
							Sprite sprite = leftHandEffects[state].getSprite();
							applyTint(sprite, equip.roleBase.getWingColor());
						}
					}
					leftHandEffects[state].draw(g, ex, ey, transform);
				}

			}
			if (effectAnims != null) {
				if (equip != null && equip.roleBase != null) {
					if (equip != null) {
						Sprite sprite = effectAnims[state].getSprite();
						applyTint(sprite, equip.roleBase.getHairColor());
					}
				}
				effectAnims[state].draw(g, ex, ey, transform);
			}
			if (skillAnims != null) {
				skillAnims[state].draw(g, ex, ey, transform);
			}
		}
	}

	/**
	 * Passes color through GameUtils.toOpaqueColor, then writes the result's red, green and blue
	 * channels into the sprite.
	 */
	private void applyTint(Sprite sprite, int color) {
		int rgb = GameUtils.toOpaqueColor(color);
		GameUtils.writeColor(sprite, ColorUtil.getRed(rgb), ColorUtil.getGreen(rgb),
				ColorUtil.getBlue(rgb));
	}

	/**
	 * ready is true for 0, 1 and 7 and false for any other value; setAnimState passes its
	 * direction here, so the direction decides the draw order.
	 */
	public void setReadyState(byte state) {
		if (state == 1 || state == 0 || state == 7) {
			this.ready = true;
		} else {
			this.ready = false;
		}
	}

	private boolean isReady() {
		return ready;
	}

	private boolean isSpecialState(byte state) {
		return state == 2;
	}

	private void updateScale(float blend) {
		// This is an exact float comparison, so any difference at all rewrites every layer's
		// alpha.
		if (getScale() != blend) {
			setScale(blend);
			// 更改alpha
			computeAlphaColors(blend);
		}
	}

	/**
	 * Records each loaded layer's current color through saveColors, then returns -1.
	 */
	public int check() {
		int i = -1;
		// 保存各个动画当前各个效果对象的原始色
		saveColors();

		return i;
	}

	/**
	 * Colors are read at the current state, so the state must not change before restoreColors
	 * runs, or the saved colors are applied to other sprites.
	 */
	private void saveColors() {
		colorSaved = true;
		if (bodyAnims != null) {
			savedBody = (bodyAnims[state].getSprite()).getColor();
		}
		if (weaponAnims != null) {
			savedWeapon = (weaponAnims[state].getSprite()).getColor();
		}
		if (headAnims != null) {
			savedHead = (headAnims[state].getSprite()).getColor();
		}
		if (effectAnims != null) {
			savedEffect = (effectAnims[state].getSprite()).getColor();
		}
		if (skillAnims != null) {
			savedSkill = (skillAnims[state].getSprite()).getColor();
		}
		if (rightHandAnims != null) {
			savedRightHand = (rightHandAnims[state].getSprite()).getColor();
		}
		if (leftHandAnims != null) {
			savedLeftHand = (leftHandAnims[state].getSprite()).getColor();
		}
		if (rightHandEffects != null) {
			savedRightEffect = (rightHandEffects[state].getSprite()).getColor();
		}
		if (leftHandEffects != null) {
			savedLeftEffect = (leftHandEffects[state].getSprite()).getColor();
		}
	}

	/**
	 * Writes alpha * 255, truncated toward zero, into the current sprite of each loaded layer; for
	 * example, alpha 0.1 gives 25 and alpha 1 gives 255. Returns the value from the last layer
	 * written, or 0 when no layer is loaded.
	 */
	private int computeAlphaColors(float alpha) {
		int i = 0;
		// -------------身体---------------
		if (bodyAnims != null) {
			i = GameUtils.writeUnsignedByte(bodyAnims[state].getSprite(),
					(int) (alpha * 255));
		}
		// -------------武器---------------
		if (weaponAnims != null) {
			i = GameUtils.writeUnsignedByte(weaponAnims[state].getSprite(),
					(int) (alpha * 255));
		}
		// -------------头---------------
		if (headAnims != null) {
			i = GameUtils.writeUnsignedByte(headAnims[state].getSprite(),
					(int) (alpha * 255));
		}
		if (effectAnims != null) {
			i = GameUtils.writeUnsignedByte(effectAnims[state].getSprite(),
					(int) (alpha * 255));
		}
		// -------------技能效果---------------
		if (skillAnims != null) {
			i = GameUtils.writeUnsignedByte(skillAnims[state].getSprite(),
					(int) (alpha * 255));
		}
		// -------------右手---------------
		if (rightHandAnims != null) {
			i = GameUtils.writeUnsignedByte(rightHandAnims[state].getSprite(),
					(int) (alpha * 255));
		}
		// -------------左手---------------
		if (leftHandAnims != null) {
			i = GameUtils.writeUnsignedByte(leftHandAnims[state].getSprite(),
					(int) (alpha * 255));
		}
		// -----------------右手效果-------------------------
		if (this.rightHandEffects != null) {
			i = GameUtils.writeUnsignedByte(rightHandEffects[state].getSprite(),
					(int) (alpha * 255));
		}
		// -----------------左手效果-------------------------
		if (this.leftHandEffects != null) {
			i = GameUtils.writeUnsignedByte(leftHandEffects[state].getSprite(),
					(int) (alpha * 255));
		}
		return i;
	}

	/**
	 * If render changed scale, this sets it back to original and rewrites the alpha, then records
	 * the resulting colors through check.
	 */
	private void refreshColors(float blend, float original) {
		if (getScale() != original) {
			setScale(original);
			// 更改alpha
			computeAlphaColors(getScale());
		}
		if (check() != -1) {
			restoreColors();
		}
	}

	private void restoreColors() {
		// Without a prior save, only an error is logged and no sprite is changed.
		if (!colorSaved) {
			Logger.error("", "必须先调用saveAnimationOriginalColor()");
		} else {
			colorSaved = false;
			if (bodyAnims != null) {
				(bodyAnims[state].getSprite()).setColor(savedBody);
			}
			if (weaponAnims != null) {
				(weaponAnims[state].getSprite()).setColor(savedWeapon);
			}
			if (headAnims != null) {
				(headAnims[state].getSprite()).setColor(savedHead);
			}
			if (effectAnims != null) {
				(effectAnims[state].getSprite()).setColor(savedEffect);
			}
			if (skillAnims != null) {
				(skillAnims[state].getSprite()).setColor(savedSkill);
			}
			if (rightHandAnims != null) {
				(rightHandAnims[state].getSprite()).setColor(savedRightHand);
			}
			if (leftHandAnims != null) {
				(leftHandAnims[state].getSprite()).setColor(savedLeftHand);
			}
			if (rightHandEffects != null) {
				(rightHandEffects[state].getSprite()).setColor(savedRightEffect);
			}
			if (leftHandEffects != null) {
				(leftHandEffects[state].getSprite()).setColor(savedLeftEffect);
			}

		}
	}

	/**
	 * For each loaded layer, selects the entry at state, sets its sequence to direction and calls
	 * update on it; entries for the other states are not updated.
	 */
	public void setAnimState(byte state, byte direction) {
		this.state = state;
		if (bodyAnims != null) {
			bodyAnims[state].setSequence(direction);
			bodyAnims[state].update();
		}

		if (weaponAnims != null) {
			weaponAnims[state].setSequence(direction);
			weaponAnims[state].update();
		}

		if (headAnims != null) {
			headAnims[state].setSequence(direction);
			headAnims[state].update();
		}

		if (effectAnims != null) {
			effectAnims[state].setSequence(direction);
			effectAnims[state].update();
		}
		if (skillAnims != null) {
			skillAnims[state].setSequence(direction);
			skillAnims[state].update();
		}

		if (rightHandAnims != null) {
			rightHandAnims[state].setSequence(direction);
			rightHandAnims[state].update();
		}

		if (leftHandAnims != null) {
			leftHandAnims[state].setSequence(direction);
			leftHandAnims[state].update();
		}

		if (rightHandEffects != null) {
			rightHandEffects[state].setSequence(direction);
			rightHandEffects[state].update();
		}

		if (leftHandEffects != null) {
			leftHandEffects[state].setSequence(direction);
			leftHandEffects[state].update();
		}

		setReadyState(direction);
	}

	/**
	 * csv and res each need at least seven entries and are paired by index: 0 body, 1 weaponAnims,
	 * 2 headAnims, 3 effect, 4 skill, 5 both hand layers, 6 both hand effects. A null csv leaves
	 * every layer as it was.
	 */
	public void loadAnimations(String[] csv, String[] res) {
		if (csv == null) {
			return;
		} else {
			// The hand arrays are cleared first, so a csv without hand entries leaves them null;
			// the other five layers are always reassigned below, possibly to null.
			this.leftHandEffects = null;
			this.rightHandEffects = null;
			this.rightHandAnims = null;
			this.leftHandAnims = null;
			String body = csv[0];
			String head = csv[1];
			String hair = csv[2];
			String effect = csv[3];
			String skill = csv[4];
			String rightHand = csv[5];
			String leftHand = csv[6];

			// One entry builds both sides, from its /right and /left subfolders.
			if (rightHand != null && rightHand.length() > 0) {
				this.rightHandAnims = loadAnimationSet(rightHand + "/right",
						res[5]);
				this.leftHandAnims = loadAnimationSet(rightHand + "/left",
						res[5]);
			}

			if (leftHand != null && leftHand.length() > 0) {
				this.rightHandEffects = loadAnimationSet(leftHand + "/right",
						res[6]);
				this.leftHandEffects = loadAnimationSet(leftHand + "/left",
						res[6]);
			}
			effectAnims = loadAnimationSet(effect, res[3]);

			bodyAnims = loadAnimationSet(body, res[0]);
			weaponAnims = loadAnimationSet(head, res[1]);
			headAnims = loadAnimationSet(hair, res[2]);
			skillAnims = loadAnimationSet(skill, res[4]);

		}
	}

	/**
	 * Returns null, leaving the layer unloaded, when type is null or six characters or fewer, or
	 * when any load step throws an Exception. Otherwise it returns the five animations for indexes
	 * 0 to 4 from the folder named by type.
	 */
	private SpritePlayer[] loadAnimationSet(String type, String pngPath) {
		SpritePlayer[] anims = null;
		if (type != null && type.length() > 6) {
			try {
				String path = AppState.animationPath + "zuoqi/" + type + "/";
				anims = new SpritePlayer[5];
				anims[0] = loadAnimation(path + "zhanli.anm", pngPath, "");
				anims[1] = loadAnimation(path + "pao.anm", pngPath, "");
				// Index 2 comes from one animation file directly under zuoqi rather than from the
				// type folder, so every type shares it.
				anims[2] = loadAnimation(AppState.animationPath + "zuoqi/"
						+ "daodi.anm", pngPath, "");
				anims[3] = loadAnimation(path + "gongji.anm", pngPath, "");
				anims[4] = loadAnimation(path + "fashugongji.anm", pngPath, "");
				// Index 4 is set to ping-pong without looping; isSkillRunning reads its finished
				// flag on the body layer.
				anims[4].setPingPong(true);
				anims[4].setLoop(false);

			} catch (Exception e) {
				e.printStackTrace();
				anims = null;
			}
		}
		return anims;
	}

	/**
	 * Loads the animation by key together with the image set. On any Throwable it prints the path
	 * and, when logicImageSetPath is not null, loads that path instead. A player that is created
	 * is started with play before it is returned.
	 */
	private SpritePlayer loadAnimation(String actAnimationPath,
			String actImageSetPath, String logicImageSetPath) {
		SpritePlayer actor = null;
		try {
			ResCache config = AppConfig.getResCache();
			actor = new SpritePlayer(config.loadWithKey(actAnimationPath,
					actImageSetPath));

		} catch (Throwable t) {
			System.out.println("坐骑类。加载动画异常。加载的路径是：" + actAnimationPath);
			if (logicImageSetPath != null) {
				actor = new SpritePlayer(AppConfig.getResCache().load(logicImageSetPath));
			}
		}
		if (actor != null) {
			actor.play();
		}
		return actor;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	/**
	 * Returns the finished flag of the body layer's index-4 entry; bodyAnims must be loaded, since
	 * there is no null check here.
	 */
	public boolean isSkillRunning() {
		return bodyAnims[4].isFinished();
	}

	/**
	 * Resets entry idx in each loaded layer; startRiding uses this for index 4.
	 */
	public void resetAnimation(int idx) {
		if (bodyAnims != null) {
			bodyAnims[idx].reset();
		}
		if (weaponAnims != null) {
			weaponAnims[idx].reset();
		}
		if (leftHandAnims != null) {
			leftHandAnims[idx].reset();
		}
		if (rightHandAnims != null) {
			rightHandAnims[idx].reset();
		}
		if (leftHandEffects != null) {
			leftHandEffects[idx].reset();
		}
		if (rightHandEffects != null) {
			rightHandEffects[idx].reset();
		}
		if (effectAnims != null) {
			effectAnims[idx].reset();
		}
		if (headAnims != null) {
			headAnims[idx].reset();
		}
		if (skillAnims != null) {
			skillAnims[idx].reset();
		}
	}

	/**
	 * Disposes every entry and nulls each array; after that, the null checks make draw, update and
	 * reset calls skip every layer.
	 */
	public void dispose() {
		if (bodyAnims != null) {
			for (int i = 0; i < bodyAnims.length; i++) {
				bodyAnims[i].dispose();
				bodyAnims[i] = null;
			}
			bodyAnims = null;
		}
		if (weaponAnims != null) {
			for (int i = 0; i < weaponAnims.length; i++) {
				weaponAnims[i].dispose();
				weaponAnims[i] = null;
			}
			weaponAnims = null;
		}
		if (leftHandAnims != null) {
			for (int i = 0; i < leftHandAnims.length; i++) {
				leftHandAnims[i].dispose();
				leftHandAnims[i] = null;
			}
			leftHandAnims = null;
		}
		if (rightHandAnims != null) {
			for (int i = 0; i < rightHandAnims.length; i++) {
				rightHandAnims[i].dispose();
				rightHandAnims[i] = null;
			}
			rightHandAnims = null;
		}
		if (leftHandEffects != null) {
			for (int i = 0; i < leftHandEffects.length; i++) {
				leftHandEffects[i].dispose();
				leftHandEffects[i] = null;
			}
			leftHandEffects = null;
		}
		if (rightHandEffects != null) {
			for (int i = 0; i < rightHandEffects.length; i++) {
				rightHandEffects[i].dispose();
				rightHandEffects[i] = null;
			}
			rightHandEffects = null;
		}
		if (effectAnims != null) {
			for (int i = 0; i < effectAnims.length; i++) {
				effectAnims[i].dispose();
				effectAnims[i] = null;
			}
			effectAnims = null;
		}
		if (headAnims != null) {
			for (int i = 0; i < headAnims.length; i++) {
				headAnims[i].dispose();
				headAnims[i] = null;
			}
			headAnims = null;
		}
		if (skillAnims != null) {
			for (int i = 0; i < skillAnims.length; i++) {
				skillAnims[i].dispose();
				skillAnims[i] = null;
			}
			skillAnims = null;
		}

	}

}
