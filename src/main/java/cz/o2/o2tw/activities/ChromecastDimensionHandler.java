package cz.o2.o2tw.activities;

import cz.o2.o2tw.core.models.view.dimension.Dimension;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A dimension picked in the sheet goes to the view model, which casts its program.
 */
final class ChromecastDimensionHandler extends Lambda implements Function1 {
    final ChromecastActivity activity;

    ChromecastDimensionHandler(ChromecastActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onDimensionSelected(Dimension dimension) {
        this.activity.getMViewModel().selectDimension(dimension);
    }

    @Override
    public Object invoke(Object value) {
        onDimensionSelected((Dimension) value);
        return Unit.INSTANCE;
    }
}
