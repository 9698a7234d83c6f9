package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Lists the items it is started with (extra "items") under a search field that filters them; the
 * tapped item is its result (extra "selection").
 */
public class ListPickerActivity extends Activity {
  ArrayAdapter<String> adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The list shows the items of the "items" extra in the order given.
    adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
        getIntent().getStringArrayExtra("items"));
    EditText search = new EditText(this);
    // The watcher gets the activity and reaches the adapter through it to filter.
    search.addTextChangedListener(new ListPickerSearchWatcher(this));
    ListView list = new ListView(this);
    list.setAdapter(adapter);
    list.setOnItemClickListener((parent, view, position, id) -> {
      // The item comes from the adapter, so while a filter is active the position counts within
      // the filtered list.
      setResult(RESULT_OK, new Intent().putExtra("selection", adapter.getItem(position)));
      finish();
    });
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(search);
    layout.addView(list);
    setContentView(layout);
  }
}
