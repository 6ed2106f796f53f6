/*
 * Adapter for a one-to-one conversation with a single buddy, built on ChatListAdapter's bounded
 * item list. getView builds each message row once and caches it on the message. That cache doubles
 * as the read marker: getUnreadCount counts messages without it, and building it triggers the
 * owning list's refreshTabCount. sendText appends a locally built message only while the buddy is
 * online. onAttach installs a title view that is built once, cached on the host entry, and shows
 * its add area only for pinned entries.
 */
package com.belromex.game.chatting.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.belromex.game.chatting.ChatDialog;
import com.belromex.game.chatting.ChatEntry;
import com.belromex.game.chatting.ChatEntryItem;
import com.belromex.game.chatting.ChatItem;
import com.belromex.game.chatting.MessageEntity;
import com.belromex.game.chatting.ChatRole;
import com.belromex.game.chatting.c.ChatTextUtils;

import java.util.LinkedList;

public class BuddyChatAdapter extends ChatListAdapter {
    /**
     * Owning list adapter; its refreshTabCount is called whenever a message row is built for the
     * first time.
     */
    private BuddyListAdapter listener;

    /** 根信息 */
    private ChatEntryItem host;

    /** 好友实体 */
    ChatEntry buddy;

    /**
     * 构造方法
     */
    public BuddyChatAdapter(ChatEntryItem _host, int max, BuddyListAdapter listener) {
        super(_host, max);
        host = _host;
        // Cached from the host so that getTarget, and through it buildMessage, address this buddy.
        buddy = host.getEntry();
        this.listener = listener;
    }

    /**
     * 取本人图标
     */
    private Drawable selfIcon() {
        return context.getResources().getDrawable(R.drawable.chatting_private_message_self);
    }

    /**
     * 取好友图标
     */
    private Drawable buddyIcon() {
        return context.getResources().getDrawable(R.drawable.chatting_private_message_buddy);
    }

    public ChatEntry getBuddy() {
        return buddy;
    }

    public ChatRole getTarget() {
        return buddy;
    }

    /**
     * Counts messages from other senders whose row has not yet been built. A message counts as
     * read once getView has rendered it. Example: three buddy messages, one already shown, give 2.
     * Own messages never count.
     */
    public int getUnreadCount() {
        int unread = 0;
        // The cast relies on items holding only MessageEntity objects, as added through addItem.
        for (MessageEntity msg : (LinkedList<MessageEntity>) items) {
            if (!chatManager.isSelf(msg.getSenderId()) && msg.getTimeView() == null)
                unread++;
        }
        return unread;
    }

    /**
     * 取渲染视图
     */
    public View getView(int index, View arg1, ViewGroup arg2) {
        // The index is used as given; unlike the base class, there is no fallback for an
        // out-of-range index.
        MessageEntity msg = (MessageEntity) items.get(index);
        View view = msg.getTimeView();
        // A null cached view means the message is being shown for the first time. Building it here
        // also marks it read, so the tab count is refreshed right after.
        if (view == null) {
            view = buildMessageView(msg);
            msg.setTimeView(view);
            listener.refreshTabCount();
        }

        return view;
    }

    /**
     * 构建视图
     */
    private View buildMessageView(MessageEntity msg) {
        LayoutInflater inflater = (LayoutInflater) chatManager.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the code below edits the children's LinearLayout params
        // directly.
        View view = inflater.inflate(R.layout.chatting_private_message, null);
        TextView spaceLeft = (TextView) view.findViewById(R.id.txt_left_space);
        TextView spaceRight = (TextView) view.findViewById(R.id.txt_right_space);
        TextView txtTime = (TextView) view.findViewById(R.id.txt_time);
        TextView txtContent = (TextView) view.findViewById(R.id.txt_content);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_content);
        ((LinearLayout.LayoutParams) layout.getLayoutParams()).weight = 4;

        int textColorId;

        // 自己的说话
        if (chatManager.isSelf(msg.getSenderId())) {
            ((LinearLayout.LayoutParams) spaceLeft.getLayoutParams()).weight = 0;
            ((LinearLayout.LayoutParams) spaceRight.getLayoutParams()).weight = 1;
            txtContent.setBackgroundDrawable(selfIcon());
            textColorId = R.color.chatting_odd_text;
            txtTime.setGravity(Gravity.LEFT);
        } else { // 对方说话
            ((LinearLayout.LayoutParams) spaceLeft.getLayoutParams()).weight = 1;
            ((LinearLayout.LayoutParams) spaceRight.getLayoutParams()).weight = 0;
            txtContent.setBackgroundDrawable(buddyIcon());
            textColorId = R.color.chatting_even_text;
            txtTime.setGravity(Gravity.RIGHT);
        }
        // The resolved color is passed to buildSpannable together with the content and the target
        // TextView.
        int textColor = context.getResources().getColor(textColorId);
        // Uses the shared static HH:mm formatter from the base class, so 2:05 pm renders as 14:05.
        txtTime.setText(BuddyChatAdapter.timeFormat.format(msg.getTime()));

        txtContent.setText(chatManager.getFaceTable().buildSpannable(msg.getContent(), textColor,
                false, txtContent));

        return view;
    }

    /**
     * Row taps do nothing here.
     */
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
    }

    /**
     * Returning false replaces the base class's long-press menu, so private-chat rows show no
     * menu.
     */
    public boolean onItemLongClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        return false;
    }

    /**
     * Accepts every message without checking its channel type, unlike the base version, and always
     * reports it as taken.
     */
    public boolean addMatching(MessageEntity msg) {
        addItem(msg);
        return true;
    }

    /**
     * 发送消息
     */
    public boolean sendText(String text) {
        boolean ret;
        // An offline buddy blocks sending: nothing is added, and a toast naming the buddy is
        // shown. A false result reports that no message was added.
        if (buddy.isOnline()) {
            MessageEntity msg = buildMessage(text);
            addItem(msg);
            ret = true;
        } else {
            chatManager.getChatDialog().showToast(context.getString(R.string.chatting_buddy_offline, buddy.getName()));
            ret = false;
        }
        return ret;

    }

    /**
     * Shows the speak area, installs the cached title view, then refreshes its icon and
     * description on every attach.
     */
    public void onAttach(ChatItem item) {
        ChatDialog w = chatManager.getChatDialog();
        w.showSpeakArea();

        View view = getTitleView();
        w.setTitleView(view);
        ((ImageView) view.findViewById(R.id.img_face_icon)).setImageDrawable(buddy.getIcon());
        ((TextView) view.findViewById(R.id.txt_desc)).setText(buildDescription());
    }

    /**
     * 构建描述
     */
    private SpannableStringBuilder buildDescription() {
        int color = context.getResources().getColor(R.color.chatting_fixed_text_color);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Pinned entries get a leading label in opaque red (0xFFFF0000). Profession and level
        // follow in the fixed text color, separated by spaces.
        if (buddy.isPinned()) {
            ChatTextUtils.appendColoredText(sb, context.getString(R.string.chatting_temporary_buddy),
                    0xFFFF0000).append(" ");
        }
        ChatTextUtils.appendColoredText(sb, buddy.getProfessionName(), color).append(" ");
        ChatTextUtils.appendColoredText(sb,
                context.getString(R.string.chatting_buddy_level, buddy.getLevel()), color);
        return sb;
    }

    /**
     * 取标题视图
     */
    public View getTitleView() {
        // Built once and stored on the host entry. The name, icon and add-area visibility are
        // reapplied on every call, so a reused view reflects the buddy's current state.
        View v = host.getView();
        if (v == null) {
            v = buildTitleView();
            host.setView(v);
        }
        ((TextView) v.findViewById(R.id.txt_name)).setText(buddy.getName());
        ((ImageView) v.findViewById(R.id.img_face_icon)).setImageDrawable(buddy.getIcon());

        View area = v.findViewById(R.id.add_buddy_area);
        area.setVisibility(buddy.isPinned() ? View.VISIBLE : View.INVISIBLE);

        return v;
    }

    @Override
    protected View buildTitleView() {
        LayoutInflater inflater = (LayoutInflater) chatManager.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chatting_buddy_title, null);
        // -1 is MATCH_PARENT for both width and height.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        ImageView img = (ImageView) view.findViewById(R.id.img_face_icon);
        img.setImageDrawable(buddy.getIcon());
        ((TextView) view.findViewById(R.id.txt_name)).setText(buddy.getName());
        ((TextView) view.findViewById(R.id.txt_desc)).setText(buildDescription());

        ImageButton btn = (ImageButton) view.findViewById(R.id.btn_add_buddy);
        btn.setImageDrawable(chatManager.getIcon("friend"));
        // The listener keeps this adapter, so a click acts on this adapter's buddy.
        btn.setOnClickListener(new AddBuddyClickListener2(this));

        View area = view.findViewById(R.id.add_buddy_area);
        // INVISIBLE rather than GONE keeps the area's space in the layout when it is hidden.
        area.setVisibility(buddy.isPinned() ? View.VISIBLE : View.INVISIBLE);

        return view;
    }
}
