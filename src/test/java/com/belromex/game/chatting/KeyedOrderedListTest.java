/*
 * Exercises KeyedOrderedList with each item's id taken from its hashCode: adds, replace, key
 * lookups and removal by key and by index.
 */
package com.belromex.game.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The id-keyed list behind the phrase and shield lists: one entry per id, order kept. */
public class KeyedOrderedListTest {
    private final KeyedOrderedList list = new KeyedOrderedList(new ItemIdProvider() {
        public long getItemId(Object obj) {
            return obj.hashCode();
        }
    });

    @Test
    public void aSecondItemWithTheSameIdIsIgnoredAndReplaceKeepsThePlace() {
        list.add("hello", "row1");
        list.add("bye");
        // Same id as the first entry, so this add is dropped and the row1 view stays.
        list.add("hello", "row2");
        assertEquals(2, list.size());
        assertEquals("row1", list.get(0).getView());

        // Replace keeps the entry's place and view but files it under the new id, so the old key
        // finds nothing.
        list.replace("hello", "hi");
        assertEquals("hi", list.get(0).getItem());
        assertEquals("row1", list.get(0).getView());
        assertNull(list.getByKey("hello".hashCode()));
        try {
            // "bye" already has its id in the list, so this replace throws.
            list.replace("hi", "bye");
            fail("replacing with an id already present");
        } catch (IllegalArgumentException expected) {
        }
        assertNull(list.removeByKey("nothing".hashCode()));
        assertEquals("bye", list.remove(1).getItem());
        assertEquals(1, list.size());
    }
}
