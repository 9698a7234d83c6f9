/*
 * Walks a whole collection in pages of pageSize documents, ordered by document id, and hands each
 * page query to the component's executeQueryLimit.
 */
package com.google.appinventor.components.runtime;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.Query;

import java.util.List;
import java.util.concurrent.Callable;

class NiotronFirestorePagingCallable implements Callable<Void> {
  final NiotronFirestore firestore;
  final CollectionReference collection;
  final int pageSize;

  NiotronFirestorePagingCallable(final NiotronFirestore firestore,
                                 final CollectionReference collection, final int pageSize) {
    this.firestore = firestore;
    this.collection = collection;
    this.pageSize = pageSize;
  }

  @Override
  public Void call() throws Exception {
    Query query = collection.orderBy(FieldPath.documentId()).limit(pageSize);
    List<DocumentSnapshot> docs = firestore.executeQueryLimit(query);

    // Keep fetching pages while the last page was full
    while (docs.size() >= pageSize) {
      // A short page ends the loop. With pageSize 10 and 24 documents, pages of 10, 10 and 4 are
      // fetched. With exactly 20 documents, a third, empty page is still queried.
      DocumentSnapshot last = docs.get(docs.size() - 1);

      // The cursor starts after the last document's id, which matches the ordering by document id,
      // so no document is fetched twice.
      query = collection.orderBy(FieldPath.documentId()).startAfter(last.getId()).limit(pageSize);
      docs = firestore.executeQueryLimit(query);
    }
    // Returns null because the result type is Void.
    return null;
  }
}
