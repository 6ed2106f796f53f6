/*
 * Holds the data for one chat channel or row: a type code, id, text, count, level, visibility flag
 * and extra value. It also holds UI links (button, view and channel renderer) that are filled in
 * after construction through setters.
 */
package com.belromex.game.chatting;

import android.view.View;
import android.widget.Button;

public class ChatItem {
    /**
     * ChatListAdapter uses this code to choose the renderer for a channel: -1, 0 and 7 each get
     * their own renderer, and any other value gets a generic one.
     */
    private byte type;
    private int id;
    private String content;
    private int count;
    private Button button;
    private int level;
    private boolean visible;
    private int extra;
    private com.belromex.game.chatting.adapter.ChatListAdapter renderer;
    private String key;
    private View view;


    /**
     * Every data field comes from the arguments; button, view and renderer stay null until their
     * setters are called.
     */
    public ChatItem(String key,byte type, int id, String content, int count, int level, boolean visible, int extra) {
    	this.key=key;
        this.type = type;
        this.id = id;
        this.content = content;
        this.count = count;
        this.level = level;
        this.visible = visible;
        this.extra = extra;
    }

    /**
     * Copies only the data fields. key, button, view and renderer are not copied, so getKey() on
     * the copy returns null.
     */
    public ChatItem(ChatItem baseItem) {
    	type = baseItem.getType();
        id = baseItem.getId();
        content = baseItem.getContent();
        count = baseItem.getCount();
        level = baseItem.getLevel();
        visible = baseItem.isVisible();
        extra = baseItem.getExtra();
	}

	/**
	 * Same as the full constructor, with extra set to 0.
	 */
	public ChatItem(String key,byte type, int id, String content, int count, int level, boolean visible) {
        this(key,type, id, content, count, level, visible,0);
    }

	public String getKey() {
		return key;
	}
	
    public byte getType() {
		return type;
	}

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public int getCount() {
        return count;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public int getLevel() {
		return level;
	}

	public boolean isVisible() {
		return visible;
	}

	public int getExtra() {
		return extra;
	}


	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public com.belromex.game.chatting.adapter.ChatListAdapter getRenderer() {
		return renderer;
	}

	public void setRenderer(com.belromex.game.chatting.adapter.ChatListAdapter renderer) {
		this.renderer = renderer;
	}

	
}
