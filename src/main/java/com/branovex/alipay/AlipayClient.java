/*
 * Starts a payment and keeps its details in static fields: it stores the caller's context, notify
 * URL, product, amount and order number, checks that payment is available and that partner and
 * seller are configured, then builds a quoted key=value order string, signs it and hands it to
 * PayTask with the shared result handler. buildPayParams and PayResultHandler read those static
 * fields later, so each startPayment call overwrites what the previous one left. The progress
 * dialog shown after a successful hand-off is held statically and closed by dismissProgress, which
 * the handler calls when the result arrives.
 */
package com.branovex.alipay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.branovex.utils.DialogUtil;
import com.branovex.webfee.util.Logger;

import java.net.URLEncoder;

/**
 * Entry point for alipay payments.
 */
public class AlipayClient {
	/**
	 * Log tag that PayResultHandler also uses when it logs the raw result.
	 */
	static String tag = "AliPay";
	/**
	 * These fields are assigned on every startPayment call before any check, so they hold the
	 * latest request even when that call returns early.
	 */
	public static Context context;
	public static String notifyUrl;
	public static int productId;
	public static int amount;
	public static String orderNo;
    private static ProgressDialog progressDialog = null;
    /**
     * One handler instance serves every payment; its case 1 matches the value startPayment passes
     * to PayTask.pay.
     */
    private static Handler resultHandler = new PayResultHandler();

    /**
     * 开始支付
     */
	public static void startPayment(Context payContext, String payNotifyUrl, int payProductId, int payAmount, String payOrderNo){
		context = payContext;
		notifyUrl = payNotifyUrl;
		productId = payProductId;
		amount = payAmount;
		orderNo = payOrderNo;
        AlipayChecker checker = new AlipayChecker(context);
        // When the checker reports unavailable, the call returns with no message and no progress
        // dialog, but the static fields are already overwritten.
        if(!checker.isAvailable())return;
        
        // START the payment !
        boolean checkInfo = AlipayClient.checkPartnerConfig();
        Logger.debugLog("checkInfo",checkInfo+"");
        if(!checkInfo){
            Logger.debugLog("checkInfo1",checkInfo+"");
            // The icon is looked up by resource name at runtime; getIdentifier yields 0 if no
            // drawable has that name.
            DialogUtil.showAlert(context, "提示", "缺少partner或者seller，请在src/com/egamewebfee/alipay/PartnerConfig.java中增加。",
                    context.getResources().getIdentifier("egamewebfee_alipay_infoicon", "drawable", context.getPackageName()));
            Logger.debugLog("dd","show over");
            return;
        }else{
	        try{
	        	Logger.debugLog("正在支付","正在支付");
	        	String orderInfo = AlipayClient.buildPayParams();
	        	String signType = AlipayClient.signTypeParam();
	        	// sign uses only the content and the configured private key, so the signature
	        	// covers the order string before the sign and sign_type parts are appended.
	        	String sign = AlipayClient.sign(signType, orderInfo);
				// The signature is URL-encoded before it is quoted into the key=value string.
				sign = URLEncoder.encode(sign);
	        	// The result ends like ...&notify_url="u"&sign="<encoded>"&sign_type="RSA".
	        	orderInfo += "&sign=" + "\"" + sign + "\"" + "&" + signType;
				Logger.debugLog("订单信息",orderInfo);
				// start the pay.
				PayTask payTask = new PayTask();
	            boolean result = payTask.pay(orderInfo, resultHandler, 1, context);
	            if(result){
		            // show progress
	            	AlipayClient.dismissProgress();
		            AlipayClient.progressDialog = DialogUtil.showProgress(context, null, "正在支付", false, true);
	            }
	        }catch (Exception e){
	            // Any exception from building, signing or the pay call ends up here as a short
	            // toast.
	            Toast.makeText(context, "调用远程服务失败", Toast.LENGTH_SHORT).show();
	        }
	        
        }
		
	}
	
    /**
     * Example: with amount 10 and order "A1" the result is
     * partner="p"&seller="s"&out_trade_no="A1"&subject="10元"&body="商品详细信息"&total_fee="10"&notify_url="u".
     * The values go between the quotes as they are, and the amount fills both subject and
     * total_fee.
     */
    static String buildPayParams(){
    	StringBuilder sb = new StringBuilder();
    	sb.append("partner=" + "\"" +
                AlipayConfig.partner + "\"");
    	sb.append("&");
    	sb.append("seller=\"" +
                AlipayConfig.seller + "\"");
    	
    	sb.append("&");
    	sb.append("out_trade_no=\"" +
    			AlipayClient.orderNo + "\"");

    	sb.append("&");
    	sb.append("subject=\"" +
    			AlipayClient.amount+"元" + "\"");

    	sb.append("&");
    	sb.append("body=\"商品详细信息"+"\"");
    	
    	sb.append("&");
    	sb.append("total_fee=\"" + AlipayClient.amount + "\"");
    	
    	sb.append("&");
    	sb.append("notify_url=\"" +
    			AlipayClient.notifyUrl + "\"");

        return sb.toString();
    }


    /**
	 * check whether partner and seller are configed.
	 */
    private static boolean checkPartnerConfig(){
    	String partner = AlipayConfig.partner;
    	String seller =  AlipayConfig.seller;
    	// Both values must be non-null and non-empty; an empty partner or seller fails the check
    	// just as null does.
    	if(partner!=null&&partner.length()>0 && seller!=null&&seller.length()>0){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * get the sign type we use. 获取签名方式
     */
    static String signTypeParam(){
        return "sign_type=\"RSA\"";
    }
    
    static String sign(String signType, String content) {
        return Rsa.sign(content, AlipayConfig.rsaPrivate);
    }

    /**
     * dismiss the progress dialog.
     */
    static void dismissProgress(){
        // Safe to call when no dialog is shown. If dismiss throws, the exception is printed and
        // the field keeps the old dialog.
        try{
            if(AlipayClient.progressDialog != null){
                AlipayClient.progressDialog.dismiss();
                AlipayClient.progressDialog = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    

    /**
     * get the message text of the payresult.
     */
    public static String getResultMessage(String str){
    	// Returns null for any code not listed, for example "1234"; "6001" gives "操作取消！". The
    	// argument must be non-null.
    	String ret = null;
		if (str.equals("9000")) {
			ret = "交易成功！";
		} else if (str.equals("4000")) {
			ret = "系统异常！";
		} else if (str.equals("4001")) {
			ret = "数据格式不正确！";
		} else if (str.equals("4003")) {
			ret = "账户已被冻结！";
		} else if (str.equals("4004")) {
			ret = "已解除绑定！";
		} else if (str.equals("4005")) {
			ret = "账户绑定失败！";
		} else if (str.equals("4006")) {
			ret = "交易失败！";
		} else if (str.equals("4010")) {
			ret = "重新绑定账户！";
		} else if (str.equals("6000")) {
			ret = "支付服务正在进行升级操作！";
		} else if (str.equals("6001")) {
			ret = "操作取消！";
		} else if (str.equals("6002")) {
			ret = "网络连接异常！";
		}
		return ret;
    }
    
}
