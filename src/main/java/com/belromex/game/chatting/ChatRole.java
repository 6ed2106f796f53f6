/*
 * Wraps a RelationPlayer record for the chat UI. It reads id, name, level, face and profession
 * from that record and writes the name and the online byte back to the same record. It also holds
 * the View currently bound to the role.
 */
package com.belromex.game.chatting;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.gartaro.game.message.RelationPlayer;
import com.gartaro.legend.R;

public class ChatRole {

    private RelationPlayer data;

    private View view;

    public ChatRole(RelationPlayer data) {
        this.data = data;
    }

    public RelationPlayer getData() {
        return data;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public long getId() {
        return this.data.getPlayerId();
    }

    public String getName() {
        return this.data.getPlayerName();
    }

    /**
     * Writes straight to the record's playerName field, so any other holder of this RelationPlayer
     * sees the new name.
     */
    public void setName(String name) {
        this.data.playerName = name;
    }

    /**
     * Loads an icon on each call, chosen by face and by the current online state.
     */
    public Drawable getIcon() {
        return ChattingManager.getInstance().loadFaceIcon(this.data.getFace(), this.isOnline());
    }

    /**
     * Returns the record's online byte, the same value isOnline tests.
     */
    public byte getGender() {
        return this.data.getOnLine();
    }
    
    public int getLevel(){
    	return this.data.getLevel();
    }

    public void setGender(byte gender) {
        this.data.setOnLine(gender);
    }

    /**
     * Any nonzero value counts as online. setOnline writes exactly 1 or 0.
     */
    public boolean isOnline() {
        return getGender() != 0;
    }

    public void setOnline(boolean online) {
        setGender(online ? (byte) 1 : (byte) 0);
    }

    /**
     * Maps profession 1, 2 and 3 to their string resources; any other value, including 0, gives
     * the profession_non string.
     */
    public String getProfessionName() {
        String ret;
        switch (data.getProfession()) {
        case 1:
            ret = ChattingManager.getInstance().getString(R.string.profession_jianshi);
            break;
        case 2:
            ret = ChattingManager.getInstance().getString(R.string.profession_fashi);
            break;
        case 3:
            ret = ChattingManager.getInstance().getString(R.string.profession_daoshi);
            break;
        default:
            ret = ChattingManager.getInstance().getString(R.string.profession_non);
        }
        return ret;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("hashCode=" + this.hashCode() + " ");
        if (this.data != null) {
            this.data.appendFields(buf, 0);
        }
        return buf.toString();
    }

}
