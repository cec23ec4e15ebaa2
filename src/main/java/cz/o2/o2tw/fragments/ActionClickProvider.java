package cz.o2.o2tw.fragments;

import android.view.View;

/**
 * Supplies the action click listener on demand.
 */
final class ActionClickProvider
extends e.e.b.m<View.OnClickListener>
implements e.e.a.a_2<View.OnClickListener> {
   final MovieGridFragment fragment;

   ActionClickProvider(MovieGridFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final View.OnClickListener b() {
      // The listener is read from the view model on every call, never cached here.
      return MovieGridFragment.getViewModel(this.fragment).getActionClickListener();
   }
}
