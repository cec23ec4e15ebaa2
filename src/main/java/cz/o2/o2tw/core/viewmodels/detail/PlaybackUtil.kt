package cz.o2.o2tw.core.viewmodels.detail

import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.rest.nangu.requests.GetNpvrStreamRequest
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol

/**
 * Playback checks for the detail screens (ProgramDetailViewModel.checkPvrProgramStream).
 */
object PlaybackUtil {

    /**
     * Asks for the recording's stream as the player would (DASH, by its pvr program id) and reports
     * whether the answer holds a stream URI. Blocks, so the caller runs it off the main thread; a
     * failed request reports false.
     */
    fun checkStreamsExist(program: PvrProgram, onResult: (Boolean) -> Unit) {
        val uris = try {
            GetNpvrStreamRequest(StreamProtocol.DASH.toString(), program.pvrProgramId).execute().body()?.uris
        } catch (e: Exception) {
            null
        }
        onResult(!uris.isNullOrEmpty())
    }
}
