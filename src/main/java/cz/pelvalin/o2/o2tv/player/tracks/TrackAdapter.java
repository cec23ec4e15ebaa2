/*
 * Shows selectable track options in a RecyclerView: section headers followed by video bitrate,
 * audio language and subtitle language rows. setItems replaces the item list and triggers a full
 * refresh. getItemViewType turns each item's ItemType into a view type, onCreateViewHolder builds
 * a bare TextView for either a header or a track row, and onBindViewHolder fills in the label,
 * selected state, padding and the shared click listener. Bitrates become quality labels through
 * formatBitrate, and the three optional selection listeners are kept in fields with getters and
 * setters.
 */
package cz.pelvalin.o2.o2tv.player.tracks;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.pelvalin.o2.o2tv.player.DimenRes2;
import cz.pelvalin.o2.o2tv.player.ColorRes2;
import cz.pelvalin.o2.o2tv.player.DrawableIds;
import cz.pelvalin.o2.o2tv.player.StringResIds;
import cz.pelvalin.o2.o2tv.player.VideoQualityIds;
import cz.pelvalin.o2.o2tv.player.model.LocaleConstants;
import cz.pelvalin.o2.o2tv.player.model.SelectableValue;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

public final class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackViewHolder> {
    /**
     * Each value's int is used directly as the RecyclerView view type: getItemViewType returns it
     * and onCreateViewHolder compares against it, so the values must stay distinct. HEADER gets a
     * title-style view, and the other three share the track-row view.
     */
    public enum ItemType {

        HEADER(0),
        VIDEO_TRACK(1),
        AUDIO_TRACK(2),
        SUBTITLE_TRACK(3);

        private final int intVal;

        private ItemType(int i) {
            this.intVal = i;
        }

        public final int getValue() {
            return this.intVal;
        }
    }

    public interface BitrateListener {

        void onBitrateSelected(int i);
    }

    /**
     * Shared by the audio and subtitle rows; the adapter keeps a separate instance for each, in
     * audioListener and subtitleListener.
     */
    public interface LocaleListener {

        void onLocaleSelected(Locale locale);
    }

    /**
     * Base of every list entry. The type is fixed by each subclass constructor and checked
     * non-null, but onBindViewHolder picks the binding by the subclass rather than by this type.
     */
    public static abstract class Item {

        private final ItemType type;

        public Item(ItemType type) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            this.type = type;
        }

        public final ItemType getType() {
            return this.type;
        }
    }

    public static final class HeaderItem extends Item {

        private final String text;

        public HeaderItem() {
            this(null, 1, null);
        }

        public HeaderItem(String str) {
            super(ItemType.HEADER);
            this.text = str;
        }

        /**
         * Kotlin default-argument bridge: when bit 0 of i is set the given str is ignored and null
         * is used, so ("x", 1, null) yields a header with null text; with i = 0, str is kept.
         */
        public HeaderItem(String str, int i, DefaultConstructorMarker marker) {
            this((i & 1) != 0 ? null : str);
        }

        public final String getText() {
            return this.text;
        }
    }

    /**
     * Video row whose Integer is a bitrate; Integer.MAX_VALUE is shown with the formats_auto
     * string by onBindViewHolder.
     */
    public static final class BitrateItem extends Item {

        private final SelectableValue<Integer> selectableBitrate;

        public BitrateItem(SelectableValue<Integer> selectableBitrate) {
            super(ItemType.VIDEO_TRACK);
            Intrinsics.checkParameterIsNotNull(selectableBitrate, "selectableBitrate");
            this.selectableBitrate = selectableBitrate;
        }

        public final SelectableValue<Integer> getSelectableBitrate() {
            return this.selectableBitrate;
        }
    }

    public static final class AudioItem extends Item {

        private final SelectableValue<Locale> selectableLocale;

        public AudioItem(SelectableValue<Locale> selectableLocale) {
            super(ItemType.AUDIO_TRACK);
            Intrinsics.checkParameterIsNotNull(selectableLocale, "selectableLocale");
            this.selectableLocale = selectableLocale;
        }

        public final SelectableValue<Locale> getSelectableLocale() {
            return this.selectableLocale;
        }
    }

    public static final class SubtitleItem extends Item {

        private final SelectableValue<Locale> selectableLocale;

        public SubtitleItem(SelectableValue<Locale> selectableLocale) {
            super(ItemType.SUBTITLE_TRACK);
            Intrinsics.checkParameterIsNotNull(selectableLocale, "selectableLocale");
            this.selectableLocale = selectableLocale;
        }

        public final SelectableValue<Locale> getSelectableLocale() {
            return this.selectableLocale;
        }
    }

    /**
     * Holds one TextView looked up by id in the item view. onCreateViewHolder gives each TextView
     * that same id, so findViewById returns the view itself.
     */
    public static final class TrackViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public TrackViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.textView = (TextView) view.findViewById(android.R.id.title);
        }

        public final void setText(String str) {
            Intrinsics.checkParameterIsNotNull(str, "string");
            TextView textView = this.textView;
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "mTextView");
            textView.setText(str);
        }
    }
    /**
     * One listener instance is shared by every track row; the rows differ only in the position
     * stored in their tag during binding.
     */
    private final View.OnClickListener clickListener = new TrackClickListener(this);
    /**
     * Both paddings are pixel sizes resolved once from the context in the constructor. Header rows
     * after the first read the padding_32dp resource again instead of using this field.
     */
    private final int largePadding;
    /**
     * Null until setItems is called, and getItemCount then reports 0; the list reference is stored
     * as given.
     */
    private List<? extends Item> items;
    private final int smallPadding;
    /**
     * Labels indexed by formatBitrate, which reads indices 0 to 4, so the resource array needs at
     * least five entries.
     */
    private final String[] videoQualities;
    /**
     * Optional selection callbacks, null until their setters run.
     */
    private BitrateListener bitrateListener;
    private LocaleListener audioListener;
    private LocaleListener subtitleListener;

    public TrackAdapter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.smallPadding = context.getResources().getDimensionPixelSize(DimenRes2.padding_16dp);
        this.largePadding = context.getResources().getDimensionPixelSize(DimenRes2.padding_32dp);
        String[] stringArray = context.getResources().getStringArray(VideoQualityIds.video_qualities);
        Intrinsics.checkExpressionValueIsNotNull((Object) stringArray, "context.resources.getStr\u2026(R.array.video_qualities)");
        this.videoQualities = stringArray;
    }

    // Maps a bitrate to a video quality label; index 0 covers the highest bitrates, index 4 the lowest.
    private final String formatBitrate(int i) {
        // Ranges are inclusive and tested from the bottom up: 0..600000 gives [4], 600001..1000000
        // gives [3], 1000001..2000000 gives [2], 2000001..3000000 gives [1], and anything above
        // 3000000 gives [0]. A negative value fails every range and also ends at [4]. For example,
        // 1500000 fails the first two tests and lands in [2].
        return (i < 0 || 600000 < i) ? (600001 > i || 1000000 < i) ? (1000001 > i || 2000000 < i) ? (2000001 > i || 3000000 < i) ? (3000000 > i || Integer.MAX_VALUE < i) ? this.videoQualities[4] : this.videoQualities[0] : this.videoQualities[1] : this.videoQualities[2] : this.videoQualities[3] : this.videoQualities[4];
    }

    public final List<Item> getItems() {
        return (List<Item>) this.items;
    }

    public final void setItems(List<? extends Item> list) {
        // Replaces the whole list and rebinds every row; passing null empties the list.
        this.items = list;
        notifyDataSetChanged();
    }

    public final LocaleListener getAudioListener() {
        return this.audioListener;
    }

    public final void setAudioListener(LocaleListener localeListener) {
        this.audioListener = localeListener;
    }

    public final LocaleListener getSubtitleListener() {
        return this.subtitleListener;
    }

    public final void setSubtitleListener(LocaleListener localeListener) {
        this.subtitleListener = localeListener;
    }

    public final BitrateListener getBitrateListener() {
        return this.bitrateListener;
    }

    public final void setBitrateListener(BitrateListener bitrateListener) {
        this.bitrateListener = bitrateListener;
    }

    @Override
    public int getItemCount() {
        List<? extends Item> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        Item item;
        List<? extends Item> list = this.items;
        // getOrNull turns an out-of-range position into null, so a missing list, a bad position or
        // an item without a type all end in the same IllegalArgumentException.
        if (list == null || (item = CollectionsKt.getOrNull(list, i)) == null || item.getType() == null) {
            throw new IllegalArgumentException("Unknown type or null object");
        }
        return item.getType().getValue();
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Header view: white text (-1 is opaque white), sized in pixels (unit 0) from the
        // format_title dimension, full width with wrap-content height, and start gravity.
        if (i == ItemType.HEADER.getValue()) {
            if (viewGroup == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            TextView textView = new TextView(viewGroup.getContext());
            // Must be the id TrackViewHolder looks up (android.R.id.title), because that lookup
            // then returns this view itself; without it, textView would not be found.
            textView.setId(16908310);
            textView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            textView.setTextSize(0, viewGroup.getResources().getDimension(DimenRes2.format_title));
            textView.setTextColor(-1);
            textView.setGravity(8388611);
            return new TrackViewHolder(textView);
        } else if ((i != ItemType.VIDEO_TRACK.getValue() && i != ItemType.AUDIO_TRACK.getValue() && i != ItemType.SUBTITLE_TRACK.getValue())) {
            throw new IllegalArgumentException("ViewType is not supported");
        } else {
            if (viewGroup == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            TextView textView2 = new TextView(viewGroup.getContext());
            textView2.setId(16908310);
            textView2.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            textView2.setTextSize(0, viewGroup.getResources().getDimension(DimenRes2.format_item));
            // A color state list rather than a fixed color, so the text can follow the selected
            // state set in onBindViewHolder.
            textView2.setTextColor(ContextCompat.getColorStateList(viewGroup.getContext(), ColorRes2.color_format));
            textView2.setGravity(8388611);
            return new TrackViewHolder(textView2);
        }
    }

    @Override
    public void onBindViewHolder(TrackViewHolder trackViewHolder, int i) {
        String str;
        Item item;
        // A null list or an out-of-range position leaves item null, and the row is then left as it
        // was, with nothing bound.
        List<? extends Item> list = this.items;
        if (list != null) {
            item = CollectionsKt.getOrNull(list, i);
        } else {
            item = null;
        }
        if (trackViewHolder == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        View itemView = trackViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "holder!!.itemView");
        Resources resources = itemView.getResources();
        if (item != null) {
            if (item instanceof HeaderItem) {
                String text = ((HeaderItem) item).getText();
                if (text == null) {
                    text = "";
                }
                trackViewHolder.setText(text);
                View view = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view, "holder.itemView");
                // The first row (position 0) gets no background and a top padding of smallPadding.
                // Later headers get the divider drawable and the 32dp top padding to separate
                // sections. Bottom padding is always 0.
                view.setBackgroundResource(i == 0 ? 0 : DrawableIds.divider_horizontal);
                View view2 = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view2, "holder.itemView");
                int padding = this.smallPadding;
                view2.setPadding(padding, i == 0 ? padding : resources.getDimensionPixelSize(DimenRes2.padding_32dp), this.smallPadding, 0);
            } else if (item instanceof BitrateItem) {
                BitrateItem bitrateItem = (BitrateItem) item;
                // Integer.MAX_VALUE shows the formats_auto string. Any other value goes through
                // formatBitrate; for example, 800000 shows videoQualities[3].
                String format = ((Number) bitrateItem.getSelectableBitrate().getValue()).intValue() == Integer.MAX_VALUE ? resources.getString(StringResIds.formats_auto) : formatBitrate(((Number) bitrateItem.getSelectableBitrate().getValue()).intValue());
                Intrinsics.checkExpressionValueIsNotNull((Object) format, "if (it.selectableBitrate\u2026.selectableBitrate.value)");
                trackViewHolder.setText(format);
                View view3 = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view3, "holder.itemView");
                // Stores the adapter position in the tag; every track row shares clickListener,
                // and this tag is what differs between them.
                view3.setTag(Integer.valueOf(i));
                View view4 = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view4, "holder.itemView");
                // Selection comes from the item and is set on every bind, to true or false,
                // because recycled rows would otherwise keep a previous row's state.
                view4.setSelected(bitrateItem.getSelectableBitrate().isSelected());
                View view5 = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view5, "holder.itemView");
                int padding = this.largePadding;
                // Track rows are indented by largePadding on both sides, more than the headers'
                // smallPadding, with smallPadding above and below.
                view5.setPadding(padding, this.smallPadding, padding, this.smallPadding);
                trackViewHolder.itemView.setOnClickListener(this.clickListener);
            } else if (item instanceof AudioItem) {
                AudioItem audioItem = (AudioItem) item;
                String displayLanguage = ((Locale) audioItem.getSelectableLocale().getValue()).getDisplayLanguage();
                Intrinsics.checkExpressionValueIsNotNull((Object) displayLanguage, "it.selectableLocale.value.displayLanguage");
                trackViewHolder.setText(displayLanguage);
                View view6 = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view6, "holder.itemView");
                view6.setTag(Integer.valueOf(i));
                View view7 = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view7, "holder.itemView");
                view7.setSelected(audioItem.getSelectableLocale().isSelected());
                View view8 = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view8, "holder.itemView");
                int padding = this.largePadding;
                view8.setPadding(padding, this.smallPadding, padding, this.smallPadding);
                trackViewHolder.itemView.setOnClickListener(this.clickListener);
            } else if (item instanceof SubtitleItem) {
                SubtitleItem subtitleItem = (SubtitleItem) item;
                // Compared with areEqual, which uses equals, so any Locale equal to the root
                // locale shows formats_disabled, not only the same instance.
                if (Intrinsics.areEqual((Locale) subtitleItem.getSelectableLocale().getValue(), LocaleConstants.Companion.getRootLocale())) {
                    str = resources.getString(StringResIds.formats_disabled);
                } else {
                    str = ((Locale) subtitleItem.getSelectableLocale().getValue()).getDisplayLanguage();
                }
                Intrinsics.checkExpressionValueIsNotNull((Object) str, "if (it.selectableLocale.\u2026ale.value.displayLanguage");
                trackViewHolder.setText(str);
                View view9 = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view9, "holder.itemView");
                view9.setTag(Integer.valueOf(i));
                View view10 = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view10, "holder.itemView");
                view10.setSelected(subtitleItem.getSelectableLocale().isSelected());
                View view11 = trackViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view11, "holder.itemView");
                int padding = this.largePadding;
                view11.setPadding(padding, this.smallPadding, padding, this.smallPadding);
                trackViewHolder.itemView.setOnClickListener(this.clickListener);
            } else {
                // Reached only for an Item subclass other than the four handled above; a new
                // subclass needs its own branch here.
                throw new IllegalArgumentException("ItemType is not supported");
            }
        }
    }
}
