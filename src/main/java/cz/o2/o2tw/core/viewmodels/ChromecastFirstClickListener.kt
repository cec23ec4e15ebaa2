package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.view.View

/**
 * Posts a close event to the viewModel's events on click
 *
 * @property viewModel target viewModel
 */
internal class ChromecastFirstClickListener(private val viewModel: O2ChromecastViewModel) : View.OnClickListener {

    /**
     * setValue needs the main thread, where click callbacks run, so observers get CloseEvent
     * immediately.
     */
    override fun onClick(view: View?) = with (viewModel) {
        (eventLiveData as MutableLiveData<O2ChromecastViewModel.Event>).value = O2ChromecastViewModel.Event.CloseEvent
    }
}
