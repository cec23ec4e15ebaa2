/*
 * Shows text cut to a set number of lines, ending in an ellipsis and a highlighted expand label,
 * and shows the full text again when tapped. setup reads the XML attributes, stores the current
 * text as the uncut original and registers a global layout listener. After each layout, while not
 * expanded, the listener calls collapse. collapse measures where the last allowed line ends, cuts
 * the original so the ellipsis, a space and the label fit, colours the label and installs a click
 * listener. A tap calls expand, which restores the original, lifts the line limit and sets the
 * expanded flag that stops further truncation.
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cz.o2.o2tw.R;
import cz.o2.o2tw.Styleables;
import cz.o2.o2tw.text.StringUtilsKt;

/**
 * Class extending [TextView] offering the expand/collapse functionality for the text content.
 */
public final class ExpandableTextView extends TextView {
    public ExpandableTextView(Context context) {
        super(context);
        setup(null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    /**
     * Uncut text. collapse always cuts from this value rather than from what is on screen, so
     * repeated layout passes never shorten an already shortened string.
     */
    private String originalText;

    /**
     * Text which should be placed at the end of the collapsed text and which should provide an option to expand the
     * text.
     */
    private String expandText = "more";

    /**
     * Colour of the span over the expand label. It stays cyan only when no attributes are given;
     * otherwise it comes from the attribute, falling back to the lightBlue resource.
     */
    @ColorInt
    private int highlightColor = Color.CYAN;

    /**
     * While true, both installLayoutListener and the layout listener skip truncation.
     */
    private boolean expanded;
    private boolean ellipsisEnabled = true;
    /**
     * Extra characters dropped beyond the room reserved for the ellipsis and the label, as slack
     * so the suffix still fits on the last line.
     */
    private int truncationMargin = 5;
    private int collapsedLines = 3;

    /**
     * Wraps the text in a SpannableStringBuilder and colours the half-open range [highlightStart,
     * highlightEnd) with a ForegroundColorSpan using flag 0.
     */
    private CharSequence buildHighlightedText(String text, int highlightStart, int highlightEnd) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(
                new ForegroundColorSpan(highlightColor),
                highlightStart,
                highlightEnd,
                0
        );
        return builder;
    }

    private ExpandLayoutListener layoutListener;

    /**
     * Any earlier listener is removed before the new one is added, so repeated calls from setup
     * and setOriginalText leave one listener on the observer.
     */
    private void installLayoutListener() {
        // trigger the object which truncates the text only when the text is not expanded and the originalText is not
        // null or empty
        if (!expanded && !(originalText == null || originalText.length() == 0)) {
            if (layoutListener != null) {
                getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
            layoutListener = new ExpandLayoutListener(this);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Attributes are read first so that expanded and collapsedLines hold their XML values before
     * the listener is installed. The text already set through the super constructor becomes the
     * original. LinkMovementMethod lets clickable spans in the text react to touches.
     */
    private void setup(AttributeSet attrs) {
        readAttributes(attrs);

        setOriginalText(getText().toString());

        setMovementMethod(LinkMovementMethod.getInstance());

        installLayoutListener();
    }

    private static final class ExpandLayoutListener
            implements ViewTreeObserver.OnGlobalLayoutListener {

        private final ExpandableTextView view;

        ExpandLayoutListener(ExpandableTextView view) {
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            // This runs on every global layout pass. collapse() returns early once the line count
            // fits. Nothing is truncated while the view is expanded.
            if (!view.expanded) {
                view.collapse();
            }
        }

    }

    /**
     * Set by collapse and cleared by expand, so a tap anywhere on the view expands it, and only
     * while it is collapsed.
     */
    private static final class ExpandClickListener
            implements OnClickListener {

        private final ExpandableTextView view;

        ExpandClickListener(ExpandableTextView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.expand();
        }

    }

    final void collapse() {
        if (collapsedLines >= getLineCount()) {
            // nothing to collapse when the text fits into the collapsed lines
            return;
        }

        // Example: line end 120, ellipsis on (3), label "more" (4 + 1 for the space), margin 5
        // gives end = 120 - 3 - 5 - 5 = 107. Three characters are reserved even though a single
        // ellipsis character is appended.
        expanded = false;
        setMaxLines(collapsedLines);

        int ellipsisSize = ellipsisEnabled ? 3 : 0;
        // leave room for the ellipsis, the space before the expand text and the expand text itself
        int end = getLayout().getLineEnd(collapsedLines - 1) - ellipsisSize - (expandText.length() + 1)
                - truncationMargin;
        String effectiveText =
                originalText != null ? StringUtilsKt.safeSubstring(originalText, 0, end) : null;
        // Produces the cut text, the ellipsis when enabled, a space and the label, e.g. "…text…
        // more".
        String afterChangeText = String.format("%s%s %s", effectiveText, ellipsisEnabled ? "\u2026" : "", expandText);

        // The highlighted range is the last expandText.length() + 1 characters, so the span covers
        // the space and the label but not the ellipsis.
        CharSequence highlightedText = buildHighlightedText(afterChangeText,
                afterChangeText.length() - (expandText.length() + 1), afterChangeText.length());

        setText(highlightedText, BufferType.SPANNABLE);

        setOnClickListener(new ExpandClickListener(this));
    }

    /**
     * Styleable indices: 0 ellipsis flag, 1 expand text, 2 colour, 3 expanded, 4 truncation
     * margin, 5 collapsed lines. Missing values keep the field defaults, except that the label
     * falls back to "more". The line limit is applied here so the view is already short before the
     * first truncation. The TypedArray is recycled after reading.
     */
    private final void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs,
                    Styleables.ExpandableTextView, 0, 0);

            expandText = ta.getString(1);
            if (expandText == null) {
                expandText = "more";
            }

            highlightColor = ta.getColor(2,
                    ContextCompat.getColor(getContext(), R.color.lightBlue));
            ellipsisEnabled = ta.getBoolean(0, ellipsisEnabled);
            expanded = ta.getBoolean(3, expanded);

            collapsedLines = ta.getInteger(5, collapsedLines);
            truncationMargin = ta.getInteger(4, truncationMargin);

            if (!expanded) {
                setMaxLines(collapsedLines);
            }

            ta.recycle();
        }
    }

    /**
     * The click listener is cleared first so later taps do nothing. MAX_VALUE removes the line
     * cap, and the expanded flag keeps the layout listener from cutting the text again.
     */
    final void expand() {
        setOnClickListener(null);
        expanded = true;
        setText(originalText);
        setMaxLines(Integer.MAX_VALUE);
    }

    public final String getOriginalText() {
        return this.originalText;
    }

    /**
     * Takes effect at the next collapse; the text already shown is not rebuilt.
     */
    public final void setEllipsisEnabled(boolean z) {
        this.ellipsisEnabled = z;
    }

    public final void setExpandText(String str) {
        this.expandText = str;
    }

    /**
     * Shows the full text and reinstalls the listener, so the next layout pass truncates it again
     * unless the view is expanded.
     */
    public final void setOriginalText(String str) {
        this.originalText = str;
        setText(this.originalText);
        installLayoutListener();
    }
}
