/*
 * Lists the roles in the secondary shield list as rows showing name, profession and level, a face
 * icon, a delete button and a transmit button. Rows are built once per KeyedItem and stored on it;
 * getView refreshes the transmit button and icon on every call. handleAction applies relation
 * change messages of relation type 2, and canAdd bulk-adds a collection.
 */
package com.belromex.game.chatting.settings;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.game.message.RelationChangeMessage;
import com.gartaro.legend.R;
import com.belromex.game.chatting.ChatRole;
import com.belromex.game.chatting.KeyedItem;
import com.belromex.game.chatting.KeyedOrderedList;
import com.belromex.game.chatting.MessageAdapter;
import com.belromex.game.chatting.c.ChatTextUtils;

import java.util.Collection;

/**
 * Adapter for secondary shield role list.
 */
public class SecondaryShieldAdapter extends MessageAdapter {
    /**
     * Alias of the inherited itemList, keyed through SecondaryShieldKeyer by role id; the delete
     * listener removes roles from it.
     */
    KeyedOrderedList shieldList;

    public SecondaryShieldAdapter(Context context) {
        super(context, new SecondaryShieldKeyer(), new SecondaryShieldFactory());
        this.shieldList = itemList;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored. The row for a position is the view stored on its KeyedItem,
        // inflated once with its listeners bound to that role.
        KeyedItem item = shieldList.get(position);
        ChatRole chatRole = (ChatRole) item.getValue();
        View view = (View) item.getView();
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.chatting_shield_item, null);
            ((TextView) view.findViewById(R.id.txt_name)).setText(chatRole.getName());
            ((TextView) view.findViewById(R.id.txt_desc)).setText(buildDescription(chatRole));
            ImageButton btn = (ImageButton) view.findViewById(R.id.btn_delete);
            btn.setImageDrawable(settings.getIcon("delete"));
            btn.setOnClickListener(new SecondaryDeleteClickListener(this, parent, view, chatRole));
            ((ImageButton) view.findViewById(R.id.btn_transmit)).setOnClickListener(new SecondaryTransmitClickListener(this, parent, view, chatRole));
            item.setView(view);
        }
        // Runs on every call because isOnline can change through handleAction after the row was
        // built.
        ImageButton transmitButton = (ImageButton) view.findViewById(R.id.btn_transmit);
        if (chatRole.isOnline()) {
            transmitButton.setImageDrawable(settings.getIcon("transmit"));
            transmitButton.setEnabled(true);
        } else {
            transmitButton.setImageDrawable(settings.loadIcon("transmit", false));
            transmitButton.setEnabled(false);
        }
        ((ImageView) view.findViewById(R.id.img_face_icon)).setImageDrawable(chatRole.getIcon());
        return view;
    }

    private SpannableStringBuilder buildDescription(ChatRole record) {
        int color = context.getResources().getColor(R.color.chatting_fixed_text_color);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Builds the profession name, a space, then the formatted level string, both in the fixed
        // text color.
        ChatTextUtils.appendColoredText(ssb, record.getProfessionName(), color).append(" ");
        ChatTextUtils.appendColoredText(ssb, context.getString(R.string.chatting_buddy_level, record.getLevel()), color);
        return ssb;
    }

    @Override
    public boolean canAdd(Collection items) {
        // Adds the whole collection through addAll and returns true for any input.
        addAll(items);
        return true;
    }

    @Override
    public boolean handleAction(RelationChangeMessage message) {
        // Messages for any other relation type return false and change nothing, not even a notify.
        if (message.relationType != 2) {
            return false;
        }
        // changeType 0 adds the player and 1 passes it to findItem, each guarded by containsKey. 2
        // and 3 mark an existing role online or offline. Any other value changes no item but still
        // notifies and returns true.
        switch (message.changeType) {
            case 0:
                // Adds only when no entry with this playerId is present, so a repeated add message
                // leaves the existing entry alone.
                if (!shieldList.containsKey(message.playerId)) {
                    addItem(message.player);
                }
                break;
            case 1:
                // findItem runs only for a playerId that is already in the list.
                if (shieldList.containsKey(message.playerId)) {
                    findItem(message.player);
                }
                break;
            case 2:
                ChatRole chatRole = (ChatRole) shieldList.getByKey(message.playerId);
                if (chatRole != null) {
                    chatRole.setOnline(true);
                    // getView is called only to refresh the stored row's transmit button. The
                    // returned view is dropped, and when the row already exists the null parent is
                    // not used.
                    getView(shieldList.indexOfKey(message.playerId), null, null);
                }
                break;
            case 3:
                chatRole = (ChatRole) shieldList.getByKey(message.playerId);
                if (chatRole != null) {
                    chatRole.setOnline(false);
                    getView(shieldList.indexOfKey(message.playerId), null, null);
                }
                break;
        }
        notifyDataSetChanged();
        return true;
    }
}
