/*
 * Base for full-screen landscape list screens. onCreate asks the subclass to fill a list of row
 * maps through onListLoaded, binds that list to ListView01 with a SimpleAdapter and routes row
 * taps to onItemSelected. parseItems is a helper that subclasses can use to turn a JSON array into
 * rows with a labelled title.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.gartaro.legend.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MyListActivty extends Activity {

	protected Context context = this;
	protected Activity activity = (Activity)context;
	protected JSONArray items;
	
	public abstract void onItemSelected(int itemIndex);
	public abstract void onListLoaded(ArrayList<HashMap<String, Object>> listItem);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The getproductlist layout must contain button1 and ListView01, because both are used
		// without null checks.
		setContentView(R.layout.getproductlist);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.setTitle("商品列表");
		
		((Button)findViewById(R.id.button1)).setOnClickListener(new FinishClickListener(this));
		
		ListView listView = (ListView)findViewById(R.id.ListView01);

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		
		// The subclass must add its rows here, before the adapter is built. Rows added to this
		// list later appear only after notifyDataSetChanged is called on the adapter.
		onListLoaded(listItem);
		
		// Each map's values under ItemImage, ItemTitle and ItemText are bound to the view ids in
		// the same positions. parseItems fills only ItemTitle.
		SimpleAdapter listItemAdapter = new SimpleAdapter(activity,listItem,//資料件來源        
				R.layout.list_items,//ListItem的XML實作 
				//動態數組與ListItem對應的子項        
				new String[] {"ItemImage","ItemTitle", "ItemText"},         
				//ListItem的XML檔裡面的子項ID
				new int[] {R.id.ItemImage,R.id.ItemTitle,R.id.ItemText});

		//添加並且顯示
		listView.setAdapter(listItemAdapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		
	}
	
	protected void parseItems(String itemsJson, ArrayList<HashMap<String, Object>> listItem, String name) {
		try {
			System.out.println("json 数据：" + itemsJson);
			// Wrapping the text as {pl: ...} lets JSONObject parse a top-level array, so itemsJson
			// must be a JSON array literal. For example, [{"name":"A"}] with name "name" gives one
			// row titled "名稱：A".
			JSONArray itemArray = new JSONObject("{pl:" + itemsJson + "}").getJSONArray("pl");
			for (int i = 0; i < itemArray.length(); i++) {
				// A non-object element fails the cast, and a missing key makes getString throw.
				// Either exception is caught below, and rows added before the failure stay in the
				// list.
				JSONObject item  = (JSONObject)itemArray.opt(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemTitle", "名稱：" + item.getString(name));
				listItem.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
