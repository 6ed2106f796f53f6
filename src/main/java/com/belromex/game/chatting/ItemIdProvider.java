package com.belromex.game.chatting;

/**
 * A callback for retrieving the id of an item stored in {@link KeyedOrderedList}.
 * 
 */
public interface ItemIdProvider {
  /**
   * Get a unique id for an existing object stored in {@link KeyedOrderedList}.
   * 
   * @param obj an existing object stored in {@link KeyedOrderedList}
   * @return a unique id for <code>obj</code>
   */
  long getItemId(Object obj);
}
