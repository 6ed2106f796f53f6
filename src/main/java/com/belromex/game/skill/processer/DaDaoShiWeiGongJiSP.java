/*
 * Plays a one-shot copy of a role's own animation at a destination point. init looks up the acting
 * role from the cast's startTime and the destination role from endTime, builds the effect sprite
 * and applies the effect at once. onUpdate pauses when the sprite finishes, and onRender draws it
 * relative to the scene offset.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.sence.Level;

public class DaDaoShiWeiGongJiSP extends SkillProcesser {
	
	private Role target = null;

	@Override
	public void init() {
		setScene(GameController.getInstance().gameScene);
		
		Role dest = getScene().getRoleById(getSkill().endTime);
		target = getScene().getRoleById(getSkill().startTime);
	
		// Without the acting role the processer pauses and sets the skill state's end time to -1.
		if (target == null) {
			setPaused(true);
			getSkill().state.setEndTime(-1L);
		} else {		
			// A missing destination role falls back to the cast's target tile, converted to
			// pixels.
			if (dest == null) {
				setOffsetX(Level.tileToPixelX(getSkill().targetX));
				setOffsetY(Level.tileToPixelY(getSkill().targetY));
			} else {
				setOffsetX(dest.posX);
				setOffsetY(dest.posY);
			}
			
			// temporarily switch the animation state to build the effect sprite
			byte saveState = target.animState;
			// The sprite is built while animState is 3, and the saved value is restored right
			// after so the role keeps its own state.
			target.animState = 3;

			SpritePlayer effect = new SpritePlayer(target.getAnimData());
			effect.setSequence(target.getDirection2());
			effect.setPingPong(true);
			effect.setLoop(false);
			getEffects().add(effect);
			target.animState = saveState;

			stopSound();
			applyEffect(target);
			setPaused(false);
		}		
	}

	@Override
	public void onUpdate() {
		if(!isFinished()) {
			if(!isPaused()) {
				for(int i = 0; i < getEffects().size(); i++) {
					SpritePlayer effect = (SpritePlayer)getEffects().get(i);
					if(effect.isFinished()) {
						setPaused(true);
						break;
					}
				}
				
				renderEffects();
			}
			
			// Cooldown keeps updating even after the sprite has finished and the processer has
			// paused.
			updateCooldown(target);
		}
	}

	@Override
	public void onRender(Graphics g) {
		if(!isFinished() && !isPaused()) {
			
			int tx = (int)(getScene().getOffsetX() + getOffsetX());
			int ty = (int)(getScene().getOffsetY() + getOffsetY());
			
			for(int i = 0; i < getEffects().size(); i++) {
				SpritePlayer effect = (SpritePlayer)getEffects().get(i);
				effect.draw(g, tx, ty, null);
			}
		}
	}

	@Override
	public void clearEffects() {
		for(; getEffects().size() > 0; ) {
			SpritePlayer effect = (SpritePlayer)getEffects().get(0);
			getEffects().remove(0);			
		}
		
		target = null;
	}
}
