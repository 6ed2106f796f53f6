/*
 * Base list adapter whose rows come from a keyed ordered list. Incoming objects pass through the
 * item mapper before they are stored. The same id provider supplies both the list's keys and
 * getItemId. Subclasses supply row views and override the hooks: here they refuse every bulk add,
 * remove and update, report items as not selectable, and handle no relation change. The adapter
 * also offers keyboard and toast helpers tied to its context.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.gartaro.game.message.RelationChangeMessage;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.GameOptionPanel;

import java.util.Collection;
import java.util.List;

public abstract class MessageAdapter extends BaseAdapter {

  public ChattingManager settings = ChattingManager.getInstance();
  public Context context;
  private ItemIdProvider idProvider;
  private ItemMapper itemMapper;
  protected KeyedOrderedList itemList;
  public Animation slideOutAnimation;
  
  public MessageAdapter(Context context, ItemIdProvider idProvider, ItemMapper itemMapper) {
    this.context = context;
    this.idProvider = idProvider;
    this.itemMapper = itemMapper;
    
    itemList = new KeyedOrderedList(idProvider);
    // Loaded once per adapter from the slide-right-out resource so subclasses can reuse the same
    // animation instance.
    slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.ui_slide_right_out);
  }
  
  public void onDataChanged() {
    
  }
  
  /* (non-Javadoc)
   * @see android.widget.ListAdapter#getCount()
   */
  @Override
  public int getCount() {
    return itemList.size();
  }

  /* (non-Javadoc)
   * @see android.widget.ListAdapter#getItem(int)
   */
  @Override
  public Object getItem(int position) {
    return itemList.get(position).getValue();
  }

  /* (non-Javadoc)
   * @see android.widget.ListAdapter#getItemId(int)
   */
  @Override
  public long getItemId(int position) {
    // Uses the same provider that keys the list, so the id returned here matches the key the entry
    // is stored under.
    return idProvider.getItemId(itemList.get(position).getValue());
  }
  
  public void clear() {
    itemList.clear();
  }
  
  public boolean containsId(long itemId) {
    return itemList.containsKey(itemId);
  }
  
  public boolean canAdd(Collection collection) {
    return false;
  }
  
  /**
   * Each element is mapped and added one at a time. No change notification is sent here.
   */
  public void addAll(Collection collection) {
    for (Object obj : collection) {
      addItem(obj);
    }
  }
  
  public Object addItem(Object obj) {
    obj = itemMapper.mapItem(obj);
    itemList.add(obj);
    return obj;
  }
  
  public boolean canRemove(Collection collection) {
    return false;
  }

  /**
   * Maps the object, then removes the stored entry with the same id from the list and returns that
   * entry's value, or null if no entry has that id.
   */
  public Object findItem(Object obj) {
    obj = itemMapper.mapItem(obj);
    KeyedItem item = itemList.removeByKey(idProvider.getItemId(obj));
    return item == null ? null : item.getValue();
  }
  
  public boolean canUpdate(Collection collection) {
    return false;
  }

  /**
   * Outside full input window mode, IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening a
   * full-screen editor. The call toggles the keyboard, so if it is already shown it is hidden.
   */
  public void showKeyboard(EditText editText) {
    if (GameOptionPanel.fullInputWindow) {
      editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
    } else {
      editText.setImeOptions(EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInputFromWindow(editText.getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);  
  }

  public void hideKeyboard(EditText editText) {
    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  public void showToastRes(View anchorView, int resId, Object... formatArgs) {
    showToast(anchorView, context.getString(resId, formatArgs));
  }

  /**
   * Measures the toast view with unbounded specs to get its width, then places the toast at the
   * anchor's top, centred over it. For example, an anchor at x 100 that is 200 wide, with a toast
   * 80 wide, gives x 100 + 100 − 40 = 160.
   */
  public void showToast(View anchorView, String text) {
    Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    View toastView = toast.getView();
    toastView.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    int toastWidth = toastView.getMeasuredWidth();
    // center the toast horizontally over the anchor view
    int[] pos = new int[2];
    anchorView.getLocationOnScreen(pos);
    toast.setGravity(
        Gravity.TOP | Gravity.LEFT,
        pos[0] + (anchorView.getWidth() >> 1) - (toastWidth >> 1),
        pos[1]);
    toast.show();
  }

  public List getItems() {
    return itemList.getObjects();
  }

  /**
   * Returns whether the items of this adapter are selectable.
   * 
   * @return true if adapter is clickable
   */
  public boolean isSelectable() {
    return false;
  }

  public void onReset() {
    
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return null;
  }

  public boolean handleAction(RelationChangeMessage act) {
    return false;
  }
  
}
