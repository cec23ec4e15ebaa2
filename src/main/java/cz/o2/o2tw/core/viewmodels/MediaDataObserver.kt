/*
 * Unpacks cast media data into the view model. The epg_id extra becomes the resume event, and the
 * dimensions extra is parsed from JSON with Gson into the program list.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import cz.o2.o2tw.cast.model.MediaData
import cz.o2.o2tw.common.GsonProvider
import cz.o2.o2tw.core.models.unity.Program

/**
 * Collects mediaData from viewModel and forward its content to viewModel's resumeEvent and listOfPrograms
 *
 * @property viewModel target viewModel
 */
internal class MediaDataObserver(private val viewModel: O2ChromecastViewModel) : Observer<MediaData> {

    override fun onChanged(newMediaData: MediaData?) = with (viewModel) {
        // Null when the data, its extras or the epg_id key is missing.
        resumeEvent.value =
                newMediaData?.extras?.let { it["epg_id"]?.toLong() }

        // Falls back to an empty list when there are no extras or no dimensions entry, so earlier
        // programs are cleared.
        listOfPrograms.value =
                if (newMediaData?.extras != null && newMediaData.extras!!["dimensions"] != null)
                    GsonProvider.instance.gson.fromJson<Any>(newMediaData.extras!!["dimensions"], object : TypeToken<List<Program>>(){}.type) as List<Program>
                else
                    emptyList()
    }
}
