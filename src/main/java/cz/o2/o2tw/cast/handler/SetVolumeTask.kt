package cz.o2.o2tw.cast.handler

import android.os.Message

/** Sets new volume by provided message. */
internal class SetVolumeTask(
        /** Owner of handler intended to set given volume. */
        private val owner: MessageHandler,

        /** Source message containing new volume metadata. */
        private val message: Message
) : () -> Unit {

    override fun invoke() = applyVolume()

    /**
     * obj must be a boxed Double; an Int or Float payload fails the cast.
     */
    fun applyVolume() { owner.owner.setVolume(message.obj as Double) }
}
