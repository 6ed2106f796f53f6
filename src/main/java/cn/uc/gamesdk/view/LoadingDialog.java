/*
 * Shows a single shared loading overlay that the back key cannot close: a dimmed black layer with
 * a rounded black box holding a message, a spinning refresh icon and an optional cancel icon. show
 * creates the instance on first use, again after its dialog was closed, or when its Activity is
 * finishing; otherwise it reuses it. Hiding goes either straight through dismiss, which also drops
 * the instance, or through scheduleHide, which closes the dialog on a Timer thread after a delay.
 * Any show in between cancels that pending hide.
 */
package cn.uc.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 显示等待对话框
 */
public class LoadingDialog {
	/**
	 * Values for show's mode: only MODE_CANCELABLE makes the cancel icon visible, and every other
	 * value hides it.
	 */
	public static final int MODE_LOADING = 1;
	public static final int MODE_CANCELABLE = 2;
	
	public static final String WINDOW_SERVICE = "window";
	
	private static LoadingDialog instance = null;
	
	private static final int DISMISS_DELAY = 700;//延迟关闭的毫秒数
	
	/**
	 * Alpha out of 255 applied to the black root layer, so the Activity beneath stays visible
	 * through it.
	 */
	private static final int BACKGROUND_ALPHA = 60;
	
	private static final int TEXT_SIZE = 15;

	Dialog dialog = null;
	private RelativeLayout rootLayout = null;
	/** 显示次数累计，每次对话框由隐藏变为显示时此值加一，
	 *  首次显示时设置背景透明度 */
	int showCount = 0;
	
	Activity activity;
	private TextView messageView;
	private ImageView refreshIcon;
	private RotateAnimation rotateAnimation;
	private BitmapDrawable refreshDrawable;
	LinearLayout cancelLayout;
	/**
	 * Replaced on every showDialog call, even when nothing was shown, so a click always reaches
	 * the listener from the latest show.
	 */
	View.OnClickListener cancelListener;
	private BitmapDrawable cancelDrawable;
	
	/**
	 * The Context must be an Activity, or the cast throws ClassCastException. The view tree is
	 * built once here and then reused by every show() until the dialog is closed or its Activity
	 * finishes.
	 */
	private LoadingDialog(Context c) {
		activity = (Activity) c;
		
		rootLayout = new RelativeLayout(c);
		rootLayout.setBackgroundColor(Color.BLACK);
		rootLayout.getBackground().setAlpha(BACKGROUND_ALPHA);
		
		RelativeLayout.LayoutParams parentParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		parentParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		
		LinearLayout container = new LinearLayout(c);
		container.setBackgroundColor(Color.BLACK);
		container.setOrientation(LinearLayout.HORIZONTAL);
		rootLayout.addView(container, parentParam);
		
		Drawable black = DrawableFactory.createRoundRectDrawable(Color.BLACK, Color.BLACK);
		
		container.setBackgroundDrawable(black);
		
		LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		messageLayoutParams.gravity = Gravity.CENTER;
		
		messageView = new TextView(c);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextSize(2, TEXT_SIZE);
		messageView.setText("正在加载...");
		
		// Margins come from the message's pixel text size. 15 sp at a font scale of 2 gives 30 px,
		// so the message gets 30 px at the sides and 15 px above and below.
		int margin = (int) messageView.getTextSize();
		messageLayoutParams.setMargins(margin, margin/2, margin, margin/2);
		messageView.setTextColor(Color.WHITE);
		
		container.addView(messageView, messageLayoutParams);
		
		LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imageLayoutParams.gravity = Gravity.CENTER;
		imageLayoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
		
		refreshIcon = new ImageView(c);
		// With that 30 px margin, the refresh icon asks for 51 and the cancel icon for 60.
		// loadScaledImage then multiplies each by the screen density.
		int size = (int) (margin * 1.7f);
		refreshDrawable = loadScaledImage(c, "ucgamesdk/images/loadrefresh.png", size, size);
		refreshIcon.setBackgroundDrawable(refreshDrawable);
		
		container.addView(refreshIcon, imageLayoutParams);
		
		LinearLayout.LayoutParams cancelContainerLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		cancelContainerLayoutParam.gravity = Gravity.CENTER;
		
		cancelLayout = new LinearLayout(c);
		container.addView(cancelLayout, cancelContainerLayoutParam);
		
		LinearLayout.LayoutParams cancelLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		cancelLayoutParams.gravity = Gravity.CENTER;
		cancelLayoutParams.setMargins(margin, margin/2, margin, margin/2);
		
		ImageView cancelIcon = new ImageView(c);
		cancelDrawable = loadScaledImage(c, "ucgamesdk/images/loadcancel.png", margin*2, margin*2);
		cancelIcon.setBackgroundDrawable(cancelDrawable);
		
		cancelLayout.addView(cancelIcon, cancelLayoutParams);
		
		// The whole cancel layout takes the click, not only the icon inside it.
		cancelLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The dialog hides after DISMISS_DELAY milliseconds. The click is then forwarded
				// to the cancel listener, with the cancel layout as the view, if one is set.
				scheduleHide(c, DISMISS_DELAY);
				if (cancelListener != null) {
					cancelListener.onClick(cancelLayout);
				}
			}
		});
		
		dialog = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		dialog.setContentView(rootLayout);
		timer = new Timer();
		// Starts the spin at construction. showDialog restarts it each time the dialog goes from
		// hidden to shown.
		initRotation();
	}
	
	/**
	 * 显示等待窗口
	 * @param c
	 * @param msg
	 * @param listener
	 * @param mode
	 */
	public synchronized static void show(Context c, String msg, View.OnClickListener listener, int mode) {
		// The dialog is rebuilt with the caller's Context when none exists, when it was closed, or
		// when its Activity is finishing. Otherwise later calls reuse it.
		if (instance == null || instance.dialog == null || instance.activity.isFinishing()) instance = new LoadingDialog(c);
		instance.showDialog(c, msg, listener, mode);
	}
	
	public static void dismissAfterDelay(Context c) {
		// Does nothing when no instance exists. The instance is kept, and because dismissDialog
		// leaves its dialog null, the next show rebuilds it.
		if (instance != null) instance.scheduleHide(c, DISMISS_DELAY);
	}
	
	/**
	 * Closes at once and forgets the instance, so the next show builds a new one with the caller's
	 * Context.
	 */
	public static void dismiss() {
		if (instance != null) {
			instance.dismissDialog();
			instance = null;
		}
	}
	
	private void setCancelVisible(int mode) {
		if (mode ==  MODE_CANCELABLE) cancelLayout.setVisibility(View.VISIBLE);
		else cancelLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 打开等待窗口
	 * @param c
	 * @param msg
	 */
	private synchronized void showDialog(Context c, String msg, View.OnClickListener listener, int mode) {
		// A cancelled Timer cannot take new tasks, which is why scheduleHide always creates a
		// fresh one.
		timer.cancel();//不能让即将关闭的loading窗口干扰新的显示
		try {
			// When the dialog was closed or the Activity is finishing, nothing is shown, but the
			// listener is still stored below. Exceptions from showing are printed and swallowed.
			if (dialog != null && !activity.isFinishing()) {
				// If the dialog is already visible, only the mode and the text change; the
				// animation and the counter are left alone.
				if (!dialog.isShowing()) {
					dialog.show();
					refreshIcon.startAnimation(rotateAnimation);
					showCount++;
					if (showCount == 1) {
						rootLayout.getBackground().setAlpha(BACKGROUND_ALPHA);
					}
				}
				setCancelVisible(mode);
				messageView.setText(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.cancelListener = listener;
	}
	
	private void initRotation() {
		// One full turn every 800 ms around the icon's center, at constant speed, repeating
		// without end.
		rotateAnimation = new RotateAnimation(0, 360, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(800);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		refreshIcon.startAnimation(rotateAnimation);
	}
	
	private Timer timer;
	/**
	 * Each call drops the previous pending hide, so only the latest delay counts: a second call at
	 * 500 ms moves the close to 1200 ms. The task runs on the Timer's own thread and takes this
	 * instance's lock through dismissDialog.
	 */
	private synchronized void scheduleHide(final Context c, int delay) {
		timer.cancel();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				dismissDialog();
			}
		}, delay);
	}
	
	/**
	 * 关闭等待窗口
	 */
	private synchronized void dismissDialog() {
		if (dialog != null) {
			// dismiss runs only while the Activity is alive, but cancel and the nulling always
			// run. A null dialog is what makes show rebuild.
			if (activity != null && !activity.isFinishing()) {
				dialog.dismiss();
			}
			
			dialog.cancel();
			dialog = null;
		}
		// Purging and cancelling also stop any hide still pending, so a direct dismiss overrides
		// an earlier scheduleHide.
		if (timer != null) {
			timer.purge();
			timer.cancel();
		}
	}
	
	/**
	 * Opens an asset by relative path. On any failure it prints the exception and returns null,
	 * which leaves the image view without a background.
	 */
	private static BitmapDrawable loadImage(Context context, String path) {
		BitmapDrawable img = null;
		try {
			InputStream isTest = context.getAssets().open(path);
			try {
				img = new BitmapDrawable(isTest);
			} finally {
				isTest.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return img;
	}
	
	/**
	 * h and w are multiplied by the display density and rounded to the nearest pixel: w=51 at
	 * density 2 gives (int)102.5 = 102. A missing image yields null.
	 */
	private static BitmapDrawable loadScaledImage(Context context, String path,
			int h, int w) {
		BitmapDrawable drawable = loadImage(context, path);
		if (drawable == null) {
			return null;
		}
		Bitmap bitmap = drawable.getBitmap();
		float dp = context.getResources().getDisplayMetrics().density;
		int iw = (int) (w * dp + 0.5f);
		int ih = (int) (h * dp + 0.5f);
		bitmap = Bitmap.createScaledBitmap(bitmap, iw, ih, true);
		BitmapDrawable result = new BitmapDrawable(bitmap);
		return result;
	}
}
