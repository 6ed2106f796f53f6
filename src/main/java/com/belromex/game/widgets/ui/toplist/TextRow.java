/*
 * A ranking table row of text cells laid over fixed column widths. The constructor sums cellWidths
 * into totalWidth. drawLabel draws a separator line at the row's top and then writes each text
 * centred in its column, skipping rows whose top y is off screen. Rows ignore touches, report
 * themselves inactive and compare as equal.
 */
package com.belromex.game.widgets.ui.toplist;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.widgets.ui.base.UiComponent;

public class TextRow implements UiComponent {
    public String[] texts = null;
    /**
     * The four widths sum to 692 pixels; drawing uses only the first texts.length of them.
     */
    protected static final short[] cellWidths = {161, 207, 161, 163};
    private short height;
    private int color;
    private short totalWidth;

    @Override
	public int compareTo(Object other) {
        return rankAgainst((UiComponent) other);
    }

    @Override
	public void drawBase(Graphics canvas, int pX, int pY, AffineTransform modelMat) {
    }

    @Override
	public void drawLabel(Graphics canvas, int pX, int pY, AffineTransform modelMat) {
    	// Only the row's top y is tested, against 0 and the screen height.
    	if(pY<0||pY>AppConfig.getScreenHeight()){
    		return;
    	}
        canvas.setColor(0xFFC3B087);
        canvas.drawRect(pX, pY+2, pX + totalWidth, pY+2);
        pY+=16;
       	canvas.setColor(color);
        for (int i = 0; i < texts.length; i++) {
            // pX plus half the column width gives the column centre; for example, the second cell
            // is centred at pX + 161 + 103.
            canvas.drawText(texts[i], pX + (cellWidths[i] >> 1), pY, 3);
            pX += cellWidths[i];
        }
    }

    @Override
	public void load() {
    }

    @Override
	public void release() {
    }

    public TextRow(int color) {
        texts = new String[3];
        totalWidth = 0;
        for(short width:cellWidths){
            totalWidth += width;

        }
        this.height = 32;
        this.color = color;
    }

    /**
     * 获得高度
     */
    public short getHeight() {
        return this.height;
    }

    /**
     * 获得宽度
     */
    public short getWidth() {
        return this.totalWidth;
    }

    @Override
	public boolean onTouch(short pX, short pY, int touchAction) {
        return false;
    }

    /**
     * 是否活动的
     */
    @Override
	public boolean isActive() {
        return false;
    }

    /**
     * 设置是否活动的。
     */
    @Override
	public void setActive(boolean isActive) {
    }

    /**
     * 跟另一个组件比较，始终返回0
     */
    public int rankAgainst(UiComponent other) {
        return 0;
    }
}
