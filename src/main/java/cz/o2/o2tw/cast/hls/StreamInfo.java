/*
 * Immutable record of a stream's live and autoplay flags, volume, URL, data, title, width, height
 * and timestamp. It exposes the URL and timestamp and compares by timestamp.
 */
package cz.o2.o2tw.cast.hls;

public final class StreamInfo implements Comparable {

    private final boolean live;

    private final double volume;

    private final String url;

    private final boolean autoplay;

    private final byte[] data;

    private final String title;

    private final int width;

    private final int height;

    private final long timestamp;

    public final long getTimestamp() {

        return this.timestamp;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Returns 1, -1 or 0 as the stored timestamp is greater than, less than or equal to other, so
     * timestamp 500 against 300 gives 1.
     */
    public int compareTimestamp(long other) {
        int result;

        if (this.timestamp > other) {
            result = 1;
        } else {
            if (this.timestamp < other) {
                return -1;
            }

            result = 0;
        }

        return result;
    }

    /**
     * The argument must be a Number such as a Long, not another StreamInfo. Any other type throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return compareTimestamp(((Number) other).longValue());
    }

    public StreamInfo(boolean live, double volume, final String url, boolean autoplay, final byte[] data, final String title, final int width, final int height, final long timestamp) {
        super();

        this.live = live;
        this.volume = volume;
        this.url = url;
        this.autoplay = autoplay;
        this.data = data;
        this.title = title;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }
}
