package cz.o2.o2tw.adapters

import android.view.View
import cz.o2.o2tw.R
import cz.o2.o2tw.core.models.unity.Program

/**
 * Click listener passing the [Program] stored in the view's item data tag
 * to the owner's program callback
 *
 * @param owner View owner (callback provider)
 *
 * @see View.OnClickListener
 */
internal class ProgramClickListener(private val owner: EpgAdapter) : View.OnClickListener {

    /**
     * The cast throws if the tag is missing or is not a Program. With no callback set, the click
     * does nothing.
     */
    override fun onClick(view: View) {
        owner.programCallback?.invoke(view.getTag(R.id.item_data) as Program)
    }

}
