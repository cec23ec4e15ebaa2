/*
 * Relays the outcome of a recordings service add or remove broadcast into a RecordingViewModel. An
 * error sets its isLoading flag to true and posts the attached ApiException to errors. A success
 * refreshes its recordings repository.
 */
package cz.o2.o2tw.carousel

import android.arch.lifecycle.MutableLiveData
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cz.o2.o2tw.core.rest.common.exceptions.ApiException

/**
 * Broadcast receiver to react on messages from intent service
 */
class RecordingsReceiver(private val viewModel: RecordingViewModel) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }

        // Intents without a status extra are dropped, as are any whose action is neither the add
        // nor the remove action.
        val status = intent.getStringExtra("base_intent_service_status") ?: return

        val action = intent.action ?: return
        if (action != "cz.o2.o2tw.core.services.RecordingsService.ADD_ACTION"
                && action != "cz.o2.o2tw.core.services.RecordingsService.REMOVE_ACTION") {
            return
        }
        // A status other than error or success is ignored.
        when (status) {
            "base_intent_service_error" -> {
                (viewModel.isLoading as MutableLiveData<Boolean>).value = true
                // The safe cast yields null when the extra is missing or is not an ApiException,
                // so errors may receive null.
                val exception: ApiException? = intent.getSerializableExtra(
                    "base_intent_service__exception") as? ApiException
                viewModel.errors.postValue(exception)
            }
            "base_intent_service_success" -> {
                viewModel.getRecordingsRepository().refresh()
            }
            else -> {
            }
        }
    }
}
