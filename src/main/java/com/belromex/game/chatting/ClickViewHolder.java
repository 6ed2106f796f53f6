package com.belromex.game.chatting;

import android.view.View;
import android.view.ViewGroup;

/**
 * A click listener that holds a container, a view and an optional tag.
 */
public abstract class ClickViewHolder implements View.OnClickListener {

  /**
   * The tag-only constructor leaves container and view null. Subclasses provide onClick and must
   * allow for these nulls.
   */
  public ViewGroup container;
  public View view;
  public Object tag;

  public ClickViewHolder(ViewGroup container, View view) {
    this(container, view, null);
  }

  public ClickViewHolder(Object tag) {
    this(null, null, tag);
  }

  public ClickViewHolder(ViewGroup container, View view, Object tag) {
    super();
    this.container = container;
    this.view = view;
    this.tag = tag;
  }

}
