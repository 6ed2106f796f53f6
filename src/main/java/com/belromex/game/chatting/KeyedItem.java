package com.belromex.game.chatting;

/**
 * An entry of {@link KeyedOrderedList}: the stored item and what is appended to it (the row view
 * that an adapter builds for it once).
 */
public class KeyedItem {
    private Object item;
    private Object appendices;

    public KeyedItem(Object item, Object appendices) {
        this.item = item;
        this.appendices = appendices;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public Object getValue() {
        return item;
    }

    public Object getAppendices() {
        return appendices;
    }

    public Object getView() {
        return appendices;
    }

    public void setView(Object view) {
        this.appendices = view;
    }
}
