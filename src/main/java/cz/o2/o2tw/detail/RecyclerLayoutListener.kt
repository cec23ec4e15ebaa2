/*
 * Layout-change listener for the carousel list: after each layout it walks the attached children,
 * which must all be CarouselCardView or the cast throws, and resizes both the cards and the list
 * itself.
 */
package cz.o2.o2tw.detail

import android.support.v7.widget.RecyclerView
import android.view.View
import cz.o2.o2tw.R
import cz.o2.o2tw.a.selection.SimpleListAdapter
import cz.o2.o2tw.views.CarouselCardView
import org.jetbrains.anko.dimen

class RecyclerLayoutListener(private val recyclerView: RecyclerView) : View.OnLayoutChangeListener {

    // Grows the list to its full content height and fits each card to the list width minus side padding
    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {

        for (i in 0 until recyclerView.childCount) {

            (recyclerView.getChildAt(i) as CarouselCardView).apply {

                val simpleListAdapter = (adapter as? SimpleListAdapter<*, *>)

                if (simpleListAdapter != null && simpleListAdapter.itemCount > 0) {
                    // Set inside the loop, so it repeats for each child whose adapter has items; a
                    // child with no SimpleListAdapter or an empty one leaves the height unchanged.
                    recyclerView.layoutParams.height = recyclerView.computeVerticalScrollRange()
                }

                // Example: a 1080px-wide list with padding_16dp resolving to 48px gives each card
                // 1080 - 96 = 984px.
                layoutParams?.width = recyclerView.width - (recyclerView.context.dimen(R.dimen.padding_16dp) * 2)
            }
        }
    }
}
