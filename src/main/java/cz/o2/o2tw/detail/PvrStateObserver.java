/*
 * Observes the recording-button enable flag; any change, including null, makes the fragment
 * recompute its buttons and note.
 */
package cz.o2.o2tw.detail;

import android.arch.lifecycle.Observer;

final class PvrStateObserver<T>
  implements Observer<Boolean>
{
  final ProgramDetailFragment2 fragment;
  
  PvrStateObserver(ProgramDetailFragment2 paramPvrProgramDetailFragment)
  {
    fragment = paramPvrProgramDetailFragment;
  }
  
  @Override
  public final void onChanged(Boolean paramBoolean)
  {
    ProgramDetailFragment2.refreshButtonsAndNote$default(fragment, null, null, null, null, null, null, 63, null);
  }
}
