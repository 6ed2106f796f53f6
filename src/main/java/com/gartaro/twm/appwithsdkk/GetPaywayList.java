/*
 * List screen of payment methods for the product whose number GetProductList stores in the static
 * selectedProductNo before starting it. onListLoaded fetches the payway JSON array from SdkFacade,
 * keeps it in items and shows each paywayName. Selecting a row opens the pay page for that payway,
 * except for id GPCC, which does nothing.
 */
package com.gartaro.twm.appwithsdkk;

import android.os.Handler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.solnonia.myplaysdk.SdkFacade;

public class GetPaywayList extends MyListActivty {
	public static String selectedProductNo;
	SdkFacade payHelper = new SdkFacade(activity, context);
	Handler handler = new GetPaywayListHandler(this);

	@Override
	public void onListLoaded(ArrayList itemList) {
		setTitle("付款方式列表");

		payHelper.setCallback(handler);

		try {
			// Wrapping the text as {pl:...} lets JSONObject parse a bare array; on a parse error,
			// items keeps its previous value.
			items = new JSONObject("{pl:" + payHelper.getPaywayList(selectedProductNo) + "}").getJSONArray("pl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		parseItems(payHelper.getPaywayList(selectedProductNo), itemList, "paywayName");
	}

	@Override
	public void onItemSelected(int i) {
		try {
			if (!items.getJSONObject(i).getString("paywayId").equals("GPCC")) {

				payHelper.showPayPage(items.getJSONObject(i).getString("paywayName"), items.getJSONObject(i).getString("paywayId"), selectedProductNo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
