/*
 * Fetches a friend list and hands chosen friends back to the caller as comma-terminated id and
 * nickname strings. The caller's current ids arrive in the "userid" extra. After the list loads,
 * initMap marks each friend whose id appears there, and getSelectedFriends reads those marks.
 * Tapping a row, or the confirm handler, sets RESULT_OK with "userid" and "username" extras and
 * finishes.
 */
package com.nornetia.gameplus.ui.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.framework.BaseAdapterActivity;
import com.nornetia.gameplus.model.User;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectFriendActivity extends BaseAdapterActivity {

	/**
	 * Comma-separated ids passed in by the caller, such as "12,34,"; it is null if the extra is
	 * absent.
	 */
	private String friendIds = "";

	/**
	 * Keyed by User object, so lookups only hit the very instances from the latest loaded list.
	 */
	private Map recommendUser = new HashMap();

	private String devChar = ",";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Read before super.onCreate, so it is already set before any setup in the base class
		// runs.
		friendIds = intent.getStringExtra("userid");

		super.onCreate(savedInstanceState);

		mLogo.setVisibility(View.INVISIBLE);
		mTitle.setText(R.string.gl_selectfriend);
		mTitle.setVisibility(View.VISIBLE);
		mBack.setVisibility(View.VISIBLE);

	}
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.confirm:
				// Every returned user has a true mark; an empty list shows the warning and keeps
				// the screen open.
				ArrayList<User> user = getSelectedFriends();
				if (user.size() == 0) {
					ToastUtil.showMessage(SelectFriendActivity.this, R.string.gl_gamerecommendwarning);
				} else {
					// Builds ids like "12,34," and names the same way, with each entry ending in a
					// comma.
					String ids = "";
					String names = "";
					for (User u : user) {
						ids += u.getUserid();
						ids += ",";
						names += u.getNickname();
						names += ",";
					}
					Intent intent = getIntent();
					intent.putExtra("userid", ids);
					intent.putExtra("username", names);
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			}
		}
	};

	final ArrayList getSelectedFriends() {
		ArrayList users = new ArrayList();
		for (User u : (ArrayList<User>) mEntries) {
			// Unboxes the stored mark, so each user in mEntries needs a map entry, which initMap
			// puts for every one.
			if ((Boolean) recommendUser.get(u))
				users.add(u);
		}
		return users;
	}

	// Marks users whose id already appears in the comma-separated friendIds as selected
	final void initMap() {
		recommendUser.clear();
		for (User u : (ArrayList<User>) mEntries) {
			if (friendIds != null && friendIds.length() > 0) {
				// The commas on both sides keep id 2 from matching inside "12,34,", and startsWith
				// covers the first id, which has no leading comma. With "12,34,", id 12 matches by
				// startsWith and id 34 by the indexOf test.
				if (friendIds.indexOf(devChar + u.getUserid() + devChar) > -1 || friendIds.startsWith(u.getUserid() + devChar)) {
					recommendUser.put(u, true);
				} else {
					recommendUser.put(u, false);
				}
			} else {
				recommendUser.put(u, false);
			}
		}
	}

	@Override
	protected void onPrepareData() {
		doAsync(new Request(SelectFriendActivity.this, RequestConstant.getMyFriends()) {
			protected void onSuccess(Map data) {
				mEntries.clear();
				// initMap runs after this assignment so the map keys are the newly parsed User
				// objects; REFRESH then redraws the list.
				mEntries = (ArrayList<User>) JsonUtils.bindDataList(data.get("data"), User.class);
				initMap();
				sendMessage(REFRESH);
			}
		});

	}

	@Override
	protected View getItemView(int position, View loadingview, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row keeps its ViewHolder in the tag, so inflation and view lookups happen
		// only for new rows.
		if (loadingview == null) {
			loadingview = mLayoutInflater.inflate(R.layout.gl_list_item_selectfriend, null, false);
			holder = new ViewHolder(SelectFriendActivity.this);
			holder.icon = (ImageView) loadingview.findViewById(R.id.gl_icon);
			holder.label = (TextView) loadingview.findViewById(R.id.gl_label);
			loadingview.setTag(holder);
		} else {
			holder = (ViewHolder) loadingview.getTag();
		}
		final User user = (User) mObjects.get(position);
		holder.icon.setImageBitmap(getBitmap(1, user.getUserid(), user.getAvatar(), user.getSex()));
		holder.label.setText(user.getNickname());
		user.getWeibo_gamename();

		// Tapping a row returns just that friend at once, with a trailing comma after the id and
		// name as confirm does.
		loadingview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = getIntent();
				intent.putExtra("userid", user.getUserid() + devChar);
				intent.putExtra("username", user.getNickname() + devChar);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		return loadingview;
	}
}
