/*
 * Forwards every program resource from the recording source into the view model's stream, and
 * re-enables the recording button once a load succeeds.
 */
package cz.o2.o2tw.core.viewmodels.detail

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.nangu.PvrProgram

internal class ProgramDetailObserver(private val viewModel: ProgramDetailViewModel) : Observer<Resource<PvrProgram>> {

    override fun onChanged(resource: Resource<PvrProgram>?) {
        viewModel.pvrProgramLiveData.postValue(resource)
        if (resource?.isSuccess == true) {
            (viewModel.recordingButtonEnableData as MutableLiveData<Boolean>).value = true
        }
    }

}
