/*
 * Holds the process-wide context and sets Config's server domains and Assembly.releaseCode from
 * the ENV manifest meta-data. Other code, such as CheckNetWork, reads the context through
 * getApplicationContext, which returns null until initEnv has run.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.content.Context;

import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.ui.GLLoginUI;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;

/**
 * Android系统环境类
 */
public class EnvUtil {

    private static Context mContext;

    private static boolean ENV_SETTING_FLAG = false;

    /**
     * 根据Manifest中的ENV配置设置服务器地址
     *
     * @param context
     */
    public static synchronized void initEnv(Context context) {
        // Only the first call takes effect; later calls, even with another context, change
        // nothing. The flag is set even when ENV is missing or unrecognized, which leaves Config's
        // existing values in place.
        if (!ENV_SETTING_FLAG) {
            mContext = context;
            String env = ManifestUtil.getMetaData(context, "ENV");
            if (env != null) {
                // ENV is compared ignoring case, so QA selects the same servers as qa.
                if ("qa".equals(env.toLowerCase())) {
                    Config.DOMAIN = "http://alpha.example";
                    Config.WEB_DOMAIN = "http://web.alpha.example";
                    Assembly.releaseCode = true;
                } else if ("release".equals(env.toLowerCase())) {
                    Config.DOMAIN = "http://prod.example";
                    Config.WEB_DOMAIN = "http://web.prod.example";
                    Assembly.releaseCode = true;
                } else if ("develop".equals(env.toLowerCase())) {
                    Config.DOMAIN = "http://dev.example";
                    Config.WEB_DOMAIN = "http://web.dev.example";
                    Assembly.releaseCode = false;
                }
            }

            /*设置标志为，已设置完初始环境 */
            ENV_SETTING_FLAG = true;
        }
    }

    /**
     * Debug使用，方便切换测试环境
     */
    public static void changeServer(final Activity act, final GLUserCB callback, String temp_string) {

        // Unlike initEnv, these names are matched case-sensitively and releaseCode is left alone;
        // an unknown name still reopens the login screen with the current servers.
        if (temp_string.equals("inner")) {
            Config.DOMAIN = "http://dev.example";
            Config.WEB_DOMAIN = "http://web.dev.example";
        } else if (temp_string.equals("formal")) {
            Config.DOMAIN = "http://prod.example";
            Config.WEB_DOMAIN = "http://web.prod.example";
        } else if (temp_string.equals("qa")) {
            Config.DOMAIN = "http://alpha.example";
            Config.WEB_DOMAIN = "http://web.alpha.example";
        }
        GLLoginUI.show(act, callback, false);
    }

    /**
     * 获取当前Context
     *
     * @return 获取初始化之后的Context
     */
    public static Context getApplicationContext() {
        return mContext;
    }

}
