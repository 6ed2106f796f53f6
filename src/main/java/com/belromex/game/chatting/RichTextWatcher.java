/*
 * Mirrors edits of a text field into a separate spannable. Before a change it deletes the replaced
 * range from the copy; after the change it inserts the new characters at the same offset. suspend
 * skips mirroring for the next change, and afterTextChanged clears the flag so later edits are
 * mirrored again.
 */
package com.belromex.game.chatting;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

class RichTextWatcher implements TextWatcher {

  private SpannableStringBuilder richText;
  private boolean suppressChanges = false;
  
  public RichTextWatcher(SpannableStringBuilder richText) {
    this.richText = richText;
    this.suppressChanges = false;
  }
  
  public void suspend() {
    this.suppressChanges = true;
  }
  
  @Override
  public void afterTextChanged(Editable s) {
    this.suppressChanges = false;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    if (!suppressChanges) {
      int end = start + count;
      if (count > 0) {
        this.richText.delete(start, end);
      }
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (!suppressChanges) {
      CharSequence sequence = s.subSequence(start, start + count);
      this.richText.insert(start, sequence);
    }
  }

}
