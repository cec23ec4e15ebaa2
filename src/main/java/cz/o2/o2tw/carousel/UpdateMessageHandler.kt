/*
 * Handles update-service messages for the carousel. Code 3 sets the controller's updating flag,
 * code 5 clears it and starts ReloadCarouselsLambda, and code 4 clears it and starts
 * ServiceSyncAction, both of them on background threads via doAsync. Any other code returns false,
 * which under Handler.Callback lets the Handler's own handleMessage deal with it.
 */
package cz.o2.o2tw.carousel

import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Message
import android.util.Log
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync

/**
 * The ProgramController is reached through the MessengerProvider's controller field.
 */
internal class UpdateMessageHandler(@JvmField internal val controller: MessengerProvider) : Handler.Callback {

    override fun handleMessage(message: Message?): Boolean {

        when (message?.what) {
            3 -> {
                Log.d("ProgramController", "UPDATE_START")
                // The flag is posted only when it differs; an unset (null) value counts as
                // different.
                if (controller.controller.updatingLiveData.value != true) {
                    (controller.controller.updatingLiveData as MutableLiveData<Boolean>).postValue(true)
                }
            }
            5 -> {
                Log.d("ProgramController", "UPDATE_REFRESH")
                if (controller.controller.updatingLiveData.value != false) {
                    (controller.controller.updatingLiveData as MutableLiveData<Boolean>).postValue(false)
                }
                controller.controller.doAsync(task = ReloadCarouselsLambda(this) as AnkoAsyncContext<ProgramController>.() -> Unit)
            }
            4 -> {
                Log.d("ProgramController", "UPDATE_STOP")
                if (controller.controller.updatingLiveData.value != false) {
                    (controller.controller.updatingLiveData as MutableLiveData<Boolean>).postValue(false)
                }
                controller.controller.doAsync(task = ServiceSyncAction(this) as AnkoAsyncContext<ProgramController>.() -> Unit)
            }
            else -> {
                return false
            }
        }

        return true
    }
}
