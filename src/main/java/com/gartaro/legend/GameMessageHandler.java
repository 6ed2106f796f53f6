/*
 * Runs UI and platform work on the Looper of the thread that created it, dispatching each Message
 * by its what code. Codes 5 to 9 drive the shared text input in AppState. Other codes show dialogs
 * or URLs, start logins, recharge, send an SMS or start the recommendation service. Codes 18 and
 * 21 to 23 choose an SDK from AppState's channel checks and otherwise fall back to the activity's
 * own methods. Results arrive later through callback objects that end by calling GameServerClient.
 * Payloads differ by code: some read msg.obj as a String or LabelButton, others read a Bundle from
 * msg.getData().
 */
package com.gartaro.legend;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.InputType;

import com.nd.commplatform.NdCommplatform;
import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.LabelButton;
import com.belromex.game.widgets.ui.base.WebViewDialog;
import com.gartaro.legend.uc.UcSdkManager;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.service.login.GLSndaLoginService;
import com.nornetia.gameplus.api.ui.GLChargeUI;
import com.nornetia.gameplus.api.ui.GLMoreGamesUI;
import com.nornetia.gameplus.api.ui.GLOnlineServiceUI;
import com.nornetia.gameplus.util.MD5Util;
import com.quararex.recommend.api.RecommendAPI;
import com.tencent.android.sdk.GameApiClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

class GameMessageHandler extends Handler {

    final CommonActivity activity;
    /**
     * Set only by startRecommend and replaced each time message 10 arrives.
     */
    protected Intent recommendIntent;

    GameMessageHandler(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        GameController.getInstance();
        switch (msg.what) {
            case 5://文本框开启
                AppState.editText.show();
                break;
            case 6://文本框关闭
                AppState.editText.hide();
                break;
            case 7://文本框设置默认名称
                // msg.obj must be non-null, since its toString() becomes the hint.
                AppState.editText.editText.setHint(msg.obj.toString());
                break;
            case 8:
                recharge(msg);
                break;
            case 9:
                AppState.editText.hide();
                // Hides the input and resets it to plain text, replacing any input type set
                // earlier.
                AppState.editText.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 10:
                startRecommend();
                break;
            case 11:
                // Codes 11 and 12 require msg.obj to be a String; anything else throws
                // ClassCastException.
                GameUtils.showNoticeDialog((String) msg.obj, AppConfig.getContext());
                break;
            case 12:
                GameUtils.showConfirmDialog((String) msg.obj, AppConfig.getContext());
                break;
            case 13:
                Logger.debug("woa", "AUTOLOGIN");
                // Phone login reports to GamePlusAutoLoginCallback, which later writes the login
                // name into AppState.pendingValue.
                GLSndaLoginService.loginByPhone(AppConfig.getActivity(), new GamePlusAutoLoginCallback(activity));
                break;
            case 14:
                Logger.debug("woa", "PWLOGIN");
                // Uses the account and password already held in AppState.pendingValue and
                // pendingContext, so these must be set before this message is sent.
                GLSndaLoginService.loginByPwd(AppConfig.getActivity(), AppState.pendingValue, AppState.pendingContext, new GamePlusLoginCallback(activity));
                break;
            case 15:
                GLOnlineServiceUI.show(AppConfig.getActivity(), "YOUR_GAME_ID");
                break;
            case 16:
                showDialog(msg);
                break;
            case 17:
                openUrl(msg);
                break;
            case 18:
                // The channel checks are tried in order and the first match wins; any other
                // channel falls through to GamePlus.
                if (AppState.isChannel313()) {
                    UcSdkManager.getInstance().enterUserCenter2(AppConfig.getContext());
                } else if (AppState.isChannel258()) {
                    NdCommplatform.a().a(0, AppConfig.getContext());
                } else {
                    GamePlus.enterGamePlus(AppConfig.getActivity());
                }
                break;
            case 19:
                GLMoreGamesUI.addEntry(AppConfig.getActivity(), 2);
                break;
            case 20:
                GLMoreGamesUI.removeEntry();
                break;
            case 21:
                if (AppState.isChannel313()) {
                    UcSdkManager.getInstance().setContext(activity.getApplicationContext());
                    UcSdkManager.getInstance().initSdk();
                } else if (AppState.isChannel258()) {
                    // LoginProcessCallback keeps this handler and logs in as a guest when the
                    // result code is 0.
                    NdCommplatform.a().a(AppConfig.getContext(), new LoginProcessCallback(this));
                } else {
                    // On the fallback channel, codes 21, 22 and 23 map to pauseGame, stopGame and
                    // resumeGame on the activity; code 22 also has its own branch for channels 666
                    // or 555.
                    activity.pauseGame();
                }
                break;
            case 22:
                if (AppState.isChannel313()) {
                    UcSdkManager.getInstance().pay2(AppConfig.getContext());
                } else if (AppState.isChannel666Or555()) {
                    GameApiClient.getInstance2().requestAuthPage(AppConfig.getContext(), "0");
                } else if (AppState.isChannel258()) {
                    // A random UUID with its dashes removed gives a 32-character hex order id, new
                    // for each message.
                    String orderId = UUID.randomUUID().toString().replace("-", "");
                    NdCommplatform.a().a(orderId, 0, "", AppConfig.getContext());
                } else {
                    activity.stopGame();
                }
                break;
            case 23:
                if (AppState.isChannel258()) {
                    NdCommplatform.a().b(1, AppConfig.getContext());
                } else {
                    activity.resumeGame();
                }
                break;
            case 24: {
                // Integer.parseInt throws NumberFormatException on a missing property, and the
                // catch absorbs it. Reading stops at the first bad key, so that key and the ones
                // after it keep -1.
                int channel = -1;
                int subChannel = -1;
                int recommend = -1;
                InputStream istr = null;
                try {
                    // dc.property is opened from the app's assets on every message 24; nothing is
                    // cached.
                    istr = AppConfig.getAssets().open("dc.property");
                    Properties prop = new Properties();
                    prop.load(istr);
                    channel = Integer.parseInt(prop.getProperty("CHANNEL"));
                    subChannel = Integer.parseInt(prop.getProperty("BATCH"));
                    recommend = Integer.parseInt(prop.getProperty("RECOMMEND"));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (istr != null) {
                        try {
                            istr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The callback is built with whatever values were read, including any -1s, and
                // uses this handler later to fetch the resource version.
                ChannelInitCallback initCallBack = new ChannelInitCallback(this, channel, subChannel, recommend);
                NdCommplatform.a().a(AppConfig.getContext(), initCallBack);
                break;
            }
            case 25: {
                // The sender must put "serviceNumber" and "msg" in the Bundle. SmsManager rejects
                // a null or empty number or body with IllegalArgumentException.
                String phone = msg.getData().getString("serviceNumber");
                String smsBody = msg.getData().getString("msg");

                SmsManager manager = SmsManager.getDefault();
                // The phone reports the SMS sent and delivered to the receivers registerSmsReceivers sets up.
                manager.sendTextMessage(phone, null, smsBody,
                        PendingIntent.getBroadcast(activity, 0, new Intent("SENT_SMS_ACTION"), PendingIntent.FLAG_IMMUTABLE),
                        PendingIntent.getBroadcast(activity, 0, new Intent("DELIVERED_SMS_ACTION"), PendingIntent.FLAG_IMMUTABLE));
                Logger.debug("TextMessage", "serviceNumber:" + phone + "   ConsumeCode:" + smsBody);
                break;
            }
            case 100:
                ChattingManager.getInstance().openWindow();
                break;
            case 101:
                ChattingManager.getInstance().showWindow();
                break;
            default :
                break;
        }
    }

    /**
     * Returns 0 when the file is missing or unreadable, lacks res_ver, or holds a non-integer. For
     * example, a value of " 42 " trims to 42.
     */
    final int getResVersion() {
        int version = 0;
        FileInputStream fin = null;
        try {
            final String path = "/sdcard/snda/sdg/legend_world/ver.properties";
            File file = new File(path);
            fin = new FileInputStream(file);
            Properties prop = new Properties();
            prop.load(fin);
            // A missing key becomes "0" here, so trim() is never called on null.
            String temp = prop.getProperty("res_ver") == null ? "0" : prop.getProperty("res_ver").trim();
            version = Integer.parseInt(temp);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return version;
    }

    private void showDialog(Message msg) {
        // msg.obj must be a LabelButton; its value becomes the dialog title and its text7 the URL
        // loaded after show().
        LabelButton obj = (LabelButton) msg.obj;
        WebViewDialog dialog = new WebViewDialog(AppConfig.getActivity());
        dialog.setTitle(obj.value);
        dialog.setCancelable(true);
        // Integer division runs before multiplying, so a 1280×720 screen gives 1280/4*3 = 960 by
        // 720/5*4 = 576.
        dialog.getWindow().setLayout(AppConfig.getScreenWidth() / 4 * 3, AppConfig.getScreenHeight() / 5 * 4);
        dialog.show();
        dialog.loadUrl(obj.text7);
    }

    private void openUrl(Message msg) {
        // msg.obj must be a String; startActivity throws ActivityNotFoundException when no app
        // handles the URL's scheme.
        Uri uri = Uri.parse((String) msg.obj);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        AppConfig.getActivity().startActivity(intent);
    }


    private void startRecommend() {

        // The init result only decides whether the recommend activity opens; the user setup and
        // both service starts run either way.
        boolean initSuc = RecommendAPI.init(AppConfig.getActivity(), "YOUR_APP_ID", "" + AppState.extraInfo);

        RecommendAPI.setSdid("demo_user");
        RecommendAPI.setPhoneNum("0");

        RecommendAPI.startService(AppConfig.getContext(),
                "YOUR_APP_ID", "" + AppState.extraInfo);
        recommendIntent = new Intent(
                "com.quararex.html5.recommendtest.RecommendService");
        // A service intent must name its package; the recommendation service is this app's own.
        recommendIntent.setPackage(activity.getPackageName());
        activity.startService(recommendIntent);
        if (initSuc) {
            RecommendAPI.openRecommendActivity(AppConfig.getActivity());
        }
    }


    private void recharge(Message msg) {
        // Only render mode 2 recharges; in any other mode the message is ignored.
        switch (AppState.renderMode) {
            case 2:
                Bundle bun = msg.getData();
                String ordersn = bun.getString("ordersn"); //订单号
                String notifyUrl = bun.getString("notifyUrl"); //回调地址
                String gameId = GamePlus.getGameId() + "";
                String secretKey = GamePlus.getSecretKey();
                StringBuffer sb = new StringBuffer();
                sb.append(gameId).append(notifyUrl).append(ordersn).append(secretKey);//字符串拼装顺序请勿修改，否则验证sign结果会不一致导致充值失败
                String plusString = sb.toString();

                // The whole joined string, order id and URL included, is lowercased before
                // hashing, and the hex digest is uppercased.
                String sign = MD5Util.md5(plusString.toLowerCase()).toUpperCase();//MD5加密并转为大写

                // Dismissing this dialog only triggers DialogDismissCallback's debug log.
                GLChargeUI.rechargeRMBCoinInGame(AppConfig.getActivity(), ordersn, notifyUrl, sign, 1, 0, new DialogDismissCallback(activity));

                break;
            default:
                break;
        }
    }
}
