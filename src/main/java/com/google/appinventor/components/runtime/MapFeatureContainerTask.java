/*
 * Deferred addFeature call that hands the captured feature id to the container when run.
 */
package com.google.appinventor.components.runtime;

class MapFeatureContainerTask implements Runnable {
  final MapFeatureContainerBase base;
  final String id;

  MapFeatureContainerTask(final MapFeatureContainerBase base, final String id) {
    this.base = base;
    this.id = id;
  }

  @Override
  public void run() {
    base.addFeature(id);
  }
}
