/*
 * Observes the recorded flag, ignores the value it receives, and has the fragment recompute its
 * buttons and note; the override reads the flag again from the view model.
 */
package cz.o2.o2tw.detail;

import android.arch.lifecycle.Observer;

final class PvrRelatedObserver<T>
  implements Observer<Boolean>
{
  final PvrProgramDetailFragment fragment;
  
  PvrRelatedObserver(PvrProgramDetailFragment paramPvrProgramDetailFragment)
  {
    fragment = paramPvrProgramDetailFragment;
  }
  
  @Override
  public final void onChanged(Boolean paramBoolean)
  {
    ProgramDetailFragment2.refreshButtonsAndNote$default(fragment, null, null, null, null, null, null, 63, null);
  }
}
