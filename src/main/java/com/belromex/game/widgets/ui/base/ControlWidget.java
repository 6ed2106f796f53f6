/*
 * Base for sprite-backed UI windows. setup loads the background sprite, copies the anchor into a
 * live position and a saved origin, and takes the hit rectangle from the sprite's first sequence
 * bounds. Each update advances the sprite and then either finishes a close requested through
 * requestClose (origin restored, hidden, onReset) or runs onUpdate and the children; while the
 * widget is disabled, a shared loading animation runs instead. paintAt layers the dimming, the
 * clip animation, the sprite, the caption, the subclass paint, the children and the loading
 * spinner. onInput offers each touch first to the children in local coordinates, then to the close
 * area, the tap hooks, dragging and the hit box.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.GLHelper;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;

import javax.microedition.khronos.opengles.GL10;

public abstract class ControlWidget extends Widget{
	
	/**
	 * While set, animateClip grows the clip box each frame towards the widget size plus a 40 px
	 * margin.
	 */
	public boolean animating;
	
	/**
	 * While disabled, this makes touches outside the hit box count as handled.
	 */
	protected boolean consumeUnhandled;
	
	/**
	 * Layout size, set by setSize or by a subclass's onLayout. It is used for the clip animation
	 * and the spinner position, and as the hit box of a widget that has no image.
	 */
	public short width, height;
	
	/**
	 * Scratch buffer shared by every instance; setup fills it with sprite bounds and reads it back
	 * at once.
	 */
	private static float[] matrixBuf = new float[4];
	
	/**
	 * Holds x, y, width and height relative to coords; containsPoint tests against it.
	 */
	protected short[] hitRect;
	
	/**
	 * Close area relative to coords; a zero width or height turns it off.
	 */
	protected short[] focusRect;
	
	/**
	 * The grab point relative to coords, recorded on the first move after a press; dragTo keeps
	 * the widget at this offset from the finger.
	 */
	protected short dragOffsetX, dragOffsetY;
	
	protected boolean pressed;
	
	protected boolean disabled;
	
	private boolean dimBackground;
	
	protected ActionListener handler;
	
	/**
	 * Makes touches outside the hit box count as handled, so they do not fall through to widgets
	 * below.
	 */
	private boolean consumeTouch;
	
	/**
	 * When set, a touch-up outside the hit box requests a close.
	 */
	private boolean closeOnOutside;
	
	private boolean draggable;
	
	private String caption;
	
	private GestureListener stateListener;
	
	/**
	 * The anchor as first set up; it is copied back into coords when a close completes, undoing
	 * any drag.
	 */
	private short[] originPos;
	
	private SpritePlayer sprite;
	
	/**
	 * clipX/Y/W/H describe the box that animateClip grows, and stepX/Y its growth per frame.
	 * splitMode -1 draws no backdrop; 0 fills the left half, 1 the right half and 2 the whole
	 * screen.
	 */
	private int clipW, clipH, clipX, clipY, stepX, stepY, splitMode = -1;
	
	public boolean isVisible2() {
		return visible2;
	}

	public void setVisible2(boolean visible2) {
		this.visible2 = visible2;
	}

	/**
	 * When false, the background sprite is skipped while the caption, content and children are
	 * still drawn.
	 */
	private boolean visible2 = true;
	
	private int captionX = 3, captionY = 16;
	
	private WidgetList children = new WidgetList();
	
	/**
	 * True until the first move inside the widget after a press records the drag offset; every
	 * touch-up sets it back to true.
	 */
	protected boolean dragArmed = true;
	
	/**
	 * Set by requestClose and acted on in the next update, so the close runs between frames rather
	 * than inside the touch handler that asked for it.
	 */
	private boolean pendingReset = false;

	public void setSprite(SpritePlayer sprite) {
		this.sprite = sprite;
	}
	public SpritePlayer getSprite() {
		return sprite;
	}

	public ControlWidget() {
	}
	
	/**
	 * onLayout runs after setup, so a subclass can set width and height there before the hit-box
	 * fallback below reads them.
	 */
	public ControlWidget(String imagePath,short[] anchorPos,short[] focusRect) {
		setup(imagePath, anchorPos, focusRect);
		onLayout();
		// A window with no image of its own is hit where its layout size puts it.
		if (sprite != null && sprite.getSprite() == null && hitRect != null && hitRect[2] == 0) {
			hitRect[2] = width;
			hitRect[3] = height;
		}
	}
	@Deprecated
	public abstract void onLayout();
	
	public short[] getPosition()
	{
		return coords;
	}
	/**
	 * Needs a path (relative to AppState.uiPath), a non-empty anchor and a focusRect of exactly 4
	 * values. Otherwise it logs and returns with coords and sprite left unset. The
	 * anchor is copied twice: coords is the live position, originPos is restored on reset.
	 */
	public void setup(String imagePath,short[] anchorPos,short[] focusRect)
	{
		if(imagePath==null || anchorPos==null || anchorPos.length==0||focusRect == null || focusRect.length!=4){
			Logger.error("errorerrorerrorerrorerror", "errorerrorerrorerrorerror");
			return;
		}
		
		// A blank path is a widget with no image of its own (SkillPageWindow draws its parts and
		// sets its hit rect itself).
		if ("".equals(imagePath.trim())) {
			sprite = new SpritePlayer(null);
		} else {
			loadSprite(AppState.uiPath + imagePath);
		}
	
		coords = new short[anchorPos.length];
		
		originPos = new short[anchorPos.length];
		
		System.arraycopy(anchorPos, 0, originPos, 0, anchorPos.length);
		
		System.arraycopy(anchorPos, 0, coords, 0, anchorPos.length);
		
		// An existing array is reused when setup runs again. Its values are replaced only when an
		// image is loaded, so a widget without an image keeps zeros or its earlier values.
		if (hitRect==null) hitRect=new short[4];
		if (sprite != null && sprite.getSprite() != null) {
			sprite.getSprite().getSequenceBounds(0, null, matrixBuf);
			GameUtils.copyRectToShorts(matrixBuf, hitRect);
		}
		
		this.focusRect = new short[focusRect.length];
		
		System.arraycopy(focusRect,0, this.focusRect, 0, focusRect.length);
	}
	
	
	/**
	 * UI images load with nearest-neighbour filtering. The finally block restores linear filtering
	 * even when the load throws, and on failure the sprite field is left as it was.
	 */
	private void loadSprite(String imagePath)
	{
		try
		{
			GLHelper.setMinFilter(GL10.GL_NEAREST);
			GLHelper.setMagFilter(GL10.GL_NEAREST);
			Sprite sprite = AppConfig.getResCache().load(imagePath);
			this.sprite = new SpritePlayer(sprite);
			this.sprite.play();
			
		}
		catch (Exception e) {
			Logger.error("errorerrorerrorerrorerror", "errorerrorerrorerrorerror");
		}
		finally {
			GLHelper.setMinFilter(GL10.GL_LINEAR);
			GLHelper.setMagFilter(GL10.GL_LINEAR);
		}
	}
	
	
	public void setStateListener(GestureListener listener)
	{
		stateListener = listener;
	}
	
	public GestureListener getStateListener()
	{
		return stateListener;
	}
	
	public void setHandler(ActionListener actionListener) {
		handler = actionListener;
	}
	
	/**
	 * Only ids below the sprite's sequence count change the sequence; larger ids are ignored.
	 */
	public void setFrame(int id)
	{
		if (id<sprite.getSprite().getSequenceCount())
		 sprite.setSequence(id);
	}
	
	/**
	 * All edges are inclusive, in screen coordinates. At coords (201,148) with hitRect
	 * (0,0,397,184), the box spans x 201..598 and y 148..332.
	 */
	public boolean containsPoint(short x, short y) {
		int left = coords[0] + hitRect[0];
		int top = coords[1] + hitRect[1];
		int right = left + hitRect[2];
		int bottom = top + hitRect[3];
		
		boolean result = false;
		
		if (x>=left && x<=right && y>=top && y<=bottom) result = true;
		
		return result;
	}
	
	/**
	 * The focus rect is grown by 12 px on every side. With a zero width or height, every point
	 * counts as outside.
	 */
	public boolean inFocusArea(short x, short y) {
		boolean result = true;
		if (focusRect[2] != 0 && focusRect[3] != 0) {
			// 点击closebutton时的检查范围
			int left = coords[0] + focusRect[0] - 12;
			int top = coords[1] + focusRect[1] - 12;
			int right = left + focusRect[2] + 24;
			int bottom = top + focusRect[3] + 24;
			if (x < left || x > right || y < top || y > bottom)
				result = false;
		
		} else {
			result = false;
		}
		
		return result;
	}

	@Override
	public void update() {
		if (sprite != null && visible) {
			sprite.update();
			
			// A close requested since the last frame finishes here: the position returns to the
			// origin, setVisible(false) fires onClose, and then onReset runs.
			if (pendingReset) {
				System.arraycopy(originPos, 0, coords, 0, originPos.length);
				setVisible(false);
				onReset();
				pendingReset = false;
			} else {
				// A disabled widget skips its own update and its children and only advances the
				// shared loading spinner.
				if(disabled){
					GameController.getInstance().miniLoading.play();
					GameController.getInstance().miniLoading.update();
				}else{
					onUpdate();
					if(children == null){
						 Logger.error("", getClass().getSimpleName());
					}else{
						children.update();
					}
				}
			}
		}
	}
	
	protected void drawSprite(Graphics g, AffineTransform xform) {
		if (sprite.getSprite() != null) sprite.draw(g, coords[0], coords[1], xform);
	
	}
	
	
	/**
	 * The caption is centred on the hit box, shifted by captionX and captionY. With hitRect
	 * (0,0,140,45) at coords (10,20) and the default offsets, the text goes at x = 10+70+3 = 83, y
	 * = 20+16 = 36.
	 */
	protected void drawCaption(Graphics g) {
		
		if (caption != null) {
			g.setTextSize(20.0F);
			int tx = coords[0] + hitRect[0] + (hitRect[2]>>1) + captionX;
			int ty = coords[1] + hitRect[1] + captionY;
			g.drawOutlinedText(caption, tx, ty, 0xfffcdb7b, 3);
		}
	}
	
	/**
	 * Everything is drawn at coords; the x and y arguments are not used.
	 */
	@Override
	public void paintAt(Graphics g, short x, short y, AffineTransform xform) {
		if (sprite != null && visible) {
			// The dim layer covers the whole screen before any part of the widget, so only the
			// widget appears above it.
			if (dimBackground) {
				g.setColor(0xaf000000);
				g.drawFrame(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
			}
			
			animateClip(g);
			
			if (splitMode == 2) {
				g.setColor(0xff001c21);
				g.drawFrame(0, 0, AppConfig.getScreenWidth()+1, AppConfig.getScreenHeight());
			} else if (splitMode == 0) {
				g.setColor(0xff001c21);
				g.drawFrame(0, 0, AppConfig.getScreenWidth()>>1, AppConfig.getScreenHeight());
			} else if (splitMode == 1) {
				g.setColor(0xff001c21);
				g.drawFrame(AppConfig.getScreenWidth()>>1, 0, (AppConfig.getScreenWidth()>>1)+1, AppConfig.getScreenHeight());
				
			}
			
			
			if(isVisible2())
				drawSprite(g, xform);
			
			drawCaption(g);
			
			paint(g);
			
			// Children are drawn with the widget's position as origin, the same local space
			// onInput hands them.
			if(children != null){
				children.drawChildren(g, coords[0], coords[1]);
			}
			
			paintOverlay(g);
			
			drawExtras(g);
			
			if(disabled){
				GameController.getInstance().miniLoading.draw(g, coords[0] + (width >> 1), coords[1] + (height >> 1), xform);
			}
		}
	}
	
	public final void resetSplit(int style) {
		splitMode = -1;
	}
	
	
	/**
	 * Each frame moves the clip origin towards (0,-40) by one step and grows the box by two steps
	 * per axis, capped at width+40 by height+40. With width 400 and setClip(200,0,0,0), stepX is
	 * 40: x goes 200, 160, … 0 in five frames while w grows by 80 per frame up to 440.
	 */
	private void animateClip(Graphics g) {
		if (animating ) {
			
			if (clipX > 0) {
				clipX -= stepX;
				if (clipX < 0) clipX = 0;
			}
			
			
			if (clipY > -40) {
				clipY -= stepY;
				if (clipY < -40) clipY = -40;
			}
			
			if (clipW < width+40) {
				clipW += stepX << 1;
				if (clipW > width+40) clipW = width+40;
			}
			
			if (clipH < height+40) {
				clipH += stepY << 1;
				if (clipH > height+40) clipH = height+40;
			}
		
			g.fillRect(coords[0] + clipX, coords[1] + clipY, clipW, clipH);
		}
	}
	
	/**
	 * The steps are a tenth of the current size, so setSize must come first. With a width under
	 * 10, stepX is 0 and the box never grows horizontally.
	 */
	public void setClip(int x, int y, int w, int h) {
		this.clipX = x;
		this.clipY = y;
		this.clipW = w;
		this.clipH = h;
		
		stepX = width / 10;
		stepY = height / 10;
	}
	

	@Override
	public boolean onInput(short x, short y, int type) {
		boolean processed = false;
		if (visible && sprite!=null) { // 窗口可见的情况下
			
			// Children get the first chance, in coordinates relative to this widget; they are
			// skipped while the widget is disabled.
			if(!disabled && children != null && children.onInput((short)(x - coords[0]), (short)(y - coords[1]), type)){
				
				processed = true;
			}else{
				if (type == 0) { // touch down
					// A press in the close area only gives click feedback; the close itself is
					// requested on touch-up in that area.
					if (inFocusArea(x, y)) { // 关闭按钮的检查
						if (AppState.soundManager.enabled) {
							AppState.soundManager.playOnce("click");
						}else{
							
							AppState.vibrateShort();
						}
						processed = true;
					} else {
						// onTap is tried before onChildTouch. A true from onTap ends handling with
						// feedback, while a true from onChildTouch leads to onTouchAction.
						if (!disabled && onTap(x, y)) {
							if (AppState.soundManager.enabled) {
								AppState.soundManager.playOnce("click");
							}else{
								AppState.vibrateShort();
							}
							return true;
						}else if(!disabled && onChildTouch(x, y, type)) {
							onTouchAction(x, y, type);
							return true;
						} 
						// A press inside the hit box sets pressed, which lets later moves start a
						// drag.
						if (containsPoint(x, y)) {
							// 对窗口的点击在窗口可见且是在不在关闭按钮的区域内
							pressed = true;
							processed = true;
						}else if (consumeTouch || (disabled && consumeUnhandled)) { // 对非窗口区域的点击
						
							processed = true;
						} 
					}
				} else if (type == 2) { // touch move
					
					if (!disabled && pressed) {
						
						// The first move after a press only records the offset and returns. Later
						// moves drag only while both offsets are positive, meaning the grab point
						// lies right of and below the widget's origin.
						if (dragArmed) {
							if (containsPoint(x, y)) {
								dragOffsetX = (short) (x - coords[0]);
								dragOffsetY = (short) (y - coords[1]);
								dragArmed = false;
								processed = true;
							}
							return processed;
						} else if (dragOffsetX > 0 && dragOffsetY > 0) {
							dragTo(x, y);
							return true;
						}
					}
					
					if (!disabled && onTap(x, y)) {
						return true;
					}else if (!disabled && onChildTouch(x, y, type)) {
						onTouchAction(x, y, type);
						return true;
					} 
					
					if (containsPoint(x, y)) {
						processed = true;
					} else if (consumeTouch || (disabled && consumeUnhandled)) { // 对非窗口区域的点击
						processed = true;
					}
				} else if (type == 1) { // touch up
					
					// A release in the close area schedules the close for the next update.
					if (inFocusArea(x, y)) {
						requestClose();
						processed = true;						
					} else {
						
						// A release ends any drag and sets dragArmed again before the hooks run.
						// onDragStart's result stands unless a later check marks the touch
						// handled.
						if (!disabled) {
							dragOffsetX = dragOffsetY = 0;
							dragArmed = true;
							processed = onDragStart(x, y);
							pressed = false;
							if (onTap(x, y)) {
								return true;
							}else if (onChildTouch(x, y, type)) {
								onTouchAction(x, y, type);
								return true;
							} 
						}
						
						if (containsPoint(x, y)) {
							processed = true;
						} else if (closeOnOutside) {
							requestClose();
						} else if (consumeTouch || (disabled && consumeUnhandled)) { // 对非窗口区域的点击
							processed = true;
						} 
					}
				} 
			}
		}
		return processed;
	}
	
	/**
	 * Hidden widgets ignore the request; a visible one closes in its next update.
	 */
	public final void requestClose() {
		if (visible) pendingReset = true;
	}
	
	/**
	 * Keeps the grab point under the finger: with offset (30,10), a touch at (300,200) puts coords
	 * at (270,190). Nothing moves unless draggable is set.
	 */
	public void dragTo(short x, short y) {
		if (draggable) {
			coords[0] = (short)(x - dragOffsetX);
			coords[1] = (short)(y - dragOffsetY);
			sprite.update();
		}
	}
	
	/**
	 * Hooks fire only on a real change. Hiding stops the sprite, runs onClose and sends
	 * onMove(-1,-1); showing runs onOpen, plays the sprite and sends onTap. visible changes after
	 * the hooks, so onClose and onOpen still see the old value. The sprite must not be null here.
	 */
	@Override
	public void setVisible(boolean value) {
		if (visible!=value) {
			if (visible) {
				sprite.stop();
				onClose();
				if (stateListener!=null) stateListener.onMove(-1, -1);
			} else {
				onOpen();
				sprite.play();
				if (stateListener!=null) stateListener.onTap();
			}
			visible = value;
		}
	}
	
	
	public void show() {
		if (!visible) {
			setVisible(true);
			if (index != -1) {
				selected = true;
			}
		}
	}
	
	
	protected void onOpen() {}
	
	
	protected void onClose() {}
	
	
	protected void onReset() {}

	
	protected void onUpdate() {}
	
	protected boolean onTap(short x, short y) {
		return false;
	}
	
	protected boolean onChildTouch(short x, short y, int type){
		
		return false;
	}
	
	protected boolean onDragStart(short x, short y) {
		return false;
	}
	
	
	public void setConsumeTouch(boolean consumeTouch) {
		this.consumeTouch = consumeTouch;
	}
	
	
	public void setCloseOnOutside(boolean closeOnOutside) {
		this.closeOnOutside = closeOnOutside;
	}
	
	
	/**
	 * Called last in onDetach, after the sprite is disposed and the child list is detached and
	 * cleared.
	 */
	protected abstract void onRelease();

	
	private void drawExtras(Graphics g) {};
	
	 public void onTouchAction(short x,short y,int type){};
	
	/**
	 * Returns the live coords array itself, so writing to it moves the widget.
	 */
	public short[] getAnchor() {
		return coords;
	}
	
	
	public final short[] getHitRect() {
		return hitRect;
	}


	public short[] getFocusRect() {
		return focusRect;
	}
	
	public final void setSize(short w, short h) {
		this.width = w;
		this.height = h;
	}
	
	
	/**
	 * Turning dimming on also consumes outside touches; turning it off leaves consumeTouch as it
	 * was.
	 */
	public final void setDimBackground(boolean value) {
		this.dimBackground = value;
		if (value) setConsumeTouch(true);
	}
	
	public final void setDisabled(boolean value){
		disabled = value;
	}
	public final boolean isDisabled(){
		return disabled;
	}
	public final void setCaption(String caption) {
		this.caption = caption;
	}
	
	protected void setLabelOffset(int x, int y) {
		captionX = x;
		captionY = y;
	}
	
	public WidgetList getChildren(){
		return children;
	}
	
	public void addChild(Widget wiget){
		if(children != null && wiget != null)
		children.add(wiget);
	}
	
	public void removeChild(Widget wiget){
		if(children != null && wiget != null)
		children.remove(wiget);
	}
	
	
	public void clearChildren(){
		if(children != null)
		children.clear();
	}
	
	
	public void updateChildren(){
		if(children != null)
			children.hideAll();
	}
	
	
	/**
	 * Afterwards sprite is null, so update, paintAt and onInput do nothing; children is null, so
	 * addChild and removeChild do nothing.
	 */
	@Override
	protected final void onDetach() {
		if (sprite!=null) {
			sprite.dispose();
			sprite = null;
		}
		
		if(children != null){
			children.detach();
			children = null;
		}
		onRelease();
	}

	
}
