/*
 * Puts a button on the screen that starts the system image picker and keeps the URI of the chosen
 * image as its selection. A click first checks the image permission that matches the API level,
 * asking for it and returning when it is denied. It registers once with the form for a request
 * code, and the form hands the picker's result back through resultReturned.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Button;

/**
 * A button that lets the user pick an image; the image's URI becomes its selection.
 */
public class ImagePicker extends AndroidViewComponent implements ActivityResultListener {
  private final Button button;
  /**
   * When true, click skips the permission check.
   */
  boolean permissionGranted;
  /**
   * Zero means no code is registered yet; the form's codes start at 1, so it never hands out zero.
   */
  private int requestCode;
  private String selection = "";

  public ImagePicker(ComponentContainer container) {
    super(container);
    button = new Button(container.$form());
    button.setText("Pick");
    button.setOnClickListener(view -> click());
    container.$add(this);
  }

  @Override
  public Button getView() {
    return button;
  }

  public String Selection() {
    return selection;
  }

  void click() {
    Form form = container.$form();
    // The click ends after asking for permission, so no picker opens on this click.
    if (!permissionGranted && form.isDeniedPermission(Form.READ_IMAGES)) {
      form.askPermission(Form.READ_IMAGES, new ImagePickerPermissionHandler(this));
      return;
    }
    // The code is registered on the first pick and reused after that, so the form keeps one
    // listener for this picker.
    if (requestCode == 0) {
      requestCode = form.registerForActivityResult(this);
    }
    form.startActivityForResult(
        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
  }

  @Override
  public void resultReturned(int requestCode, int resultCode, Intent data) {
    // A cancelled pick or one without a URI leaves the selection as it was and fires no event.
    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
      selection = data.getData().toString();
      AfterPicking();
    }
  }

  public void AfterPicking() {
    EventDispatcher.dispatchEvent(this, "AfterPicking");
  }
}
