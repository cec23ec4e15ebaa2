/*
 * Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.media):
 * CastMediaOptions and its Builder, keep what they are given.
 */
package com.google.android.gms.cast.framework.media;

/**
 * Keeps only notification options, unlike the Cast SDK's, which also holds the expanded controller
 * activity.
 */
public class CastMediaOptions {
    private final NotificationOptions notificationOptions;

    CastMediaOptions(NotificationOptions notificationOptions) {
        this.notificationOptions = notificationOptions;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    public static final class Builder {
        private NotificationOptions notificationOptions;

        public Builder() {
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(notificationOptions);
        }
    }
}
