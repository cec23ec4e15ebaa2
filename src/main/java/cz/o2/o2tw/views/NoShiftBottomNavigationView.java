package cz.o2.o2tw.views;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

/**
 * The main screen's bottom bar: every item keeps its label, and items do not shift when one is
 * selected.
 */
public class NoShiftBottomNavigationView extends BottomNavigationView {

    public NoShiftBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(false);
    }
}
