/*
 * Feeds recordings service add and remove broadcasts back into a BaseRecordingsViewModel, attached
 * through its registerReceiver and unregisterReceiver. On error, it resets loading to true only
 * for adds and posts the exception to apiError. On success, it refreshes the shared recordings
 * repository and calls onAdded or onRemoved, so subclasses can update their own state.
 */
package cz.o2.o2tw.programguide

import android.arch.lifecycle.MutableLiveData
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cz.o2.o2tw.core.rest.common.exceptions.ApiException

/**
 * Broadcast receiver to react on messages from intent service
 */
class ViewModelReceiver(private val viewModel: BaseRecordingsViewModel) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }

        val status = intent.getStringExtra("base_intent_service_status") ?: return

        val action = intent.action ?: return
        // add selects both the loading reset and which hook runs. Any other action is dropped.
        val add = action == "cz.o2.o2tw.core.services.RecordingsService.ADD_ACTION"
        if (!add && action != "cz.o2.o2tw.core.services.RecordingsService.REMOVE_ACTION") {
            return
        }
        when (status) {
            "base_intent_service_error" -> {
                if (add) {
                    (viewModel.loading as MutableLiveData<Boolean>).value = true
                }
                // A missing or non-ApiException extra posts null.
                val exception: ApiException? = intent.getSerializableExtra(
                        "base_intent_service__exception") as? ApiException
                viewModel.apiError.postValue(exception)
            }
            "base_intent_service_success" -> {
                // The refreshed list feeds mergedPrograms and any pvrProgram derived from it.
                viewModel.pvrRepository.refresh()
                if (add) {
                    viewModel.onAdded()
                } else {
                    viewModel.onRemoved()
                }
            }
            else -> {
            }
        }
    }
}
