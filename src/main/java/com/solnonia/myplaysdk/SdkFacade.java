/*
 * Entry point for the game. The list methods build request paths from Config2 values and fetch
 * them with blocking HTTP GETs, returning the raw reply text, or "" when the request throws. The
 * page methods open the pay or result dialog and hand it the handler from setCallback, so that
 * handler must be set first. It also collects lines of text with bold labels for display.
 */
package com.solnonia.myplaysdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;

public class SdkFacade {

    private Activity activity;
    private Context context;
    private Handler callback;
    private final SpannableStringBuilder resultText = new SpannableStringBuilder();

    public SdkFacade(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        callback = null;
    }

    public void setCallback(Handler callback) {
        this.callback = callback;
    }

    /**
     * The path is the product-list path followed directly by gameId.
     */
    public String getProductList() {
        String jsonResult = "";
        String jsonUrl = "";
        HttpRequester httpRequester = new HttpRequester();
        try {
            jsonUrl = Config2.getPathProductList() + Config2.getGameId();
            jsonResult = httpRequester.get(jsonUrl);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return jsonResult;
    }

    public String getPaywayList(final String productNo) {
        // Refreshes Config2's session key from the SIM operator first, because the key forms the
        // last "*"-separated part of the path.
        SimInfo simInfo = new SimInfo(this.context);
        simInfo.cacheSimOperator();

        String jsonResult = "";
        String jsonUrl = "";
        HttpRequester httpRequester = new HttpRequester();
        try {
            // For example, game 7, product p1, platform x and no SIM operator give the path plus
            // "7*p1*x*00000".
            jsonUrl = Config2.getPathPaywayList() + Config2.getGameId() + "*" + productNo + "*"
                    + Config2.getPublishingPlatform() + "*" + Config2.getSessionKey();
            jsonResult = httpRequester.get(jsonUrl);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return jsonResult;
    }

    public String getStoredCardList() {
        SimInfo simInfo = new SimInfo(this.context);
        simInfo.cacheSimOperator();

        String jsonResult = "";
        String jsonUrl = "";
        HttpRequester httpRequester = new HttpRequester();
        try {
            // Built like the pay-method list without the product segment, for example "7*x*00000".
            jsonUrl = Config2.getPathStoredCardList() + Config2.getGameId() + "*"
                    + Config2.getPublishingPlatform() + "*" + Config2.getSessionKey();
            jsonResult = httpRequester.get(jsonUrl);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return jsonResult;
    }

    public void showPayPage(final String title, final String paywayId, final String productNo) {
        PayWebDialog2 dialog = new PayWebDialog2(activity, context);
        dialog.setCallback(callback);
        dialog.showPayPage(title, paywayId, productNo);
    }

    /**
     * key is parsed as HTML and shown bold, value is appended as plain text, and each call adds
     * one line.
     */
    public void appendBoldLine(String key, String value) {
        resultText.append(Html.fromHtml("<b>" + key + "</b>: ")).append(value).append('\n');
    }

    /**
     * Returns the live builder, not a copy, so later appends show up in text already handed out.
     */
    public CharSequence getResultText() {
        return resultText;
    }

    public void showResultPage(final String title, final String paywayId) {
        PaymentDialog dialog = new PaymentDialog(activity, context);
        dialog.setCallbackHandler(callback);
        dialog.showPaymentPage(title, paywayId);
    }
}
