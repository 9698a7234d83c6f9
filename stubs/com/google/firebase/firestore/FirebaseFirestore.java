// Replacement for Firebase Firestore (not served here): an in-memory store, only the members the
// project calls.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
  private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
  /** collection path, then document id in id order, to the document's fields. */
  final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

  public static FirebaseFirestore getInstance() {
    return INSTANCE;
  }

  public CollectionReference collection(String path) {
    return new CollectionReference(this, path);
  }

  synchronized TreeMap<String, Map<String, Object>> documents(String path) {
    return collections.computeIfAbsent(path, p -> new TreeMap<>());
  }
}
