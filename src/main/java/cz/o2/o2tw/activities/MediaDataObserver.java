package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;
import android.widget.TextView;

import cz.o2.o2tw.R;
import cz.o2.o2tw.cast.model.MediaData;

/**
 * Shows what the session plays: title, subtitle, the seek bar for its stream type and duration,
 * and its qualities in the formats panel. Without media the controls are hidden.
 */
final class MediaDataObserver implements Observer<MediaData> {
    final ChromecastActivity activity;

    MediaDataObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(MediaData mediaData) {
        if (mediaData == null) {
            this.activity.setControlsVisible(false);
            return;
        }
        TextView title = this.activity.findViewById(R.id.textView_title);
        title.setText(mediaData.getTitle());
        TextView subtitle = this.activity.findViewById(R.id.textView_subtitle);
        subtitle.setText(mediaData.getSubtitle());
        // Controls first, so the seek bar of the new type is shown; then again, so the seek
        // controls follow whether the new stream is seekable.
        this.activity.setControlsVisible(true);
        this.activity.updateSeekBars(mediaData.getType(), mediaData.getDurationMs());
        this.activity.setControlsVisible(true);
        this.activity.updateTrackLists();
    }
}
