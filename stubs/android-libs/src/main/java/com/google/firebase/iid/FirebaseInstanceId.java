// Stand-in for Firebase Instance ID (com.google.firebase.iid): one local instance id, the same on
// every call and every run.
package com.google.firebase.iid;

import java.nio.charset.Charset;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String id =
            UUID.nameUUIDFromBytes("local-firebase-instance".getBytes(Charset.forName("UTF-8")))
                    .toString().replace("-", "").substring(0, 22);

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }
}
