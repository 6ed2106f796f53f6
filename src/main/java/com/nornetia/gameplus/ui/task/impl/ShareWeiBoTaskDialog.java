/*
 * Shows a task dialog that shares the task text to a Sina Weibo account. Each onStart binds the
 * views and fills in labels, award and images. doOk first asks the server whether an account is
 * bound. If so, it posts the share text; if not, it opens SinaWeiboActivity on the login page.
 * Results go out as messages to the inherited handler and as toasts, and onRefresh repaints images
 * from the local cache.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.model.StringValue;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("rawtypes")
public class ShareWeiBoTaskDialog extends BaseTaskDialog {
	private ImageView img_shareweibo_bg;

	private TextView txt_task_award;

	// 标题
	private TextView txt_title;
	private TextView task_award_txt;
	
	TextView txt_task_share_content;
	private ImageView img_task_icon;
	private ImageView img_award_icon_icon;
	/**
	 * Last binding status read by doOk; only the exact string "ok" leads to a post.
	 */
	String bindWeibo = "";
	
	public ShareWeiBoTaskDialog(Activity activity) {
		super(activity);
	}

	public ShareWeiBoTaskDialog(Activity activity, int theme) {
		super(activity, theme);
		// Only this constructor shrinks the window to 100 by 100; the one-argument constructor
		// keeps the base size.
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = 100;
		params.height = 100;
		window.setAttributes(params);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so views are re-bound and texts and images reloaded each time the
		// dialog is shown.
		onPrepareData();
	}

	public void onPrepareData() {
		mOk.setText(R.string.gl_share_now);
		mCancel.setText(R.string.gl_task_cancel);
		img_shareweibo_bg = (ImageView) findViewById(R.id.gl_shareweibo_bg);
		txt_title = (TextView) findViewById(R.id.gl_task_text);
		txt_task_share_content = (TextView) findViewById(R.id.gl_task_share_content);
		txt_task_award = (TextView) findViewById(R.id.gl_task_award);
		task_award_txt = (TextView) findViewById(R.id.gl_task_award_txt);	
		img_task_icon = (ImageView) findViewById(R.id.gl_task_icon);
		img_award_icon_icon= (ImageView) findViewById(R.id.gl_task_award_icon);

		txt_title.setText(act.getString(R.string.gl_share_weibo_title));
		
		// Same rule as elsewhere: the bonus is checked only when it parses as an integer.
		if (currentTask.getBonus() != null) {
			txt_task_award.setText(currentTask.getBonus() + "");
			try {
				checkBonus(Integer.valueOf(currentTask.getBonus()));
			} catch (NumberFormatException e) {
				// Not an integer: the award stays as set above.
			}
		}
		// The share text is a space, the task's extend1 value and a full stop; doOk posts exactly
		// this text plus a timestamp.
		txt_task_share_content.setText(" " + currentTask.getExtend1() + "。");
		
		Bitmap img_award_icon = imageLoader.loadBitmapFromWeb(
				0,
				currentTask.getBonus_icon());
		if (img_award_icon != null) {
			img_award_icon_icon.setImageBitmap(img_award_icon);
		}
		
		Bitmap img_shareweibo_bg_img = imageLoader.loadBitmapFromWeb(
				0, currentTask.getBg_pic());
		// Falls back to the bundled dialog background when the web load returns null.
		if (img_shareweibo_bg_img != null) {
			img_shareweibo_bg.setImageBitmap(img_shareweibo_bg_img);
		} else {
			img_shareweibo_bg
					.setImageResource(R.drawable.gl_task_detail_dialog_bg);
		}
		
		Bitmap img_task_bitmap = imageLoader.loadBitmapFromWeb(
				0, currentTask.getFg_pic());
		if (img_task_bitmap != null) {
			// The foreground is applied only while the icon view exists and is visible.
			if (img_task_icon != null && img_task_icon.getVisibility() == View.VISIBLE) {
				img_task_icon.setImageBitmap(img_task_bitmap);
			}
		}

	}

	/**
	 * Hides the amount, its label and the award icon when the bonus is zero or negative; e.g. "0"
	 * hides them and "20" leaves them as they are.
	 */
	private void checkBonus(int money) {
		if (money <= 0) {
			txt_task_award.setVisibility(View.GONE);
			task_award_txt.setVisibility(View.GONE);
			img_award_icon_icon.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean doOk() {
		// Two chained requests: the status check binds "data" to a StringValue and reads string1,
		// and only "ok" triggers the post to the Weibo endpoint.
		GLRequestExecutor.doAsync(new GLRequest(RequestConstant.checkBindWeiboStatus()) {
			@SuppressWarnings("unchecked")
			@Override
			protected void onSuccess(Map map) {
				StringValue str = (StringValue)JsonUtils.bindData(map.get("data"),StringValue.class) ;
				bindWeibo = str.getString1();
				
				if("ok".equals(bindWeibo)){
					ArrayList param = new ArrayList(1);		
					// The device's local date and time is appended in angle brackets after the
					// share text.
					param.add(new BasicNameValuePair("content", txt_task_share_content.getText() + " <"+new Date().toLocaleString()+">"));
					GLRequestExecutor.doAsync(new GLRequest(RequestConstant.getSinaWeiboPostUri(),"post",param) {
						@Override
						protected void onSuccess(Map map) {
							if (mHandler != null) {
								// Success sends message 1002 and failure sends 1003 to the
								// inherited handler, each only when that handler exists, followed
								// by a toast.
								mHandler.sendMessage(mHandler.obtainMessage(1002));
							}
							ToastUtil.showMessage(act, act.getString(R.string.gl_findfriend_sina_send_success));
						}
						
						@Override
						protected void onFailure(Map map) {
							super.onFailure(map);
							if (mHandler != null) {
								mHandler.sendMessage(mHandler.obtainMessage(1003));
							}
							ToastUtil.showMessage(act, act.getString(R.string.gl_findfriend_sina_send_failure));
						}
					});
					
				}else{
					// An unbound account is reported as 1003 and then sent to the login page, with
					// its URI passed as the "uri" extra.
					if (mHandler != null) {
						mHandler.sendMessage(mHandler.obtainMessage(1003));
					}
					Intent sinaIntent = new Intent(act, SinaWeiboActivity.class);
					sinaIntent.putExtra("uri", RequestConstant.getSinaWeiboLoginUri());
					act.startActivity(sinaIntent);
				}
			}
		});
		// Dismisses and returns false at once, before either request completes, so results arrive
		// only through handler messages, toasts or the login activity.
		dismiss();	
		return false;
	}

	@Override
	public void onRefresh() {

		// Reads from the local cache only; the background still falls back to the bundled image on
		// a miss, while the icon and foreground keep what they had.
		Bitmap img_shareweibo_icon_img = imageLoader.getBitmapFromLocal(
				0,
				currentTask.getBonus_icon());
		if (img_shareweibo_icon_img != null) {
			img_award_icon_icon.setImageBitmap(img_shareweibo_icon_img);
		}

		Bitmap img_shareweibo_bg_img = imageLoader.getBitmapFromLocal(
				0, currentTask.getBg_pic());
		if (img_shareweibo_bg_img != null) {
			img_shareweibo_bg.setImageBitmap(img_shareweibo_bg_img);
		} else {
			img_shareweibo_bg
					.setImageResource(R.drawable.gl_task_detail_dialog_bg);
		}

		Bitmap bitmap = imageLoader.getBitmapFromLocal(
				0, currentTask.getFg_pic());
		if (bitmap != null) {
			if (img_task_icon != null&& img_task_icon.getVisibility() == View.VISIBLE) {
				img_task_icon.setImageBitmap(bitmap);
			}
		}

	}
}
