/*
 * Shows a centred message with an icon above it and an optional action button below it, on the EPG
 * background colour. The constructors store the attribute set, then buildLayout creates the three
 * children, places them relative to the message's id and applies the XML options. The action
 * button starts hidden unless the XML enables it; the icon is shown by default and can be replaced
 * from XML. Public setters change the message, the button text, the button listener and the button
 * visibility at runtime.
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.o2.o2tw.R;
import cz.o2.o2tw.Styleables;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;

/**
 * View for displaying messages with icons and action buttons. Message, icon and action button can be set
 * programmatically; the icon, its visibility and the action button visibility also via XML.
 */
public final class PlaceholderView extends RelativeLayout {
    private TextView contentTextView;
    private ImageView iconImageView;
    private Button actionButton;

    /**
     * Kept so buildLayout can read it during construction; it is also exposed through getAttrs.
     */
    private final AttributeSet attrs;

    /**
     * The other constructors delegate here with null attributes and style 0, so the field is
     * assigned before buildLayout reads it.
     */
    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        buildLayout();
    }

    public PlaceholderView(Context context) {
        this(context, null, 0);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final void buildLayout() {
        LayoutParams itemLayoutParams;
        // Styleable indices: 0 action button visible (default false), 1 icon drawable, 2 icon
        // visible (default true).
        TypedArray typedArray = getContext().obtainStyledAttributes(this.attrs,
                Styleables.PlaceholderView, 0, 0);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        CustomViewPropertiesKt.setBackgroundColorResource(this, R.color.epgBackground);


        TextView contentView = new TextView(getContext());
        contentView.setId(android.R.id.content);
        contentView.setGravity(Gravity.CENTER);

        itemLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The message is the anchor: it is centred, and the icon and button are placed relative to
        // its id.
        itemLayoutParams.addRule(CENTER_IN_PARENT);
        contentView.setLayoutParams(itemLayoutParams);

        Sdk27PropertiesKt.setTextColor(contentView, -1);
        // A fixed height of five lines, so the icon and button positions do not depend on the
        // message length.
        Sdk27PropertiesKt.setLines(contentView, 5);
        Context context = contentView.getContext();
        int paddings = DimensionsKt.dimen(context, R.dimen.padding_16dp);
        contentView.setPadding(paddings, paddings, paddings, paddings);
        this.contentTextView = contentView;

        ImageView iconView = new ImageView(getContext());
        iconView.setId(android.R.id.icon);
        iconView.setImageResource(R.drawable.ic_error_outline);
        int iconWidth = DimensionsKt.dimen(iconView.getContext(), R.dimen.error_placeholder_icon_size);
        int iconHeight = DimensionsKt.dimen(iconView.getContext(), R.dimen.error_placeholder_icon_size);

        itemLayoutParams = new LayoutParams(iconWidth, iconHeight);
        Context iconContext = iconView.getContext();
        itemLayoutParams.bottomMargin = DimensionsKt.dimen(iconContext, R.dimen.padding_16dp);
        // The icon sits above the message, centred horizontally, with a 16dp gap.
        itemLayoutParams.addRule(ABOVE, android.R.id.content);
        itemLayoutParams.addRule(CENTER_HORIZONTAL);
        iconView.setLayoutParams(itemLayoutParams);

        this.iconImageView = iconView;

        Button button = new Button(getContext());
        button.setId(android.R.id.button1);

        Sdk27PropertiesKt.setTextColor(button, -1);

        Context context3 = button.getContext();
        int paddings2 = DimensionsKt.dimen(context3, R.dimen.padding_16dp);
        button.setPadding(paddings2, paddings2, paddings2, paddings2);

        itemLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        Context context4 = button.getContext();
        itemLayoutParams.topMargin = DimensionsKt.dimen(context4, R.dimen.padding_16dp);
        // The button sits below the message, centred horizontally, with a 16dp gap above it.
        itemLayoutParams.addRule(BELOW, android.R.id.content);
        itemLayoutParams.addRule(CENTER_HORIZONTAL);


        button.setLayoutParams(itemLayoutParams);
        // The button background is tinted with the primary colour through ViewCompat.
        ViewCompat.setBackgroundTintList(button,
                ColorStateList.valueOf(ContextCompat.getColor(button.getContext(), R.color.primary)));
        // Hidden by default; the attribute read below may show it.
        button.setVisibility(View.GONE);
        this.actionButton = button;

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            setActionButtonVisibility(typedArray.getBoolean(0, false));

            Drawable drawable = typedArray.getDrawable(1);
            // The default error icon is kept when no drawable attribute is given.
            if (drawable != null) {
                this.iconImageView.setImageDrawable(drawable);
            }

            setIconVisibility(typedArray.getBoolean(2, true));
        } finally {
            typedArray.recycle();
        }

        addView(contentTextView);
        addView(iconImageView);
        addView(actionButton);
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    /**
     * Loads the drawable by resource id through ContextCompat and puts it on the icon view.
     */
    private final void setIcon(@DrawableRes int drawableResId) {
        iconImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableResId));
    }

    private final void setIconVisibility(boolean visible) {
        ViewVisibilityKt.makeVisible$default(iconImageView, visible, 0, 2, null);
    }

    public final void setActionButtonOnClickListener(OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    public final void setActionButtonText(String text) {
        actionButton.setText(text);
    }

    /**
     * Passes the flag to makeVisible together with its default-argument mask.
     */
    public final void setActionButtonVisibility(boolean visible) {
        ViewVisibilityKt.makeVisible$default(actionButton, visible, 0, 2, null);
    }

    public final void setMessage(String message) {
        contentTextView.setText(message);
    }
}
