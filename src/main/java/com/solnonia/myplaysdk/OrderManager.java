/*
 * Tracks one-time nonces in a static set, checks signed purchase JSON against them, and keeps
 * purchase records in SharedPreferences. generateNonce adds a random long. verifySignedData
 * requires that long in the payload's nonce field and removes it once a purchase is built.
 * verifySignedData also copies the order id, signature and raw signed data into Config2. saveOrder
 * reads those Config2 values back to append a record, so it stores whatever Config2 holds when
 * called, such as the values the last verification left. The nonce set, context and purchase state
 * are static and shared by every instance and caller.
 */
package com.solnonia.myplaysdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager{
	
    /**
     * Shared by every call to generateNonce, and SecureRandom gives unpredictable 64-bit values.
     */
    private static final SecureRandom random;
    /**
     * A raw set of boxed Long values. The long passed to removeNonce or hasNonce is boxed to Long,
     * so it matches entries added by generateNonce.
     */
    private static HashSet nonces;
    /**
     * Static, so each new OrderManager replaces the context that saveOrder uses for every
     * instance.
     */
    private static Context context;
    private static int purchaseState;
    
    static {
        random = new SecureRandom();
        nonces = new HashSet();
    }
    
    public OrderManager(Context context){
    	this.context = context;
    }
    
    public static long generateNonce() {
        long nonce = random.nextLong();
        nonces.add(nonce);
        return nonce;
    }

    public static void removeNonce(long nonce) {
        nonces.remove(nonce);
    }

    public static boolean hasNonce(long nonce) {
        return nonces.contains(nonce);
    }
    
	/**
	 * Returns a list with at most one Purchase. It returns null when the data is null or not JSON,
	 * when the nonce is unknown, or when the chosen order lacks a required field.
	 */
	public static ArrayList verifySignedData(String signedData, String signature) {  
        if (signedData == null) {
            Log.e("Security", "data is null");
            return null;
        }
  
		ArrayList purchases = null;
		long nonce;
		JSONArray jArray;
		int numTransactions = 0;
        try {    
			JSONObject jObject = new JSONObject(signedData);
			// A missing nonce reads as 0, which passes only if 0 happens to be in the set.
			nonce = jObject.optLong("nonce");
			jArray = jObject.optJSONArray("orders");
			if (jArray != null) {
				numTransactions = jArray.length();
			}
        }
        catch (JSONException e) {
            return null;
        }
		// On every failure path the nonce stays in the set; it is removed only after a purchase
		// has been built.
		if (!hasNonce(nonce)) {
		    Log.w("Security", "Nonce not found: " + nonce);
		    return null;
		}
		else{
				purchases = new ArrayList();
				try {
					// Only the last order of the array is read
		             JSONObject jElement = jArray.getJSONObject(numTransactions - 1);
		             purchaseState = jElement.getInt("purchaseState");
		             Consts.PurchaseState state;
		             state = Consts.PurchaseState.fromIndex(purchaseState);
		             String productId = jElement.getString("productId");
		             // The value is discarded, but getString throws when packageName is missing,
		             // so such an order yields null.
		             jElement.getString("packageName");
		             long purchaseTime = jElement.getLong("purchaseTime");
		             String orderId = jElement.optString("orderId", "");
		             
		             // These Config2 values are what saveOrder later writes into the stored
		             // record.
		             Config2.setProductName(orderId);
		             Config2.setStoredCardInfo(signature);
		             Config2.setPaywayName(signedData);
		        
		             String notifyId = null;
		             if (jElement.has("notificationId")) {
		                 notifyId = jElement.getString("notificationId");
		             }
		             
		             String developerPayload = jElement.optString("developerPayload", null);
		     		
		             purchases.add(new Purchase(state, notifyId, productId, orderId,
		                       purchaseTime, developerPayload));
				}
				catch (JSONException e) {
		            Log.e("Security", "JSON exception: ", e);
		            return null;
		        }
				removeNonce(nonce);
		}
        
        return purchases;
    }
    
	/**
	 * Builds a seven-field record from Config2 and appends it to the JSON array under SP_jArray.
	 * The preferences file is named MyPlaySDK plus the game id, so game id 12 gives MyPlaySDK12.
	 * commit writes synchronously.
	 */
	public void saveOrder(){
		SharedPreferences sp = context.getSharedPreferences(new StringBuilder("MyPlaySDK").append(
				Config2.getGameId()).toString(), Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sp.edit();
		
		String jString = sp.getString("SP_jArray", "");
		
		// An empty or absent stored string starts a fresh one-element array instead of being
		// parsed.
		if(!TextUtils.isEmpty(jString)){
		    JSONArray jArray = null;
		    try {
				jArray = new JSONArray(jString);
			} 
		    catch (JSONException e) {
				e.printStackTrace();
			}
		    
			JSONObject new_jElement = null;
			String jElement = JsonBuilder.buildJson(
					new String[]{
							"orderId",
							"signedData",
							"signature",
							"gid",
							"gameId",
							"serverId",
							"gameRoleId"
							},
					new String[]{
							Config2.getProductName(),
							Config2.getPaywayName(),
							Config2.getStoredCardInfo(),
							Config2.getGid(),
							Config2.getGameId(),
							Config2.getServerId(),
							Config2.getGameRoleId()
							}
					);
			try {
				new_jElement = new JSONObject(jElement);
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}
			jArray.put(new_jElement);

			editor.putString("SP_jArray", jArray.toString());
		
			editor.commit();
		}
		else{
			String jElement = JsonBuilder.buildJson(
					new String[]{
							"orderId",
							"signedData",
							"signature",
							"gid",
							"gameId",
							"serverId",
							"gameRoleId"
							},
					new String[]{
							Config2.getProductName(),
							Config2.getPaywayName(),
							Config2.getStoredCardInfo(),
							Config2.getGid(),
							Config2.getGameId(),
							Config2.getServerId(),
							Config2.getGameRoleId()
							}
					);
			
			JSONArray jArray = null;
			JSONObject new_jElement = null;
			try {
				jArray = new JSONArray();
				new_jElement = new JSONObject(jElement);
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}
			jArray.put(new_jElement);

			editor.putString("SP_jArray", jArray.toString());
			editor.commit();
		}
	}

}
