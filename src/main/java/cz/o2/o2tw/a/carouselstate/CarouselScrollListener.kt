/*
 * Each time the scroll state changes, it reads the RecyclerView's String id from its item_data tag
 * and passes the layout manager's saved state to saveLayoutState under that id.
 */
package cz.o2.o2tw.a.carouselstate

import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import cz.o2.o2tw.R

abstract class CarouselScrollListener : RecyclerView.OnScrollListener() {

    abstract fun saveLayoutState(id: String, state: Parcelable)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // A missing tag, layout manager or saved state throws here and is swallowed, so nothing is
        // saved.
        try {
            val id = recyclerView.getTag(R.id.item_data) as String
            val layoutState = recyclerView.layoutManager!!.onSaveInstanceState()!!
            saveLayoutState(id, layoutState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
