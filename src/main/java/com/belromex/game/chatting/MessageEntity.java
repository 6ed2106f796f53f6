/*
 * Wraps a received ChatMessage together with the local time at which the wrapper was created, and
 * passes speaker, content and channel reads through to the message. Entities sort by that time,
 * oldest first, and each can remember the bubble, avatar and time views built for it.
 */
package com.belromex.game.chatting;

import android.view.View;

import com.gartaro.game.message.ChatMessage;
import com.gartaro.game.message.RelationPlayer;

import java.util.Date;

public class MessageEntity implements Comparable {
    private ChatMessage chatMessage;
    private Date time;
    private View bubbleView, avatarView, timeView;

    public MessageEntity(ChatMessage message) {
        chatMessage = message;
        // Stamped with the device clock when the wrapper is built, not with any time the message
        // carries.
        time = new Date(System.currentTimeMillis());
    }

    public RelationPlayer getMessageData() {
        return chatMessage.getSpeaker();
    }

    public Date getTime() {
        return time;
    }

    public long getSenderId() {
        return chatMessage.getSpeakerId();
    }

    public String getSenderName() {
        return chatMessage.getSpeakerName();
    }

    public String getContent() {
        return chatMessage.getContent();
    }

    public byte getChannelType() {
        return chatMessage.getChannelId();
    }

    public ChatItem getTab() {
        // Returns null for a channel type that is not registered in ChattingManager.
        return ChattingManager.getInstance().getChannel(getChannelType());
    }

    public int compareTimes(MessageEntity object) {
        // The difference in milliseconds is narrowed to int. For times 1000 and 400 the result is
        // 600, so the later entity sorts after the earlier one.
        return (int) (time.getTime() - object.getTime().getTime());
    }

    public int compareTo(Object object) {
        // The argument must be a MessageEntity, or the cast throws ClassCastException.
        return compareTimes((MessageEntity) object);
    }

    public View getBubbleView() {
        return bubbleView;
    }

    public void setBubbleView(View bubbleView) {
        this.bubbleView = bubbleView;
    }

    public View getAvatarView() {
        return avatarView;
    }

    public void setAvatarView(View avatarView) {
        this.avatarView = avatarView;
    }

    public View getTimeView() {
        return timeView;
    }

    public void setTimeView(View timeView) {
        this.timeView = timeView;
    }
}
