/*
 * Builds a card that stacks a title and a "more" button above a scrollable item list, all created
 * in code inside a ConstraintLayout. Each constructor first sets the card's padding, corner radius
 * and elevation, then builds and constrains the child views. setAdapterWithSkeleton fills the
 * skeleton list that setLoadingState later shows or hides, so it has to run first. The loading
 * state also decides whether the caller's scroll listener is attached and whether a saved
 * layout-manager state is restored. The carousel id is copied into the list's tag only when the
 * scroll listener is attached, so setCarouselId should come before that.
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.Styleables;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.a.carouselstate.CarouselClickListener;
import cz.o2.o2tw.a.carouselstate.CarouselScrollListener;
import cz.o2.o2tw.utils.CarouselItemsRecyclerView;
import cz.o2.o2tw.utils.MarginDividerDecoration;
import cz.o2.o2tw.views.skeleton.RecyclerSkeleton;
import cz.o2.o2tw.views.skeleton.SkeletonLoader;
import cz.o2.o2tw.views.skeleton.Skeleton;

import kotlin.text.StringsKt;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;

import java.util.ArrayList;
import java.util.List;

public final class CarouselCardView extends CardView {

    public static final Companion Companion = new Companion();

    private ConstraintLayout mConstraintLayout;
    private TextView mTitleTextView;
    private Button mMoreButton;
    private RecyclerView mCarouselRecyclerView;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Rebuilt on every setAdapterWithSkeleton call and empty until then, so an earlier
     * setLoadingState toggles nothing.
     */
    private List<Skeleton> skeletons = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    /**
     * Read by attachScrollListener, which copies it into the list's tag; changing it later leaves
     * the tag stale until the listener is attached again.
     */
    @Nullable
    private String carouselId;

    /**
     * Only this constructor lets the caller choose the list orientation; the XML constructors
     * always use horizontal and can take the title from attributes.
     */
    public CarouselCardView(Context context, int orientation) {
        super(context);
        applyCardDefaults();
        setupViews(null, orientation);
    }

    public CarouselCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCardDefaults();
        setupViews(attrs, RecyclerView.HORIZONTAL);
    }

    public CarouselCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCardDefaults();
        setupViews(attrs, RecyclerView.HORIZONTAL);
    }

    /**
     * A null state is ignored; otherwise the layout manager that setupViews installs takes back
     * its saved scroll position.
     */
    private void restoreLayoutState(Parcelable restoreState) {
        if (restoreState != null) {
            mCarouselRecyclerView.getLayoutManager().onRestoreInstanceState(restoreState);
        }
    }

    private void setupViews(AttributeSet attrs, int orientation) {
        Context context = getContext();
        // The styled attributes are read only when attributes were passed; index 0 of that
        // styleable supplies the initial title.
        final TypedArray attr = attrs != null
                ? context.getTheme().obtainStyledAttributes(attrs,
                Styleables.CarouselCardView, 0, 0) : null;

        // ConstraintLayout
        mConstraintLayout = new ConstraintLayout(getContext());

        // Title Holder TextView
        mTitleTextView = new TextView(getContext());
        // The ConstraintSet below links views by id, so every child needs a distinct id before
        // set.clone runs.
        mTitleTextView.setId(android.R.id.title);
        mTitleTextView.setLayoutParams(
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        Sdk27PropertiesKt.setTextColor(mTitleTextView, Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_20sp));
        mTitleTextView.setText(attr != null ? attr.getString(0) : null);
        // Recycled right after the title read, since nothing else is taken from the attributes.
        if (attr != null) {
            attr.recycle();
        }
        mConstraintLayout.addView(mTitleTextView);

        // More button
        mMoreButton = new Button(getContext());
        mMoreButton.setId(android.R.id.button1);
        mMoreButton.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT));
        mMoreButton.setText(L.getString("carousel.list.card.view.more"));
        TypedValue outValue = new TypedValue();
        // Resolves the theme attribute to a resource id, which then becomes the button's
        // background.
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        Sdk27PropertiesKt.setBackgroundResource((View) mMoreButton, outValue.resourceId);
        Sdk27PropertiesKt.setTextColor(mMoreButton, ContextCompat.getColor(getContext(), R.color.brightSkyBlue));
        mMoreButton.setPadding(0, 0, 0, 0);
        mConstraintLayout.addView(mMoreButton);

        // RecyclerView
        mCarouselRecyclerView = new CarouselItemsRecyclerView(getContext());
        final RecyclerView listView = mCarouselRecyclerView;
        listView.setId(android.R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        // The side padding reuses a text-size dimension as pixels; with clipToPadding off, items
        // scroll through the padding and are not cut at its edge.
        listView.setPadding(getResources().getDimensionPixelSize(R.dimen.text_size_10sp), 0,
                getResources().getDimensionPixelSize(R.dimen.text_size_10sp), 0);
        listView.setClipToPadding(false);
        // Turning off nested scrolling stops this list from passing its scroll on to an enclosing
        // scrolling parent.
        listView.setNestedScrollingEnabled(false);
        listView.setItemViewCacheSize(10);
        listView.setDrawingCacheEnabled(true);
        listView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mConstraintLayout.addView(listView);

        // ConstraintSet
        final ConstraintSet set = new ConstraintSet();
        // The clone copies constraints from the current children, so all three views must already
        // be added, or they are left out of the set.
        set.clone(mConstraintLayout);
        set.connect(mTitleTextView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.padding_16dp));
        set.connect(mTitleTextView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // The title's width is MATCH_CONSTRAINT, so tying its end to the button's start makes it
        // fill the room left of the button, 8dp from it.
        set.connect(mTitleTextView.getId(), ConstraintSet.END, mMoreButton.getId(), ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.padding_8dp));
        set.connect(mMoreButton.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(mMoreButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        // The button's height is MATCH_CONSTRAINT, so it stretches from the parent top down to 8dp
        // above the list.
        set.connect(mMoreButton.getId(), ConstraintSet.BOTTOM, mCarouselRecyclerView.getId(), ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.padding_8dp));
        set.connect(mCarouselRecyclerView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        // The list gets only start and top constraints; its width comes from setRecyclerViewWidth.
        set.connect(mCarouselRecyclerView.getId(), ConstraintSet.TOP, mTitleTextView.getId(), ConstraintSet.BOTTOM, getResources().getDimensionPixelSize(R.dimen.padding_8dp));

        set.applyTo(mConstraintLayout);

        addView(mConstraintLayout);
    }

    private void applyCardDefaults() {
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_16dp);
        setContentPadding(0, padding, 0, padding);
        // Radius and elevation are 2dp turned into pixels, e.g. density 3 gives 6px for each.
        setRadius(2 * getResources().getDisplayMetrics().density);
        setCardElevation(2 * getResources().getDisplayMetrics().density);
    }

    private void attachScrollListener(CarouselScrollListener onScrollChangeListener) {
        // The id is stored in the list's tag at attach time, so the tag holds whatever carouselId
        // is at that moment.
        mCarouselRecyclerView.setTag(R.id.item_data, carouselId);
        mCarouselRecyclerView.addOnScrollListener(onScrollChangeListener);
    }

    /**
     * Clears both the carousel tag and the click listener that setMoreButtonListener set.
     */
    public void clearMoreButtonListener() {
      mMoreButton.setTag(R.id.item_data, null);
      mMoreButton.setOnClickListener(null);
    }

    /**
     * In the loaded branch the skeletons are hidden before the saved state is restored; a null
     * parcelable leaves the scroll position as it is.
     */
    public void setLoadingState(int loadingState, CarouselScrollListener onScrollChangeListener, Parcelable parcelables) {
        // 0 shows the skeletons, any other state shows the loaded content
        if (loadingState == 0) {
            for (Skeleton skeleton : skeletons) {
                skeleton.show();
            }
            removeScrollListener(onScrollChangeListener);
        } else {
            for (Skeleton skeleton : skeletons) {
                skeleton.hide();
            }
            attachScrollListener(onScrollChangeListener);
            restoreLayoutState(parcelables);
        }
        invalidate();
    }

    /**
     * Replaces the adapter and rebuilds all skeletons. Visibility is checked at call time, so
     * setTitle and setMoreButtonVisibility should run first; e.g. a blank title and a hidden
     * button leave only the list skeleton.
     */
    public void setAdapterWithSkeleton(@Nullable RecyclerView.Adapter<?> adapter, boolean isSimpleList) {
        this.adapter = adapter;
        mCarouselRecyclerView.setAdapter(adapter);
        skeletons.clear();
        if (ViewVisibilityKt.isVisible(mTitleTextView)) {
            SkeletonLoader titleSkeleton = new SkeletonLoader(mTitleTextView);
            // The title placeholder is as wide as carousel_view_base_width and 16dp tall.
            titleSkeleton.setPlaceholder(R.layout.view_simple_skeleton_placeholder, DimensionsKt.dimen(getContext(), R.dimen.carousel_view_base_width),
                    DimensionsKt.dimen(getContext(), R.dimen.padding_16dp));
            skeletons.add(titleSkeleton);
        }
        if (ViewVisibilityKt.isVisible(mMoreButton)) {
            SkeletonLoader moreButtonSkeleton = new SkeletonLoader(mMoreButton);
            moreButtonSkeleton.setPlaceholder(R.layout.view_simple_skeleton_placeholder, DimensionsKt.dimen(getContext(), R.dimen.padding_24dp),
                    DimensionsKt.dimen(getContext(), R.dimen.padding_16dp));
            skeletons.add(moreButtonSkeleton);
        }
        RecyclerSkeleton recyclerViewSkeleton = new RecyclerSkeleton(mCarouselRecyclerView);
        // isSimpleList picks which skeleton item layout stands in for the adapter's rows.
        recyclerViewSkeleton.bindAdapter(adapter, isSimpleList ? R.layout.item_carousel_simple_list_skeleton : R.layout.item_carousel_item_skeleton);
        skeletons.add(recyclerViewSkeleton);
    }

    /**
     * The carousel goes into the button's tag so the shared click listener can tell which carousel
     * was tapped.
     */
    public void setMoreButtonListener(CarouselClickListener onCarouselMoreButtonClickListener, Carousel carousel) {
        mMoreButton.setOnClickListener(onCarouselMoreButtonClickListener);
        mMoreButton.setTag(R.id.item_data, carousel);
    }

    public void removeScrollListener(CarouselScrollListener onScrollChangeListener) {
        mCarouselRecyclerView.removeOnScrollListener(onScrollChangeListener);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }
    @Nullable
    public String getCarouselId() {
        return carouselId;
    }

    public void setCarouselId(@Nullable String carouselId) {
        this.carouselId = carouselId;
    }

    public void setItemsHasFixedSize(boolean hasFixedSize) {
        mCarouselRecyclerView.setHasFixedSize(hasFixedSize);
    }

    /**
     * The flag chooses between adding and removing the divider. Each true call creates a new
     * decoration and keeps only that newest one in the field, and a false call removes that stored
     * one.
     */
    public void setListItemDecorator(boolean hasFixedSize) {
        if (hasFixedSize) {
            itemDecoration = new MarginDividerDecoration(mCarouselRecyclerView.getContext(), DividerItemDecoration.VERTICAL, ContextCompat.getDrawable(mCarouselRecyclerView.getContext(), R.drawable.divider_default));
            mCarouselRecyclerView.addItemDecoration(itemDecoration);
            mCarouselRecyclerView.invalidateItemDecorations();
        } else {
            mCarouselRecyclerView.removeItemDecoration(itemDecoration);
            mCarouselRecyclerView.invalidateItemDecorations();
        }
    }

    /**
     * The label comes from a localized key formatted with the item count.
     */
    public void setMoreButtonItemAmountTitle(int amount) {
        mMoreButton.setText(L.getString("carousel.list.card.view.all", amount));
    }

    public void setMoreButtonVisibility(boolean showMoreButton) {
        mMoreButton.setVisibility(showMoreButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Edits the list's existing ConstraintLayout params in place, then sets them back so a new
     * layout pass is requested.
     */
    public void setRecyclerViewWidth(boolean fillParent) {
        int width = fillParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams lp = mCarouselRecyclerView.getLayoutParams();
        lp.width = width;
        mCarouselRecyclerView.setLayoutParams(lp);
    }

    /**
     * A blank title, e.g. "  ", hides the text view; any other title shows it.
     */
    public void setTitle(String title) {
        mTitleTextView.setText(title);
        mTitleTextView.setVisibility(StringsKt.isBlank((CharSequence) title) ? GONE : VISIBLE);
    }


    public static final class Companion {
        private Companion() {
        }
    }
}
