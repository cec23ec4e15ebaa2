/*
 * List row built in code: a horizontal, clickable row with a square icon followed by a single-line
 * title. Each constructor reads padding and the theme's selectable background before building the
 * children, because initViews applies that background. setItemIcon loads an icon from a URL with a
 * built-in fallback drawable. The other setters change the icon's visibility and the title text.
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import cz.o2.o2tw.R;
import cz.o2.o2tw.keyboard.ImageLoadingKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;

public final class SimpleListView extends LinearLayout {
    private int selectableBackgroundRes;

    private ImageView iconImageView;
    private TextView titleTextView;

    public SimpleListView(Context context) {
        super(context);
        readStyleAttributes();
        initViews();
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes();
        initViews();
    }

    public SimpleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes();
        initViews();
    }

    private void initViews() {
        // RecyclerView layout params, since the row is used as a list item: it fills the list's
        // width and wraps its height.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        // No orientation is set, so LinearLayout's default horizontal layout places the icon
        // before the title.
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);

        Sdk27PropertiesKt.setBackgroundResource(this, selectableBackgroundRes);

        Context context = getContext();
        iconImageView = new ImageView(context);
        iconImageView.setId(android.R.id.icon);

        int iconSize = DimensionsKt.dimen(getContext(), R.dimen.default_icon_size);
        // Square icon whose side comes from the default_icon_size dimension.
        iconImageView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        addView(iconImageView);

        Context context1 = getContext();
        titleTextView = new TextView(context1);

        LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The start margin separates the title from the icon. Equal top and bottom margins come
        // from the same dimension, and the end margin is 0.
        textViewLP.setMargins(
                DimensionsKt.dimen(getContext(), R.dimen.search_category_title_start_margin),
                DimensionsKt.dimen(getContext(), R.dimen.search_category_title_vertical_margin),
                0,
                DimensionsKt.dimen(getContext(), R.dimen.search_category_title_vertical_margin));

        titleTextView.setId(android.R.id.title);
        titleTextView.setLayoutParams(textViewLP);
        Sdk27PropertiesKt.setTextColor(
                titleTextView,
                ContextCompat.getColor(getContext(), R.color.brightSkyBlue)
        );

        titleTextView.setMaxLines(1);
        Sdk27PropertiesKt.setLines(titleTextView, 1);

        titleTextView.setGravity(Gravity.START);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // getDimension returns pixels already scaled for the display, hence COMPLEX_UNIT_PX.
        titleTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.text_size_16sp)
        );

        // This spacing applies only between the title text and any compound drawables set on it.
        titleTextView.setCompoundDrawablePadding(
                (int) getResources().getDimension(R.dimen.padding_16dp));

        addView(titleTextView);
    }

    private void readStyleAttributes() {
        int standardPadding = getResources().getDimensionPixelSize(R.dimen.padding_8dp);
        setPadding(standardPadding, standardPadding, standardPadding, standardPadding);

        // Resolves the theme's selectableItemBackground to a resource id, or 0 if the theme lacks
        // it. The TypedArray is recycled right after.
        TypedArray ta = getContext().obtainStyledAttributes(new int[] { R.attr.selectableItemBackground });
        selectableBackgroundRes = ta.getResourceId(0, 0);
        ta.recycle();
    }

    public final void setItemIcon(@Nullable String imageUrl) {
        // With a URL, the image is loaded through loadImage with the movie drawable as its error
        // fallback. With a null URL that drawable is set directly, so a reused row never keeps a
        // previous row's icon.
        if (imageUrl != null) {
            ImageView imageView = this.iconImageView;
            // iconImageView is assigned in every constructor, so this check fails only if a setter
            // runs before initViews.
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIconImageView");
            }
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.ic_movie_white_24dp);
            ImageLoadingKt.loadImage(imageView, imageUrl, options);
        } else {
            ImageView imageView2 = this.iconImageView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIconImageView");
            }
            imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.ic_movie_white_24dp));
        }
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE; GONE also removes the icon's
     * space from the row.
     */
    public final void setItemIconVisibility(int visibility) {
        ImageView imageView = this.iconImageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIconImageView");
        }
        imageView.setVisibility(visibility);
    }

    public final void setItemTitle(@Nullable String title) {
        TextView textView = this.titleTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitleTextView");
        }
        textView.setText(title);
    }
}
