/*
 * Prepares the game's resource directory on the SD card, then hands over to UpdateScene. The
 * constructor picks a starting state: an error message with an OK button when storage is missing
 * or the quality level differs from the default, an OK/No prompt on low memory, or else
 * checkResources, which chooses between loading, done and out of space. update() is polled each
 * frame and walks a state machine: it starts a ResLoadTask thread, then a ResUnzipTask thread,
 * deletes the copied res.lpk, runs a VersionLoadTask thread, records the APK version and switches
 * scene. copyAsset writes totalProgress and copyProgress, which render draws as two bars. Buttons
 * and sprites made in initButtons are released in onDispose.
 */
package com.belromex.game;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.utils.ErrorLogger;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class ResourceLoadingScene extends GameState {
	
	//更新状态
  int state = S_RES_LOAD;
    
    /** 普通状态 */
    static final int S_RES_LOAD = 0;
    /** 解压状态 */
    static final int S_RES_UNZIP = 2;
    /** 校验状态 */
    static final int S_VERSION_LOAD = 3;
    /** 更新完成 */
    static final int S_DONE = 4;
    /** SD卡不可用 */
    static final int S_SDCARD_DISABLED = 5;
    /** SD卡空间不足 */
    static final int S_NO_SPACE_LEFT = 6;
    /** API版本升级 */
    static final int S_API_UPGRADE = 7;
    /** Low-resolution prompt on low memory, waiting for OK or No */
    static final int S_LOW_RES_PROMPT = 8;

	/**
	 * Percent values written by copyAsset on whatever thread runs it and read by render;
	 * totalProgress feeds the upper bar, copyProgress the lower one.
	 */
	int totalProgress;
	int copyProgress;
		
	private ArrayList fileList = null;
	/**
	 * Each worker thread is created in update() and then polled through Thread.State each frame; a
	 * null resLoadThread means the load step has not been set up yet.
	 */
	private Thread versionThread = null;
	private Thread resLoadThread = null;
    private SpritePlayer progressSprite = null;
    private SpritePlayer progressFillSprite = null;
    private SpritePlayer progressCapSprite = null;
    
    private Thread spareThread = null;
    private Thread unzipThread = null;
    
    private UiButton backButton = null;
    UiButton okButton = null;
    UiButton noButton = null;
    
    /**
     * Bytes the copy is expected to need on the card, set by checkResources and also shown in
     * megabytes by the no-space message.
     */
    private long requiredSpace;

  public ResourceLoadingScene() {
    
    // The background is loaded first because render draws it in every state, including the error
    // states set below.
    MapRenderer.load("res://bg.jpg");
    // Buttons must exist before the checks below, because each error branch makes one of them
    // visible.
    initButtons();
    // Checks run in order: storage, then quality level, then memory. The first two return at once,
    // and update() has no case for their states, so the scene only shows the message and the OK
    // button.
    if (!GameUtils.isExternalStorageMounted()) {
      backButton.setVisible(true);
      state = S_SDCARD_DISABLED;
      return;
    }
		if(AppState.qualityLevel != AppState.defaultQuality){
			backButton.setVisible(true);
			state = S_API_UPGRADE;
			return;
		}
    // update() has no case for S_LOW_RES_PROMPT, so the scene stays in it until another caller
    // writes state; checkResources is not run on this path.
    if (AppState.lowMemory) {
      okButton.setVisible(true);
      noButton.setVisible(true);
      state = S_LOW_RES_PROMPT;
    } else {
      checkResources();
    	// The returned instance is ignored; the call is made only for its side effect when logging
    	// is enabled.
    	if (ErrorLogger.enabled) {
    		ErrorLogger.getInstance();
    	}
    }
  }
  
  /**
   * Chooses the first real state: nothing to update gives S_DONE, a missing or unreadable res.lpk
   * asset also gives S_DONE, and otherwise the free space on /sdcard picks S_RES_LOAD or
   * S_NO_SPACE_LEFT.
   */
  final void checkResources() {
    if (!needsUpdate()) {
        state = S_DONE;
        return;
    }

    boolean assetOpened = false;
    try {
      InputStream is = AppConfig.getAssets().open("res.lpk");
      assetOpened = (is != null);
      if (assetOpened) {
        // available() is taken as the package size and scaled by 2.1 to allow room for the copy
        // plus its unzipped content; for example, 100 MB reported requires more than 210 MB free.
        requiredSpace = (long)(is.available() * 2.1f);
        is.close();
      }
    } catch (IOException e) {
      assetOpened = false;
      e.printStackTrace();
    }
    
    if (!assetOpened) {
      state = S_DONE;
      return;
    }

    // The test is strictly greater, so free space exactly equal to requiredSpace counts as too
    // little.
    if (GameUtils.getFreeSpace("/sdcard") > requiredSpace) {
      state = S_RES_LOAD;
    } else {
      backButton.setVisible(true);
      state = S_NO_SPACE_LEFT;
    }
        
  }
  
  /**
   * Because || short-circuits, readApkVersion, and its rewrite of apk.properties, runs only when
   * ver.properties exists; a missing ver.properties alone forces the update.
   */
  private boolean needsUpdate() {
    File versionProp = new File("/sdcard/snda/sdg/legend_world/ver.properties");
    return !versionProp.exists() || !isApkVersionMatching();
  }
  
  private boolean isApkVersionMatching() {
    String oldAPKVersion = readApkVersion();
	  return AppState.getSessionToken().equals(oldAPKVersion);
  }
  
  /**
   * Returns the stored apk_ver value, null if the key is absent (which never equals the token), or
   * "" if reading throws. In every case it then writes the current session token back, so a later
   * call in the same install compares against the new value.
   */
  private String readApkVersion() {
    String ret = "";
    try {
    	File prop = new File("/sdcard/snda/sdg/legend_world/apk.properties");
        FileInputStream stream = new FileInputStream(prop);
        Properties props = new Properties();
        try {
          props.load(stream);
        } finally {
          stream.close();
        }
        ret = props.getProperty("apk_ver");
        writeApkVersion(AppState.getSessionToken());
    } catch (Exception e) {
    	writeApkVersion(AppState.getSessionToken());
        e.printStackTrace();
    }
    return ret;
  }
  
  /**
   * Stores version under apk_ver in apk.properties, creating the file if needed; any exception is
   * printed and swallowed, so callers get no signal of failure.
   */
  private void writeApkVersion(final String version) {
	  try {
			Properties props = new Properties();
			props.setProperty("apk_ver", version);
			File prop = new File("/sdcard/snda/sdg/legend_world/apk.properties");
			if (!prop.exists()) {
				prop.createNewFile();
			}
			FileOutputStream stream = new FileOutputStream(prop);
			props.store(stream, "");
			stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
  }
  
  /**
   * Copies one asset to the same relative path under the legend_world directory on the card,
   * creating the parent folders first, in 4096-byte chunks; any exception is printed and the
   * method returns normally.
   */
  void copyAsset(final String assetFile, final int BEGIN, final int END) {
    try {
      InputStream is = AppConfig.getAssets().open(assetFile);
      long total = GameUtils.countStreamBytes(is);
      String dest = "/sdcard/snda/sdg/legend_world/" + assetFile;
      String dir = dest.substring(0, dest.lastIndexOf("/"));
      File file = new File(dir);
      if (!file.exists()) {
        file.mkdirs();
      }
      file = new File(dest);
      if (!file.exists()) {
        file.createNewFile();
      }
      FileOutputStream fos = new FileOutputStream(file);
      DataOutputStream dos = new DataOutputStream(fos);
      try {
      byte[] buffer = new byte[4096];
      int len = is.read(buffer);
      long copied = 0;
      while (len > 0) {
        dos.write(buffer, 0, len);
        copied += len;
        // copyProgress maps the copied fraction into BEGIN..END, while totalProgress maps it into
        // 0..100; with BEGIN 20 and END 60, a half-copied file gives 40 and 50.
        float progress = copied * 1.0f / total;
        copyProgress = lerp(progress, BEGIN, END);
        progress = copied * 1.0f / total;
        totalProgress = lerp(progress, 0, 100);
        len = is.read(buffer);
      }
      
      } finally {
        // The nested finally closes the input stream even when closing the output stream throws.
        try {
          dos.close();
        } finally {
          is.close();
        }
      }
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
 
  /**
   * Returns the thread already started, so update() only has to poll it until it reaches
   * TERMINATED.
   */
  private Thread startUnzipThread() {
    ResUnzipTask task = new ResUnzipTask(this);
    Thread thread = new Thread(task);
    thread.start();
    return thread;
  }
  
  @Override
  public void update() {
	// On channels 666 or 555, the whole state machine, including the cap sprite animation, is
	// paused until GameServerClient reports a login.
	if(AppState.isChannel666Or555()){
		if(!GameServerClient.loggedIn){
			return;
		}
	}
    // The cap sprite is null after onDispose, so it is checked here; it is the only sprite
    // update() animates.
    if (progressCapSprite != null) {
  	progressCapSprite.update();
  	}
    switch (state) {
    	case S_RES_LOAD:
    		if (resLoadThread == null) {
    			ResLoadTask t1 = new ResLoadTask(this);
    			resLoadThread = new Thread(t1);
    			// the thread is started on the next update
    			break;
    		}
    	
	      // From the second frame on, NEW starts the thread, TERMINATED moves on to unzipping, and
	      // a running thread just waits another frame.
	      if (resLoadThread.getState() == Thread.State.NEW) {
	        resLoadThread.start();
	      } else if (resLoadThread.getState() == Thread.State.TERMINATED) {
	        // The resource location is pointed at the card directory before the unzip thread
	        // starts.
	        AppState.setResLocation("file:///sdcard/snda/sdg/legend_world/");
	    	unzipThread = startUnzipThread();
	    	state = S_RES_UNZIP;
	      }
	      break;
	    case S_RES_UNZIP:
	      // Once unzipping ends, the copied res.lpk is removed from the card before the version
	      // thread starts.
	      if (unzipThread.getState() == Thread.State.TERMINATED) {
	    	  File f = new File("/sdcard/snda/sdg/legend_world/res.lpk");
	    	  if(f.exists()){
	    		  Logger.debug("del", "删除包");
	    		  f.delete();
	    	  }
	        VersionLoadTask t2 = new VersionLoadTask(this);
	        versionThread = new Thread(t2);
	        versionThread.start();
	        state = S_VERSION_LOAD;
	      }
	      break;
	    case S_VERSION_LOAD:
	      // Records the current session token as the installed APK version, then marks the scene
	      // done.
	      if (versionThread.getState() == Thread.State.TERMINATED) {
	        writeApkVersion(AppState.getSessionToken());
	        state = S_DONE;
	      }
	      break;
	    // S_DONE asks the controller for a new UpdateScene each time update() runs in this state.
	    case S_DONE:
	      GameController.getInstance().setCurrentScene(new UpdateScene());
	      break;
    }
 

  }
  
  @Override
  public void render(Graphics g) {
	MapRenderer.draw(g);

    // The shift by one halves the screen size to get the centre used by every message.
    int x = AppConfig.getScreenWidth() >> 1;
    int y = AppConfig.getScreenHeight() >> 1;
    switch (state) {
      case S_RES_LOAD:
      case S_VERSION_LOAD:
    	g.setTextSize(24.0F);
        g.drawOutlinedText(AppConfig.getResources().getString(R.string.update_first),
                           x, y, -205957, 33);
	  	g.drawOutlinedText(AppConfig.getResources().getString(R.string.update_COPY_LPK),
	                           x - 235, y - 18 + 123-50, -205957,
	                           36);
  	    // Both bars are 470 wide and start 235 left of centre, so they are centred; the upper one
  	    // at y+57 shows totalProgress and the lower one at y+80 shows copyProgress.
  	    drawProgressBar(g, x - 235, y - 18 + 125-50, 470, 18,
  	                        totalProgress);
  	    drawProgressBar(g, x - 235, y + 130-50, 470, 18, copyProgress);
        break;
      case S_RES_UNZIP:
      	g.setTextSize(24.0F);
          g.drawOutlinedText(AppConfig.getResources().getString(R.string.update_first),
                             x, y, -205957, 33);
          g.drawOutlinedText(AppConfig.getResources().getString(R.string.update_UNZIP),
                             x - 235, y - 18 + 123-50, -205957,
                             36);
    	    drawProgressBar(g, x - 235, y - 18 + 125-50, 470, 18,
    	                        totalProgress);
    	    drawProgressBar(g, x - 235, y + 130-50, 470, 18, copyProgress);
          break;
      case S_SDCARD_DISABLED:
      	g.setTextSize(24.0F);
        g.drawOutlinedText(AppConfig.getResources().getString(R.string.update_sdcard_error),
                           x, y, -205957, 33);
        break;
      case S_NO_SPACE_LEFT:
    	  g.setTextSize(24.0F);
    	  // requiredSpace is shown in whole megabytes, truncated; for example, 220200960 bytes
    	  // shows as 210.
    	  String format = AppConfig.getResources().getString(R.string.update_nospace1) + (int)(requiredSpace / (1024 * 1024)) + AppConfig.getResources().getString(R.string.update_nospace2);
          g.drawOutlinedText(format, x, y, -205957, 33);
          break;
      case S_API_UPGRADE:
    	  String apiText = "";
    	  // Quality level 0 shows the low-memory text and 1 the API notice; any other value draws
    	  // an empty string.
    	  switch(AppState.qualityLevel){
    	  
    		  case 0:
    			  apiText = AppConfig.getResources().getString(R.string.update_low_memory);
    			  break;
    		  case 1:
    			  apiText = AppConfig.getResources().getString(R.string.APIVERSIONNotice);
    			  break;
    	  }
    	  g.setTextSize(24.0F);
    	  g.drawOutlinedText(apiText, x, y, -205957, 33);
    	  break;
      case S_LOW_RES_PROMPT:
    	  g.setTextSize(24.0F);
    	  String lowResText = AppConfig.getResources().getString(R.string.update_low_Resolution);
    	  // The prompt is wrapped to 350 pixels at size 24, and each line is drawn one font height
    	  // lower, starting at the centre.
    	  String[] lines = GameUtils.wrapText(lowResText,350, 24);
    	  for(int k = 0;k < lines.length;k++){
    		  g.drawOutlinedText(lines[k], x, y + g.getFontHeight()*k, -205957, 33);
    	  }
    	  break;
    }
  }
    
  /**
   * 跟据精度画进度条
   * @param percent 完成的百分比，如20%，这里应该用20，而不是0.2
   */
  public void drawProgressBar(Graphics g, int x, int y, int width, int height, int percent) {
  	// The frame sprite is drawn first, then the fill and its sprite, then the cap; the sprites
  	// must not be disposed yet, because they are used here without null checks.
  	progressSprite.draw(g, x, y, null);
    
    int maxLen = 100;
      // percent is clamped to 0..100, then fillWidth = width * percent / 100; 470 wide at 50 gives
      // 235, and the cap is drawn 5 pixels left of that end.
      if (percent < 0) {
          percent = 0;
      }
      if (percent > maxLen) {
          percent = maxLen;
      }

      int fillWidth = width * percent / maxLen;
      g.fillRect(x + 1, y + 1, fillWidth, height);
      progressFillSprite.draw(g, x, y, null);
      g.fillRect(x + 1, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
      progressCapSprite.draw(g, x + fillWidth - 5, y, null);
      g.fillRect(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
  }
  
  /**
   * Loads the three progress-bar sprites once and builds three hidden buttons, registered with
   * WidgetManager; the constructor and checkResources decide which of them become visible.
   */
  private void initButtons() {
    GameController.checkSdcardFiles();
    if (progressSprite == null) {
    	progressSprite = new SpritePlayer(AppConfig.getResCache().load("res://HProgressBar.anm"));
    	progressSprite.play();
    	progressFillSprite = new SpritePlayer(AppConfig.getResCache().load("res://HProgressBar1.anm"));
    	progressFillSprite.play();
    	progressCapSprite = new SpritePlayer(AppConfig.getResCache().load("res://HProgressBar2.anm"));
    	progressCapSprite.play();
    }
    // dim holds x, y, width and height, and is refilled before each button is built; all three
    // buttons are 100 by 50 and sit at 70% of the screen height.
    short[] dim = new short[4];
    // The back button is centred: x is the screen centre minus half its width of 100.
    dim[0] = (short)((AppConfig.getScreenWidth() >> 1) - 50);
    dim[1] = (short)(AppConfig.getScreenHeight() * 0.7f);
    dim[2] = 100;
    dim[3] = 50;
    backButton = new UiButton("OK", dim);
    backButton.setTextSize(24);
    backButton.setTouchListener(new BackListener(this));
    backButton.setVisible(false);
    WidgetManager.getInstance().addWidget(backButton);
    
    dim[0] = 200;
    dim[1] = (short)(AppConfig.getScreenHeight() * 0.7f);
    dim[2] = 100;
    dim[3] = 50;
    okButton = new UiButton(AppConfig.getResources().getString(R.string.button_ok), dim);
    okButton.setTextSize(24);
    okButton.setTouchListener(new StateChangeListener(this));
    okButton.setVisible(false);
    WidgetManager.getInstance().addWidget(okButton);
     
    // The No button mirrors the OK button: 200 pixels in from the right edge, measured to its
    // right side.
    dim[0] = (short)(AppConfig.getScreenWidth() - 200 - 100);
    dim[1] = (short)(AppConfig.getScreenHeight() * 0.7f);
    dim[2] = 100;
    dim[3] = 50;
    noButton = new UiButton(AppConfig.getResources().getString(R.string.button_no), dim);
    noButton.setTextSize(24);
    noButton.setTouchListener(new ReturnListener(this));
    noButton.setVisible(false);
    WidgetManager.getInstance().addWidget(noButton);
  }
  
  /**
   * Detaches each button and disposes each sprite, nulling it so that a repeated call skips it.
   */
  @Override
  public void onDispose() {
    if (backButton != null) {
  	backButton.detach();
  	backButton = null;
    }
    if (okButton != null) {
    	okButton.detach();
    	okButton = null;
    }
    if (noButton != null) {
    	noButton.detach();
    	noButton = null;
    }
    if (progressSprite != null) {
    	progressSprite.dispose();
    	progressSprite = null;
    }
    if (progressFillSprite != null) {
    	progressFillSprite.dispose();
    	progressFillSprite = null;
    }
    if (progressCapSprite != null) {
    	progressCapSprite.dispose();
    	progressCapSprite = null;
    }
  }
  
  /**
   * Linear interpolation truncated by the int cast: d 0.25 between 0 and 100 gives 25; a d outside
   * 0..1 extrapolates past the bounds.
   */
  int lerp(float d, int min, int max) {
	  return (int)(min + (max - min) * d);
  }
  
}
