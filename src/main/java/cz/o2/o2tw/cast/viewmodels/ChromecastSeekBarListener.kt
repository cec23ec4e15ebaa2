/*
 * Relays a SeekBar to ChromecastViewModel: user drags update its progress live data, and releasing
 * the thumb triggers a seek.
 */
package cz.o2.o2tw.cast.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.widget.SeekBar

class ChromecastSeekBarListener internal constructor(internal val viewModel: ChromecastViewModel) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Programmatic progress changes are skipped, so only user drags reach the view model.
        if (fromUser) {
            (viewModel.progress as MutableLiveData<Int>).value = progress
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {

    }

    // Seeks to the released position as a fraction of the bar's maximum.
    override fun onStopTrackingTouch(bar: SeekBar?) {
        val progress = bar?.progress ?: 0
        val max = bar?.max ?: progress
        // For example, progress 30 on a bar with max 120 seeks to 0.25.
        viewModel.seekTo(progress.toDouble() / max.toDouble())
    }
}
