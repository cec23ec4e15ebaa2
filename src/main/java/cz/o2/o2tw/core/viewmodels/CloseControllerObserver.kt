/*
 * Turns a true value from the controller-closed LiveData into a CloseEvent on the view model's
 * event LiveData; false and null are ignored.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer

internal class CloseControllerObserver(private val viewModel: O2ChromecastViewModel) : Observer<Boolean> {

    override fun onChanged(it: Boolean?) {
        if (it == true) {
            (viewModel.eventLiveData as MutableLiveData<O2ChromecastViewModel.Event>).value = O2ChromecastViewModel.Event.CloseEvent
        }
    }

}
