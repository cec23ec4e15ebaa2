/*
 * Supplies, on demand, the click listener held by a MovieGridFragment's view model; invoke looks
 * the view model up on every call instead of keeping the listener.
 */
package cz.o2.o2tw.fragments;

import android.view.View;

final class ActionClickProvider
extends kotlin.jvm.internal.Lambda<View.OnClickListener>
implements kotlin.jvm.functions.Function0<View.OnClickListener> {
   final MovieGridFragment fragment;

   ActionClickProvider(MovieGridFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final View.OnClickListener invoke() {
      return MovieGridFragment.getViewModel(this.fragment).getClickListener();
   }
}
