// Replacement for Firebase Firestore (not served here): an in-memory store, only the members the
// project calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {
  CollectionReference(FirebaseFirestore store, String path) {
    super(store, path, null, Integer.MAX_VALUE);
  }

  /** A reference to a new document with a generated id. */
  public DocumentReference document() {
    // Hex only, unlike Firestore's alphanumeric generated ids.
    return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
  }

  public DocumentReference document(String id) {
    return new DocumentReference(store, path, id);
  }

  public Task<DocumentReference> add(Map<String, Object> data) {
    DocumentReference document = document();
    return document.set(data).continueWith(task -> document);
  }
}
