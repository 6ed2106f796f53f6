/*
 * Holds pending friend applications in an insertion-ordered map keyed by applicant player id. Each
 * application's row is added straight into the chat dialog's applicant list rather than served
 * through the adapter, whose count is always zero. handleNotice adds entries and rows, and the
 * accept and reject listeners remove them. Both paths then call refreshTabCount, so the tab badge
 * follows the map size. Each ChatRole caches its own row view.
 */
package com.belromex.game.chatting.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartaro.game.message.ApplicantRequest;
import com.gartaro.game.message.FriendApplyResponse;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChatItem;
import com.belromex.game.chatting.ChatRole;
import com.belromex.game.chatting.c.ChatTextUtils;

import java.util.LinkedHashMap;

public class FriendApplyAdapter extends ChatListAdapter {
	/**
	 * Values are ChatRole; key order gives row positions.
	 */
	LinkedHashMap applyMap;
	Animation removeAnimation;
	/**
	 * Key buffer reused by getApply, reallocated only when too short.
	 */
	private Long[] applyCache;

	public FriendApplyAdapter(ChatItem channel) {
		super(channel, Integer.MAX_VALUE);
		applyMap = new LinkedHashMap();
		removeAnimation = AnimationUtils.loadAnimation(context,
				R.anim.ui_slide_right_out);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		// Zero, so any list bound to this adapter shows nothing; rows appear through handleNotice
		// instead.
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	/**
	 * Builds the profession name, a space, then the formatted level, both in the fixed text color.
	 */
	private SpannableStringBuilder buildDescription(ChatRole role) {
		SpannableStringBuilder sbDesc = new SpannableStringBuilder();
		int color = context.getResources().getColor(
				R.color.chatting_fixed_text_color);
		ChatTextUtils.appendColoredText(sbDesc, role.getProfessionName(), color)
				.append(" ");
		ChatTextUtils.appendColoredText(sbDesc, context.getString(
				R.string.chatting_buddy_level, Integer.valueOf(role.getLevel())), color);
		return sbDesc;
	}

	private View createItemView(ChatRole role) {
		View item;
		ImageView imgFace;
		TextView txtName;
		TextView txtDesc;
		Button btnAgree;
		Button btnReject;
		LinearLayout.LayoutParams params;
		LayoutInflater inflater = (LayoutInflater) chatManager.getContext()
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		item = inflater.inflate(R.layout.chatting_application_item, null);
		imgFace = (ImageView) item.findViewById(R.id.img_face);
		imgFace.setImageDrawable(role.getIcon());
		txtName = (TextView) item.findViewById(R.id.txt_name);
		txtName.setText(role.getName());
		txtDesc = (TextView) item.findViewById(R.id.txt_desc);
		txtDesc.setText(buildDescription(role));
		btnAgree = (Button) item.findViewById(R.id.btn_agree);
		// Each listener carries the applicant id, so a click acts on its map entry, not on a
		// position.
		btnAgree.setOnClickListener(new AgreeClickListener(this,role.getId()));
		btnReject = (Button) item.findViewById(R.id.btn_reject);
		btnReject.setClickable(true);
		btnReject.setOnClickListener(new RejectClickListener(this,role.getId()));
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		item.setLayoutParams(params);
		return item;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		return false;
	}

	/**
	 * Sends the applicant id and accept flag over the game socket with command 2206.
	 */
	final void sendApplyResult(ChatRole role, boolean agree) {
		GameController controller = GameController.getInstance();
		FriendApplyResponse response = new FriendApplyResponse();
		response.setCommand(2206);
		response.setApplicantId(role.getId());
		response.setAgree(agree);
		controller.socketClient.send(response);
	}

	@Override
	public int getUnreadCount() {
		return applyMap.size();
	}

	/**
	 * Returns the role at the given position in key order; for example, with keys 7, 9, 4,
	 * position 2 gives the role for 4. The position must be below the map size.
	 */
	ChatRole getApply(int position) {
		int count = applyMap.size();
		if (applyCache == null) {
			applyCache = new Long[count];
		} else if (applyCache.length < count) {
			applyCache = new Long[count];
		}
		applyMap.keySet().toArray(applyCache);
		return (ChatRole) applyMap.get(applyCache[position]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int colorId;
		ChatRole role = getApply(position);
		// A role's row is inflated only once and then reused.
		View item = role.getView();
		if (item == null) {
			item = createItemView(role);
			role.setView(item);
		}
		// Alternating colors by position parity give striped rows.
		if (position % 2 == 0) {
			colorId = R.color.chatting_even_background;
		} else {
			colorId = R.color.chatting_odd_background;
		}
		item.setBackgroundColor(context.getResources().getColor(colorId));
		return item;
	}

	final void refreshTabCount() {
		View rootView = chatManager.getChatDialog().getRootView();
		// Does nothing while the dialog has no root view.
		if (rootView != null) {
			int applyCount;
			TextView txtApplyCount;
			View applyItem = rootView.findViewById(R.id.tab_apply_container);
			txtApplyCount = (TextView) applyItem
					.findViewById(R.id.txt_count_tips);
			applyCount = getUnreadCount();
			if (applyCount > 0) {
				txtApplyCount.setText(new Integer(applyCount).toString());
				// 0 is View.VISIBLE; 4 is View.INVISIBLE, which hides the badge but keeps its
				// space.
				txtApplyCount.setVisibility(0);
			}else {
				txtApplyCount.setVisibility(4);
			}
			applyItem.postInvalidate();
			chatManager.getChannelPanel().notifyDataSetChanged();
		}
	}

	@Override
	public void handleNotice(ApplicantRequest request) {
		// A repeated notice for a pending id is ignored.
		if (applyMap.get(request.applicant.playerId) == null) {
			applyMap.put(request.applicant.playerId, new ChatRole(
					request.applicant));
			// This is read after put, so size minus one is the new entry's position: with two
			// pending, a third gives size 3 and getView(2).
			int position = applyMap.size();
			ViewGroup container = chatManager.getChatDialog().getApplicantList();
			container.addView(getView(position - 1, null, container));
			
			refreshTabCount();
		}
	}

	@Override
	public void clearItems() {
		// Empties only the map; rows and the badge are left as they are.
		applyMap.clear();
	}


}
