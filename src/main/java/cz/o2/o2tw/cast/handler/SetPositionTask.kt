package cz.o2.o2tw.cast.handler

import android.os.Message

/** Sets new position by provided message. */
internal class SetPositionTask(
        /** Owner of handler intended to set given position. */
        private val owner: MessageHandler,

        /** Source message containing new position. */
        private val message: Message
) : () -> Unit {

    override fun invoke() = applyPosition()

    /**
     * obj must be a boxed Double; an Int or Float payload fails the cast.
     */
    fun applyPosition() { owner.owner.seekRelative(message.obj as Double) }
}
