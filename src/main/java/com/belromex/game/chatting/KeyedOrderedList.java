/*
 * Keeps items in insertion order while indexing them by a long id that the supplied ItemIdProvider
 * derives from each item. Each entry is wrapped in a KeyedItem that also carries optional
 * appendices. The same wrapper is stored in a LinkedList for order and in a HashMap for id lookup,
 * and the mutating methods update both under one lock. An item whose id is already present is not
 * added again.
 */
package com.belromex.game.chatting;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class KeyedOrderedList {
    private LinkedList items;
    private Map itemsById;
    private ItemIdProvider idGenerator;

    /**
     * Reentrant, so removeByKey and replace can call indexOfKey and remove(int), which take the
     * same lock again, without blocking themselves.
     */
    private Lock lock = new ReentrantLock();

    public KeyedOrderedList(ItemIdProvider idGenerator) {
        this.idGenerator = idGenerator;
        this.items = new LinkedList();
        this.itemsById = new HashMap();
    }

    /**
     * Returns the internal list itself, holding KeyedItem wrappers; changes made through it do not
     * update itemsById.
     */
    public List getItems() {
        return this.items;
    }
    
    public List getObjects() {
    	List ret = new ArrayList();
    	for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			KeyedItem item = (KeyedItem) iterator.next();
			ret.add(item.getItem());
		}
    	return ret;
    }

    /**
     * Clear all of the items.
     * 
     */
    public void clear() {
        lock.lock();

        try {
            items.clear();
            itemsById.clear();
        } finally {
            lock.unlock();
        }
    }

    public void add(Object item) {
        add(item, null);
    }

    public void add(Object item, Object appendices) {
        // Appends by inserting at index size(); with three entries the new one goes to index 3.
        insert(this.size(), item, appendices);
    }

    /**
     * A duplicate id is silently ignored, leaving the existing entry and its position unchanged.
     * Example: with ids 5 and 7 stored, inserting an item with id 5 at 0 changes nothing. The
     * index must lie between 0 and size(), or LinkedList.add throws.
     */
    public void insert(int index, Object item, Object appendices) {
        lock.lock();

        try {
            long itemId = this.idGenerator.getItemId(item);

            KeyedItem oldItem = (KeyedItem) this.itemsById.get(itemId);

            if (oldItem == null) {
                KeyedItem newItem = new KeyedItem(item, appendices);
                items.add(index, newItem);
                itemsById.put(itemId, newItem);
            }
        } finally {
            lock.unlock();
        }
    }

    public int size() {
        lock.lock();

        try {
            return items.size();
        } finally {
            lock.unlock();
        }
    }

    public KeyedItem get(int index) {
        lock.lock();

        try {
            return (KeyedItem) items.get(index);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Drops the map entry under the id recomputed from the removed item; an out-of-range index
     * makes LinkedList.remove throw.
     */
    public KeyedItem remove(int index) {
        KeyedItem oldItem = null;

        lock.lock();

        try {
            oldItem = (KeyedItem) items.remove(index);

            if (oldItem != null) {
                // The cast boxes the long so Map.remove(Object) matches the Long keys created by
                // insert.
                itemsById.remove((Long) this.idGenerator.getItemId(oldItem.getItem()));
            }
        } finally {
            lock.unlock();
        }

        return oldItem;
    }

    public KeyedItem remove(Object item) {
        return this.removeByKey(idGenerator.getItemId(item));
    }

    public Object getByKey(long itemId) {
        KeyedItem item = (KeyedItem) itemsById.get(itemId);

        return (item == null) ? null : item.getItem();
    }

    /**
     * Finds the position by linear scan and then removes by index; returns null when no entry has
     * the id.
     */
    public KeyedItem removeByKey(long itemId) {
        lock.lock();

        try {
            int index = this.indexOfKey(itemId);

            return (index >= 0) ? this.remove(index) : null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Compares each entry's recomputed id in order; for ids 5, 7 and 9 and itemId 9 this returns
     * 2, and an absent id gives -1.
     */
    public int indexOfKey(long itemId) {
        lock.lock();

        try {
            int size = this.size();

            for (int index = 0; index < size; index++) {
                KeyedItem tempItem = (KeyedItem) items.get(index);

                if (this.idGenerator.getItemId(tempItem.getItem()) == itemId) {
                    return index;
                }
            }

            return -1;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Puts newItem into the old wrapper at the same position, so the old appendices are kept, and
     * re-keys the map from the old id to the new one. Throws IllegalArgumentException if the new
     * id is already present, which includes a newItem with the same id as oldItem. It also throws
     * if the old id is absent.
     */
    public void replace(final Object oldItem, final Object newItem) {
        lock.lock();

        try {
            long newItemId = this.idGenerator.getItemId(newItem);

            if (this.itemsById.get(newItemId) != null) {
                throw new IllegalArgumentException("New model already exists.");
            }

            long oldItemId = this.idGenerator.getItemId(oldItem);
            int index = this.indexOfKey(oldItemId);

            if (index < 0) {
                throw new IllegalArgumentException("Old model not exists.");
            }

            KeyedItem item = (KeyedItem) itemsById.remove(oldItemId);
            item.setItem(newItem);
            items.remove(index);
            this.items.add(index, item);
            this.itemsById.put(newItemId, item);
        } finally {
            lock.unlock();
        }
    }
    
    public boolean contains(Object item) {
    	return containsKey(idGenerator.getItemId(item));
    }

    /**
     * Checks only the map, so a different object with the same id also counts as contained.
     */
    public boolean containsKey(long itemId) {
        return itemsById.containsKey(itemId);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream pw = new PrintStream(os);

        pw.println("-----------------------");
        pw.println("list-size=" + items.size() + " map-size=" + itemsById.size());

        int index = 0;
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            KeyedItem item = (KeyedItem) iter.next();
            pw.print("[" + index + "]");

            long itemId = idGenerator.getItemId(item.getItem());
            pw.print(" id=" + itemId);

            KeyedItem item2 = (KeyedItem) itemsById.get(itemId);
            pw.print(" (" + item2.getItem().toString() + ":");

            Object o = item2.getAppendices();

            if (o == null) {
                pw.print("null");
            } else {
                pw.print(o.toString());
            }

            pw.println(")");
            index++;
        }

        pw.close();

        return os.toString();
    }
}
