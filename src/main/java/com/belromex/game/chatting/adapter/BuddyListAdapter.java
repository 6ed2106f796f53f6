package com.belromex.game.chatting.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.game.message.RelationChangeMessage;
import com.gartaro.game.message.RelationPlayer;
import com.gartaro.game.message.RelationRenameMessage;
import com.gartaro.legend.R;
import com.belromex.game.chatting.ChatEntry;
import com.belromex.game.chatting.ChatEntryItem;
import com.belromex.game.chatting.ChatItem;
import com.belromex.game.chatting.MessageEntity;
import com.belromex.game.chatting.ChatRole;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.chatting.c.ChatTextUtils;
import com.belromex.game.client.pushhandle.PushHandle2209;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the buddy list, or, while a buddy is selected, forwards list calls to that buddy's chat
 * adapter held in delegate. delegate == this means the list itself is showing.
 */
public class BuddyListAdapter extends ChatListAdapter {
	private SortedEntryStore groups;
	private ChatListAdapter delegate;

	public BuddyListAdapter(ChatItem channel) {
		super(channel, Integer.MAX_VALUE);
		groups = new SortedEntryStore();
		delegate = this;
	}

	@Override
	public int getCount() {
		// In list mode the rows are the entries in groups; otherwise they are the open chat's
		// rows.
		return delegate == this ? groups.size() : delegate.getCount();
	}

	@Override
	public ChatRole getTarget() {
		// There is no chat target while the list itself is showing.
		return delegate == this ? null : delegate.getTarget();
	}

	@Override
	public Object getItem(int position) {
		return delegate == this ? groups.getAt(position) : delegate
				.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return delegate == this ? groups.getAt(position).getId()
				: delegate.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		if (delegate != this) {
			item = delegate.getView(position, convertView, parent);
		} else {
			int dotCount;
			TextView txtCount;
			ChatEntry buddy;
			ChatListAdapter adapter;
			MessageEntity lastMessage;
			String messageText;
			TextView txtMessage;
			int colorId;
			TextView txtName;
			TextView txtTemporary;
			boolean allowSend;
			buddy = groups.getAt(position);
			// Each entry has its own chat adapter in groups; its unread count and last message
			// fill the row.
			adapter = groups.findEntry(buddy);// Find chatAdapter

			// The row view is cached on the entry and reused instead of convertView.
			item = buddy.getView();
			if (item == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(context.LAYOUT_INFLATER_SERVICE);
				item = inflater.inflate(R.layout.chatting_buddy, null);
				buddy.setView(item);
			}
			txtName = (TextView) item.findViewById(R.id.txt_name);
			txtName.setText(buddy.getName());
			
			txtTemporary = (TextView) item.findViewById(R.id.txt_temporary);
			// The temporary label shows only for pinned entries; 0 is View.VISIBLE, 4 is
			// View.INVISIBLE.
			txtTemporary.setVisibility(buddy.isPinned() ? 0 : 4);
			ImageView iconView = (ImageView) item.findViewById(R.id.img_face);
			iconView.setImageDrawable(buddy.getIcon());
			txtCount = (TextView) item.findViewById(R.id.txt_count);
			dotCount = adapter.getUnreadCount();
			txtCount.setText(new Integer(dotCount).toString());
			if (dotCount > 0) {
				txtCount.setVisibility(0);
			} else {
				txtCount.setVisibility(4);
			}

			lastMessage = (MessageEntity) adapter.getLastItem();
			if (lastMessage == null) {
				messageText = " ";
			} else {
				messageText = chatManager.replaceSmiles(lastMessage
						.getContent());
			}
			txtMessage = (TextView) item.findViewById(R.id.txt_message);
			txtMessage.setText(messageText);
			colorId = (position % 2 == 0) ? R.color.chatting_even_background
					: R.color.chatting_odd_background;

			item.setBackgroundColor(context.getResources().getColor(colorId));
			Button btnSendFlower=(Button) item.findViewById(R.id.send_flower);
			int canPresent;
			// Flowers need both the relation's present flag and its online flag equal to 1.
			if (buddy.getData().getCanPresent()==1&&buddy.getData().getOnLine()==1) {
				canPresent = 1;
			}else {
				canPresent = 0;
			}
			// once the flower stock is known, an empty stock hides the button too
			if (PushHandle2209.flowers!=null) {
				// Example: canPresent 1 with a stock count of 0 gives 1 & 0, so the button is
				// hidden.
				allowSend=(canPresent & (PushHandle2209.flowers.getOptions().size()<=0 ? 0 : 1))!=0;
			}else {
				allowSend=canPresent!=0;
			}
			btnSendFlower.setVisibility(allowSend?0:4);
			// The listener is given the relation object, which SendMailClickListener reads as the
			// gift target.
			btnSendFlower.setOnClickListener(new SendMailClickListener(this, buddy.getData()));
			
		}
		return item;
	}

	/**
	 * Detaches the current adapter, then attaches the buddy's adapter to the same channel. Nothing
	 * happens if that buddy's chat is already showing.
	 */
	private void switchDelegate(ChatEntry buddy) {
		ChatListAdapter adapter;
		adapter = groups.findEntry(buddy);
		if (adapter != delegate) {
			ChatItem channel = delegate.getChannel();
			delegate.onDetach();
			delegate = adapter;
			delegate.onAttach(channel);
			ChattingManager.getInstance().getChannelPanel()
					.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ChatEntry buddy;
		// In chat mode row clicks do nothing here.
		if (delegate == this) {
			buddy = groups.getAt(position);
			// An offline buddy still opens, after a notice.
			if (!buddy.isOnline()) {
				String msg = context
						.getString(R.string.chatting_buddy_offline, buddy.getName());
				chatManager.getChatDialog().showToast(msg);
			}
			switchDelegate(buddy);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		boolean intercept;
		intercept = true;
		if (delegate != this)
			intercept = delegate.onItemLongClick(parent, view, position, id);
		else {
			ChatEntry buddy;
			LayoutInflater inflater;
			View menuContent;
			Button button;
			// Any open menu is closed and reset before the entries for this buddy are added.
			if (menu.isShowing())
				menu.dismiss();
			buddy = groups.getAt(position);
			menu.clearContent();
			inflater = (LayoutInflater) context
					.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			// Regular entries get delete; pinned entries get add only when the buddy is online.
			if (!buddy.isPinned()) {
				menuContent = inflater.inflate(R.layout.chatting_menu_item,
						null);
                menu.addContent(menuContent);
                button = (Button) menuContent.findViewById(R.id.btn_item);
                button.setText(context.getString(R.string.chatting_menu_item_delete_buddy,
                        buddy.getName()));
                button.setOnClickListener(new DeleteBuddyClickListener(this, buddy));
            } else if (buddy.isOnline()) {
                menuContent = inflater.inflate(R.layout.chatting_menu_item, null);
                menu.addContent(menuContent);
                button = (Button) menuContent.findViewById(R.id.btn_item);
                button.setText(context.getString(R.string.chatting_menu_item_add_buddy,
                        buddy.getName()));
                button.setOnClickListener(new AddBuddyClickListener(this, buddy));
            }
			// Transmit is offered only for online regular buddies.
			if (buddy.isOnline() && !buddy.isPinned()) {
				menuContent = inflater.inflate(R.layout.chatting_menu_item,
						null);
				menu.addContent(menuContent);
				button = (Button) menuContent.findViewById(R.id.btn_item);
				button.setText(context.getString(R.string.chatting_menu_item_transmit,
                        buddy.getName()));
				button.setOnClickListener(new TransmitClickListener(this, buddy));
			}
			// This last entry is offered for every buddy.
			menuContent = inflater.inflate(R.layout.chatting_menu_item, null);
            menu.addContent(menuContent);
            button = (Button) menuContent.findViewById(R.id.btn_item);
            button.setText(context.getString(R.string.chatting_menu_item_sendmail,
                    buddy.getName()));
            button.setOnClickListener(new BlockClickListener(this, buddy));

            menu.showMenu(buddy.getView());
        }
        // In list mode the long click is always consumed.
        return intercept;
    }

    /**
     * Entries already present become regular (unpinned); new ones get a row and adapter. Returns
     * true whenever the collection is non-empty.
     */
    @Override
    public boolean addAll(Collection collection) {
        ChatTextUtils.logInfo("onNewBuddiesList...");
        boolean changed = false;
        ChatEntry newBuddy;
        for(Iterator it = collection.iterator(); it.hasNext();) {
            newBuddy = (ChatEntry)it.next();
            ChatEntry curr = groups.findBuddyById(newBuddy.getId());
            if (curr == null) {
                addBuddyRow(newBuddy);
            } else {
                curr.setPinned(false);
                curr.setOnline(curr.isOnline());
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Creates an adapter only for an entry that has none and returns true only then. Stored
     * adapters must be BuddyChatAdapter for the cast.
     */
    private boolean addBuddyRow(ChatEntry newBuddy) {
        boolean isFindEntry = false;
        BuddyChatAdapter newAdapter = (BuddyChatAdapter)groups.findEntry(newBuddy);
        if (newAdapter == null) {
            newAdapter = new BuddyChatAdapter(new ChatEntryItem(newBuddy, channel), 100, this);
            groups.add(newBuddy, newAdapter);
            isFindEntry = true;
        }
        return isFindEntry;
    }

    @Override
    public boolean addMatching(MessageEntity message) {
        boolean changed = false;
        // Only channel type 0 messages from other players are taken.
        if (message.getChannelType() == 0 && !chatManager.isSelf(message.getSenderId())) {
            ChatEntry buddy = groups.findBuddyById(message.getSenderId());
            // An unknown sender gets a row first, so findEntry below finds an adapter.
            if (buddy == null) {
                buddy = new ChatEntry(message.getMessageData(), true);
                addBuddyRow(buddy);
            }
            ChatListAdapter adapter = groups.findEntry(buddy);
            adapter.addMatching(message);
            // The tab badge is updated after the message raises the unread count.
            refreshTabCount();
            changed = true;
        }
        return changed;
    }

    public void refreshTabCount() {
        View rootView = chatManager.getChatDialog().getRootView();
        if (rootView != null) {
            View buddyItem = rootView.findViewById(R.id.tab_buddy_container);
            TextView txtBuddyCount = (TextView)buddyItem.findViewById(R.id.txt_count_tips);
            int buddyCount = getUnreadCount();
            if (buddyCount > 0) {
                txtBuddyCount.setText((new Integer(buddyCount)).toString());
                txtBuddyCount.setVisibility(0);
            } else {
                txtBuddyCount.setVisibility(4);
            }
            buddyItem.postInvalidate();
        }
    }

    @Override
    public boolean sendText(String text) {
        boolean handled = false;
        if (delegate != this)
            handled = delegate.sendText(text);
        return handled;
    }

    /**
     * Reshows the title only when entry is the buddy whose chat is open.
     */
    private void refreshDialog(ChatEntry entry) {
        if (delegate != this) {
            BuddyChatAdapter adapter = (BuddyChatAdapter)delegate;
            if (adapter.getBuddy().equals(entry)) {
                chatManager.getChatDialog().setTitleView(adapter.getTitleView());
            }
        }
    }

    @Override
    public void onUpdate(RelationRenameMessage message) {
        // Only relation type 0 is handled; others are ignored.
        if (message.relationType == 0) {
            ChatEntry buddy = groups.findBuddy(message.playerId);
            if (buddy != null) {
                buddy.setName(message.name);
                refreshDialog(buddy);
            }
        }
    }

    @Override
    public boolean handleEvent(RelationChangeMessage message) {
        boolean changed = false;
        ChatTextUtils.logInfo("onRelationEvent name=%s chanteType=%d", new Object[] {
            message.getPlayer().getPlayerName(), Integer.valueOf(message.changeType)
        });
        if (message.relationType == 0) {
            ChatListAdapter removed;
            // Change type 0 adds a buddy or unpins an entry, 1 removes, 2 and 3 set online state,
            // 4 and 5 set whether presents are allowed.
            switch(message.changeType) {
            case 0:
                ChatEntry retBuddy = groups.findBuddy(message.playerId);
                if (retBuddy != null) {
                    retBuddy.setPinned(false);
                } else {
                    retBuddy = new ChatEntry(message.player);
                    changed = addBuddyRow(retBuddy);
                }
                refreshDialog(retBuddy);
                break;
            case 1:
                removed = groups.removeBuddy(message.playerId);
                if (removed != null)
                    changed = true;
                else
                    changed = false;
                // If the removed buddy's chat is open, fall back to the list and tell the user.
                if (removed == delegate) {
                    delegate = this;
                    onAttach(channel);
                    chatManager.getChatDialog().showResourceToast(R.string.chatting_buddy_relation_removed, new Object[] {
                        message.playerName
                    });
                }
                break;
            case 2:
                ChatEntry buddy = groups.findBuddyById(message.playerId);
                if (buddy != null) {
                    buddy.setOnline(true);
                    changed = true;
                }
                refreshDialog(buddy);
                break;
            case 3:
                ChatEntry buddy2 = groups.findBuddyById(message.playerId);
                if (buddy2 != null) {
                    buddy2.setOnline(false);
                    changed = true;
                }
                refreshDialog(buddy2);
                break;
            case 4:
                ChatEntry chatEntry = groups.findBuddyById(message.playerId);
                if (chatEntry != null) {
                    chatEntry.getData().setCanPresent((byte) 1);
                    changed = true;
                }
                break;
            case 5:
            	ChatEntry entry = groups.findBuddyById(message.playerId);
                if (entry != null) {
                	entry.getData().setCanPresent((byte) 0);
                    changed = true;
                }
                break;
            }
        }
        return changed;
    }

    @Override
    public void clearItems() {
        groups.clearAll();
        delegate = this;
    }

    @Override
    public void onAttach(ChatItem channel) {
        if (delegate == this)
            super.onAttach(channel);
        else if (channel == this.channel) {
            delegate = this;
            super.onAttach(channel);
        } else {
            delegate.onAttach(channel);
        }
    }

    @Override
    public void onDetach() {
        if (delegate == this)
            super.onDetach();
        else
            delegate.onDetach();
    }

    @Override
    public void cancelRequest() {
        // In chat mode cancel acts as back: the chat is detached and the list takes over its
        // channel.
        if (delegate == this) {
            super.cancelRequest();
        } else {
            ChatItem channel = delegate.getChannel();
            delegate.onDetach();
            delegate = this;
            onAttach(channel);
            ChattingManager.getInstance().getChannelPanel().notifyDataSetChanged();
        }
    }

    public void addPlayer(RelationPlayer player) {
        if (!chatManager.isSelf(player.playerId)) {
            ChatEntry entry = groups.findBuddyById(player.getPlayerId());
            if (entry == null) {
                entry = new ChatEntry(player, true);
                addBuddyRow(entry);
            }
            switchDelegate(entry);
        }
    }

    @Override
    public boolean isSendable() {
        return true;
    }

    /**
     * Sums all per-buddy adapters, e.g. 2, 0 and 3 unread give 5.
     */
    @Override
    public int getUnreadCount() {
        int unreadCount;
        unreadCount = 0;
        ChatListAdapter g;
        for(Iterator it = groups.values().iterator(); it.hasNext();) {
            g = (ChatListAdapter)it.next();
            unreadCount += g.getUnreadCount();
        }
        return unreadCount;
    }

    /**
     * Pinned entries do not count as buddies.
     */
    public boolean hasBuddy(long buddyId) {
        boolean hasBuddy = false;
        ChatEntry buddy = groups.findBuddy(buddyId);
        if (buddy != null && !buddy.isPinned())
            hasBuddy = true;
        return hasBuddy;
    }

    public List getBuddies() {
        return groups.getSorted();
    }

    /**
     * Both buttons hold this buddy; confirm deletes through the channel panel, cancel does
     * nothing.
     */
    Dialog createDeleteDialog(ChatEntry buddy) {
        String title = context.getString(R.string.chatting_alert_info_delete_buddy,
                buddy.getName());
        String positive = context.getString(R.string.chatting_alert_delete_buddy_confirm);
        String negative = context.getString(R.string.chatting_alert_delete_buddy_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(positive, new ConfirmDeleteListener(this, buddy));
        builder.setNegativeButton(negative, new CancelDeleteListener(this, buddy));
        return builder.create();
    }
}
