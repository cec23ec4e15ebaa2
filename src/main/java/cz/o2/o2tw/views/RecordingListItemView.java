/*
 * Recording list row built in code: a vertical, clickable column of title, date and expiration
 * lines, each a single ellipsized line. Each constructor reads padding and theme resources before
 * building the child views, because initViews applies the background resolved in that first step.
 * The three setters only put text into the children created there.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.o2.o2tw.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;

public final class RecordingListItemView extends LinearLayout {
    private int selectableItemBackgroundRes;
    private int selectableItemBorderlessBackgroundRes;

    private int indentPx;
    private int smallPaddingPx;

    private TextView titleTextView;
    private TextView dateTextView;
    private TextView expirationTextView;

    public RecordingListItemView(Context context) {
        super(context);
        readStyleAttributes();
        initViews();
    }

    public RecordingListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes();
        initViews();
    }

    public RecordingListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes();
        initViews();
    }

    /**
     * Resolves a theme attribute to the resource it points at, or to 0 when the theme does not
     * define it. The TypedArray is recycled before returning.
     */
    private int resolveAttributeResource(int attrId) {
        int[] attrs = new int[] { attrId };
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        int attributeResourceId = ta.getResourceId(0, 0);
        ta.recycle();
        return attributeResourceId;
    }

    private void initViews() {
        // RecyclerView layout params: the row fills the list's width and wraps its height.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);

        // Applies the background resolved in readStyleAttributes; a 0 id, when the theme lacks the
        // attribute, leaves the row without a background.
        Sdk27PropertiesKt.setBackgroundResource(this, selectableItemBackgroundRes);

        TextView titleTextView = new TextView(getContext());
        // Fixed ids let code find each child with findViewById.
        titleTextView.setId(android.R.id.title);

        Sdk27PropertiesKt.setTextColor(
                titleTextView,
                ContextCompat.getColor(titleTextView.getContext(), R.color.accent)
        );

        // Exactly one line tall; a longer title is cut with an ellipsis at its end.
        Sdk27PropertiesKt.setLines(titleTextView, 1);

        titleTextView.setGravity(Gravity.START);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // getDimension already returns pixels scaled for the display, so the size is applied in
        // raw pixels to avoid scaling it twice.
        titleTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                titleTextView.getResources().getDimension(R.dimen.text_size_16sp)
        );

        addView(titleTextView);
        this.titleTextView = titleTextView;

        TextView dateTextView = new TextView(getContext());
        dateTextView.setId(R.id.item_date);

        // Date and expiration keep the default text color and size, unlike the accent-colored
        // title.
        Sdk27PropertiesKt.setLines(dateTextView, 1);

        dateTextView.setGravity(Gravity.START);
        dateTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(dateTextView);
        this.dateTextView = dateTextView;

        TextView expirationTextView = new TextView(getContext());
        expirationTextView.setId(R.id.item_expiration_date);

        Sdk27PropertiesKt.setLines(expirationTextView, 1);

        expirationTextView.setGravity(Gravity.START);
        expirationTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(expirationTextView);
        this.expirationTextView = expirationTextView;
    }

    private void readStyleAttributes() {
        // The same padding dimension is applied on all four sides.
        int standardPadding = getResources().getDimensionPixelSize(R.dimen.padding_8dp);
        setPadding(standardPadding, standardPadding, standardPadding, standardPadding);

        // Resolved before initViews runs, since initViews uses this value as the row background.
        selectableItemBackgroundRes = resolveAttributeResource(R.attr.selectableItemBackground);
        selectableItemBorderlessBackgroundRes = resolveAttributeResource(R.attr.selectableItemBackgroundBorderless);

        indentPx = DimensionsKt.dimen(getContext(), R.dimen.padding_32dp);
        smallPaddingPx = DimensionsKt.dimen(getContext(), R.dimen.padding_4dp);
    }

    public final void setDate(@Nullable String date) {
        TextView textView = this.dateTextView;
        // dateTextView is assigned in every constructor, so this check fails only if a setter runs
        // before initViews.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDateTextView");
        }
        textView.setText(date);
    }

    public final void setExpiration(@Nullable String expiration) {
        TextView textView = this.expirationTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExpirationTextView");
        }
        textView.setText(expiration);
    }

    public final void setItemTitle(@Nullable String title) {
        TextView textView = this.titleTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitleTextView");
        }
        textView.setText(title);
    }
}
