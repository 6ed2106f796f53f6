/*
 * Orders ChatEntry objects for SortedEntryStore. Online entries come first; among entries with the
 * same online state, unpinned ones come before pinned ones; level is the last tiebreak, higher
 * level first.
 */
package com.belromex.game.chatting.adapter;

import com.belromex.game.chatting.ChatEntry;

import java.util.Comparator;

class EntryComparator implements Comparator {
    final SortedEntryStore owner;

    EntryComparator(SortedEntryStore regionContactList) {
        owner = regionContactList;
    }

    public int compare(Object arg0, Object arg1) {
        return compareBuddies((ChatEntry) arg0, (ChatEntry) arg1);
    }

    /**
     * 好友比较器 优先级： 在线的在前 正式的在前 级别高的在前
     */
    public int compareBuddies(ChatEntry b1, ChatEntry b2) {
        // The level difference is the fallback. For example, levels 30 and 20 give -10, so the
        // level-30 entry sorts first. A difference in online state overrides it, and after that a
        // difference in pinned state.
        int ret = b2.getLevel() - b1.getLevel();
        if (b1.isOnline() == b2.isOnline()) {
            if (b1.isPinned() != b2.isPinned())
                ret = b1.isPinned() ? 1 : -1;
        } else {
            ret = b1.isOnline() ? -1 : 1;
        }
        return ret;
    }
}
