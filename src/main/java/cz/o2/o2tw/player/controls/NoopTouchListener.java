/*
 * Shared touch listener whose true result keeps every event at the view it is set on, so touches
 * never reach views beneath it.
 */
package cz.o2.o2tw.player.controls;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener implements View.OnTouchListener {
   public static final NoopTouchListener instance;

   // consumes every touch
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }

   static {
      NoopTouchListener listener = new NoopTouchListener();
      instance = listener;
   }
}
