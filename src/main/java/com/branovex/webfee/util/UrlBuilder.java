/*
 * Builds GET URLs for the fee server by concatenating a base address, a fixed path and query
 * parameters, appending each value exactly as given with no encoding. Several builders append
 * commonParamsQuery, which gathers the app version, device id, stored account and user agent, so
 * they need a Context. Every builder logs its URL, some always through Log.d and others through
 * Logger only when logging is enabled.
 */
package com.branovex.webfee.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.branovex.utils.PrefsUtil;
import com.branovex.utils.SdkUtil;
import com.branovex.webfee.model.AccountInfo;

/**
 * 统一管理网络请求地址
 */
public class UrlBuilder {

    // The fee server; the setting webfee.prefix points it elsewhere (the stand-in on this machine).
    private static final String PREFIX = System.getProperty("webfee.prefix", "http://203.0.113.10:8084");

    /**
     * Builds the SMS result URL from the user id, request day, serial number and SMS content. It
     * logs unconditionally through Log.d, unlike the Logger-based builders further down.
     */
    public static String resultOfSmsUrl(String gameUserId,
                                         String requestDay,
                                         String serialNo,
                                         String smsContent
    ) {
        StringBuilder sb = new StringBuilder();
        // Parameter names are case-sensitive on the query, so serialno and smscontent are written
        // in lower case here even though the method arguments are camel-cased.
        sb.append(PREFIX)
                .append("/sns-clientV4/BSDK/action/resultOfSMS.json")
                .append("?gameUserId=").append(gameUserId)
                .append("&requestDay=").append(requestDay)
                .append("&serialno=").append(serialNo)
                .append("&smscontent=").append(smsContent);
        String result = sb.toString();
        Log.d("URLS", "getresultOfSMS:" + result);
        return result;
    }

    /**
     * Builds the password-retrieval request from the phone value plus the shared device and
     * account parameters.
     */
    public static String findPasswordUrl(Context context,
                                         String phone) {
        StringBuilder sb = new StringBuilder();
        // The "&" before commonParamsQuery joins its leading LOGUSERID pair onto this query.
        sb.append(PREFIX)
                .append("/sns-clientV4/four/user/retrievePassword.json")
                .append("?phone=").append(phone)
                .append("&").append(commonParamsQuery(context));
        String result = sb.toString();
        Logger.debugLog("URLS", "getFindPasswordUrl:" + result);
        return result;
    }

    /**
     * Builds the registration request from mobilePhone and gender, followed by the shared
     * parameters.
     */
    public static String registerUrl(String phone, String gender, Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX)
                .append("/sns-clientV4/four/user/userRegister.json")
                .append("?mobilePhone=").append(phone)
                .append("&gender=").append(gender)
                .append("&").append(commonParamsQuery(context));

        String result = sb.toString();
        Logger.debugLog("URLS", "getUserRegisterUrl:" + result);
        return result;
    }

    /**
     * Builds the request that asks the server for a phone number matching the given imsi, followed
     * by the shared parameters.
     */
    public static String mobilePhoneUrl(Context context, String imsi) {
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX)
                .append("/sns-clientV4/four/basic/getMobilePhone.json")
                .append("?imsi=").append(imsi)
                .append("&").append(commonParamsQuery(context));
        String result = sb.toString();
        Logger.debugLog("URLS", "getMobilePhone:" + result);
        return result;
    }

    /**
     * Builds the login request; here the "?" is part of the path literal, so the first pair,
     * account, is appended without a separator.
     */
    public static String loginUrl(Context context, String phone, String password, String imsi) {
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX)
                .append("/sns-clientV4/four/user/userLogin.json?")
                .append("account=").append(phone)
                .append("&cipher=").append(password)
                .append("&imsi=").append(imsi)
                .append("&").append(commonParamsQuery(context));
        // The mask uses String.replace, which matches literally rather than as a regex, and the
        // trailing "&" is always present because imsi follows cipher; the returned URL itself is
        // not masked.
        String result = sb.toString();
        // 日志中隐去密码
        Logger.debugLog("URLS", "getLoginUrl:" + result.replace("&cipher=" + password + "&", "&cipher=***&"));
        return result;

    }

    /**
     * Builds the request for a validation code sent to the given phone, followed by the shared
     * parameters.
     */
    public static String validateCodeUrl(Context context, String phone) {
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX)
                .append("/sns-clientV4/four/action/getValidateCode.json")
                .append("?phone=").append(phone)
                .append("&").append(commonParamsQuery(context));

        String result = sb.toString();
        Logger.debugLog("URLS", "getValidateCodeTask:" + result);
        return result;
    }

    /**
     * Returns the shared query tail without a leading "?" or "&", so callers add the separator.
     * With no saved account it reads LOGUSERID=0 and PHONENUM=00000000000, followed by the user
     * agent, device id and version.
     */
    public static String commonParamsQuery(Context context) {
        StringBuilder sb = new StringBuilder();
        int version = 0;
        try {
            // Looks up this app's own versionCode; if the package lookup fails, version stays 0.
            version = context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs phone-state permission; a null device id is appended as the text "null".
        String imei = tm.getDeviceId();
        AccountInfo accountInfo = PrefsUtil.getAccountInfo(context);
        String uid = "0";
        String phone = "00000000000";
        // Both defaults are replaced only when PrefsUtil returns a saved AccountInfo.
        if(accountInfo != null){
            uid = accountInfo.getUserId()+"";
            phone = accountInfo.getPhone();
        }



        // The pair order is fixed. CHANNEL and SUBCHANNEL go out with empty values, and LOGIMSI
        // and FROMER are literal constants.
        sb.append("LOGUSERID=").append(uid)
                .append("&LOGUA=").append(PrefsUtil.getUserAgent(context))
                .append("&CHANNEL=").append("")
                .append("&SUBCHANNEL=").append("")
                .append("&LOGIMSI=").append("143305550")
                .append("&LOGMEID=").append(imei)
                .append("&PHONENUM=").append(phone)
                .append("&FROMER=").append("10030302")
                .append("&LOGVERSION=").append(version);

        return sb.toString();

    }

    /**
     * The query order is serialno, money, gameId, gameGold, gameUserId, randomCode, fromer,
     * validatecode, which differs from the argument order. Swapping two of the int arguments still
     * compiles and silently sends the wrong values.
     */
    public static String xmoboPayUrl(String serialNO,
                                     int gameId,
                                     int gameUserId ,
                                     int money,
                                     int gameGold,
                                     String randomCode,
                                     String fromer,
                                     String validate) {
        StringBuilder sb = new StringBuilder();
        // Like the other newPay and pay builders, it includes no commonParamsQuery, so no device
        // or account fields are sent.
        sb.append(PREFIX)
                .append("/sns-clientV4/BSDK/newPay/xmobo.json?")
                .append("serialno=").append(serialNO)
                .append("&money=").append(money)
                .append("&gameId=").append(gameId)
                .append("&gameGold=").append(gameGold)
                .append("&gameUserId=").append(gameUserId)
                .append("&randomCode=").append(randomCode)
                .append("&fromer=").append(fromer)
                .append("&validatecode=").append(validate);
        String result = sb.toString();
        Log.d("URLS","getXmobo:" + result);
        return result;
    }

    /**
     * Same layout as xmoboPayUrl without randomCode; the URL, including the validation value, is
     * logged through Log.d on every call.
     */
    public static String alipayRequestUrl(String serialNo,
                                          int gameId,
                                          int gameUserId ,
                                          int money,
                                          int gameGold,
                                          String fromer,
                                          String validate) {
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX)
                .append("/sns-clientV4/BSDK/newPay/alipayRequest.json?")
                .append("serialno=").append(serialNo)
                .append("&money=").append(money)
                .append("&gameId=").append(gameId)
                .append("&gameGold=").append(gameGold)
                .append("&gameUserId=").append(gameUserId)
                .append("&fromer=").append(fromer)
                .append("&validatecode=").append(validate);
        String result = sb.toString();
        Log.d("URLS","grtAlipayRequest:" + result);
        return result;
    }

    /**
     * The only parameter is fromer, appended after the "?" that sits in the path literal.
     */
    public static String encryptKeyUrl(String fromer){

        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX)
                .append("/sns-clientV4/BSDK/action/getEncryptKey.json?")
                .append("fromer=").append(fromer);
        String result = sb.toString();
        Log.d("URLS","getEncryptKey:" + result);
        return  result;

    }

    /**
     * Builds a card payment request. Card number, card secret and denomination travel in the
     * query; denomination is a String, whereas money and gameGold are ints.
     */
    public static String szfRequestUrl(String serialNo,int cardType,String cardNum,String cipher,String  denomination,int  gameId,int gameUserId,int money,int gameGold, String fromer, String validate ){

        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX)
                .append("/sns-clientV4/BSDK/pay/requestForSZF.json?")
                .append("gameGold=").append(gameGold)
                .append("&serialno=").append(serialNo)
                .append("&cardType=").append(cardType)
                .append("&cardno=").append(cardNum)
                .append("&cipher=").append(cipher)
                .append("&denomination=").append(denomination)
                .append("&money=").append(money)
                .append("&gameId=").append(gameId)
                .append("&gameUserId=").append(gameUserId)
                .append("&fromer=").append(fromer)
                .append("&validatecode=").append(validate);
        // Masking works as in loginUrl: denomination always follows cipher, so the "&cipher=…&"
        // pattern is present for the literal replace; the returned URL still carries the secret.
        String result = sb.toString();
        // 日志中隐去充值卡密码
        Log.d("URLS","getRequestForSZFUrl:" + result.replace("&cipher=" + cipher + "&", "&cipher=***&"));
        return  result;

    }

    /**
     * Builds the follow-up query for a card payment, keyed only by the transaction id.
     */
    public static String szfResultUrl( String transactionId  ){

        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX)
                .append("/sns-clientV4/BSDK/pay/resultOfSZF.json?")
                .append("transactionId=").append(transactionId);
        String result = sb.toString();
        Log.d("URLS","getResultOfSZFUrl:" + result);
        return  result;

    }

    /**
     * Builds a payment request in which USERID is the account user id, distinct from gameUserId.
     */
    public static String aidouPayUrl(String serialNo,
                                     int userId,
                                     int gameId,
                                     int gameUserId ,
                                     int money,
                                     int gameGold,
                                     String fromer,
                                     String validate) {

        // Upper-case USERID matches the key used by aidouBalanceUrl and commonParamsQuery's
        // LOGUSERID style, unlike the lower-case keys beside it.
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX)
                .append("/sns-clientV4/BSDK/pay/netAidouPay.json?")
                .append("serialno=").append(serialNo)
                .append("&USERID=").append(userId)
                .append("&money=").append(money)
                .append("&gameId=").append(gameId)
                .append("&gameGold=").append(gameGold)
                .append("&gameUserId=").append(gameUserId)
                .append("&fromer=").append(fromer)
                .append("&validatecode=").append(validate);
        String result = sb.toString();
        Log.d("URLS","getNetAidouPayUrl:" + result);
        return  result;


    }

    /**
     * Takes the user id as a String, whereas aidouPayUrl takes an int, so callers convert before
     * calling.
     */
    public static String aidouBalanceUrl (String userId){

        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX)
                .append("/sns-clientV4/BSDK/action/getAiDouBalance.json?")
                .append("USERID=").append(userId);
        String result = sb.toString();
        Log.d("URLS","getAiDouBalance:" + result);
        return  result;

    }

    /**
     * Builds the request for the list of pay ways. It reads SdkUtil.getImsi(), which depends on
     * SdkUtil.init; EgameFeeSdk.init calls that before starting PayWayTask.
     */
    public static String payWayListUrl( int gameId){

        StringBuilder sb = new StringBuilder();
        // Unlike the other builders that carry LOGIMSI, this one sends the device's IMSI rather
        // than the fixed value in commonParamsQuery.
        sb.append(PREFIX)
                .append("/sns-clientV4/BSDK/action/payWayList.json?")
                .append("gameId=").append(gameId)
                .append("&LOGIMSI=").append(SdkUtil.getImsi());
        String result = sb.toString();
        Log.d("URLS","getPayWayList:" + result);
        return  result;
     }
}
