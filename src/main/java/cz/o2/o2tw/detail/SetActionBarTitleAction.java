/*
 * Stateless callback that sets an activity's action bar title. It is shared through the single
 * instance created in the static block.
 */
package cz.o2.o2tw.detail;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetActionBarTitleAction extends Lambda<Unit> implements Function2<FragmentActivity, String, Unit> {

    public static final SetActionBarTitleAction instance;

    SetActionBarTitleAction() {
        super(2);
    }

    @Override
    public Unit invoke(FragmentActivity activity, String title) {
        setActionBarTitle(activity, title);
        return Unit.INSTANCE;
    }

    public final void setActionBarTitle(FragmentActivity activity, String title) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // A null title fails here, with the parameter name t in the message.
        Intrinsics.checkParameterIsNotNull(title, "t");
        // An AppCompatActivity keeps its bar as the support action bar, so that bar is used. Any
        // other activity falls back to the framework action bar. An activity without a bar is left
        // unchanged.
        if (activity instanceof AppCompatActivity) {
            final android.support.v7.app.ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle((CharSequence) title);
            }
        } else {
            final android.app.ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.setTitle((CharSequence) title);
            }
        }
    }

    static {
        SetActionBarTitleAction action = new SetActionBarTitleAction();
        instance = action;
    }
}
