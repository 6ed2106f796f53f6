/*
 * Handles payment results posted to the handler that AlipayClient creates. For message 1 it closes
 * the progress dialog, pulls the memo and status code out of the result text and shows the memo as
 * a toast. For status 9000, unless PayResult reports status 1, it also notifies the SDK listener
 * with the product and amount stored in AlipayClient. It then finishes the payment activity when
 * that activity is the stored context.
 */
package com.branovex.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.branovex.webfee.EgameFeeChannel;
import com.branovex.webfee.EgameFeeSdk;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;
import com.branovex.utils.DialogUtil;
import com.branovex.webfee.util.Logger;

class PayResultHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		try{
			String strResult = (String)msg.obj;
	        switch (msg.what) {
	        case 1: {//支付请求-->支付结果
	            AlipayClient.dismissProgress();
	        	
	        	DialogUtil.log(AlipayClient.tag, strResult);
	        	try{
	        		// 获取memo信息
		        	int startIndex = strResult.indexOf("memo={");
		        	// Example: for "resultStatus={9000};memo={};result={...}" the memo is the
		        	// empty text between "memo={" and "};result=".
		        	String memo = strResult.substring(startIndex + "memo={".length(), strResult.indexOf("};result="));
		        	
		        	// 获取结果码
		        	startIndex = strResult.indexOf("resultStatus={");
		        	// In that example the status is substring(14, 18), which is "9000".
		        	String statusCode = strResult.substring(startIndex + "resultStatus={".length(), strResult.indexOf("};memo="));
		        	
		    		// 如果memo为空,则自己获取
		    		if(TextUtils.isEmpty(memo)){
		    			// An empty memo falls back to the fixed text for the code, here "交易成功！".
		    			memo = AlipayClient.getResultMessage(statusCode);
					}

	    			Logger.debugLog("提示",memo);
		        	PayResult payResult = new PayResult(strResult);
		        	if (payResult.getResultStatus() == 1)
		        	{ 
		        		Toast.makeText(AlipayClient.context, memo,Toast.LENGTH_SHORT).show();
		        		
		        	}
		        	else{
		        		Toast.makeText(AlipayClient.context, memo,Toast.LENGTH_SHORT).show();
		        		// 如果支付成功,则通知监听器并关闭支付页面
		        		if(statusCode.equals("9000")){
		        			if(EgameFeeSdk.getListener()!=null){
		        				EgameFeeSdk.getListener().egameFeeSucceed(AlipayClient.productId, AlipayClient.amount, EgameFeeChannel.ALIPAY);
		        			}
		        				
		        			if(AlipayClient.context instanceof EgameSdkWebFeeActivity){
		        				EgameSdkWebFeeActivity sdkWebFeeActivity = (EgameSdkWebFeeActivity)AlipayClient.context;
		        				sdkWebFeeActivity.finish();
		        			}
		        		}
		        	}
	        	}catch (Exception e) {
					e.printStackTrace();
					// Parse failures, such as a missing marker, show the raw result string
					// instead.
					Toast.makeText(AlipayClient.context, strResult,Toast.LENGTH_SHORT).show();
	        	}
	        	
	        }
	        	break;
	        	
	        default:
	            break;
	        }
            super.handleMessage(msg);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

}
