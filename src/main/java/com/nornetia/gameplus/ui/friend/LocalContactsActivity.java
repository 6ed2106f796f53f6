/*
 * Lists every phone number from the device contacts as a checkable row and sends a share message
 * by SMS to the checked ones. onPrepareData reads contacts into mEntries and resets
 * deleteFriendsMap, the selection state shared with ButtonClickListener, ContactCheckListener and
 * SendListener, all keyed by Contract instance. getItemView restores each row's checkbox from that
 * map, since rows are recycled. Sending runs from the notify button through ShareGameDialog to
 * SendListener, which texts the dialog's content to each selected number and closes the screen.
 */
package com.nornetia.gameplus.ui.friend;

import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.framework.BaseAdapterActivity;
import com.nornetia.gameplus.model.Game;
import com.nornetia.gameplus.operation.CommonOperation;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalContactsActivity extends BaseAdapterActivity {

	private Button mBtnNextStep;
	String shareText = null;
	CheckBox mBtnSelectAll;
	Game mGame;
	Map deleteFriendsMap = new HashMap();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A share text extra takes precedence; a game is built only when both gametip and gamedesc
		// are present, so with either missing mGame stays null.
		shareText = getIntent().getStringExtra("sharetext");

		if (shareText == null) {
			String gametip = getIntent().getStringExtra("gametip");
			String gamedesc = getIntent().getStringExtra("gamedesc");
			if (gametip != null && gamedesc != null) {
				mGame = new Game();
				mGame.setInvitetip(gametip);
				mGame.setIntro(gamedesc);
			}
		}

		mBtnNextStep = (Button) findViewById(R.id.btn_phone_notify);
		mBtnSelectAll = (CheckBox) findViewById(R.id.btn_selectall);

		mLogo.setVisibility(View.INVISIBLE);
		mTitle.setText(R.string.gl_selectfriend);
		mTitle.setVisibility(View.VISIBLE);
		// mOnClickListener is a field initializer, so it already exists here even though it is
		// declared further down.
		mBtnNextStep.setOnClickListener(mOnClickListener);
		mBtnSelectAll.setOnClickListener(mOnClickListener);

	}

	ShareGameDialog dialog;

	/**
	 * Walks only the rows the list currently has as children, checking every CheckBox inside each;
	 * off-screen rows are covered by setAllSelectOrNot through getItemView.
	 */
	final void setAllCheckboxChecked(boolean isCheck) {

		int count = mAdapterView.getChildCount();

		for (int i = 0; i < count; i++) {

			RelativeLayout layout = ((RelativeLayout) mAdapterView.getChildAt(i));
			int layoutCount = layout.getChildCount();

			for (int y = 0; y < layoutCount; y++) {
				View view = layout.getChildAt(y);
				if (view instanceof CheckBox) {
					CheckBox checkBox = (CheckBox) view;
					checkBox.setChecked(isCheck);
				}
			}
		}
	}

	final void setAllSelectOrNot(boolean isAll) {
		ArrayList<Contract> arr = mEntries;
		for (Contract contract : arr) {
			deleteFriendsMap.put(contract, isAll);
		}
	}

	class Contract {
		String name;
		String number;

		public String getName() {
			return name;
		}

		public String getNumber() {
			return number;
		}
	}

	/**
	 * Produces one Contract per phone number, so a contact with two numbers gives two rows;
	 * contacts without a phone number, and numbers failing isPhoneNumberValid after hyphen
	 * removal, are left out.
	 */
	private List readContactsEdit() {
		List result = new ArrayList<HashMap<String, String>>();
		Cursor cursor;
		cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			String id = cursor.getString(cursor.getColumnIndex(Contacts._ID));
			String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
			map.put("ItemTitle", name);
			if (cursor.getString(cursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER)).compareTo("1") == 0) {
				Cursor phones = getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, null,
						"contact_id = ?", new String[] { id }, null);
				while (phones.moveToNext()) {
					Contract contract = new Contract();
					contract.name = name;
					String phoneNumber = phones.getString(phones.getColumnIndex(CommonDataKinds.Phone.NUMBER));
					String phoneType = phones.getString(phones.getColumnIndex(CommonDataKinds.Phone.TYPE));
					map.put("ItemText", phoneNumber);
					String number = formatPhoneNumber(phoneNumber);
					contract.number = number;
					if (CommonOperation.isPhoneNumberValid(number)) {
						result.add(contract);
					}
				}
				phones.close();
			} else {
				Contract contract = new Contract();
				contract.name = name;
				contract.number = "";
			}
		}
		cursor.close();
		return result;
	}

	private void initMap() {
		deleteFriendsMap.clear();
		ArrayList<Contract> arr = mEntries;
		for (Contract contract : arr) {
			deleteFriendsMap.put(contract, false);
		}
	}

	/**
	 * Removes hyphens only, e.g. "555-12-34" becomes "5551234"; spaces and other separators stay.
	 */
	private String formatPhoneNumber(String numberString) {
		String[] str = numberString.split("-");

		String numbers = "";
		for (String strings : str) {
			numbers += strings;
		}
		return numbers;
	}

	/**
	 * Sends a text message, split into parts when longer than 70 characters.
	 * 
	 * @param number
	 * @param text
	 */
	final void sendSms(String number, String text) {
		// Texts longer than 70 characters go through divideMessage and each part is sent as its
		// own message with the same PendingIntent; a 71-character text, for example, is split.
		SmsManager smsManager = SmsManager.getDefault();
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(), 0);
		if (text.length() > 70) {
			List<String> divideContents = smsManager.divideMessage(text);
			for (String mtext : divideContents) {
				smsManager.sendTextMessage(number, null, mtext, pi, null);
			}
		} else {
			smsManager.sendTextMessage(number, null, text, pi, null);
		}
	}

	@Override
	protected void onPrepareData() {
		mEntries.clear();
		mEntries = (ArrayList) readContactsEdit();
		// An empty result only shows a toast; the map is still reset and the list refreshed.
		if (mEntries.size() == 0) {
			ToastUtil.showMessage(this, R.string.gl_noaddress_prompt);
		}
		// initMap must follow the reload because its keys are the new Contract instances; it
		// starts every contact unchecked.
		initMap();
		sendMessage(REFRESH);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.gl_list_item_phone, null, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.number = (TextView) convertView.findViewById(R.id.number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Contract item = (Contract) mObjects.get(position);
		String name = item.getName();
		// Names longer than six characters are cut to their first five, e.g. "Alexandra" shows as
		// "Alexa"; a six-character name is shown whole.
		if (name.length() > 6) {
			name = name.substring(0, 5);
		}
		holder.name.setText(name);
		holder.number.setText(item.getNumber());
		CheckBox ckbox = (CheckBox) convertView.findViewById(R.id.btn_check);
		ckbox.setTag(item);
		// The listener is replaced before setChecked so that restoring a recycled row's state
		// writes to this row's contact, not the one it showed before.
		ckbox.setOnCheckedChangeListener(new ContactCheckListener(this, item));
		if (deleteFriendsMap.containsKey(item)) {
			boolean isSelect = (Boolean) deleteFriendsMap.get(item);
			if (isSelect) {
				ckbox.setChecked(true);
			} else {
				ckbox.setChecked(false);
			}
		}
		return convertView;
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
	}

	private static class ViewHolder {
		TextView name;
		TextView number;
	}

	private View.OnClickListener mOnClickListener = new ButtonClickListener(this);

	static class SendListener implements View.OnClickListener {
		final LocalContactsActivity activity;

		public SendListener(final LocalContactsActivity aActivity) {
			super();
			this.activity = aActivity;
		}

		@Override
		public void onClick(View v) {
			// Ignores clicks unless the dialog stored on the activity is showing.
			if (activity.dialog == null || !activity.dialog.isShowing()) {
				return;
			}
			Set set = activity.deleteFriendsMap.entrySet();
			Map.Entry entry;
			for (Iterator i = set.iterator(); i.hasNext();) {
				entry = (Map.Entry) i.next();
				Contract contact = (Contract) entry.getKey();
				// Each contact marked true gets its own SMS of the dialog's current share content.
				if ((Boolean) entry.getValue()) {
					activity.sendSms(contact.getNumber(), activity.dialog.getShareContent());
				}
			}
			activity.dialog.dismiss();
			ToastUtil.showMessage(activity, R.string.gl_sentcomplete);
			// After sending, the dialog is closed and the activity finishes, so the selection is
			// not kept.
			activity.finish();
		}
	}

}
