// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a received push message,
// read from the Bundle a push intent carries (data entries, "google.message_id",
// "gcm.notification.title"/"gcm.notification.body"), or built with its Builder.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The data payload: every String entry except the messaging keys. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    /** The notification payload, or null when the message has none. */
    public Notification getNotification() {
        if (notification == null) {
            for (String key : bundle.keySet()) {
                if (key.startsWith("gcm.notification.")) {
                    notification = new Notification(bundle);
                    break;
                }
            }
        }
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(Bundle bundle) {
            this.title = bundle.getString("gcm.notification.title");
            this.body = bundle.getString("gcm.notification.body");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
            // An empty or null recipient is stored as given in this stub, while the library's
            // Builder throws IllegalArgumentException for it.
            bundle.putString("google.to", to);
        }

        public Builder setMessageId(String messageId) {
            bundle.putString("google.message_id", messageId);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            Bundle copy = new Bundle(bundle);
            for (Map.Entry<String, String> entry : data.entrySet()) {
                copy.putString(entry.getKey(), entry.getValue());
            }
            return new RemoteMessage(copy);
        }
    }
}
