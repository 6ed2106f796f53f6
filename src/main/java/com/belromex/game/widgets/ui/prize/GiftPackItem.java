/*
 * Shows a 64 by 64 gift animation with a countdown to the next online prize still unclaimed on the
 * scene minimap. Each onUpdate while visible recomputes remainingMillis through refreshCountdown
 * and hides the widget when no prize is left or state is negative. paint then picks the animation
 * sequence and text from that value. A type-1 touch inside the widget opens the minimap, while
 * types 0 and 2 only claim touches that land inside.
 */
package com.belromex.game.widgets.ui.prize;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;

public class GiftPackItem extends ControlWidget {
	/**
	 * Milliseconds until the current prize can be claimed, never below zero after
	 * refreshCountdown.
	 */
	public long remainingMillis;
    /**
     * Set from outside; any negative value hides the widget on the next update.
     */
    public int state;

    private SpritePlayer giftEffect = null;
    

    public GiftPackItem( String tag,  short[] offset,  short[] containerOffset) {
        super(tag, offset, containerOffset);
        
        this.giftEffect = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "goods/" + "lihe.anm"));
    }

    @Override
    public void onLayout() {
        this.width = 64;
        this.height = 64;
    }

    private void refreshCountdown() {
        byte currentIndex = GameController.getInstance().gameScene.minimap.findFirstUnclaimed();
        // -1 means no unclaimed prize, so the widget hides and remainingMillis keeps its last
        // value.
        if (currentIndex == -1) {
            this.setVisible(false);
        } else {
            // A 5-minute prize after 120000 ms online leaves 300000 - 120000 = 180000 ms; once
            // time passes the threshold the result goes negative and is clamped to 0 below.
            this.remainingMillis = GameController.getInstance().gameScene.minimap.getPrizeMinutes(currentIndex) * 1000 * 60
                    - GameController.getInstance().gameScene.minimap.onlineMillis;
            if (this.remainingMillis < 0L) {
                this.remainingMillis = 0L;
            }
        }
    }
    
    @Override
    protected boolean onChildTouch( short x,  short y,  int type) {
        boolean result = false;

        if (this.visible) {
            switch (type) {
                case 0:
                    result = this.handleDrag(x, y, 0);
                    break;

                case 1:
                    result = this.handleClaim(x, y, 1);
                    break;

                case 2:
                    result = this.handleTap(x, y, 2);
                    break;
            }
        }

        return result;
    }
    
    @Override
    protected void onUpdate() {
        if (this.visible) {
            this.refreshCountdown();
            if (this.state < 0) {
                this.setVisible(false);
            }

            // The animation advances only while the widget is visible.
            giftEffect.play();
            this.giftEffect.update();
        }
    }

    @Override
    public void paint( Graphics graphics) {
        if (this.visible) {
            // The gift is drawn 6 px above the widget, with its text centred at x + 32, half the
            // width.
            giftEffect.draw(graphics, this.coords[0], this.coords[1] - 6,null);
            
            graphics.setTextSize(16f);
            
            Context ctx = AppConfig.getContext();

            // 在线礼包
            if (this.remainingMillis <= 0L) {
            	
            	graphics.setColor(-205957);
            	graphics.drawText(ctx.getString(R.string.prize_online_get_info1),
                			this.coords[0] + 32, this.coords[1] + 53,3);
            	// The sequence is chosen at draw time from the countdown: 1 once the prize is due,
            	// 0 while counting down.
            	this.giftEffect.setSequence(1);
            	
            } else {
            	
            	graphics.setColor(-1);
            	graphics.drawText(GameUtils.formatDuration(this.remainingMillis),
    	                this.coords[0] + 32, this.coords[1] + 53,3);
                
                this.giftEffect.setSequence(0);
            }
        }
    }

    @Override
    protected void onRelease() {
    	
    }
    
    @Override
    public void dragTo( short x,  short y) {
    }

    /**
     * Only sets visible and selected; the countdown is recomputed on the next update.
     */
    @Override
    public void show() {
        this.setVisible(true);
        this.selected = true;
    }

    private boolean handleTap( short x,  short y, int type) {
        boolean result = false;
        if (this.containsPoint(x, y)) {

            result = true;
        }

        return result;
    }

    
    /**
     * Types 0 and 2 both claim touches inside the widget and do nothing else.
     */
    private boolean handleDrag( short x,  short y,  int type) {
        return this.containsPoint(x, y);
    }

    
    private boolean handleClaim( short x,  short y,  int type) {
    	
        if (this.containsPoint(x, y)) {
            GameController.getInstance().gameScene.minimap.show();

            return true;
        } else {
            return false;
        }
    }
}
