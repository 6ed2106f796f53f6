/*
 * Draws one achievement row from a private copy of an MBAchievement: a shared medal animation, a
 * per-achievement icon, name, description, points and a completed label, greyed out while gotTime
 * is null. The medal SpritePlayer is static and counted across instances; each constructor adds
 * one and release removes one, disposing it at zero. release also disposes the icon and cleans up
 * the copied message, so drawLabel must not run afterwards.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.MBAchievement;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/** 成就 */
public class AchievementWidget implements UiComponent {
	
	/**
	 * Drawn first, beneath the rest; null until setOverlayAnim.
	 */
	private SpritePlayer overlayAnim;
	
	/**
	 * Shared by all instances. The first constructor creates it, and release on the last instance
	 * holding it disposes it and sets it to null.
	 */
	private static SpritePlayer cjdAnim = null;
	
	/**
	 * Live instances sharing cjdAnim.
	 */
	private static int cjdUsers = 0;
	
	/**
	 * Stops a second release from decrementing cjdUsers again.
	 */
	private boolean holdsCjd = false;
	
	/**
	 * Chosen by the message's icon name; stays null if loading throws.
	 */
	private SpritePlayer statusAnim = null;
	
	public MBAchievement achievement;
	/** Text content. */
	protected String title;
	
	protected short width, height;
	
	protected int achievementId = -1;
	
	/** Text text size. */
	protected int fontSize = 16;
	
	/** 标签格式化再分割后的文本行 */
	private TextLine[] textLines = null;
	
	public Object userData;
	
	
	
	public AchievementWidget(MBAchievement achievementMsg) {
		try {
			// Copies rather than keeps the caller's message, so cleanup in release touches only
			// the copy; if copyFrom throws, achievement stays the new empty object.
			achievement = new MBAchievement();
			achievement.copyFrom(achievementMsg);
		} catch (MessageProcessException e) {
			e.printStackTrace();
		}
		
		ResCache cache = AppConfig.getResCache();
		if(cjdAnim == null){
			cjdAnim = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/" +"cj_cjd.anm"));
			cjdAnim.play();
		}
		cjdUsers++;
		holdsCjd = true;
		
		try {
			// Errors are printed and swallowed, leaving no icon instead of failing construction.
			statusAnim = new SpritePlayer(cache.load(AppState.uiPath + "ui_game/" +achievementMsg.getIcon() + ".anm"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(statusAnim != null){
			statusAnim.play();
		}
	}
	
	
	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void setActive(boolean active) {

	}


	@Override
	public void drawBase(Graphics g, int startX, int startY, AffineTransform af) {
		
	}


	@Override
	public void drawLabel(Graphics g, int startX, int startY, AffineTransform af) {
		
		// Skips rows starting above the screen or below its height, e.g. startY -5, or 730 on a
		// 720-high screen, draws nothing.
		if(startY < 0 || startY > AppConfig.getScreenHeight()){
			return;
		}
		
		if(overlayAnim != null){
			overlayAnim.draw(g, startX, startY, af);
		}
		
		if(cjdAnim != null){
			// Sequence 1 when not earned, 0 when earned; the icon below uses the same choice.
			if(achievement.gotTime == null){
				cjdAnim.setSequence(1);
			}else{
				cjdAnim.setSequence(0);
			}
			// The player is shared, so the sequence is set again on each draw before drawing.
			cjdAnim.draw(g, startX + 463 , startY + 10 , null);
		}
		
		if(statusAnim != null){
			if(achievement.gotTime == null){
				statusAnim.setSequence(1);
			}else{
				statusAnim.setSequence(0);
			}
			statusAnim.draw(g, startX + 36, startY + 6 ,null );
		}
		
		g.setTextSize(20);
		// Name is grey when not earned and yellow when earned; the description uses grey or white.
		if(achievement.gotTime == null){
			g.setColor(0xff888888);
		}else{
			g.setColor(0xffffff00);
		}
		g.drawText(achievement.getName(), startX + 119, startY + 6 , 20);
		
		if(achievement.gotTime == null){
			g.setColor(0xff888888);
		}else{
			g.setColor(0xffFFFFFF);
		}
		g.drawText(achievement.desc, startX + 119, startY + 40 , 20);

		g.drawText(""+achievement.getPoints(), startX + 505, startY + 17, 3);
		
		if(achievement.gotTime != null){
			g.drawText(AppConfig.getContext().getString(R.string.achievementOver), startX + 390 , startY + 22,  9 );
		}
		
	
	}

	

	@Override
	public void load() {
		// Parses once and caches; title, width and height must be set before the first call.
		if (textLines == null) {
			textLines = RichTextParser.parseRich(title, width, height, fontSize);
		}
	}

	@Override
	public void release() {
		userData = null;
		if(holdsCjd){
			holdsCjd = false;
			// Only the release that brings the count to zero disposes the shared player, e.g. with
			// three rows, the third release does it.
			if(--cjdUsers == 0 && cjdAnim != null){
				cjdAnim.dispose();
				cjdAnim = null;
			}
		}
		if(statusAnim != null){
			statusAnim.dispose();
			statusAnim = null;
		}
		
		if(achievement != null){
			achievement.cleanup();
			achievement = null;
		}
		
	}

	@Override
	public int compareTo(Object obj) {
		return compareOrder((UiComponent)obj);
	}


	/**
	 * All components compare as equal.
	 */
	public int compareOrder(UiComponent object) {
		return 0;
	}

	
	public void setWidth(short width) {
		this.width = width;
	}

	public void setHeight(short height) {
		this.height = height;
	}


	@Override
	public boolean onTouch(short x, short y, int action) {
		return false;
	}
	
	/**
	 * player must be non-null; it starts playing at once.
	 */
	public final void setOverlayAnim(SpritePlayer player){
		overlayAnim = player;
		overlayAnim.play();
	}

}
