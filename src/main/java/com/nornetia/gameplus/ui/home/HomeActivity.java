package com.nornetia.gameplus.ui.home;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLHttpRequest;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.api.service.GLSignoutHelper;
import com.nornetia.gameplus.api.ui.GLChargeUI;
import com.nornetia.gameplus.api.ui.GLOnlineServiceUI;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.crosspromotion.CrossPromotionConfig;
import com.nornetia.gameplus.framework.BaseWebActivity;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.BooleanValue;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.offline.OfflineDataOperator;
import com.nornetia.gameplus.operation.CommonOperation;
import com.nornetia.gameplus.ui.guide.GuideActivity;
import com.nornetia.gameplus.ui.lbs.NoLocationServiceDialog;
import com.nornetia.gameplus.ui.mail.ReadMailActivity;
import com.nornetia.gameplus.ui.mail.SendMailsActivity;
import com.nornetia.gameplus.ui.modifyavatar.CropImageActivity;
import com.nornetia.gameplus.ui.modifyavatar.ModifyAvatarDialog;
import com.nornetia.gameplus.ui.weibo.WriteWeiboActivity;
import com.nornetia.gameplus.util.Base64Util;
import com.nornetia.gameplus.util.DataCount;
import com.nornetia.gameplus.util.HardwareInfoUtil;
import com.nornetia.gameplus.util.IMEIUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.LBSUtil;
import com.nornetia.gameplus.util.LoginUserCacheUtil;
import com.nornetia.gameplus.util.MD5Util;
import com.nornetia.gameplus.util.ManifestUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;
import com.quararex.recommend.api.RecommendAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends BaseWebActivity {
	private static final String WRITE_WEIBO = "index";
	private static final String SETTING = "setting";
	private static final String USER_INFO = "user";
	private static final String SEARCH_USER = "finduser";
	private static final String MESSAGES = "messages";
	private static final String EXCHANGE_STORE = "exchangelog";
	private static final String GAME_LIST = "gamelist";

	private static final int FLAG_READ_MAIL_FINISHED = 1;
	private static final int FLAG_START_GUIDE_FINISHED = 2;
	private static final int FLAG_WRITE_WEIBO_FINISHED = 3;
	private static final int FLAG_SEND_MAIL_FINISHED = 4;
    private static final int FLAG_CHOOSE_IMG = 5;
    private static final int FLAG_CHOOSE_PHONE = 6;
    private static final int FLAG_MODIFY_FINISH = 7;

	private static final int MESSAGE_SET_TITLE = 1000;
	private static final int MESSAGE_REQUEST_SUCCESS = 1001;
	private static final int MESSAGE_REQUEST_FAILURE = 1002;
	private static final int MESSAGE_NO_LOCATION = 1003;
	private static final int MESSAGE_SEND_MAILS = 1004;
	private static final int MESSAGE_ONLINE_SERVICE = 1005;
	private static final int MESSAGE_SEND_INFO = 1007;
	private static final int MESSAGE_DOWNLOAD_GAME = 1008;
	private static final int MESSAGE_SHOW_NEW_MESSAGES = 1009;
	private static boolean firstTimeFlag = true;
	private String funcUri = "";
	private String funcJson = "";
	private String title = "";
	private String appId = "";
	private String newMsgNum = "";
	private String downloadGameJsonStr = "";
    private SharedPreferences preferences; 
	private Editor editor;
	private static final String GAME_LIVE = "gamelive";
	private static final String SEND_PHONEINFO = "sendphoneinfo";
	
	@JavascriptInterface
	public void debug(String msg) {
		LogDebugger.println(msg);
	}

	@JavascriptInterface
	public void alert(String msg) {
		LogDebugger.println("web calling: alert");
		ToastUtil.showMessage(HomeActivity.this, msg);
	}

	@JavascriptInterface
	public void invokeJs(String js) {
		if (!js.startsWith("javascript:")) {
			js = "javascript:" + js;
		}
		final String script = js;
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl(script);
			}
		});
	}

	@JavascriptInterface
	public void signOut() {
		LogDebugger.println("web calling: signOut");
		GLSignoutHelper.signout(HomeActivity.this);
	}

	@JavascriptInterface
	public void modifyAvatar() {
		LogDebugger.println("web calling: modifyAvatar");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
        ModifyAvatarDialog modifyAvatarDialog = new ModifyAvatarDialog(HomeActivity.this){

			@Override
			public void doGoToImg() {
				dismiss();
				Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, FLAG_CHOOSE_IMG);
			}

			@Override
			public void doGoToPhone() {
				dismiss();
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) {
					try {
						localTempImageFileName = "";
						localTempImageFileName = String.valueOf((new Date()).getTime()) + ".png";
						File filePath = Config.FILE_PIC_SCREENSHOT;
						if (!filePath.exists()) {
							filePath.mkdirs();
	                    }
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						Uri uri = Uri.fromFile(new File(filePath, localTempImageFileName));
	                    // 指定相机拍摄照片保存地址
						intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						startActivityForResult(intent, FLAG_CHOOSE_PHONE);
					} catch (ActivityNotFoundException e) {
					}
				}
			}
        	
        };
        SpannableStringBuilder ssb = new SpannableStringBuilder();  
        AlignmentSpan.Standard as=new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);  
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(25, true);
        String title = getString(R.string.gl_choose_title);  
        ssb.append(title);  
        ssb.setSpan(as, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(ass, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
        modifyAvatarDialog.setTitle(ssb);
        modifyAvatarDialog.show();
			}
		});
	}

	@JavascriptInterface
	public void readMail(String fuserid) {
		LogDebugger.println("web calling: readMail " + fuserid);
		if (!StringUtils.isNull(fuserid) && canInvokeByJS()) {
			Intent intent = new Intent(HomeActivity.this, ReadMailActivity.class);
			intent.putExtra("fuserid", fuserid);
			startActivityForResult(intent, FLAG_READ_MAIL_FINISHED);
		}
	}

	@JavascriptInterface
	public void startGuide(String data) {
		startGuide();
	}

	@JavascriptInterface
	public void startGuide() {
		LogDebugger.println("web calling:startGuide");
		Intent intent = new Intent(HomeActivity.this, GuideActivity.class);
		startActivityForResult(intent, FLAG_START_GUIDE_FINISHED);
	}

	/**
	 * 使用系统提供的浏览器web控件打开网页
	 * 
	 * @param url
	 */
	@JavascriptInterface
	public void openBrowser(String url) {
		LogDebugger.println("web calling:openBrowser");
		if(url != null && !"".equals(url)) {
			Uri uri = Uri.parse(url);
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

	@JavascriptInterface
	public String getContacts() {
		LogDebugger.println("web calling: getContacts");
		if (!canInvokeByJS()) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("{\"contact\":[");
		List contacts = readContacts();
	    for (int i = 0; i < contacts.size(); i++) {
	      if (i != 0) {
	        sb.append(",");
	      }
	      sb.append("{\"name\":");
	      sb.append(JSONObject.quote(((Contact)contacts.get(i)).getName()));
	      sb.append(",\"number\":\"");
	      sb.append(((Contact)contacts.get(i)).getNumber());
	      sb.append("\"}");
	    }
	    sb.append("]}");
	    return sb.toString();
	}

	class Contact {
		String name;
		String number;

		public String getName() {
			return name;
		}

		public String getNumber() {
			return number;
		}
	}

	private List readContacts() {
		List contacts = new ArrayList();
		ContentResolver contentResolver = getContentResolver();
		Cursor cur = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
				null, null, null, null);
		while (cur.moveToNext()) {
			String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
			if (cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).compareTo("1") == 0) {
				Cursor phones = contentResolver.query(Phone.CONTENT_URI, null,
						Phone.CONTACT_ID + " = " + id, null, null);
				while (phones.moveToNext()) {
					Contact cont = new Contact();
					cont.name = name;
					String tmp = phones.getString(phones.getColumnIndex(Phone.NUMBER));
					tmp = formatPhoneNumber(tmp);
					cont.number = tmp;
					if (CommonOperation.isPhoneNumberValid(tmp)) {
						contacts.add(cont);
					}
				}
				phones.close();
			}
		}
		cur.close();
		List simContacts = getSimContact();
		for (int i = 0; i < simContacts.size(); i++) {
			Contact tmp = (Contact) simContacts.get(i);
		    if (!isExist(tmp.number, contacts)) {
		    	contacts.add(tmp);
		    }
		}
		return contacts;
	}
	
	private List getSimContact() {
		List simContacts = new ArrayList();
	    try {
	      Intent intent = new Intent();
	      intent.setData(Uri.parse("content://sim/adn"));
	      Uri uri = intent.getData();
	      ContentResolver contentResolver = getContentResolver();
	      Cursor cursor = contentResolver.query(uri, null, null, null, null);
	      if (cursor == null) {
	        intent.setData(Uri.parse("content://icc/adn"));
	        uri = intent.getData();
	        cursor = contentResolver.query(uri, null, null, null, null);
	      }
	      if (cursor != null) {
	        while (cursor.moveToNext()) {
	          int nameIndex = cursor.getColumnIndex("name");
	          int numberIndex = cursor.getColumnIndex("number");
	          Contact contact = new Contact();
	          contact.name = cursor.getString(nameIndex);
	          String numberStr = cursor.getString(numberIndex);
	          numberStr = formatPhoneNumber(numberStr);
	          contact.number = numberStr;
	          if (CommonOperation.isPhoneNumberValid(numberStr)) {
	            simContacts.add(contact);
	          }
	        }
	        cursor.close();
	      }
	    } catch (Exception e) {
	    }

	    return simContacts;
	}

	private String formatPhoneNumber(String phoneNumber) {
	    String tempPhoneNum = "";
	    if ((phoneNumber == null) || (phoneNumber.trim().length() == 0)) {
	      return tempPhoneNum;
	    }
	    String[] PhoneNumArrary = phoneNumber.split("-");
	    for (int i = 0; i < PhoneNumArrary.length; i++){
	      tempPhoneNum = tempPhoneNum + PhoneNumArrary[i];
	    }
	    return tempPhoneNum;
	 }
	  
	private boolean isExist(String phoneNum, List<Contact> contacts) {
	    for (int i = 0; i < contacts.size(); i++) {
	      Contact connect = contacts.get(i);
	      if (connect.number.equals(phoneNum)) {
	        return true;
	      }
	    }
	    return false;
	}

	@JavascriptInterface
	public String sendSms(String phone, String msg) {
		LogDebugger.println("web calling: sendSms");
		if (!canInvokeByJS()) {
			return "-1";
		}
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (tManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			return "0";
		}
	    if(phone.indexOf(",") != -1) {
	    	String[] phoneNumbers = phone.split(",");
	    	for(String phoneNumber : phoneNumbers) {
	    		doSendSms(phoneNumber, msg);
	    	}
	    } else {
	    	doSendSms(phone, msg);
	    }
	    return "1";
	}
	
	private void doSendSms(String phone, String msg) {
		if (CommonOperation.isPhoneNumberValid(phone)) {
	    	SmsManager smsManager = SmsManager.getDefault();
	    	PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeActivity.this, 0, new Intent(), 0);
	    	if(msg.length() > 70) {
	    		List<String> dividedMessages = smsManager.divideMessage(msg);
	    		Iterator<String> temp = dividedMessages.iterator();
	    		while(temp.hasNext()) {
	    			smsManager.sendTextMessage(phone, null, temp.next(), pendingIntent, null);
	    		}
	    	} else {
	    		smsManager.sendTextMessage(phone, null, msg, pendingIntent, null);
	    	}
	    } 
	}

	@JavascriptInterface
	public String getLbsPosition() {
		LogDebugger.println("web calling: getLbsPosition");
		String result = null;
		if (!canInvokeByJS()) {
			return result;
		}
		try {
			if(!LBSUtil.isEnabled(HomeActivity.this)) {
				mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_NO_LOCATION));
				result = "{}";
			} else {
				Location location = LBSUtil.getLocation(HomeActivity.this);
				if(location == null) {
					result = "{}";
				} else {
					result = "{\"Latitude\":\"" + location.getLatitude() 
							+ "\",\"Longitude\":\"" + location.getLongitude() + "\"}";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "{}";
		}
		return result;
	}

	@JavascriptInterface
	public String getSid() {
		LogDebugger.println("web calling: getSid");
		return GamePlus.getUserSid();
	}

	@JavascriptInterface
	public String getVersion() {
		LogDebugger.println("web calling: getVersion");
		return "1.5.10.0";
	}

	@JavascriptInterface
	public void clearCookie() {
		LogDebugger.println("web calling: clearCookie");
		if (!canInvokeByJS()) {
			return;
		}
		CommonOperation.clearCookie();
	}

	@JavascriptInterface
	public void onlineService(String appId) {
		LogDebugger.println("web calling: onlineService");
		if (!canInvokeByJS()) {
			return;
		}
		this.appId = appId;
		mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ONLINE_SERVICE));
	}

	@JavascriptInterface
	public void callback(String id, String uri) {
		LogDebugger.debug("GamePlus", "web callback: id=" + id + ";uri=" + uri);
		funcId = id;
		funcUri = uri;
		mHandler.sendMessage(mHandler.obtainMessage(FUNC_MESSAGE));
	}

	@JavascriptInterface
	public void callback(String id, String uri, String json) {
		LogDebugger.debug("GamePlus", "web callback: id=" + id + ";uri=" + uri + ";json=" + json);
		funcId = id;
		funcUri = uri;
		funcJson = json;
		mHandler.sendMessage(mHandler.obtainMessage(FUNC_MESSAGE));
	}

	@JavascriptInterface
	public void setPageTitle(String title) {
		LogDebugger.println("web calling: setPageTitle");
		this.title = title;
		mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_SET_TITLE));
	}
	
	@JavascriptInterface
	public void setBack(String url) {
		LogDebugger.println("web calling: setBack");
		this.backUri = url;
	}

	@JavascriptInterface
	public void showNewMessages(String newCount) {
		LogDebugger.println("web calling: showNewMessages " + newCount);
		this.newMsgNum = newCount;
		sendMessage(MESSAGE_SHOW_NEW_MESSAGES);
	}
	
	private void doShowNewMessagesNum() {
        int num = -1;
        try {
            num = Integer.parseInt(newMsgNum);
        } catch (Exception e) {}
        if(num < 0) {
			showTitleText();
		} else if(num == 0) {
			showMessageDefault();
		} else {
			showMessageNumber(num);
		}
	}
	
	@JavascriptInterface
	public void downloadGame(String jsonStr) {
		LogDebugger.println("web calling: downloadGame " + jsonStr);
		if (StringUtils.isNull(jsonStr) || !canInvokeByJS()) {
			return;
		}
		this.downloadGameJsonStr = jsonStr;
		sendMessage(MESSAGE_DOWNLOAD_GAME);
	}
	
	private void doDownloadGame() {
		final String jsonStr = this.downloadGameJsonStr;
		String url = JsonUtils.getValue(jsonStr, "weburl");
		if(StringUtils.isNull(url)) {
			return;
		}
		String channeltype = JsonUtils.getValue(jsonStr, "channeltype");
		if(channeltype != null) {
			if("1".equals(channeltype)) {
				if("A002".equals(ManifestUtil.getMarketCode())) {
					final String apkpack = JsonUtils.getValue(jsonStr, "extend1");
					final String keyurl = JsonUtils.getValue(jsonStr, "extend2");
					if(StringUtils.isNull(apkpack) || StringUtils.isNull(keyurl)) {
						CommonOperation.gotoGameDownload(this, url);
					} else {
						final String goUrl = url;
						String[] itemstitle = "从机锋市场下载|从Web地址下载".split("\\|");
						new AlertDialog.Builder(HomeActivity.this).setTitle("请选择")
								.setItems(itemstitle, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (which == 0) {
											if (isInstalledPackage(apkpack)) {
												CommonOperation.gotoGameDownload(HomeActivity.this, keyurl);
											} else {
												CommonOperation.gotoGameDownload(HomeActivity.this,
												"http://down.gfan.com/gfan/product/a/gfanmobile/beta/GfanMobile.apk");
											}
										} else if (which == 1) {
											CommonOperation.gotoGameDownload(HomeActivity.this, goUrl);
										}
										dialog.dismiss();
									}
								}).show();
					}
				} else {
					CommonOperation.gotoGameDownload(this, url);
				}
			} else {
				CommonOperation.gotoGameDownload(this, url);
			}
		}
	}

	@Override
	protected void handleFuncClick() {
		if(SETTING.equals(funcId) || SEARCH_USER.equals(funcId)) {
			if(SEARCH_USER.equals(funcId)){
				CommonOperation.sendRequestQuietly(RequestConstant.getStatisticsClickUri("srch_fri_tm"));
			}
			mWebView.loadUrl(funcUri);
		} else if(MESSAGES.equals(funcId)) {
			if(!StringUtils.isNull(funcUri)) {
				mWebView.loadUrl(funcUri);
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_SEND_MAILS));
			}
		} else if(USER_INFO.equals(funcId)) {
			readMail(getValueFromJson("userid"));
		} else if(WRITE_WEIBO.equals(funcId)) {
			CommonOperation.sendRequestQuietly(RequestConstant.getStatisticsClickUri("wb_wrt_tm"));
			Intent intent = new Intent(HomeActivity.this, WriteWeiboActivity.class);
			startActivityForResult(intent, FLAG_WRITE_WEIBO_FINISHED);
		} else if(EXCHANGE_STORE.equals(funcId)){
			if(!StringUtils.isNull(funcUri)) {
				mWebView.loadUrl(funcUri);
			}
		} else if(GAME_LIST.equals(funcId) && CrossPromotionConfig.isShowSndaRecommand()) {
			showSNDARecommend();
		}
	}

	/**
	 * 显示盛大推荐
	 */
	private void showSNDARecommend() {
		RecommendAPI.init(HomeActivity.this, "YOUR_RECOMMEND_APP_ID", ManifestUtil.getMarketCode());
		RecommendAPI.setSdid(GamePlus.getWoaLoginName());
		RecommendAPI.setFromPos(HomeActivity.this, 0);
		RecommendAPI.openRecommendActivity(HomeActivity.this);
	}

	@Override
	protected void handleOtherMessages(Message msg) {
		switch(msg.what) {
		case MESSAGE_SET_TITLE:
			mTitle.setText(title);
			showTitleText();
			break;
		case MESSAGE_REQUEST_SUCCESS:
			break;
		case MESSAGE_REQUEST_FAILURE:
			ToastUtil.showMessage(this, R.string.gl_networkerrorinfo);
			break;
		case MESSAGE_NO_LOCATION:
			final NoLocationServiceDialog noLocationServiceDialog = new NoLocationServiceDialog(this, R.style.gl_dialog_share);
			noLocationServiceDialog.setOpenListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					LBSUtil.openLocationSetting(HomeActivity.this, 0);
					noLocationServiceDialog.dismiss();
				}
			});
			noLocationServiceDialog.show();
			break;
		case MESSAGE_SEND_MAILS:
			Intent intent = new Intent(HomeActivity.this, SendMailsActivity.class);
			startActivityForResult(intent, FLAG_SEND_MAIL_FINISHED);
			break;
		case MESSAGE_ONLINE_SERVICE:
			GLOnlineServiceUI.show(HomeActivity.this, appId);
			break;
		case MESSAGE_SEND_INFO:
			doSendCollectInfo();
			break;
		case MESSAGE_DOWNLOAD_GAME:
			doDownloadGame();
			break;
		case MESSAGE_SHOW_NEW_MESSAGES:
			doShowNewMessagesNum();
			break;
		default:
			break;
		}
	}
	
	final boolean isInstalledPackage(String packagename) {
		try {
			getPackageManager().getPackageInfo(packagename,
					PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

		return true;
	}

	@Override
	public String initUri() {
		return CommonOperation.getMainUri(this, null);
	}

	@Override
	protected void handleFuncMessage() {
		if(WRITE_WEIBO.equals(funcId)) {
			functionIconShow = true;
			mFunc.setImageDrawable(getResources().getDrawable(R.drawable.gl_top_bar_weibo));
		} else if(SETTING.equals(funcId)) {
			functionIconShow = true;
			mFunc.setImageDrawable(getResources().getDrawable(R.drawable.gl_top_bar_setting));
		} else if(USER_INFO.equals(funcId)) {
			functionIconShow = true;
			mFunc.setImageDrawable(getResources().getDrawable(R.drawable.gl_top_bar_mail));
		} else if(SEARCH_USER.equals(funcId)) {
			functionIconShow = true;
			mFunc.setImageDrawable(getResources().getDrawable(R.drawable.gl_top_bar_finduser));
		} else if(MESSAGES.equals(funcId)) {
			if(Assembly.supportSendMailToSelectedFriend) {
				functionIconShow = true;
				mFunc.setImageDrawable(getResources().getDrawable(R.drawable.gl_top_bar_mail));
			}
		} else if(EXCHANGE_STORE.equals(funcId)) {
			functionIconShow = true;
			mFunc.setImageDrawable(getResources().getDrawable(R.drawable.gl_top_bar_store));
		}else if(GAME_LIST.equals(funcId)) {
			if(Assembly.supportSndaRecommend && CrossPromotionConfig.isShowSndaRecommand()) {
				functionIconShow = true;
				mFunc.setImageDrawable(getResources().getDrawable(R.drawable.gl_top_bar_snda_recommend));
			}
		}
	}
	
	private String getValueFromJson(String name) {
		return JsonUtils.getValue(funcJson, name);
	}
	
    static String localTempImageFileName = "";
    
    /**
     * Handle activity onActivityResult(...) callback. Exchange data with
     * other activities which have been started for result.
     * 
     * @param requestCode
     *            the request type
     * @param resultCode
     *            the result state
     * @param data
     *            the input data (end of result message)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if ((requestCode == FLAG_WRITE_WEIBO_FINISHED) && (resultCode == Activity.RESULT_OK)
    			|| (requestCode == FLAG_READ_MAIL_FINISHED)) {
    		mWebView.reload();
    	} 
    	if ((requestCode == FLAG_SEND_MAIL_FINISHED) && (resultCode == Activity.RESULT_OK)) {
    		mWebView.loadUrl(CommonOperation.getMainUri(this, "mymsg"));
    	} 
    	if ((requestCode == FLAG_START_GUIDE_FINISHED) && (resultCode == Activity.RESULT_OK)) {
    		mWebView.loadUrl(CommonOperation.getMainUri(this, "nickname"));
    	}
    	if(requestCode == FLAG_CHOOSE_IMG && resultCode == Activity.RESULT_OK) {
            LogDebugger.println("web calling: onActivityResult FLAG_CHOOSE_IMG");
            if(data != null) {
                Uri uri_img = data.getData();
                if (!TextUtils.isEmpty(uri_img.getAuthority())) {  
                    //查询选择图片  
                    Cursor cursor = getContentResolver().query(  
                            uri_img,   
                            new String[] { MediaStore.Images.Media.DATA },   
                            null,   
                            null,   
                            null);  
                    //返回 没找到选择图片  
                    if (null == cursor) {  
                        ToastUtil.showMessage(this, R.string.gl_no_found_img);  
                        return;  
                    }  
                    //光标移动至开头      
                    cursor.moveToFirst();     
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    cursor.close();
                    LogDebugger.println("path=" + path);
                    Intent intent = new Intent(HomeActivity.this, CropImageActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, FLAG_MODIFY_FINISH);
                } else {
                    LogDebugger.println("path=" + uri_img.getPath());
                    Intent intent = new Intent(HomeActivity.this, CropImageActivity.class);
                    intent.putExtra("path", uri_img.getPath());
                    startActivityForResult(intent, FLAG_MODIFY_FINISH);
                }
            }
        } else if(requestCode == FLAG_CHOOSE_PHONE && resultCode == Activity.RESULT_OK) {
            File tempImage = new File(Config.FILE_PIC_SCREENSHOT, localTempImageFileName);
            Intent intent = new Intent(HomeActivity.this, CropImageActivity.class);
            intent.putExtra("path", tempImage.getAbsolutePath());
            startActivityForResult(intent, FLAG_MODIFY_FINISH);
        } else if(requestCode == FLAG_MODIFY_FINISH && resultCode == Activity.RESULT_OK) {
            if(data != null) {
            	final String path = data.getStringExtra("path");
            	File imgfile = new File(path);
				ArrayList<String> str = new ArrayList<String>(1);
				ArrayList<File> file = new ArrayList<File>(1);
				file.add(imgfile);
				GLRequest request = new GLRequest(RequestConstant.updateModifyAvatar(), "post", str, file) {
					@Override
					protected void onSuccess(Map response) {
						ToastUtil.showMessage(HomeActivity.this, getString(R.string.gl_modifyportraitprompt));				
						File file = new File(path);
						if (null != file && file.exists()) {
							file.delete();
						}
						if(saveState)
						{
							mWebView.loadUrl(saveUrl);
						}
						else
						{
							mWebView.reload();
						}	
					}
					
					@Override
					protected void onFailure(Map response) {
						ToastUtil.showMessage(HomeActivity.this, getString(R.string.gl_woa_err_operation_failure));
						File file = new File(path);
						if (null != file && file.exists()) {
							file.delete();
						}
						if(saveState)
						{
							mWebView.loadUrl(saveUrl);
						}
						else
						{
							mWebView.reload();
						}	
					}
				};
				GLRequestExecutor.doAsync(request);

            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null == preferences || null == editor) {
			preferences = getSharedPreferences(GAME_LIVE, MODE_PRIVATE);
			editor = preferences.edit();
		}
    	if(firstTimeFlag) {
			sendPhoneInfo();
			upgrateOfflineData();
			sendCollectedInfo();
			firstTimeFlag = false;
    	}
		if (LoginUserCacheUtil.isStartGuide() && Assembly.supportStartGuide) {
			Intent intent = new Intent(HomeActivity.this, GuideActivity.class);
			startActivityForResult(intent, FLAG_START_GUIDE_FINISHED);
		}
    }
    
    private void sendPhoneInfo() {
    	if (!preferences.getBoolean(SEND_PHONEINFO, false)) {
			editor.putBoolean(SEND_PHONEINFO, true);
			editor.commit();
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(6);
			Map<String, String> hardwareInfo = HardwareInfoUtil.getHardwareInfo(this);
			String IMEI = IMEIUtil.getImei(this);
			if (IMEI != null) {
				params.add(new BasicNameValuePair("param1", Base64Util.encode(IMEI)));
				params.add(new BasicNameValuePair("param2", Base64Util.encode(hardwareInfo.get("phone_model"))));
				params.add(new BasicNameValuePair("param3", Base64Util.encode("0")));
				params.add(new BasicNameValuePair("param4", Base64Util.encode(hardwareInfo.get("phone_os_version"))));
				params.add(new BasicNameValuePair("param5", Base64Util.encode(hardwareInfo.get("phone_sdk_version"))));
				params.add(new BasicNameValuePair("param6", Base64Util.encode(hardwareInfo.get("phone_resolution"))));
				GLRequest request = new GLRequest(RequestConstant.uploadPhoneInfo(), "post", params) {
				};
				GLRequestExecutor.doAsync(request);
			}
		}
    }
    
	public void sendCollectedInfo() {
		if(!HardwareInfoUtil.isEmulator(this)) {
			GLRequest request = new GLRequest(RequestConstant.getSendCollectedStatistics()) {
				@Override
				protected void onSuccess(final Map response) {
					BooleanValue bv = (BooleanValue) JsonUtils.bindData(response.get("data"), BooleanValue.class);
					if (null != bv && bv.getResult().equals("1")) {
						mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_SEND_INFO));
					}
				}
			};
			GLRequestExecutor.doAsync(request);
		}
	}
	
	private void doSendCollectInfo() {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		Map<String, String> data = DataCount.getData(this);
		String datastr = "{\"uid\":\"" + data.get("uid") + "\",\"type\":" + data.get("type") + ",\"os\":1,\"x\":\"" + data.get("x") + "\",\"y\":\"" + data.get("y") + "\",\"band\":\"" + data.get("model") + "\",\"netdesc\":\"" + data.get("netdesc") + "\"}";
		params.add(new BasicNameValuePair("model", "Gamelive_login"));
		params.add(new BasicNameValuePair("data", datastr));
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(datastr).append("SIGN_SALT_PLACEHOLDER");
		params.add(new BasicNameValuePair("sign", MD5Util.md5(strbuf.toString())));
		GLHttpRequest request = new GLHttpRequest(RequestConstant.updataCountInfo(), "post", params){};
		GLRequestExecutor.doAsync(request);
	}
	
	private void upgrateOfflineData() {
		new OfflineDataOperator().upgrade();
	}
	
	/**
	 * 使用游戏社区充值
	 */
	@JavascriptInterface
	public void payInCommunity() {
		GLChargeUI.rechargeInCommunity(this);
	}
}
