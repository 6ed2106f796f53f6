/*
 * Base list adapter for a chat channel. It keeps a bounded FIFO of MessageEntity items and renders
 * each one as one of two row views. Both views are cached on the message; they are built by
 * inflating a message layout and turning emoticon tokens into animated spans, and rows are colored
 * alternately. It also builds and caches the channel's title view and shows a static popup menu on
 * long press, shared by all adapters, whose item listeners act through the adapter's chatManager.
 * Outgoing messages are built from the current player's info. Subclasses such as BuddyChatAdapter
 * override rendering, sending and target lookup, and several base hooks here return false or null
 * or do nothing.
 */
package com.belromex.game.chatting.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartaro.game.message.ApplicantRequest;
import com.gartaro.game.message.RelationChangeMessage;
import com.gartaro.game.message.RelationPlayer;
import com.gartaro.game.message.RelationRenameMessage;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.chatting.ChatDialog;
import com.belromex.game.chatting.ChatItem;
import com.belromex.game.chatting.ChatMenuPopup;
import com.belromex.game.chatting.MessageEntity;
import com.belromex.game.chatting.ChatRole;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.chatting.ExpressionManager;
import com.belromex.game.chatting.c.ChatTextUtils;
import com.belromex.game.client.element.ItemDescription;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.LinkedList;
import java.util.regex.Matcher;

/**
 * 聊天数据适配器
 */
public class ChatListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /** 按钮提示菜单 */
    protected static ChatMenuPopup menu;

    /** 上下文 */
    protected Context context;

    /** 聊天模块中心 */
    protected ChattingManager chatManager = ChattingManager.getInstance();

    /** 时间格式化工具 */
    protected static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /** 数据项集合 */
    protected LinkedList items;

    /** 最大项数 */
    protected int maxCount;

    /** 频道实体 */
    protected ChatItem channel;

    /**
     * Reusable builder for fillContent. It is cleared at the start of each call, so it holds only
     * the latest message's text.
     */
    private SpannableStringBuilder sb;

    /**
     * Set only by buildTitleView; isMarqueeOn requires that method to have run first.
     */
    private CheckBox marquee;

    /**
     * Assigned only for channel types other than 0 and 7. StopClickListener updates its icon after
     * toggling auto-scroll.
     */
    ImageButton stopButton;

    /**
     * 构造函数
     */
    public ChatListAdapter(ChatItem _channel, int maxSize) {
        channel = _channel;
        context = ChattingManager.getInstance().getContext();
        maxCount = maxSize;
        items = new LinkedList();
        sb = new SpannableStringBuilder();
        // The menu is static, so one popup is created with the first adapter's context and then
        // reused by every adapter.
        if (menu == null) {
            menu = new ChatMenuPopup(context);
        }
        // Registered as the last step, after all fields are set.
        channel.setRenderer(this);
    }

    /**
     * 构建宣频标题视图
     */
    protected View buildTitleView() {
        // Channel title: the name label joins the channel content with a channel suffix, and the
        // hint shows the cost taken from the level limit's amount.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.chatting_channel_title, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        TextView txtChannel = (TextView) view.findViewById(R.id.channel_name);
        String channelContent = channel.getContent();
        txtChannel.setText(context.getString(R.string.chatting_ascensive_name, channelContent) + " "
                + context.getString(R.string.chatting_channel));
        TextView txtHint = (TextView) view.findViewById(R.id.channel_hint);
        txtHint.setText(context.getResources().getString(R.string.chatting_cost_hint, chatManager
                .getLevelLimit().getAmount()));

        View area = view.findViewById(R.id.area_marquee);
        marquee = (CheckBox) view.findViewById(R.id.cbx_marquee);

        // For type 1, outside simplified Chinese, the marquee area is visible and unchecked. In
        // simplified Chinese the checkbox is forced on and hidden while the cost hint is shown.
        // Every other type hides both the hint and the area.
        if (channel.getType() == 1) {
            if (AppState.isSimplifiedChinese()) {
                txtHint.setVisibility(View.VISIBLE);
                marquee.setChecked(true);
                area.setVisibility(View.INVISIBLE);
            } else {
                txtHint.setVisibility(View.INVISIBLE);
                marquee.setChecked(false);
                area.setVisibility(View.VISIBLE);
            }
        } else {
            txtHint.setVisibility(View.INVISIBLE);
            area.setVisibility(View.INVISIBLE);
        }

        // Types 0 and 7 have no stop button, and its area is removed from the layout so it takes
        // no space. For other types the icon state is the panel's auto-scroll flag negated, the
        // same rule StopClickListener uses.
        if (channel.getType() != 7 && channel.getType() != 0) {
            stopButton = (ImageButton) view.findViewById(R.id.btn_stop);
            stopButton.setImageDrawable(chatManager.loadIcon("stop", !chatManager
                    .getChannelPanel().isAutoScroll()));
            stopButton.setOnClickListener(new StopClickListener(this));
        } else {
            view.removeView(view.findViewById(R.id.area_stop));
        }

        return view;
    }

    public boolean isMarqueeOn() {
        return marquee.isChecked();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns null for an empty list. Otherwise it returns the newest item, since addItem appends
     * at the tail.
     */
    public Object getLastItem() {
        int c = getCount();
        return c > 0 ? getItem(c - 1) : null;
    }

    /**
     * Base channels track no unread messages; BuddyChatAdapter overrides this.
     */
    public int getUnreadCount() {

        return 0;
    }

    /**
     * Every row reports itself as disabled to the list view.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean isEnabled(int position) {
        return false;
    }

    public long getItemId(int index) {
        return index;
    }

    /**
     * 取渲染视图
     */
    public View getView(int index, View arg1, ViewGroup arg2) {
        View view;
        MessageEntity msg;
        // An index past the end falls back to the last item. On an empty list the fallback itself
        // throws, because it reads index -1.
        try {
            msg = (MessageEntity) items.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            msg = (MessageEntity) items.get(items.size() - 1);
        }

        // Both variants are built once and cached, though only one is shown. Type -1 channels use
        // the bubble view, which has the channel label; all others use the avatar view, which
        // drops that label.
        if (msg.getBubbleView() == null) {
            msg.setBubbleView(buildPublicView(msg));
        }
        if (msg.getAvatarView() == null) {
            msg.setAvatarView(buildSystemView(msg));
        }
        if (channel.getType() == -1) {
            view = msg.getBubbleView();

        } else {
            view = msg.getAvatarView();
        }

        int backgroundColorId;
        int textColorId;

        // Even positions get the even colors and odd positions the odd ones; for example, index 3
        // uses the odd background and text color. Colors are reapplied on every call because a
        // cached view moves to a new index once trimToMax drops items from the head.
        if (index % 2 == 0) {
            backgroundColorId = R.color.chatting_even_background;
            textColorId = R.color.chatting_even_text;
        } else {
            backgroundColorId = R.color.chatting_odd_background;
            textColorId = R.color.chatting_odd_text;
        }

        view.setBackgroundColor(context.getResources().getColor(backgroundColorId));
        TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
        txtContent.setTextColor(context.getResources().getColor(textColorId));
        return view;
    }

    /**
     * 构建频道视图
     */
    protected View buildPublicView(MessageEntity msg) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chatting_public_message, null);
        TextView txtChannel = (TextView) view.findViewById(R.id.txt_channel);
        // The tab's count value is used directly as the label's ARGB text color.
        int color = msg.getTab().getCount();
        txtChannel.setTextColor(color);
        txtChannel.setText(context.getString(R.string.chatting_ascensive_name, msg.getTab()
                .getContent()));

        // Only positive sender ids get a speaker name. Otherwise the speaker label keeps the
        // layout's default text.
        if (msg.getSenderId() > 0) {
            TextView txtSpeaker = (TextView) view.findViewById(R.id.txt_speaker);
            txtSpeaker.setTextColor(0xFF000000);
            txtSpeaker.setText(msg.getSenderName());
        }

        ((TextView) view.findViewById(R.id.txt_time)).setText(timeFormat.format(msg.getTime()));
        TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
        fillContent(txtContent, msg);

        return view;
    }

    /**
     * 构建频道视图
     */
    protected View buildSystemView(MessageEntity msg) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.chatting_public_message, null);
        View txtChannel = view.findViewById(R.id.txt_channel);
        // The system variant removes the channel label from the layout entirely. Senders with an
        // id of 0 or less are labelled with the system string instead of a name.
        view.removeView((TextView) txtChannel);

        TextView txtSpeaker = (TextView) view.findViewById(R.id.txt_speaker);
        txtSpeaker.setTextColor(0xFF000000);

        if (msg.getSenderId() > 0) {
            txtSpeaker.setText(msg.getSenderName());
        } else {
            txtSpeaker.setText(context.getString(R.string.chatting_channel_system));
        }

        ((TextView) view.findViewById(R.id.txt_time)).setText(timeFormat.format(msg.getTime()));
        TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
        fillContent(txtContent, msg);

        return view;
    }

    /**
     * 填充内容
     */
    private TextView fillContent(TextView txtContent, MessageEntity msg) {
        // Both calls are needed: clear drops the previous text and clearSpans drops its spans, so
        // nothing leaks into this message.
        sb.clear();
        sb.clearSpans();

        ExpressionManager table = chatManager.getFaceTable();

        String source = msg.getContent();
        // Walks each emoticon match. Text before the match is copied verbatim, then the match
        // becomes an animated span, and index moves to the match's end. Example: "ab" plus a
        // 3-character token plus "cd" matches at 2..5, giving "ab", the animated token, then "cd"
        // after the loop.
        Matcher matcher = table.matcher((CharSequence) source);
        int index = 0;
        while (matcher.find()) {
            sb.append(source.substring(index, matcher.start()));
            index = matcher.end();
            AnimationDrawable anim = table.getAnimation(matcher.group());
            if (anim != null) {
                ChatTextUtils.appendAnimatedText(sb, matcher.group(), anim, txtContent);
            } else {
                Log.e("ChattingUI", "Expression " + matcher.group() + " not found.");
            }
        }

        // Appends the text after the last match. For content with no matches this copies the whole
        // string.
        if (index < source.length()) {
            sb.append(source.substring(index));
        }

        txtContent.setText(sb);
        return txtContent;
    }

    /**
     * 增加项目
     */
    public void addItem(MessageEntity msg) {
        // New messages go to the tail, and trimToMax drops from the head, so the newest maxCount
        // remain.
        items.add(msg);
        trimToMax();
    }

    /**
     * 将频道集合抽到最大长度以内
     */
    protected boolean trimToMax() {
        // Returns true when at least one item was dropped. For example, maxCount 50 with 52 items
        // removes the two oldest. With maxCount 0, each added item is removed at once.
        boolean ret = false;
        while (items.size() > maxCount) {
            items.poll();
            ret = true;
        }
        return ret;
    }

    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
    }

    /**
     * 取标题视图
     */
    public View getTitleView() {
        // Built once and stored on the channel object; later calls reuse that view.
        View view = channel.getView();
        if (view == null) {
            view = buildTitleView();
            channel.setView(view);
        }

        return view;
    }

    /**
     * 通道被切换到除主窗口
     */
    public void onAttach(ChatItem channel) {
        // The parameter is ignored; the tab that gets selected is always this adapter's own
        // channel.
        ChatDialog w = chatManager.getChatDialog();
        w.selectTab(this.channel);
    }

    /**
     * 通道被切走
     */
    public void onDetach() {
        // The shared popup is closed so that it does not stay visible after switching away from
        // this channel.
        menu.dismiss();
        ChatDialog w = chatManager.getChatDialog();
        w.deselectTab(this.channel);
    }

    /**
     * 取对应频道的消息
     */
    public boolean addMatching(MessageEntity msg) {
        boolean ret;
        // Only messages whose channel type equals this channel's type are added. The result tells
        // the caller whether this adapter took the message.
        if (msg.getChannelType() == channel.getType()) {
            addItem(msg);
            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * 添加所有
     */
    public boolean addAll(Collection msgs) {
        return false;
    }

    public ChatItem getChannel() {
        return channel;
    }

    /**
     * 处理关系事件
     */
    public boolean handleEvent(RelationChangeMessage event) {
        return false;
    }

    public void handleNotice(ApplicantRequest notice) {

    }

    /**
     * 取聊天对象
     */
    public ChatRole getTarget() {
        return null;
    }

    /**
     * 发送文本
     */
    public boolean sendText(String text) {
        return false;
    }

    /**
     * 构建发送消息
     */
    public MessageEntity buildMessage(String text) {
        // Builds an outgoing message from the current player's role info. It is addressed to
        // getTarget's name, or null when there is no target, and tagged with this channel's type
        // as channelId.
        com.gartaro.game.message.ChatMessage msg = new com.gartaro.game.message.ChatMessage();
        ItemDescription host = chatManager.getPlayerInfo();
        msg.speakerId = host.roleBase.roleId;
        msg.speakerName = host.roleBase.name;

        ChatRole target = getTarget();
        msg.listenerName = (target == null ? null : getTarget().getName());
        msg.content = text;
        msg.channelId = channel.getType();

        // The speaker record marks the sender online, with profession 0 and no guild name.
        RelationPlayer p = new RelationPlayer();
        p.playerId = host.roleBase.roleId;
        p.playerName = host.roleBase.name;
        p.face = host.roleBase.faceId;
        p.onLine = 1;
        p.level = host.level;
        p.profession = 0;
        p.guildName = null;
        msg.speaker = p;

        return new MessageEntity(msg);
    }

    /**
     * 是否可以发送消息
     */
    public boolean isSendable() {
        return false;
    }

    public void onUpdate(RelationRenameMessage notice) {

    }

    public void clearItems() {
        items.clear();
    }

    /**
     * 取消请求
     */
    public void cancelRequest() {
        ChatDialog cw = chatManager.getChatDialog();
        cw.cancel();
    }

    /**
     * 长按项
     */
    public boolean onItemLongClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        // arg2 is the pressed position. Senders with an id of 0 or less, and the current player,
        // get no menu, and the method returns false.
        MessageEntity message = (MessageEntity) items.get(arg2);
        boolean ret;
        if (message.getSenderId() <= 0)
            ret = false;
        else if (chatManager.isSelf(message.getSenderId()))
            ret = false;
        else {
            // The shared popup is emptied before each use. It is then filled with a private-chat
            // item, optional add and shield items, and a mail item, in that order.
            if (menu.isShowing())
                menu.dismiss();
            menu.clearContent();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.chatting_menu_item, null);
            menu.addContent(view);
            Button btn = (Button) view.findViewById(R.id.btn_item);
            btn.setText(context.getString(R.string.chatting_menu_item_private_chatting,
                    message.getSenderName()));
            btn.setOnClickListener(new PrivateChatClickListener(this, message));

            // The add item appears only if the sender is not yet in the panel's normal list. The
            // shield item below appears only if the sender is not in its broadcast list.
            if (!chatManager.getChannelPanel().containsNormal(message.getSenderId())) {
                view = inflater.inflate(R.layout.chatting_menu_item, null);
                menu.addContent(view);
                btn = (Button) view.findViewById(R.id.btn_item);
                btn.setText(context.getString(R.string.chatting_menu_item_add_buddy,
                        message.getSenderName()));
                btn.setOnClickListener(new AddBuddyMenuClickListener(this, message));
            }

            if (!chatManager.getChannelPanel().containsBroadcast(message.getSenderId())) {
                view = inflater.inflate(R.layout.chatting_menu_item, null);
                menu.addContent(view);
                btn = (Button) view.findViewById(R.id.btn_item);
                btn.setText(context.getString(R.string.chatting_menu_item_shield,
                        message.getSenderName()));
                btn.setOnClickListener(new ShieldMenuClickListener(this, message));
            }

            view = inflater.inflate(R.layout.chatting_menu_item, null);
            menu.addContent(view);
            btn = (Button) view.findViewById(R.id.btn_item);
            btn.setText(context.getString(R.string.chatting_menu_item_sendmail, message
                    .getSenderName()));
            btn.setOnClickListener(new SendMailMenuClickListener(this, message));

            // The menu anchors to whichever cached view this channel type displays, using the same
            // type -1 test as getView.
            View anchor = channel.getType() == -1 ? message.getBubbleView() : message
                    .getAvatarView();
            menu.showMenu(anchor);

            ret = true;
        }
        return ret;
    }

    /**
     * 菜单是否在显示中
     */
    public boolean isMenuShowing() {
        return menu.isShowing();
    }

}
