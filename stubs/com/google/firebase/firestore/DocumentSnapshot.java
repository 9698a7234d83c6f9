// Replacement for Firebase Firestore (not served here): an in-memory store, only the members the
// project calls.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
  private final String id;
  private final Map<String, Object> data;

  DocumentSnapshot(String id, Map<String, Object> data) {
    this.id = id;
    this.data = data;
  }

  public String getId() {
    return id;
  }

  public Map<String, Object> getData() {
    return data;
  }
}
