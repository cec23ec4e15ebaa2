package cz.o2.o2tw;

/**
 * The styleables the custom views read, by name; their attributes are read by index in the order
 * of R.styleable.
 */
public final class Styleables {
    public static final int[] CarouselCardView = R.styleable.CarouselCardView;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int[] PlaceholderView = R.styleable.PlaceholderView;
    public static final int[] PrefixEditText = R.styleable.PrefixEditText;

    private Styleables() {
    }
}
