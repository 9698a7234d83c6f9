/*
 * Filters the list picker's adapter by the search box text as the user types.
 */
package com.google.appinventor.components.runtime;

import android.text.Editable;
import android.text.TextWatcher;

class ListPickerSearchWatcher implements TextWatcher {
  final ListPickerActivity activity;

  ListPickerSearchWatcher(final ListPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Each change passes the whole current text, not just the changed part, so typing "ab" filters
    // by "a" and then by "ab". The other two callbacks stay empty because filtering needs only the
    // new text.
    activity.adapter.getFilter().filter(s);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
