package cz.o2.o2tw.cast.handler

import android.os.Message
import cz.o2.o2tw.cast.model.MediaData

/** Sets new bitrate by provided message. */
internal class SetBitrateTask(
        /** Owner of handler intended to set given bitrate. */
        private val owner: MessageHandler,

        /** Source message containing new bitrate metadata. */
        private val message: Message
) : () -> Unit {

    override fun invoke() = applyBitrate()

    /**
     * obj must be a MediaData.Bitrate; any other payload throws ClassCastException when the task
     * runs.
     */
    fun applyBitrate() = owner.owner.changeBitrate(message.obj as MediaData.Bitrate)
}
