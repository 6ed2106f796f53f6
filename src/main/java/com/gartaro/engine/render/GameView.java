package com.gartaro.engine.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import com.gartaro.engine.AppConfig;
import com.belromex.game.GameController;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game view: a GLSurfaceView that is its own renderer. Each frame hands the GL to GLHelper,
 * runs its queued texture and buffer work, waits out FrameTimer.frameInterval since the last
 * frame, then has the controller update and draw; touches go to the controller too.
 */
public class GameView extends GLSurfaceView implements GLSurfaceView.Renderer, RenderHost {

	private Graphics graphics;
	private long lastFrameTime;

	public GameView(Context context) {
		super(context);
		setRenderer(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLHelper.setGL(gl);
		graphics = new AtlasStore();
	}

	/**
	 * The logical screen of AppConfig, top-left origin, is stretched over the surface.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLHelper.setGL(gl);
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight(), 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLHelper.setGL(gl);
		GLHelper.flushTextureDeletes();
		GLHelper.flushBufferDeletes();
		GLHelper.flushLoads();
		GLHelper.flushVboLoads();
		long wait = FrameTimer.frameInterval - (System.currentTimeMillis() - lastFrameTime);
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
			}
		}
		lastFrameTime = System.currentTimeMillis();
		GameController controller = GameController.getInstance();
		controller.update();
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		controller.render(graphics);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return GameController.getInstance().onTouch(event);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}
}
