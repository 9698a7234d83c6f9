/*
 * Collects feature ids for a map container: AddFeature posts the addition to the UI handler, and
 * FeatureIds returns the collected list.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

/**
 * A container of map features, known by their ids.
 */
public class MapFeatureContainerBase extends AndroidNonvisibleComponent {
  private final YailList featureIds = new YailList();

  public MapFeatureContainerBase(ComponentContainer container) {
    super(container);
  }

  public void AddFeature(String id) {
    // The id is added only when the posted task runs, so FeatureIds read right after this call
    // does not show it yet.
    form.androidUIHandler.post(new MapFeatureContainerTask(this, id));
  }

  void addFeature(String id) {
    // Appends with no duplicate check, so an id added twice appears twice.
    featureIds.add(id);
  }

  public YailList FeatureIds() {
    return featureIds;
  }
}
