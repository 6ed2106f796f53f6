/*
 * Shows the message thread with one other user, whose id comes from the "fuserid" intent extra, as
 * a two-sided chat list with a reply box and a delete mode. Loading runs in a chain: onPrepareData
 * calls requestData, which fetches the messages and then fetches game details for any
 * game-recommendation messages, and every path ends by posting REFRESH so onRefresh and
 * getItemView rebind the rows. Sending a reply posts the text, clears the list through
 * CLEAR_AND_REFRESH and reloads the thread. Delete mode is switched by deleteFlag, and each
 * message's selection is kept in deleteMailMap rather than in the checkbox views, so rows that are
 * off screen keep their state.
 */
package com.nornetia.gameplus.ui.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.framework.BaseAdapterActivity;
import com.nornetia.gameplus.framework.BaseNativeActivity;
import com.nornetia.gameplus.framework.CommonWebActivity;
import com.nornetia.gameplus.model.Game;
import com.nornetia.gameplus.model.Message;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.operation.CommonOperation;
import com.nornetia.gameplus.util.DateFormatter;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class ReadMailActivity extends BaseAdapterActivity {

	/**
	 * Handler code that onHandleMessage routes to clearAllData; posted after a reply is sent,
	 * before the reload.
	 */
	private static final int CLEAR_AND_REFRESH = 90001;
	private Button mDelete;
	private RelativeLayout mDeleteMailPanel;
	EditText mMailContent;
	CheckBox mSelectAll;
	private RelativeLayout mSelectMailPanel;
	private Button mSendMail;
	private RelativeLayout mSendMailPanel;
	String mUserId;
	/**
	 * Game records for recommendation messages, replaced on each load and searched by getGameById
	 * while rows are bound.
	 */
	ArrayList mGameRecommendMailList = new ArrayList();
	/**
	 * True while delete mode is shown; getItemView reads it to show the row checkboxes and
	 * onKeyDown reads it to intercept the Back and menu keys.
	 */
	private boolean deleteFlag = false;
	/**
	 * Set after a partial delete succeeds so that the next onRefresh leaves delete mode; onRefresh
	 * clears it again.
	 */
	boolean deleteFinishedFlag = false;
	/**
	 * Time of the last send in milliseconds; the starting 0 lets the first send through.
	 */
	private long mSendMailTime = 0;
	/**
	 * Maps each Message to a Boolean selection flag. Row checkboxes only write to messages already
	 * present as keys, so initMap must run before selections are recorded.
	 */
	Map deleteMailMap = new HashMap();

	@Override
	protected void onHandleMessage(android.os.Message msg) {
		switch (msg.what) {
		case CLEAR_AND_REFRESH:
			clearAllData();
			break;
		}
	}

	/**
	 * Throttles replies to one per 2000 ms; for example, after a send at 10000 ms a tap at 11500
	 * is ignored and a tap at 12000 is allowed.
	 */
	protected boolean canSendMail() {
		return System.currentTimeMillis() - this.mSendMailTime >= 2000;
	}

	/**
	 * Empties both the entries and the displayed objects and notifies the adapter, so the old
	 * thread disappears before the reloaded data arrives.
	 */
	protected void clearAllData() {
		mEntries.clear();
		mObjects.clear();
		mAdapter.notifyDataSetChanged();
	}

	protected void resetSendMailTime() {
		this.mSendMailTime = System.currentTimeMillis();
	}

	/**
	 * Adds a single menu item that enters delete mode, the same action as the top bar function
	 * button.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item;
		item = menu.add(getString(R.string.gl_delete));
		item.setIcon(R.drawable.gl_menu_delete_48x48);

		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				setDelUI();
				return true;
			}
		});
		return true;
	}

	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.gl_icon:// 游戏封面图标
				// The tag holds the game id, set in getItemView when the recommendation row was
				// bound.
				String gameId = v.getTag().toString();
				Intent gameIntent = new Intent(ReadMailActivity.this,
						CommonWebActivity.class);
				String mPageHTML = CommonOperation.getMainUri(
						ReadMailActivity.this, "gamedetail", gameId);
				gameIntent.putExtra("uri", mPageHTML);
				startActivity(gameIntent);
				break;
			case R.id.gl_btn_send_mail:// 回复短信
				// Empty text, or a tap within 2 seconds of the last send, is ignored without any
				// message to the user.
				if (mMailContent.getEditableText().length() == 0
						|| !canSendMail())
					return;

				// The list stays disabled until onRefresh re-enables it, which happens after both
				// success and failure.
				mAdapterView.setEnabled(false);
				resetSendMailTime();

				final String postContent = mMailContent.getText().toString();
				// The text is kept in postContent for the request, so the box can be cleared at
				// once.
				mMailContent.setText("");

				ArrayList postParameters = new ArrayList(1);
				postParameters.add(new BasicNameValuePair("content",
						postContent));

				doAsync(new BaseNativeActivity.Request(ReadMailActivity.this,
						RequestConstant.sendMessage(mUserId), "post",
						postParameters) {
					// Clears the shown list through the handler, reloads the whole thread, then
					// confirms with a toast.
					protected void onSuccess(Map result) {
						sendMessage(CLEAR_AND_REFRESH);
						requestData();
						ToastUtil.showMessage(ReadMailActivity.this,
								R.string.gl_sendmailprompt);
					}

					@Override
					protected void onFailure(Map jsonRTV) {
						super.onFailure(jsonRTV);
						// REFRESH leads to onRefresh, which re-enables the list that was disabled
						// before sending.
						sendMessage(REFRESH);
					}

				});

				break;
			case R.id.gl_btn_delete_mail:
				// The selection comes from deleteMailMap, so checked messages in rows that are
				// scrolled away still count.
				final ArrayList list = getSelectedMail();
				if (list.size() == 0) {
					ToastUtil.showMessage(ReadMailActivity.this,
							R.string.gl_selectdeletemailprompt);
					return;
				}

				// Joins the message ids with commas and no leading comma; for example, ids 12 and
				// 15 give "12,15".
				String ids = "";
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					Message m = (Message) iterator.next();
					if (ids != "")
						ids += ",";
					ids += m.getMessageid();
				}

				doAsync(new BaseNativeActivity.Request(ReadMailActivity.this,
						RequestConstant.deleteReplyMessage(ids)) {
					protected void onSuccess(Map result) {
						ToastUtil.showMessage(ReadMailActivity.this,
								R.string.gl_deletemailprompt);
						// When only some messages were deleted, they are removed locally and the
						// list refreshes without a refetch; when the counts match, every message
						// was deleted and the screen closes.
						if (list.size() != mEntries.size()) {
							for (Iterator iterator = list.iterator(); iterator
									.hasNext();) {
								Message m = (Message) iterator.next();
								mEntries.remove(m);
							}
							deleteFinishedFlag = true;
							sendMessage(REFRESH);
						} else {
							finish();
						}
					}
				});
				break;
			// Updates the visible checkboxes and also the map, which covers rows that currently
			// have no view.
			case R.id.checkbox_select_mail:
				selectUnselectAllCheckbox(mSelectAll.isChecked());
				setAllSelectOrNot(mSelectAll.isChecked());
				break;
			default:
				break;
			}
		}

		
	};

	/**
	 * Swaps the send panel for the delete and select panels, shows the checkboxes on the existing
	 * rows, resets every selection to false, then posts REFRESH so the rebound rows pick up
	 * deleteFlag.
	 */
	final void setDelUI() {
		deleteFlag = true;
		mSendMailPanel.setVisibility(View.GONE);
		mDeleteMailPanel.setVisibility(View.VISIBLE);
		mSelectMailPanel.setVisibility(View.VISIBLE);
		setAllCheckboxVisibility(View.VISIBLE);
		mFunc.setVisibility(View.GONE);
		initMap();
		sendMessage(REFRESH);
	}

	/**
	 * Undoes setDelUI's view changes but leaves the map and the refresh to its callers.
	 */
	private void resetUI() {
		mSelectAll.setChecked(false);
		mSendMailPanel.setVisibility(View.VISIBLE);
		mDeleteMailPanel.setVisibility(View.GONE);
		mSelectMailPanel.setVisibility(View.GONE);
		setAllCheckboxVisibility(View.GONE);
		mFunc.setVisibility(View.VISIBLE);
		deleteFlag = false;
	}

	/**
	 * Walks only the row views currently attached to the list and checks each CheckBox that is a
	 * direct child of a row; every row is cast to RelativeLayout.
	 */
	final void selectUnselectAllCheckbox(boolean isChecked) {
		int c = mAdapterView.getChildCount();
		for (int i = 0; i < c; i++) {
			RelativeLayout rl = (RelativeLayout) mAdapterView.getChildAt(i);
			int count = rl.getChildCount();
			for (int j = 0; j < count; j++) {
				View v = rl.getChildAt(j);
				if (v instanceof CheckBox) {
					((CheckBox) v).setChecked(isChecked);
				}
			}
		}
	}

	/**
	 * Same traversal as selectUnselectAllCheckbox, changing only visibility.
	 */
	private void setAllCheckboxVisibility(int v) {
		int c = mAdapterView.getChildCount();
		for (int i = 0; i < c; i++) {
			RelativeLayout rl = (RelativeLayout) mAdapterView.getChildAt(i);
			int count = rl.getChildCount();
			for (int j = 0; j < count; j++) {
				View view = rl.getChildAt(j);
				if (view instanceof CheckBox) {
					((CheckBox) view).setVisibility(v);
				}
			}
		}
	}

	/**
	 * Unchecking fires each row's listener, which stores false in deleteMailMap for that row's
	 * message.
	 */
	private void resetAllCheckbox() {
		int c = mAdapterView.getChildCount();
		for (int i = 0; i < c; i++) {
			RelativeLayout rl = (RelativeLayout) mAdapterView.getChildAt(i);
			int count = rl.getChildCount();
			for (int j = 0; j < count; j++) {
				View view = rl.getChildAt(j);
				if (view instanceof CheckBox) {
					CheckBox cb = (CheckBox) view;
					if (cb.isChecked())
						cb.setChecked(false);
				}
			}
		}
	}

	/**
	 * Returns, in list order, the messages whose map value is TRUE; messages that have no key
	 * count as unselected.
	 */
	final ArrayList getSelectedMail() {
		ArrayList list = new ArrayList();
		for (Iterator iterator = mEntries.iterator(); iterator.hasNext();) {
			Message m = (Message) iterator.next();
			if (Boolean.TRUE.equals(deleteMailMap.get(m)))
				list.add(m);
		}

		return list;
	}

	/**
	 * Gives every current entry a false flag; entries loaded later have no key until this runs
	 * again.
	 */
	private void initMap() {
		deleteMailMap.clear();
		Message m;
		// The loop body assigns m and the update clause then stores its flag, so each entry is put
		// once.
		for (Iterator iterator = mEntries.iterator(); iterator.hasNext(); deleteMailMap
				.put(m, Boolean.valueOf(false)))
			m = (Message) iterator.next();

	}

	/**
	 * Same loop shape as initMap but stores the given value, adding keys for entries that were
	 * missing.
	 */
	final void setAllSelectOrNot(boolean isSelect) {
		Message m;
		for (Iterator iterator = mEntries.iterator(); iterator.hasNext(); deleteMailMap
				.put(m, Boolean.valueOf(isSelect)))
			m = (Message) iterator.next();
	}

	/**
	 * After the base refresh, clears the reply box, unchecks the visible boxes, leaves delete mode
	 * if a delete just finished, and re-enables the list.
	 */
	@Override
	protected void onRefresh() {
		super.onRefresh();

		mMailContent.setText("");
		resetAllCheckbox();
		if (deleteFinishedFlag) {
			resetUI();
			initMap();
			deleteFinishedFlag = false;
		}
		mAdapterView.setEnabled(true);
	}

	/**
	 * In delete mode, Back exits delete mode, resets the selections and consumes the event instead
	 * of closing the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRTV = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (deleteFlag) {
				resetUI();
				initMap();
				deleteFlag = false;
				sendMessage(REFRESH);
			} else {
				bRTV = super.onKeyDown(keyCode, event);
			}
			
		} else if (keyCode == 82) {
			// the menu key is swallowed while in delete mode
			if (deleteFlag) {
			} else {
				// Outside delete mode the menu key goes to the default handling, which can open
				// the options menu.
				bRTV = super.onKeyDown(keyCode, event);
			}
		} else {
			bRTV = super.onKeyDown(keyCode, event);
		}
		return bRTV;
	}

	/**
	 * The user id is read first, so it is already set when super.onCreate runs.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		mUserId = this.getIntent().getStringExtra("fuserid");

		super.onCreate(savedInstanceState);
		mLogo.setVisibility(View.INVISIBLE);
		mTitle.setText(R.string.gl_mail);
		mTitle.setVisibility(View.VISIBLE);
		mBack.setVisibility(View.VISIBLE);
		mFunc.setVisibility(View.VISIBLE);
		mFunc.setImageDrawable(getResources().getDrawable(
				R.drawable.gl_top_bar_edit));

		// Only select-all, delete and send get mOnClickListener here; game icons get it per row in
		// getItemView.
		mSelectAll = (CheckBox) findViewById(R.id.checkbox_select_mail);
		mSelectAll.setOnClickListener(mOnClickListener);
		mDelete = (Button) findViewById(R.id.gl_btn_delete_mail);
		mDelete.setOnClickListener(mOnClickListener);
		mSendMail = (Button) findViewById(R.id.gl_btn_send_mail);
		mSendMail.setOnClickListener(mOnClickListener);
		mMailContent = (EditText) findViewById(R.id.gl_edit_readmail_replymailcontent);
		mSendMailPanel = (RelativeLayout) findViewById(R.id.gl_readmail_sendmail_panel);
		mSelectMailPanel = (RelativeLayout) findViewById(R.id.gl_readmail_selectmail_panel);
		mDeleteMailPanel = (RelativeLayout) findViewById(R.id.gl_readmail_deletemail_panel);
	}

	@Override
	protected void onPrepareData() {
		requestData();
	}

	/**
	 * Every failure path still posts REFRESH, so onRefresh always re-enables the list.
	 */
	final void requestData() {
		doAsync(new BaseNativeActivity.Request(this,
				RequestConstant.getFriendMessages(mUserId)) {
			protected void onSuccess(Map result) {
				mEntries.clear();
				// mEntries is replaced by a new list, so delete mode relies on initMap to key the
				// new Message objects.
				mEntries = (ArrayList) JsonUtils.bindDataList(
						result.get("data"), Message.class);

				
				String gameIDs = "";
				Message msg;
				for (Iterator iterator = mEntries.iterator(); iterator
						.hasNext(); 
						) {
					msg = (Message) iterator.next();
					// Type "1" marks a game-recommendation message; for example, two such messages
					// with data ids 7 and 9 give "7,9", fetched in one request.
					if(msg.getType().equals("1")){
						
					if(gameIDs != "")
						gameIDs += ",";
					
					gameIDs += msg.getData_id();
					}
				}
				
				if("".equals(gameIDs)){
					sendMessage(REFRESH);
				}else{
					doAsync(new BaseNativeActivity.Request(ReadMailActivity.this,
							RequestConstant.getGameInfosWithoutCheckInstall(gameIDs)) {
						protected void onSuccess(Map result) {

							// On failure this list is left as it was from the previous load.
							mGameRecommendMailList.clear();
							mGameRecommendMailList = (ArrayList) JsonUtils.bindDataList(
									result.get("data"), Game.class);

							sendMessage(REFRESH);
						}
						
						protected void onFailure(Map jsonRTV) {
							super.onFailure(jsonRTV);
							sendMessage(REFRESH);
						}
					});
				}
				
			}
			
			protected void onFailure(Map jsonRTV) {
				super.onFailure(jsonRTV);
				sendMessage(REFRESH);
			}
		});

	}
	

	@Override
	protected void handleFuncClick() {
		setDelUI();
	}
	
	/**
	 * Linear search by game id that returns null when nothing matches; getItemView then hides the
	 * recommendation panel.
	 */
	private Game getGameById(String gameId){
		for (Iterator iterator = mGameRecommendMailList.iterator(); iterator
		.hasNext();) {
			Game g = (Game) iterator.next();
			if(g.getGameid().equals(gameId)){
				return g;
			}
		}
		return null;
	}

	/**
	 * Binds one row; ViewHolder keeps the looked-up child views on a reused row so findViewById
	 * runs only when a row is inflated.
	 */
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.gl_list_item_readmail, null, false);
			holder = new ViewHolder();
			holder.msgPanelLeft = (RelativeLayout) convertView
					.findViewById(R.id.gl_readmail_content_left);
			holder.msgPanelRight = (RelativeLayout) convertView
					.findViewById(R.id.gl_readmail_content_right);
			holder.gameRecommendPanelLeft = (RelativeLayout) convertView
					.findViewById(R.id.gl_readmail_content_left_gamerecommend);
			holder.gameIcon = (ImageView) convertView
					.findViewById(R.id.gl_icon);
			holder.gameName = ((TextView) convertView
					.findViewById(R.id.gl_txt_gamerecommendmail_name));
			holder.gameDesc = ((TextView) convertView
					.findViewById(R.id.gl_txt_gamerecommendmail_desc));
			holder.dateLeft = (TextView) convertView
					.findViewById(R.id.mailbox_send_date_left);
			holder.contentLeft = ((TextView) convertView
					.findViewById(R.id.gl_readmail_content_left_msg));
			holder.dateRight = ((TextView) convertView
					.findViewById(R.id.mailbox_send_date_right));
			holder.contentRight = ((TextView) convertView
					.findViewById(R.id.content_right));
			holder.select = (CheckBox) convertView
					.findViewById(R.id.gl_checkbox_readmail_selectall);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Message message = (Message) this.mObjects.get(position);
		if (position >= mObjects.size() || (message == null)) {
			return convertView;
		}

		// A message whose sender id equals the other user goes on the left with their nickname;
		// any other message goes on the right under the gl_me label.
		if (message.getF_userid().equals(mUserId)) {// 左侧
			holder.dateLeft.setText(DateFormatter.format(message.getDtime()));
			holder.contentLeft.setText(new StringBuilder()
					.append(message.getNickname()).append("：").append(message
							.getContent()).toString());

			holder.msgPanelLeft.setVisibility(View.VISIBLE);
			holder.dateLeft.setVisibility(View.VISIBLE);

			holder.msgPanelRight.setVisibility(View.GONE);
			holder.dateRight.setVisibility(View.GONE);
			holder.select.setTag(message);
			
			if(message.getType().equals("1")){//游戏推荐邮件
				Game game = getGameById(message.getData_id());
				if(game != null){
					holder.gameIcon.setImageBitmap(getBitmap(
							2, game.getGameid(), game.getIcon(),
							null));
					holder.gameIcon.setTag(game.getGameid());
					holder.gameIcon.setOnClickListener(mOnClickListener);
					holder.gameName.setText(game.getName());
					holder.gameDesc.setText(game.getIntro());
					holder.gameRecommendPanelLeft.setVisibility(View.VISIBLE);
				} else {
					holder.gameRecommendPanelLeft.setVisibility(View.GONE);
				}
				
			}else{
				holder.gameRecommendPanelLeft.setVisibility(View.GONE);
			}
			

			// Visibility is set on every bind because a reused row keeps its state from the last
			// message it showed.
			if (deleteFlag) {
				holder.select.setVisibility(View.VISIBLE);
			} else {
				holder.select.setVisibility(View.GONE);
			}
		} else {// 右侧
			holder.dateRight.setText(DateFormatter.format(message.getDtime()));
			holder.contentRight.setText(new StringBuilder(ReadMailActivity.this
					.getString(R.string.gl_me)).append("：").append(message
					.getContent()).toString());

			holder.msgPanelRight.setVisibility(View.VISIBLE);
			holder.dateRight.setVisibility(View.VISIBLE);

			holder.msgPanelLeft.setVisibility(View.GONE);
			holder.dateLeft.setVisibility(View.GONE);
			holder.gameRecommendPanelLeft.setVisibility(View.GONE);

			// The right margin grows from 8 to 80 pixels in delete mode, which makes room for the
			// checkbox.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.msgPanelRight
					.getLayoutParams();
			if (deleteFlag) {
				holder.select.setVisibility(View.VISIBLE);
				lp.rightMargin = 80;
			} else {
				holder.select.setVisibility(View.GONE);
				lp.rightMargin = 8;
			}
			holder.msgPanelRight.setLayoutParams(lp);

		}

		// The listener is replaced on every bind so a reused checkbox writes to the current
		// message; it is set before setChecked below, which then writes the same value back.
		holder.select
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (deleteMailMap.containsKey(message))
							deleteMailMap.put(message, isChecked);
					}

				});
		if (deleteMailMap.containsKey(message)) {
			if (((Boolean) deleteMailMap.get(message)).booleanValue()) {
				holder.select.setChecked(true);
			} else {
				holder.select.setChecked(false);
			}
		}

		return convertView;
	}

	/**
	 * Cached child views for one row, stored as the row view's tag.
	 */
	class ViewHolder {
		TextView contentLeft;
		TextView contentRight;
		TextView dateLeft;
		TextView dateRight;
		TextView gameDesc;
		ImageView gameIcon;
		TextView gameName;
		RelativeLayout gameRecommendPanelLeft;
		RelativeLayout msgPanelLeft;
		RelativeLayout msgPanelRight;
		CheckBox select;

	}

}
