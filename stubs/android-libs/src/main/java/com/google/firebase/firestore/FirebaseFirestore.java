// Stand-in for Cloud Firestore (com.google.firebase.firestore): a host that keeps written documents
// in memory by path and sends nothing.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    final Map<String, Object> documents = new ConcurrentHashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** The document at a slash-separated path such as "collection/id". */
    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }
}
