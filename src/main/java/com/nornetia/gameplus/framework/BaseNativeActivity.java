/*
 * Base screen class that most of this package's activities extend. It loads a layout chosen from
 * the subclass name, lays a hidden centered progress bar over it, and wires the shared back and
 * function buttons. Background work runs as Request or Download tasks on a shared pool of 10
 * threads. These tasks report to the UI thread only through mHandler, using the integer message
 * codes declared below. Lifecycle callbacks toggle runningFlag and destroyFlag so that late
 * results are dropped, and subclasses plug in through the empty hook methods.
 */
package com.nornetia.gameplus.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.ui.GLChargeUI;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.HttpConnecter;
import com.nornetia.gameplus.operation.CommonOperation;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.MD5Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseNativeActivity extends Activity {
	/* Static Area */
	protected static LayoutInflater mLayoutInflater;
	/**
	 * Static, so the first activity created fills these and every later subclass reuses them in
	 * init().
	 */
	private static Resources mResources;
	private static String mPackageName;

	/**
	 * One pool shared by all screens: at most 10 tasks run at once and the rest wait in its queue.
	 */
	static ExecutorService mThreadPool = Executors.newFixedThreadPool(10);
	/**
	 * Static message for the ERROR dialog; Request.run overwrites it when a network call throws.
	 */
	static String mError = "Error";

	/* Object Area */
	String mDialogTitle;
	/**
	 * Filled by Request.run from the response's "title" and "message" fields before onSuccess or
	 * onFailure, and read by the INFO dialog.
	 */
	String mDialogMessage;
	protected View mMessageView;

	protected TextView mTitle;
	protected ImageView mFunc;
	protected ImageView mBack;
	protected ImageView mLogo;
	ProgressBar mProgressBar;
	private String mClassName;
	private int mLayoutResId;

	/**
	 * Fallback images keyed by String.valueOf(drawable id), filled once and shared by all
	 * instances; getBitmap looks them up with the same string form.
	 */
	private static HashMap defaultBitmapMap = null;
	/**
	 * Number of Requests between their increment and decrement; REMOVE_PROGRESS hides the bar only
	 * when this is zero or below.
	 */
	volatile int activeThreadNum = 0;

	/**
	 * Set true in onStart and onResume, false in onPause and onStop; worker tasks check it before
	 * running callbacks or posting dialogs.
	 */
	protected boolean runningFlag = true;
	private long lastPauseTime;
	/**
	 * Once onDestroy sets this, mHandler ignores every message still queued or sent by running
	 * tasks.
	 */
	boolean destroyFlag = false;

	/**
	 * Per-activity cache of decoded bitmaps keyed by absolute file path; onDestroy recycles its
	 * contents.
	 */
	private HashMap bitmapMap = new HashMap();
	/**
	 * When true, onPrepareData runs again on every onStart, not just the first.
	 */
	private boolean rePrepareData = false;
	private boolean prepareDataFlag = false;
	/**
	 * Only ever set to true here, so the NETWORK_ERROR dialog appears at most once per activity
	 * instance.
	 */
	boolean networkErrorFlag = false;

	/**
	 * Stops SHOW_DIALOG from stacking dialogs; dialog OK or cancel callbacks and onResume clear
	 * it.
	 */
	boolean showDialogFlag = false;

	/**
	 * Set by Download just before REFRESH and cleared on start and resume, so a subclass's
	 * onRefresh can tell that a download finished.
	 */
	protected boolean downloadJobFlag = false;

	/**
	 * True within 500 ms of lastPauseTime, which onStart and resetFreezeTime set; for example, a
	 * back press 300 ms after onStart is swallowed by onKeyDown.
	 */
	protected boolean isFreezed() {
		return System.currentTimeMillis() - lastPauseTime < 500;
	}

	protected void resetFreezeTime() {
		lastPauseTime = System.currentTimeMillis();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init() reads mResources and mPackageName, so this must run before it.
		if (mResources == null) {
			mResources = getResources();

			mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			mPackageName = getPackageName();
		}

		// Load deafult bitmaps
		if (defaultBitmapMap == null) {
			// Holds three entries; keys must match the lookups in getBitmap.
			defaultBitmapMap = new HashMap(5);
			defaultBitmapMap.put(String.valueOf(R.drawable.gl_ic_item),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.gl_ic_item));
			defaultBitmapMap.put(String.valueOf(R.drawable.gl_ic_game),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.gl_ic_game));
			defaultBitmapMap.put(String.valueOf(R.drawable.gl_ic_face),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.gl_ic_face));
		}

		// init() calls setContentView, which must happen before addContentView and the
		// findViewById calls below.
		init();

		mProgressBar = new ProgressBar(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;

		// Added after the layout so the bar draws on top of it; it stays hidden until
		// SHOW_PROGRESS arrives with arg1 0.
		addContentView(mProgressBar, params);
		mProgressBar.setVisibility(View.INVISIBLE);

		// Common UI
		mBack = (ImageView) findViewById(R.id.back);
		// Every subclass layout needs the back, func, logo, title and gl_message_view ids; a
		// missing one leaves findViewById returning null and the next call on it throws.
		mBack.setOnClickListener(mOnClickListener);
		mFunc = (ImageView) findViewById(R.id.func);
		mFunc.setOnClickListener(mOnClickListener);
		mLogo = (ImageView) findViewById(R.id.logo);
		mTitle = (TextView) findViewById(R.id.title);

		mMessageView = findViewById(R.id.gl_message_view);
		mMessageView.setVisibility(View.INVISIBLE);

	}

	/**
	 * Empty default hook called when the func button is clicked.
	 */
	protected void handleFuncClick() {
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The screen closes only when all three values are null; if any one is set, it continues.
		if (GamePlus.getGameId() == null && GamePlus.getUserId() == null
				&& GamePlus.getUserSid() == null) {
			finish();
			return;
		}

		runningFlag = true;
		LogDebugger.info("GameLive", "onStart " + mClassName);

		// The first start always prepares data; later starts do so only after
		// setRePrepareData(true).
		if (!prepareDataFlag) {
			onPrepareData();
			prepareDataFlag = true;
		} else if (rePrepareData) {
			onPrepareData();
		}
		// Starts the 500 ms window in which isFreezed() is true.
		lastPauseTime = System.currentTimeMillis();
		downloadJobFlag = false;
	}

	/**
	 * @param rePrepareData whether data is prepared again on every start
	 */
	protected void setRePrepareData(boolean rePrepareData) {
		this.rePrepareData = rePrepareData;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared here so that a dialog whose callbacks never ran cannot block later SHOW_DIALOG
		// messages.
		showDialogFlag = false;
		runningFlag = true;
		downloadJobFlag = false;
		LogDebugger.info("GameLive", "onResume " + mClassName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		runningFlag = false;

		LogDebugger.info("GameLive", "onPause " + mClassName);
	}

	@Override
	protected void onStop() {
		super.onStop();
		runningFlag = false;
		LogDebugger.info("GameLive", "onStop " + mClassName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Only this activity's cache is recycled; the static defaults stay usable by other
		// screens.
		for (Object o : bitmapMap.values()) {
			Bitmap b = (Bitmap) o;
			if (b != null && !b.isRecycled()) {
				b.recycle();
			}
		}
		bitmapMap.clear();

		// Set after recycling, so handler messages that arrive later never touch the recycled
		// bitmaps or torn-down views.
		destroyFlag = true;

		System.gc();
		LogDebugger.info("GameLive", "onDestroy " + mClassName);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Uses the title and message from the latest Request response; each dialog here clears
		// showDialogFlag on OK or cancel.
		case INFO:
			dialog = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle(mDialogTitle)
					.setMessage(mDialogMessage)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							showDialogFlag = false;
						}
					})
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									showDialogFlag = false;
								}
							}).create();
			break;
		case ERROR:
			dialog = new AlertDialog.Builder(this)
					.setIcon(getDrawable(android.R.drawable.ic_dialog_alert))
					.setMessage(mError)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							showDialogFlag = false;
						}
					})
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									showDialogFlag = false;
								}
							}).create();
			break;
		default:
			dialog = new AlertDialog.Builder(this)
					.setIcon(getDrawable(android.R.drawable.ic_dialog_alert))
					.setTitle("No Such Dialog")
					.setMessage("Oops")
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							showDialogFlag = false;
						}
					})
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									showDialogFlag = false;
								}
							}).create();
			break;
		}

		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Drops the managed instance so that a later showDialog call builds it again through
		// onCreateDialog with the current texts.
		removeDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated only when logged in, and its refresh item is always hidden.
		if (GamePlus.isLogin()) {
			getMenuInflater().inflate(R.menu.gl_main_menu, menu);
			MenuItem mi=menu.findItem(R.id.menu_refresh);
			if(mi!=null)
			mi.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false whatever the item was.
		operate(item.getItemId());
		return false;
	}

	/**
	 * Handles exit, setting, charge and about here; any other id goes to onMenuOperate.
	 */
	protected void operate(int id) {
		Intent intent;
		switch (id) {
		case R.id.menu_exit:
			CommonOperation.exitGamePlus(this);
			break;
		case R.id.menu_setting:
			intent = new Intent(this, CommonWebActivity.class);
			intent.putExtra("uri",
					CommonOperation.getMainUri(this, "setting"));
			startActivity(intent);
			break;
		case R.id.menu_charge:
			GLChargeUI.rechargeInCommunity(this);
			break;
		case R.id.menu_about:
			intent = new Intent(this, CommonWebActivity.class);
			intent.putExtra("uri",
					CommonOperation.getMainUri(this, "about"));
			startActivity(intent);
			break;
		default:
			onMenuOperate(id);
			break;
		}
	}

	protected void onMenuOperate(int id) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses inside the freeze window are consumed and do nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK && isFreezed()) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A task for doAsync that shows progress, fetches uri, parses the JSON reply and calls
	 * onSuccess or onFailure. Those callbacks run on the pool thread, so UI changes must go
	 * through sendMessage.
	 */
	public class Request implements Runnable {

		private String method = "get";
		private String uri;
		private ArrayList formparams = new ArrayList();
		private boolean cancelable;
		private long delayMillis;

		public Request(String uri) {
			this(uri, "get", null);
		}

		// The screens pass themselves first; they are this request's outer activity already.
		public Request(Activity activity, String uri) {
			// The activity argument is ignored, and the request uses GET with no form parameters.
			this(uri);
		}

		public Request(Activity activity, String uri, String method, ArrayList formparams) {
			this(uri, method, formparams);
		}

		public Request(String uri, String method, ArrayList formparams) {
			this(uri, method, formparams, true);
		}

		public Request(String uri, String method, ArrayList formparams,
				boolean cancelable) {
			// Defaults: cancelable true, no delay.
			this(uri, method, formparams, cancelable, 0);
		}

		public Request(String uri, String method, ArrayList formparams,
				boolean cancelable, long delayMillis) {
			super();
			this.uri = uri;
			this.method = method;
			this.formparams = formparams;
			this.cancelable = cancelable;
			this.delayMillis = delayMillis;
		}

		protected void onSuccess(Map m) {
		}

		protected void onFailure(Map m) {
			// Sends SHOW_DIALOG with arg1 INFO and no obj, so the handler calls showDialog(INFO)
			// and shows the server's title and message.
			sendMessage(SHOW_DIALOG, INFO, ERROR);
		}

		@Override
		public void run() {
			// 线程已退出状态,不再进行
			if (!runningFlag) {
				return;
			}
			String input = null;
			// Cancelable requests post SHOW_PROGRESS with arg1 0 after 500 ms, so fast replies
			// never show the bar. Non-cancelable ones post arg1 1, which the handler ignores, so
			// they show no bar.
			if (cancelable) {
				sendMessageDelayed(SHOW_PROGRESS, 500);
			} else {
				sendMessageDelayed(SHOW_PROGRESS, 1, 1, 100);
			}
			// Incremented after the progress message is scheduled; every exit path below
			// decrements it once.
			activeThreadNum++;
			if (delayMillis > 0) {
				try {
					// An interrupt just ends the wait early.
					Thread.sleep(delayMillis);
				} catch (InterruptedException e) {
				}
			}

			try {
				// Any method other than "get" or "post" leaves input null.
				if (method.equals("get")) {
					input = HttpConnecter.get(uri);
				} else if (method.equals("post")) {
					input = HttpConnecter.post(uri, formparams);
				}
			} catch (IOException e) {
				// On IOException, mError becomes the network error text and the ERROR dialog is
				// requested through arg1. REMOVE_PROGRESS is still sent even when the screen is no
				// longer running.
				activeThreadNum--;
				mError = getResources()
						.getString(R.string.gl_networkerrorinfo);
				if (runningFlag) {
					sendMessage(SHOW_DIALOG, ERROR, ERROR);
				}
				sendMessage(REMOVE_PROGRESS);
				return;
			}
			// When not running, input becomes the server error text. It does not start with "{",
			// so the else branch below sends nothing and the counter is still decremented.
			if (input == null) {
				input = getResources().getString(R.string.gl_servererror);
				if (runningFlag) {
					sendMessage(NETWORK_ERROR);
					activeThreadNum--;
					sendMessage(REMOVE_PROGRESS);
					return;
				}
			}

			// Treated as JSON only when wrapped in braces. Any code starting with "100", such as
			// "100" or "1001", counts as success.
			if (input.startsWith("{") && input.endsWith("}")) {
				Map m = JsonUtils.bindDataToModel(input);
				String input_code = (String) m.get("code");
				mDialogTitle = (String) m.get("title");
				mDialogMessage = (String) m.get("message");

				if (input_code.startsWith("100")) {
					if (runningFlag) {
						onSuccess(m);
					}
				} else {
					if (runningFlag) {
						onFailure(m);
					}
				}
			} else {
				if (runningFlag) {
					sendMessage(NETWORK_ERROR);
				}
			}
			activeThreadNum--;
			sendMessage(REMOVE_PROGRESS);
		}
	}

	/**
	 * Finds the layout from the class name. For example, "LoginActivity" becomes "loginactivity",
	 * substring(0, 13 - 8) gives "login", and the resource looked up is "gl_login".
	 */
	protected void init() {
		LogDebugger.info("GameLive", "Class Name " + getClass().getSimpleName());

		mClassName = getClass().getSimpleName();
		// Layout name is "gl_" plus the class name without its "Activity" suffix
		mLayoutResId = mResources.getIdentifier("gl_"
				+ mClassName.toLowerCase(Locale.ENGLISH).substring(0,
						mClassName.length() - 8), "layout",
				mPackageName);
		// getIdentifier returns 0 when no such layout exists, and the resulting setContentView
		// failure is caught and logged. A class name shorter than 8 characters throws in substring
		// before reaching this try.
		try {
			setContentView(mLayoutResId);
		} catch (Exception e) {
			e.printStackTrace();
			LogDebugger.info("GameLive", "No Layout Resource!");
		}
	}

	/**
	 * Hook called from onStart: always the first time, and again only if rePrepareData is set.
	 */
	protected void onPrepareData() {
	}

	/**
	 * Hook run on the UI thread for REFRESH, including after a successful Download.
	 */
	protected void onRefresh() {
	}

	protected void onRefreshList() {
	}

	/**
	 * Receives every message code that mHandler does not handle itself.
	 */
	protected void onHandleMessage(Message msg) {
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.func:
				handleFuncClick();
				break;

			}
		}
	};

	/**
	 * Downloads uri into file. On success while running, it posts REFRESH so the screen can call
	 * getBitmap again and find the file. Failures are swallowed silently.
	 */
	public class Download implements Runnable {
		private File file;
		private String uri;

		public Download(File file, String uri) {
			super();
			this.file = file;
			this.uri = uri;
		}

		@Override
		public void run() {
			if (!runningFlag) {
				return;
			}
			try {
				boolean ok = HttpConnecter.download(file, uri);
				if (ok && runningFlag) {
					downloadJobFlag = true;
					sendMessage(REFRESH);
				}
			} catch (Exception e) {
			}

		}

	}

	/**
	 * Queues the task on the shared pool; it may wait if 10 tasks are already running.
	 */
	public void doAsync(Runnable runnable) {
		mThreadPool.execute(runnable);
	}

	/**
	 * Runs the task only after the user taps OK; cancel just closes the dialog.
	 */
	protected void doAsync(final Runnable runnable, String title, String msg) {
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mThreadPool.execute(runnable);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	protected String[] getStringArray(int id) {
		return mResources.getStringArray(id);
	}

	/**
	 * Values for Message.what handled by mHandler; INFO and ERROR are dialog ids passed in arg1,
	 * not message codes.
	 */
	public static final int NETWORK_ERROR = 4;
	public static final int ERROR = 200;
	public static final int INFO = 100;

	public static final int SHOW_PROGRESS = 0;

	public static final int REMOVE_PROGRESS = 3;

	public static final int SHOW_DIALOG = 2;

	public static final int REFRESH = 1;

	public static final int REFRESH_LIST = 5;

	/**
	 * Created on the thread that builds the activity, so handleMessage runs there and may touch
	 * views.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (destroyFlag) {
				return;
			}
			switch (msg.what) {
			case SHOW_PROGRESS:
				if (msg.arg1 == 0) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
				break;
			case REMOVE_PROGRESS:
				// With two active requests, the first REMOVE_PROGRESS sees 1 and keeps the bar,
				// and the second sees 0 and hides it. A pending delayed SHOW_PROGRESS is dropped
				// so the bar does not appear after the work is done.
				if (activeThreadNum <= 0) {
					activeThreadNum = 0;
					mHandler.removeMessages(SHOW_PROGRESS);
					mProgressBar.setVisibility(View.INVISIBLE);
				}
				break;
			case SHOW_DIALOG:
				if (showDialogFlag) {
					break;
				}
				showDialogFlag = true;
				// A DialogInfo in obj shows a one-off dialog; without one, the managed dialog
				// whose id is in arg1 is shown.
				DialogInfo di = (DialogInfo) msg.obj;
				if (di == null) {
					showDialog(msg.arg1);
					break;
				}
				new AlertDialog.Builder(BaseNativeActivity.this)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setTitle(di.title)
						.setMessage(di.message)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								showDialogFlag = false;
							}
						})
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										showDialogFlag = false;
									}
								}).show();

				break;
			case REFRESH:
				onRefresh();
				break;
			case REFRESH_LIST:
				onRefreshList();
				break;
			case NETWORK_ERROR:
				if (networkErrorFlag) {
					break;
				}
				networkErrorFlag = true;
				// Tapping OK closes the screen.
				new AlertDialog.Builder(BaseNativeActivity.this)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(R.string.gl_servererror)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										finish();
									}
								}).show();

				break;
			default:
				onHandleMessage(msg);
				break;
			}

		}
	};

	/**
	 * Image kinds for getBitmap; only PORTRAIT and ICON_GAME map to folders, and the others get
	 * the default item image with no download.
	 */
	public static final int DRAWABLE_ACHIEVEMENT = 0;
	public static final int DRAWABLE_PORTRAIT = 1;
	public static final int DRAWABLE_ICON_GAME = 2;
	public static final int DRAWABLE_LEADERBOARD = 3;

	protected Bitmap getBitmap(int type, String folder, String portraitLink,
			String gameId) {
		Bitmap b = null;

		// The cached file's name is the MD5 of the link, stored in the folder for its type.
		String imageName = MD5Util.md5(portraitLink);
		File src = null;

		switch (type) {
		case BaseNativeActivity.DRAWABLE_PORTRAIT:
			src = new File(Config.FILE_PORTRAITS, imageName);
			break;
		case BaseNativeActivity.DRAWABLE_ICON_GAME:
			src = new File(Config.FILE_ICONS_GAMES, imageName);
			break;
		}

		if (src != null && src.exists() && src.isFile()) {

			Map map = Collections.synchronizedMap(bitmapMap);
			String path = src.getAbsolutePath();
			if (!map.containsKey(path)) {
				Bitmap bitmap = null;
				try {
					bitmap = BitmapFactory.decodeFile(path);
				} catch (OutOfMemoryError e) {
					LogDebugger.exception(e.getMessage());
				}
				// On a failed decode or OutOfMemoryError, the item default is returned and nothing
				// is cached, so the next call tries to decode again.
				if (bitmap == null) {
					System.gc();
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
					}
					return (Bitmap) defaultBitmapMap.get(String
							.valueOf(R.drawable.gl_ic_item));
				}
				map.put(path, bitmap);
			}
			return (Bitmap) map.get(path);
		}

		switch (type) {
		case BaseNativeActivity.DRAWABLE_PORTRAIT:
			// A missing file starts a download and returns a placeholder for now; REFRESH follows
			// once the download succeeds.
			doAsync(new Download(src, portraitLink));
			b = (Bitmap) defaultBitmapMap.get(String
					.valueOf(R.drawable.gl_ic_face));
			break;

		case BaseNativeActivity.DRAWABLE_ICON_GAME:
			doAsync(new Download(src, portraitLink));
			b = (Bitmap) defaultBitmapMap.get(String
					.valueOf(R.drawable.gl_ic_game));
			break;
		default:
			b = (Bitmap) defaultBitmapMap
					.get(String.valueOf(R.drawable.gl_ic_item));
		}

		return b;
	}

	/**
	 * These wrappers may be called from worker threads; the handling itself runs on mHandler's
	 * thread.
	 */
	public final void sendMessage(int token) {
		mHandler.sendMessage(mHandler.obtainMessage(token));
	}

	protected final void sendMessage(int token, int arg1, int arg2) {
		mHandler.sendMessage(mHandler.obtainMessage(token, arg1, arg2));
	}

	protected final void sendMessageDelayed(int token, long delayMillis) {
		mHandler.sendMessageDelayed(mHandler.obtainMessage(token), delayMillis);
	}

	protected final void sendMessageDelayed(int what, int arg1, int arg2,
			long delayMillis) {
		mHandler.sendMessageDelayed(mHandler.obtainMessage(what, arg1, arg2),
				delayMillis);
	}

	protected final void sendMessage(int token, Object o) {
		mHandler.sendMessage(mHandler.obtainMessage(token, o));
	}

	/**
	 * Carries text for a one-off dialog sent with sendMessage(SHOW_DIALOG, info), bypassing the
	 * managed INFO and ERROR dialogs.
	 */
	public class DialogInfo {
		public String title;
		public String message;

		public DialogInfo(String title, String message) {
			this.title = title;
			this.message = message;
		}

	}

	/**
	 * Drops pending messages with this code, including delayed ones.
	 */
	protected final void removeMessages(int type) {
		mHandler.removeMessages(type);
	}

}
