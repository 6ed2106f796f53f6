/*
 * Shows one chat channel at a time by forwarding the BaseAdapter and click calls to whichever
 * per-channel renderer is current. The constructor creates a renderer for every channel from
 * ChattingManager, plus four settings panels that act as message plugins. Incoming messages,
 * relation events and bulk changes go to all renderers and plugins under one ReentrantLock, and
 * the list is refreshed only when a renderer reports a change. The class also sends relation and
 * chat requests over the game socket, keeps the relation requests by player id, and tracks an
 * auto-scroll flag and a total unread count.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.gartaro.game.message.RelationChangeMessage;
import com.gartaro.game.message.RelationChangeResponse;
import com.gartaro.game.message.RelationPlayer;
import com.gartaro.game.message.RelationPlayerReq2200;
import com.gartaro.game.message.ChannelListenerReq2203;
import com.gartaro.game.message.RelationUpdateRequest;
import com.gartaro.game.message.ApplicantRequest;
import com.gartaro.game.message.RelationRenameMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chatting.settings.PrimaryShieldAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 聊天列表适配器
 *
 */
public class ChatListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Null until the first selectItem. getItem, getView, the click handlers, notifyDataSetChanged
     * and the send methods all call it directly, so a channel has to be selected before the list
     * is used.
     */
    private com.belromex.game.chatting.adapter.ChatListAdapter current;

    /**
     * Holds the four settings panels in insertion order; they are cast to MessageAdapter whenever
     * messages or events pass through them.
     */
    private Collection plugins;
    private com.belromex.game.chatting.settings.SecondaryShieldAdapter chatPanel;
    private PrimaryShieldAdapter broadcastPanel;
    private com.belromex.game.chatting.settings.PhraseListAdapter subPanel;
    private com.belromex.game.chatting.settings.ChatSettingsView sidePanel;
    private com.belromex.game.chatting.adapter.BuddyListAdapter normalRenderer;
    private com.belromex.game.chatting.adapter.ChatListAdapter systemRenderer;
    private com.belromex.game.chatting.adapter.FriendApplyAdapter specialRenderer;
    /**
     * itemCount is the unread total from the last recountItems. visibleCount is the row count
     * reported to the ListView, and only notifyDataSetChanged changes it.
     */
    private int itemCount = 0;
    private int visibleCount = 0;
    private boolean autoScroll = true;

    /**
     * Relation requests keyed by player id. The send methods add entries, a later request for the
     * same id replaces the earlier one, and clearAll empties the map.
     */
    private Map pendingMessages = new ConcurrentHashMap();
    /**
     * The lock is reentrant because locked methods call other locking methods: selectType and
     * clearAll call selectItem, and handlePacket calls selectType.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Maps each channel ChatItem to its renderer. ChatItem does not override equals or hashCode,
     * so lookups match by identity and selectItem needs the same instances that getChannels()
     * returned here.
     */
    private Map renderers = new HashMap();
    private ChattingManager uiManager = ChattingManager.getInstance();

    @SuppressWarnings("rawtypes")
    public ChatListAdapter(Context context) {
        for (Iterator iterator = uiManager.getChannels().iterator(); iterator.hasNext();) {
            ChatItem channelItem = (ChatItem) iterator.next();

            Byte id = channelItem.getType();
            com.belromex.game.chatting.adapter.ChatListAdapter renderer = null;
            // Type -1 gets a RecentExpressionList, which is also kept as systemRenderer for
            // clearAll to reselect. Type 0 gets the buddy list and type 7 the friend application
            // list. Any other type gets a generic renderer created with 50. If a type appears
            // twice, the typed field keeps the last renderer built.
            if (id.byteValue() == -1) {
                renderer = new com.belromex.game.chatting.adapter.RecentExpressionList(channelItem);
                systemRenderer = renderer;
            } else if (id.byteValue() == 0) {
                renderer = new com.belromex.game.chatting.adapter.BuddyListAdapter(channelItem);
                normalRenderer = (com.belromex.game.chatting.adapter.BuddyListAdapter) renderer;
            } else if (id.byteValue() == 7) {
                renderer = new com.belromex.game.chatting.adapter.FriendApplyAdapter(channelItem);
                specialRenderer = (com.belromex.game.chatting.adapter.FriendApplyAdapter) renderer;
            } else {
                renderer = new com.belromex.game.chatting.adapter.ChatListAdapter(channelItem, 50);
            }

            renderers.put(channelItem, renderer);
        }


        // Plugins run in this order in addItems, removeItems, updateItems, applyUpdate and
        // clearAll.
        plugins = new ArrayList();
        chatPanel = new com.belromex.game.chatting.settings.SecondaryShieldAdapter(context);
        plugins.add(chatPanel);
        broadcastPanel = new PrimaryShieldAdapter(context);
        plugins.add(broadcastPanel);
        subPanel = new com.belromex.game.chatting.settings.PhraseListAdapter(context);
        plugins.add(subPanel);
        sidePanel = new com.belromex.game.chatting.settings.ChatSettingsView(context);
        plugins.add(sidePanel);
    }

    public com.belromex.game.chatting.adapter.ChatListAdapter getCurrent() {
        return current;
    }

    @Override
    public int getCount() {
        // Returns the cached visibleCount rather than current.getCount(), so the ListView's row
        // count changes only when notifyDataSetChanged refreshes it.
        lock.lock();
        try {
            return visibleCount;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object getItem(int position) {
        lock.lock();
        try {
            return current.getItem(position);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public long getItemId(int position) {
        lock.lock();
        try {
            return current.getItemId(position);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        lock.lock();
        try {
            View view = current.getView(position, convertView, parent);

            // Recounting after every row keeps itemCount up to date while rows are drawn.
            recountItems();
            return view;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Type 7 switches the dialog to its scroll view and every other type to its list view; this
     * happens before the lock is taken. There are three cases: the first selection attaches with
     * null; selecting the current channel again re-attaches only if the renderer is sendable;
     * switching detaches the old renderer, attaches the new one with the previous channel and
     * resumes auto-scroll.
     */
    private void selectItem(ChatItem channelItem) {
        if (channelItem.getType() == 7) {
            uiManager.getChatDialog().showScrollView();
        } else {
            uiManager.getChatDialog().showListView();
        }
        lock.lock();
        try {
            com.belromex.game.chatting.adapter.ChatListAdapter renderer = (com.belromex.game.chatting.adapter.ChatListAdapter) renderers.get(channelItem);
            if (current == null) {
                current = renderer;
                current.onAttach((ChatItem) null);
            } else if (current == renderer) {
                if (!renderer.isSendable()) {
                    // Returning here skips the refresh; the finally block still releases the lock.
                    return;
                }
                current.onAttach(channelItem);
            } else {
                ChatItem prevItem = current.getChannel();
                current.onDetach();
                current = renderer;
                current.onAttach(prevItem);
                resumeAutoScroll();
            }
            notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Searches the channels for the first one with this id; if none matches, nothing happens.
     */
    public void selectById(int id) {
        ChatItem channel;
        for (Iterator iterator = uiManager.getChannels().iterator(); iterator.hasNext(); ) {
            channel = (ChatItem) iterator.next();
            if (channel.getId() == id) {
                selectItem(channel);
                return;
            }
        }
    }

    public void selectType(byte type) {
        lock.lock();
        try {
            // The lock is held twice here, once here and once in selectItem; the reentrant lock
            // releases both holds.
            selectItem(uiManager.getChannel(Byte.valueOf(type)));
        } finally {
            lock.unlock();
        }
    }

    private int countCurrent() {
        return (current == null ? 0 : current.getCount());
    }

    /**
     * Messages whose sender is in broadcastPanel are dropped without taking the lock, and the
     * method returns false. Otherwise every renderer is offered the message, but the result is
     * true only if the current renderer accepts it. Messages on channel type 0 also trigger an
     * unread recount.
     */
    public boolean handleMessage(MessageEntity message) {
        boolean update = false;

        if (!broadcastPanel.containsId(message.getSenderId())) {
            lock.lock();
            try {
                com.belromex.game.chatting.adapter.ChatListAdapter renderer;
                for (Iterator iterator = renderers.values().iterator(); iterator.hasNext(); ) {
                    renderer = (com.belromex.game.chatting.adapter.ChatListAdapter) iterator.next();
                    if (renderer.addMatching(message) && renderer == current) {
                        update = true;
                    }
                }

                if (update) {
                    notifyDataSetChanged();
                }
                if (message.getChannelType() == 0) {
                    recountItems();
                }
            } finally {
                lock.unlock();
            }
        }
        return update;
    }

    /**
     * Runs without the lock. It resumes auto-scroll first, which may show a toast and refresh,
     * then passes the text to the current renderer; the returned flag tells the caller whether to
     * refresh.
     */
    public boolean applyFilter(String text) {
        resumeAutoScroll();
        return current.sendText(text);
    }

    /**
     * Each plugin's canRemove sees the collection first, then every renderer's addAll. The result
     * is true, and the list refreshes, if any renderer added something, even one that is not
     * current.
     */
    public boolean addItems(Collection messages) {
        boolean ret = false;
        lock.lock();
        try {
            for (Iterator iterator = plugins.iterator(); iterator.hasNext(); ) {
                MessageAdapter filter = (MessageAdapter) iterator.next();
                filter.canRemove(messages);
            }
            for (Iterator iterator = renderers.values().iterator(); iterator
                    .hasNext(); ) {
                com.belromex.game.chatting.adapter.ChatListAdapter renderer = (com.belromex.game.chatting.adapter.ChatListAdapter) iterator.next();
                if (renderer.addAll(messages)) {
                    ret = true;
                }
            }
            if (ret) {
                notifyDataSetChanged();
            }
            return ret;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Passes the contents to each plugin's canUpdate and always returns false.
     */
    public boolean removeItems(Collection contents) {
        lock.lock();
        try {
            for (Iterator iterator = plugins.iterator(); iterator.hasNext(); ) {
                MessageAdapter filter = (MessageAdapter) iterator.next();
                filter.canUpdate(contents);
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Passes the contents to each plugin's canAdd without taking the lock and always returns
     * false.
     */
    public boolean updateItems(Collection contents) {
        for (Iterator iterator = plugins.iterator(); iterator.hasNext(); ) {
            MessageAdapter filter = (MessageAdapter) iterator.next();
            filter.canAdd(contents);
        }
        return false;
    }

    public void handleReply(RelationPlayerReq2200 params,
                            RelationChangeResponse reply) {

    }

    /**
     * Sends the rename event to every renderer; no refresh is triggered here.
     */
    public void applyEvent(RelationRenameMessage event) {
        lock.lock();
        try {
            for (Iterator iterator2 = renderers.values().iterator(); iterator2
                    .hasNext(); ) {
                com.belromex.game.chatting.adapter.ChatListAdapter renderer = (com.belromex.game.chatting.adapter.ChatListAdapter) iterator2.next();
                renderer.onUpdate(event);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Plugins handle the event before the renderers. The list refreshes when any renderer reports
     * a change.
     */
    public boolean applyUpdate(RelationChangeMessage event) {
        boolean updated = false;
        lock.lock();
        try {
            for (Iterator iterator = plugins.iterator(); iterator.hasNext(); ) {
                MessageAdapter plugin = (MessageAdapter) iterator.next();
                plugin.handleAction(event);

            }
            for (Iterator iterator = renderers.values().iterator(); iterator
                    .hasNext(); ) {
                com.belromex.game.chatting.adapter.ChatListAdapter renderer = (com.belromex.game.chatting.adapter.ChatListAdapter) iterator.next();
                if (renderer.handleEvent(event)) {
                    updated = true;
                }
            }
            if (updated) {
                notifyDataSetChanged();
            }
            return updated;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Empties the plugins, the pending requests and every renderer, then selects systemRenderer's
     * channel. If that renderer is already current, it re-attaches only when it is sendable.
     */
    public void clearAll() {
        lock.lock();
        try {
            for (Iterator iterator = plugins.iterator(); iterator.hasNext(); ) {
                MessageAdapter plugin = (MessageAdapter) iterator.next();
                plugin.clear();
            }
            pendingMessages.clear();
            for (com.belromex.game.chatting.adapter.ChatListAdapter renderer : (Collection<com.belromex.game.chatting.adapter.ChatListAdapter>) renderers.values()) {
                renderer.clearItems();
            }
            selectItem(systemRenderer.getChannel());
        } finally {
            lock.unlock();
        }
    }

    /**
     * Click handling is delegated to the current renderer under the lock.
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        lock.lock();
        try {
            current.onItemClick(parent, v, position, id);
        } finally {
            lock.unlock();
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        lock.lock();
        try {
            return current.onItemLongClick(parent, v, position, id);
        } finally {
            lock.unlock();
        }
    }

    public void sendChatMessage(MessageEntity message) {
        sendWhisper(message.getSenderId(), message.getSenderName());
    }

    public void sendWhisperTo(ChatEntry item) {
        sendWhisper(item.getId(), item.getName());
    }

    /**
     * Sends command 2200 with operation 0 and relation type 0. The other request methods differ
     * only in these two codes: sendDirectMessage 1/0, sendPrivateMessage 0/1, sendChannelMessage
     * 1/1, sendWorldMessage 1/2.
     */
    public void sendWhisper(long playerId, String playerName) {
        RelationPlayerReq2200 request = new RelationPlayerReq2200();
        request.setCommand(2200);
        request.setOperation((byte) 0);
        request.setRelationType((byte) 0);
        request.setPlayerId(playerId);
        request.setPlayerName(playerName);
        GameController.getInstance().socketClient.send(request);
        pendingMessages.put(playerId, request);
    }

    public void sendDirectMessage(final ChatEntry content) {
        RelationPlayerReq2200 request = new RelationPlayerReq2200();
        request.setCommand(2200);
        request.setOperation((byte) 1);
        request.setRelationType((byte) 0);
        request.setPlayerId(content.getId());
        request.setPlayerName(content.getName());
        GameController.getInstance().socketClient.send(request);
        pendingMessages.put(content.getId(), request);
    }

    /**
     * After sending, also passes the message data through removeItems, which hands it to each
     * plugin's canUpdate.
     */
    public void sendPrivateMessage(MessageEntity message) {
        RelationPlayerReq2200 request = new RelationPlayerReq2200();
        request.setCommand(2200);
        request.setOperation((byte) 0);
        request.setRelationType((byte) 1);
        request.setPlayerId(message.getSenderId());
        request.setPlayerName(message.getSenderName());
        GameController.getInstance().socketClient.send(request);

        List list = new ArrayList();
        list.add(message.getMessageData());
        removeItems(list);

        pendingMessages.put(message.getSenderId(), request);
    }

    public void sendChannelMessage(final ChatRole content) {

        RelationPlayerReq2200 request = new RelationPlayerReq2200();
        request.setCommand(2200);
        request.setOperation((byte) 1);
        request.setRelationType((byte) 1);
        request.setPlayerId(content.getId());
        request.setPlayerName(content.getName());
        GameController.getInstance().socketClient.send(request);
        pendingMessages.put(content.getId(), request);
    }

    public void sendWorldMessage(final ChatRole content) {
        RelationPlayerReq2200 request = new RelationPlayerReq2200();
        request.setCommand(2200);
        request.setOperation((byte) 1);
        request.setRelationType((byte) 2);
        request.setPlayerId(content.getId());
        request.setPlayerName(content.getName());
        GameController.getInstance().socketClient.send(request);
        pendingMessages.put(content.getId(), request);
    }

    /**
     * Sends command 2205 with level as the relation type; unlike command 2200 requests, it is not
     * stored in pendingMessages.
     */
    public void sendEmote(ChatRole content, byte level) {
        RelationUpdateRequest request = new RelationUpdateRequest();
        request.setCommand(2205);
        request.setRelationType(level);
        request.setPlayerId(content.getId());
        GameController.getInstance().socketClient.send(request);
    }

    /**
     * Switches to the type 0 channel first, so the player added to the buddy renderer is on the
     * channel being shown.
     */
    public void handlePacket(RelationPlayer relationPlayer) {
        lock.lock();
        try {
            this.selectType((byte) 0);
            normalRenderer.addPlayer(relationPlayer);
        } finally {
            lock.unlock();
        }
    }

    public ChatRole getCurrentItem() {
        return current.getTarget();
    }

    /**
     * Sends a 2203 request to the server before applying the text locally. When the current
     * renderer has no target, the listener id is 0. The list refreshes only if applyFilter returns
     * true.
     */
    public void sendTextMessage(String content, byte channelId) {
        ChatRole role = getCurrentItem();

        long targetId = (role == null) ? 0 : role.getId();
        ChannelListenerReq2203 request = new ChannelListenerReq2203();
        request.setCommand(2203);
        request.setChannelId(channelId);
        request.setListenerId(targetId);
        request.setContent(content);
        GameController.getInstance().socketClient.send(request);

        if (applyFilter(content)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Uses the current channel's type code as the channel id.
     */
    public void sendText(String content) {
        sendTextMessage(content, current.getChannel().getType());
    }

    public void reloadCurrent() {
        current.cancelRequest();
    }

    /**
     * Friend application notices go straight to the type 7 renderer, and the unread total is
     * recounted afterward.
     */
    public void applyHistory(ApplicantRequest request) {
        lock.lock();
        try {
            specialRenderer.handleNotice(request);
            recountItems();
        } finally {
            lock.unlock();
        }
    }

    /**
     * No refresh happens while the current renderer's menu is showing or auto-scroll is off. In
     * that case visibleCount keeps its old value, so the list keeps showing the old rows.
     * visibleCount is updated before the base notification so the ListView reads the new count.
     */
    @Override
    public void notifyDataSetChanged() {
        if (!current.isMenuShowing()) {
            if (isAutoScroll()) {
                visibleCount = countCurrent();
                super.notifyDataSetChanged();
            }
        }
    }

    public com.belromex.game.chatting.settings.SecondaryShieldAdapter getChatPanel() {
        return chatPanel;
    }

    public PrimaryShieldAdapter getBroadcastPanel() {
        return broadcastPanel;
    }

    public com.belromex.game.chatting.settings.PhraseListAdapter getSubPanel() {
        return subPanel;
    }

    public com.belromex.game.chatting.settings.ChatSettingsView getSidePanel() {
        return sidePanel;
    }

    public boolean containsNormal(long id) {
        return normalRenderer.hasBuddy(id);
    }

    public List getNormalList() {
        return normalRenderer.getBuddies();
    }

    public boolean containsBroadcast(long id) {
        return broadcastPanel.containsId(id);
    }

    public boolean containsChat(long id) {
        return chatPanel.containsId(id);
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * Adds up getUnreadCount over all renderers and stores the sum in itemCount. It takes no lock
     * itself; getView, handleMessage and applyHistory call it while holding the lock.
     */
    public int recountItems() {
        int count = 0;
        for (Iterator iterator = renderers.values().iterator(); iterator
                .hasNext(); ) {
            com.belromex.game.chatting.adapter.ChatListAdapter renderer = (com.belromex.game.chatting.adapter.ChatListAdapter) iterator.next();
            count += renderer.getUnreadCount();
        }


        itemCount = count;
        return count;
    }

    /**
     * If the title view has no btn_stop, nothing changes. The icon flag is true while auto-scroll
     * is off.
     */
    private void updateStopButton() {
        ImageButton stopButton = (ImageButton) current.getTitleView().findViewById(R.id.btn_stop);
        if (stopButton != null) {
            stopButton.setImageDrawable(uiManager.loadIcon("stop",
                    !autoScroll));
        }
    }

    /**
     * Shows the toast only when auto-scroll was off. It always refreshes and updates the stop
     * button.
     */
    public void resumeAutoScroll() {
        if (!autoScroll) {
            ChattingManager.getInstance().getChatDialog().showResourceToast(R.string.chatting_hint_auto_scroll, new Object[0]);
        }
        autoScroll = true;
        notifyDataSetChanged();
        updateStopButton();
    }

    /**
     * Turning auto-scroll off only shows a toast and updates the button, so the list stays frozen.
     * Turning it back on also refreshes the list.
     */
    public void toggleAutoScroll() {
        autoScroll = !autoScroll;
        ChattingManager.getInstance().getChatDialog().showResourceToast(
                autoScroll ? R.string.chatting_hint_auto_scroll
                        : R.string.chatting_hint_stop_scroll, new Object[0]);

        updateStopButton();
        if (autoScroll) {
            notifyDataSetChanged();
        }
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

}
