/*
 * Turns the login results of the a_2.a calls into the next step in GLLoginService. Success goes to
 * woaLoginSuccess, some codes open the mobile-number or verification-code dialogs, eCard and eKey
 * codes open securityDialog, and any other code goes to woaLoginFailed.
 */
package com.nornetia.gameplus.api.service;

import android.app.Activity;

import com.gartaro.legend.R;
import com.nornetia.gameplus.log.LogDebugger;
import com.quararex.woa.a.a.a;
import com.quararex.woa.a.a.b;
import com.quararex.woa.a.a.c;
import com.quararex.woa.a.a.e;

class MyPwdLoginCallBack
        implements a, b, c, e {
    /**
     * Static, so each new instance replaces the activity that every existing instance uses.
     */
    private static Activity ctx = null;

    public MyPwdLoginCallBack(Activity activity) {
        ctx = activity;
    }

    /**
     * Three-argument result carrying a session id; only 0 counts as success.
     */
    @Override
    public void callBack(int result, String msg, String sid) {
        LogDebugger.println("gameplus_woa AutoLoginCallBack,PwdLoginCallBack code=" + result
                + " message:" + msg + " sessionid=" + sid);
        switch (result) {
        // These two codes remove progress first, so the input dialog is not covered by the
        // spinner.
        case -10801101:
            GLLoginService.sendMessage(GLLoginService.REMOVE_PROGRESS);
            GLLoginService.showInputMobileNum(ctx);
            break;
        case -10801102:
            GLLoginService.sendMessage(GLLoginService.REMOVE_PROGRESS);
            GLLoginService.showInputValidateCode(ctx);
            break;
        case 0:
            GLLoginService.woaLoginSuccess(ctx, result, msg, sid);
            break;
        default:
            GLLoginService.woaLoginFailed(ctx, result, msg);
        }
    }

    @Override
    public void eCardCallBack(int result, String msg, String guid,
            String[] saying) {
        LogDebugger.println("gameplus_woa PwdLoginCallBack code=" + result
            + " message=" + msg + " guid=" + guid + " ecard="
            + saying.toString());
        // Stored before the switch so securityDialog sends the guid of this challenge.
        GLLoginService.guid = guid;
        switch (result) {
        case -10801030:
            String prompt = ctx
                .getString(R.string.gl_login_dynamic_password_card_prompt)
                + saying[0] + " " + saying[1] + " " + saying[2];
            GLLoginService.securityDialog(ctx, ctx
                .getString(R.string.gl_login_dynamic_password_card), prompt);
            break;
        default:
            GLLoginService.woaLoginFailed(ctx, result, msg);
        }
    }

    @Override
    public void eKeyCallBack(int result, String msg, String guid, String ekey) {
        LogDebugger.println("gameplus_woa PwdLoginCallBack code=" + result
            + " message=" + msg + " guid=" + guid + " ekey=" + ekey);
        GLLoginService.guid = guid;
        switch (result) {
        // Each eKey code selects a different dialog title, and that title decides the input
        // handling in securityDialog.
        case -10801020:
            String a8Prompt = ctx
                .getString(R.string.gl_login_dynamic_password_a8_prompt)
                + ekey;
            GLLoginService.securityDialog(ctx, ctx
                .getString(R.string.gl_login_dynamic_password_a8), a8Prompt);
            break;
        case -10801010:
            String memberCardPrompt = ctx
                .getString(R.string.gl_login_dynamic_password_prompt)
                + ekey;
            GLLoginService.securityDialog(ctx, ctx
                .getString(R.string.gl_login_dynamic_password),
                memberCardPrompt);
            break;
        default:
            GLLoginService.woaLoginFailed(ctx, result, msg);
        }
    }

    @Override
    public void verifyCodeCallBack(int code,
            String message, String id, String type) {
    }

    /**
     * Four-argument result; uuid is stored before the switch so a later verification-code login
     * sends it.
     */
    @Override
    public void callBack(int code, String msg, String uuid, String sessionId) {
        LogDebugger
                .println("gameplus_woa FastLoginCallBack,CustomMobileLoginCallBack code=" + code
                        + " message=" + msg + " sessionid=" + sessionId);
        GLLoginService.uuid = uuid;
        switch (code) {
        case -10801101:
        // A second code for each of the two dialogs leads to the same dialog here.
        case -10801004:
            GLLoginService.sendMessage(GLLoginService.REMOVE_PROGRESS);
            GLLoginService.showInputMobileNum(ctx);
            break;
        case -10801102:
        case -10801002:
            GLLoginService.sendMessage(GLLoginService.REMOVE_PROGRESS);
            GLLoginService.showInputValidateCode(ctx);
            break;
        case 0:
            GLLoginService.woaLoginSuccess(ctx, code, msg, sessionId);
            break;
        default:
            GLLoginService.woaLoginFailed(ctx, code, msg);
        }
    }
}
