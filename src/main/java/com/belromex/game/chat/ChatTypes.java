/*
 * Two parallel tables for chat channel tabs: typeCodes[i] is the message type code whose label
 * resource is typeLabelIds[i].
 */
package com.belromex.game.chat;

import com.gartaro.legend.R;

public interface ChatTypes {
    public static final byte[] typeCodes = new byte[]{(byte) 7, (byte) 3, (byte) 0, (byte) 5, (byte) 6, (byte) 4, (byte) 1};
    public static final int[] typeLabelIds = new int[]{R.string.msg_type_all, R.string.msg_type_area, R.string.msg_type_PM, R.string.msg_type_team, R.string.guild_title, R.string.msg_type_system, R.string.msg_type_world};
}
