package cz.o2.o2tw.cast.handler

import android.os.Message
import cz.o2.o2tw.cast.model.MediaData

/** Sets new media data by provided message. */
internal class SetMediaDataTask(
        /** Owner of handler intended to set given media data. */
        private val owner: MessageHandler,

        /** Source message containing new media metadata. */
        private val message: Message
) : () -> Unit {

    override fun invoke() = applyMediaData()

    /**
     * The message's obj must be a MediaData; any other payload throws ClassCastException here.
     */
    fun applyMediaData() = owner.owner.setMediaData(message.obj as MediaData)
}
