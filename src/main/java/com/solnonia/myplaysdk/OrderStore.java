/*
 * Synchronises purchase records with the server in two flows and reports progress as Message codes
 * to the handler. syncOrders re-sends the orders stored in preferences under SP_jArray, puts the
 * server results in Config2's result orders and rewrites the stored list with the orders still
 * unsettled. uploadTransactions fetches server-side transactions for the current gid and game,
 * returns their ids to the server, and puts their results in Config2's pending orders. setHandler
 * must be called before either flow, because every notify method sends through the handler field.
 */
package com.solnonia.myplaysdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;



public class OrderStore {

    private Context context;
    private Handler handler;

    public OrderStore(Context context) {
        this.context = context;
        handler = null;
    }

    public void setHandler(Handler handler){
        this.handler = handler;
    }

    /**
     * A JSONException from malformed stored text, a missing field or a response without "resend"
     * leaves this method before the commit, so the stored list stays unchanged.
     */
    public void syncPendingOrders() throws JSONException {
        JSONArray keptOrders = new JSONArray();
        JSONArray jArray = new JSONArray();
        JSONObject jObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        SharedPreferences prefs = context.getSharedPreferences("MyPlaySDK" + Config2.getGameId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String json = prefs.getString("SP_jArray", "");

        // Trace with stored orders A, B and C. A gets "-1" back and is kept with no result. B
        // answers with a resend value other than "-1" and is dropped, with its result recorded. C
        // answers with resend "-1" and is both recorded and kept, so SP_jArray becomes [A, C].
        if (!TextUtils.isEmpty(json)) {
            JSONArray storedOrders = new JSONArray(json);

            jObject = new JSONObject();

            for (int i = 0; i < storedOrders.length(); i++) {
                jObject = (JSONObject)storedOrders.get(i);

                JSONObject jsonObj = new JSONObject();
                String repeatFlag = "-1";

                HttpRequester httpRequester = new HttpRequester();
                String[] key = {"orderId", "signedData", "signature", "gid", "gameId", "serverId", "gameRoleId"};
                // gid, gameId, serverId and gameRoleId are read from Config2 at call time, so they
                // must be set before syncing.
                String[] value = {jObject.getString("orderId"), jObject.getString("signedData"), jObject.getString("signature"), Config2.getGid(), Config2.getGameId(), Config2.getServerId(), Config2.getGameRoleId()};
                String result = httpRequester.post(key, value, Config2.getPathGoogleDealChecker());

                // A reply of "-1" counts as no response; repeatFlag keeps its "-1" default, so the
                // order is kept.
                if (!"-1".equals(result)) {
                    JSONObject response = new JSONObject(result);
                    repeatFlag = response.getString("resend");
                    jsonObj.put("result", response.get("result"));
                    jsonObj.put("resultDes", response.get("resultDes"));
                    jsonObj.put("transDate", response.get("transDate"));
                    jsonObj.put("productName", response.get("productName"));
                    jsonArray.put(jsonObj);
                }

                // Orders the server did not settle stay stored for the next attempt
                if ("-1".equals(repeatFlag)) {
                    jArray.put(jObject);
                }
            }

            keptOrders = jArray;
        }

        // With no stored orders, keptOrders is the new empty array, so "[]" is written back.
        if (TextUtils.isEmpty(keptOrders.toString())) {
            editor.putString("SP_jArray", "");
            editor.commit();
        } else {
            editor.putString("SP_jArray", keptOrders.toString());
            editor.commit();
        }

        if (TextUtils.isEmpty(jsonArray.toString())) {
            Config2.setResultOrders("[]");
        }  else {
            Config2.setResultOrders(jsonArray.toString());
        }
    }

    /**
     * Sends what 11 when syncPendingOrders throws and what 10 when it completes, exactly one of
     * the two per call.
     */
    public void syncOrders() {
        try{
            syncPendingOrders();
        }catch (Exception e) {
            e.printStackTrace();
            notifyFailed();
            return;
        }
        notifyResend();
    }

    public void uploadTransactions() {
        JSONArray jsonArrayLocal = null;
        JSONObject jObject = null;

        JSONArray jArray = new JSONArray();
        JSONArray jsonArray = new JSONArray();
        HttpRequester httpRequester = new HttpRequester();
        String jsonUrl = "";

        try{
            // The request path is the deal-checker path followed by gid, "*" and gameId; for
            // example, gid g1 and game 7 give the path plus "g1*7".
            jsonUrl = httpRequester.get(Config2.getPathDealChecker()+Config2.getGid()+"*"+Config2.getGameId());
        }catch(Exception e)
        {
            // Each failure in this method sends what 1 and processing continues, so one call can
            // send several 1 messages and still end with 0.
            e.printStackTrace();
            notifyError();
        }

        if(!TextUtils.isEmpty(jsonUrl)) {
            try {
                jsonArrayLocal = new JSONArray(jsonUrl);
            } catch(JSONException e) {
                e.printStackTrace();
                notifyError();
            }
        }

        // An empty or unparsable reply skips the upload-back step, so no post is made.
        if(jsonArrayLocal == null || jsonArrayLocal.length() == 0)
        {
        }
        else
        {
            for(int i = 0;i < jsonArrayLocal.length();i++) {
                jObject = new JSONObject();
                JSONObject transResult = new JSONObject();

                try {
                    jObject = (JSONObject)jsonArrayLocal.get(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyError();
                }

                String appTransId = null;
                try {
                    appTransId = jObject.getString("appTransId");
                    transResult.put("appTransDate", jObject.getString("appTransDate"));
                    transResult.put("appProductName", jObject.getString("appProductName"));
                    transResult.put("appTransResultDes", jObject.getString("appTransResultDes"));
                    transResult.put("appTransResult", jObject.getString("appTransResult"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyError();
                }

                // One id and one result object are appended per item, even when parsing that item
                // failed, so both arrays keep the same length.
                jArray.put(appTransId);
                jsonArray.put(transResult);
            }

            // All collected ids go back in a single post, as one JSON array string under
            // jstringAppTransId.
            String[] key = {"jstringAppTransId"};
            String[] value = {jArray.toString()};

            try{
                httpRequester.post(key, value,Config2.getPathDealCheckerReturn());
            }catch (Exception e) {
                e.printStackTrace();
                notifyError();
            }
        }

        // With no transactions, the result orders are reset to "[]" and no message is sent;
        // otherwise the results become the pending batch and what 0 follows.
        if (jsonArray.length() == 0) {
            Config2.setResultOrders("[]");
        }  else {
            Config2.setPendingOrders(jsonArray.toString());
            notifySuccess();
        }
    }

    /**
     * Codes sent to the handler: 0 after transactions were fetched, 1 for each error in
     * uploadTransactions, 10 after syncOrders completes and 11 when it fails.
     */
    private void notifySuccess() {
        Message msg = new Message();
        msg.what = 0;
        this.handler.sendMessage(msg);
    }

    private void notifyError() {
        Message msg = new Message();
        msg.what = 1;
        this.handler.sendMessage(msg);
    }

    private void notifyResend() {
        Message msg = new Message();
        msg.what = 10;
        this.handler.sendMessage(msg);
    }

    private void notifyFailed() {
        Message msg = new Message();
        msg.what = 11;
        this.handler.sendMessage(msg);
    }
}
