/*
 * Stand-in for the Google Cast SDK (com.google.android.gms.cast): MediaQueueItem and its Builder.
 * An item gets its id when first built from a MediaInfo; a copy built from an item keeps that id,
 * which is how RemoteMediaClient.queueUpdateItems finds the item to replace.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaQueueItem {
    private static int lastItemId;

    private final int itemId;
    private final MediaInfo media;
    private final JSONObject customData;

    MediaQueueItem(int itemId, MediaInfo media, JSONObject customData) {
        this.itemId = itemId;
        this.media = media;
        this.customData = customData;
    }

    private static synchronized int nextItemId() {
        return ++lastItemId;
    }

    public int getItemId() {
        return itemId;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public static class Builder {
        private final int itemId;
        private final MediaInfo media;
        private JSONObject customData;

        public Builder(MediaInfo media) {
            if (media == null) {
                throw new IllegalArgumentException("media cannot be null.");
            }
            this.itemId = nextItemId();
            this.media = media;
        }

        public Builder(MediaQueueItem item) {
            this.itemId = item.itemId;
            this.media = item.media;
            this.customData = item.customData;
        }

        public Builder setCustomData(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public MediaQueueItem build() {
            return new MediaQueueItem(itemId, media, customData);
        }
    }
}
