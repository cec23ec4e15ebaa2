/*
 * Records each grid scroll offset in ProgramFragment and then asks the fragment to reload the EPG,
 * so the offsets are saved before the reload runs.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.views.ScrollGridView;

public final class GridScrollListener
implements ScrollGridView.OnScrollChangeListener {
   final ProgramFragment fragment;

   GridScrollListener(ProgramFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrolled(int scrollX, int scrollY) {
      ProgramFragment.setScrollX(this.fragment, scrollX);
      ProgramFragment.setScrollY(this.fragment, scrollY);
      ProgramFragment.reloadEpgStatic(this.fragment);
   }
}
