/*
 * Keeps ChatEntry objects and their adapters in three views: a TreeMap from entry to adapter, a
 * HashMap from id to entry, and a list sorted by EntryComparator. add and removeBuddy rebuild the
 * sorted list after each change, so getAt and size follow the comparator's order. The TreeMap has
 * no comparator of its own, so it relies on ChatEntry's natural ordering. Entries that compare
 * equal there share one key.
 */
package com.belromex.game.chatting.adapter;

import com.belromex.game.chatting.ChatEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class SortedEntryStore {
    private Map byId;
    private Map byBuddy;
    private List sorted;
    private Comparator comparator;

    public List getSorted() {
        return sorted;
    }

    public SortedEntryStore() {
        byId = new HashMap();
        byBuddy = new TreeMap();
        sorted = new ArrayList();
        comparator = new EntryComparator(this);
    }

    /**
     * A full rebuild from the map's keys, costing O(n log n) on each add or removal.
     */
    private void sort() {
        sorted.clear();
        sorted.addAll(byBuddy.keySet());
        Collections.sort(sorted, comparator);
    }

    public int size() {
        return sorted.size();
    }

    public void add(ChatEntry entry, ChatListAdapter theBuddy) {
        // An entry that compares equal to one already present replaces that entry's adapter. The
        // id map then points to the new entry object.
        byBuddy.put(entry, theBuddy);
        byId.put(entry.getId(), entry);
        sort();
    }

    public Collection values() {
        return byBuddy.values();
    }

    /**
     * The long is autoboxed to Long, so this is the same lookup as findBuddyById.
     */
    public ChatEntry findBuddy(long buddyId) {
        return (ChatEntry) byId.get(buddyId);
    }

    public ChatListAdapter findEntry(ChatEntry buddy) {
        return (ChatListAdapter) byBuddy.get(buddy);
    }

    /**
     * An unknown id returns null and the list is not re-sorted. Re-sorting happens only when an
     * adapter was actually removed.
     */
    public ChatListAdapter removeBuddy(long buddyId) {
        Long id = Long.valueOf(buddyId);
        ChatEntry buddy = (ChatEntry) byId.remove(id);
        ChatListAdapter listener;
        if (buddy == null) {
            listener = null;
        } else {
            listener = (ChatListAdapter) byBuddy.remove(buddy);
        }
        if (listener != null)
            sort();
        return listener;
    }

    /**
     * 返回序列中指定位置的好友实体
     */
    public ChatEntry getAt(int i) {
        // Indexes into the comparator order; throws IndexOutOfBoundsException outside 0 to size()
        // - 1.
        return (ChatEntry) sorted.get(i);
    }

    public ChatEntry findBuddyById(long buddyId) {
        return (ChatEntry) byId.get(Long.valueOf(buddyId));
    }

    public void clearAll() {
        byBuddy.clear();
        byId.clear();
        sorted.clear();
    }

}
