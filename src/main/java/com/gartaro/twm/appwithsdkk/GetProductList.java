/*
 * List screen that shows products followed by stored cards from SdkFacade. Rows below
 * items.length() are products and open GetPaywayList with that product's number. Later rows index
 * the stored-card list and open its result page.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnonia.myplaysdk.SdkFacade;

public class GetProductList extends MyListActivty {
	SdkFacade productHelper;

	@Override
	public void onListLoaded(ArrayList itemList) {

		try {
			productHelper = new SdkFacade(activity, context);
			String products = productHelper.getProductList();
			// items holds only the products, so its length marks where the stored-card rows begin.
			items = new JSONObject("{pl:" + products + "}").getJSONArray("pl");

			parseItems(products, itemList, "productName");
			parseItems(productHelper.getStoredCardList(), itemList, "storedCardName");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onItemSelected(int i) {
		if (i < items.length()) {
			Intent itt = new Intent(this, GetPaywayList.class);
			GetPaywayList.selectedProductNo = getProductNo(i);
			startActivity(itt);
		} else {
			try {
				JSONArray yy = new JSONObject("{pl:" + productHelper.getStoredCardList() + "}").getJSONArray("pl");
				// Example: with 3 products, list row 4 maps to stored card 1.
				int aaa = i - items.length();
				JSONObject jsonys = (JSONObject) yy.opt(aaa);
				productHelper.showResultPage(jsonys.getString("storedCardName"), jsonys.getString("storedCardId"));
			} catch (JSONException e) {
				e.printStackTrace();

			}

		}
	}

	private String getProductNo(int i) {
		String no;
		JSONObject json = (JSONObject) items.opt(i);
		try {
			no = json.getString("productNo");
		} catch (JSONException e) {
			// A product without productNo passes an empty number on to GetPaywayList.
			no = "";
			e.printStackTrace();
		}
		return no;
	}

}
