package com.google.appinventor.components.runtime;

/**
 * Holds components: the screen, or a view container that shows its children's views.
 */
public interface ComponentContainer {
  /**
   * The screen this container belongs to; a Form returns itself.
   */
  Form $form();

  void $add(AndroidViewComponent component);
}
