package com.belromex.game.chatting;

/**
 * A callback for mapping an incoming object to the one stored in {@link KeyedOrderedList}.
 * It is used by {@link MessageAdapter}. Actual mapping strategy is decided by implementor. 
 */
public interface ItemMapper {
  /**
   * Map from real objects to the ones stored in {@link KeyedOrderedList}.
   * 
   * @param original Object passed to {@link MessageAdapter}
   * @return A mapped object, or the original one
   */
  Object mapItem(Object original);
}
