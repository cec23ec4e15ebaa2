/*
 * Two-argument function that LibraryClickListener hands to ifAllNotNull. It takes a resolved title
 * and link and asks the listener's fragment to open that web page.
 */
package cz.o2.o2tw.profile2;

final class LinkClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    final LibraryClickListener listener;

    LinkClickHandler(LibraryClickListener libraryClickListener) {
        super(2);
        this.listener = libraryClickListener;
    }

    public final void openLink(String title, String hyperlink) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(hyperlink, "hyperlink");
        listener.fragment.openWebPage(title, hyperlink);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Both arguments are cast to String and must be non-null, or openLink throws before any
        // page opens; the call returns Unit.
        openLink((String) p1, (String) p2);
        return kotlin.Unit.INSTANCE;
    }
}
