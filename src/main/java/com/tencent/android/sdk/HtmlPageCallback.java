/*
 * Turns the outcome of an SDK call into UI. A non-empty response body is passed as the
 * "htmlcontent" extra to PayProxyActivity, started from the stored context, while a failure shows
 * a dialog with the exception's message and internal code.
 */
package com.tencent.android.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.android.sdk.util.ByteUtil;
import com.tencent.android.sdk.view.PayProxyActivity;

class HtmlPageCallback implements SdkCallback {

  final OpenApiClient client;

  private Context context;

  HtmlPageCallback(OpenApiClient client, Context context) {
    this.client = client;
    this.context = context;
  }

  @Override
  public void onSuccess(String response, int respCode) {
    // A null or empty response starts nothing, so no blank page opens.
    if (!TextUtils.isEmpty(response)) {
      Intent intent = new Intent(context, PayProxyActivity.class);
      intent.putExtra("htmlcontent", response);
      context.startActivity(intent);
    }
  }

  @Override
  public void onFailure(SdkCallException e) {
    ByteUtil.showDialog(context, "接口调用", "接口调用失败,错误信息:" + e.getMessage() + " 内部错误码：" + e.getInternalCode(), "确定", null, null, null, null);
  }
}
