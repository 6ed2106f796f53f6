/*
 * Acts as the static entry point of the fee SDK and holds the context, listener and game metadata
 * that the other classes read. init must run first. It stores the context and listener, reads
 * gameId, cpCode and serviceCode from the manifest meta-data, and starts a PayWayTask. chargeFee
 * then does one of three things: shows an SMS confirmation dialog, opens the web recharge activity
 * through startRecharge, or reports cancellation. startRecharge and chargeFee each drop calls that
 * arrive within one second of their previous accepted call.
 */
package com.branovex.webfee;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.Toast;

import com.branovex.utils.EgameSimOperator;
import com.branovex.utils.SdkUtil;
import com.branovex.webfee.util.Logger;
import com.branovex.webfee.task.PayWayTask;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

public class EgameFeeSdk {
    /**
     * 计费监听器
     */
    static FeeListener listener;

    /**
     * 上次发起计费请求的时间
     */
    private static long lastFeeTime = 0;
    /**
     * Kept separate from lastFeeTime, so startRecharge and chargeFee throttle independently; when
     * chargeFee calls startRecharge, both timers apply.
     */
    private static long lastStartTime = 0;

    public static FeeListener getListener() {
        return listener;
    }

    /**
     * 游戏信息
     */
    private static int gameId = 0;
    private static String cpCode = "";
    private static String serviceCode = "";

    public static int getGameId() {
        return gameId;
    }

    public static String getUserIdPrefix() {
        // Prefixes "90" to the decimal gameId, so gameId 1234 gives "901234" and the default 0
        // before init gives "900".
        return "90" + gameId;
    }

    public static String getCpCode() {
        return cpCode;
    }

    public static String getServiceCode() {
        return serviceCode;
    }

    /**
     * 标记是否有计费线程在执行
     * 设置消息触发机制即时反映线程状态
     */
    public static boolean feeInProgress = false;

    /**
     * 初始化计费相关，包括读取游戏信息。
     *
     * @param context     上下文
     * @param feeListener 计费监听器
     */
    public static void init(Context context, FeeListener feeListener) {
        Logger.debugLog("EgameSdkWebFee", "init");
        // The context is stored before the meta-data read, so startRecharge and chargeFee still
        // have it even when that read fails and init returns early.
        EgameFeeSdk.context = context;
        SdkUtil.init(context);

        listener = feeListener;

        //从配置文件中读取应用程序的游戏信息
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            // A missing key yields 0 from getInt and null from getString. If the app declares no
            // meta-data, metaData is null: the resulting exception is caught and PayWayTask is not
            // started.
            gameId = ai.metaData.getInt("gameId");
            cpCode = ai.metaData.getString("cpCode");
            serviceCode = ai.metaData.getString("serviceCode");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        new PayWayTask(gameId, EgameFeeSdk.context).execute(new String[]{""});
    }

    /**
     * Created during class initialisation, so it uses the looper of the thread that first touches
     * EgameFeeSdk; FeeHandler toggles feeInProgress on messages 100 and 101.
     */
    protected static Handler handler = new FeeHandler();
    static Context context;

    /**
     * 拉起计费登录页面
     *
     * @param gameUserId 游戏用户编号
     * @param feeCode    计费金额
     */
    public static void startRecharge(int gameUserId, int feeCode) {
        long nowTime = System.currentTimeMillis();
        // A call within 1000 ms of the last accepted one returns silently, with no toast and no
        // listener callback.
        if (nowTime - lastStartTime < 1000)
            return;
        lastStartTime = nowTime;

        // Accepts 1..268435455 inclusive. lastStartTime is already updated at this point, so a
        // rejected call still blocks another call within the next second.
        if (gameUserId < 1 || gameUserId > 268435455) {
            Toast.makeText(context, "gameUserId超出范围", Toast.LENGTH_SHORT).show();
            return;
        }
        // Accepts 1..10000 inclusive, a wider limit than the 500 ceiling used by EgameFeeCode
        // range checks.
        if (feeCode < 1 || feeCode > 10000) {
            Toast.makeText(context, "充值金额超出范围(1-10000)", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent it = new Intent(context, EgameSdkWebFeeActivity.class);
        it.putExtra("gameUserId", gameUserId);
        it.putExtra("feeCode", feeCode);
        // NEW_TASK is required because the stored context may be a non-Activity context, such as
        // the application context.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    /**
     * 选择计费通道并拉起计费流程
     *
     * @param gameUserId        游戏用户编号
     * @param feeCode           计费金额
     * @param openRechargePage  是否拉起网页端的登陆界面
     */
    public static void chargeFee(int gameUserId, int feeCode,
                                 boolean openRechargePage) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastFeeTime < 1000)
            return;
        lastFeeTime = nowTime;

        // Only quick prices (1, 2, 5, 10, 15, 20) can take the SMS route; any other amount either
        // opens the web page or is cancelled.
        if (EgameFeeCode.isQuickPrice(feeCode)) {
            // The SMS dialog appears only when the IMSI passes isChinaTelecom.
            // setCancelable(false) stops outside touches from closing it, leaving the two buttons
            // and CancelKeyListener's back key.
            if (EgameSimOperator.isChinaTelecom(SdkUtil.getImsi())) {
                new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle("提示信息")
                        .setTitle("计费确认")
                        .setMessage("本次支付将收取您" + feeCode + "元话费，您确定要进行本次操作吗？")
                        .setOnKeyListener(new CancelKeyListener())
                        .setNegativeButton("确定", new ConfirmClickListener(gameUserId, feeCode, openRechargePage))
                        .setPositiveButton("取消", new CancelClickListener()).show();
            } else {
                // With openRechargePage false, the listener gets egameFeeCancel before the toast;
                // for example, chargeFee(u, 5, false) on another operator's SIM ends in
                // cancellation.
                if (openRechargePage)
                    startRecharge(gameUserId, feeCode);
                else {
                    if (listener != null) {
                        listener.egameFeeCancel();
                    }
                    Toast.makeText(context, "非天翼手机用户不支持短代计费方式", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // For example, chargeFee(u, 30, true) opens the web page, where startRecharge accepts
            // amounts up to 10000.
            if (openRechargePage)
                startRecharge(gameUserId, feeCode);
            else {
                if (listener != null) {
                    listener.egameFeeCancel();
                }
                Toast.makeText(context, "不支持此金额的短代计费方式", Toast.LENGTH_LONG).show();
            }
        }
    }
}
