/*
 * Turns a click on a view into a call to onCarouselClicked, passing the Carousel stored in that
 * view's item_data tag.
 */
package cz.o2.o2tw.a.carouselstate

import android.view.View
import cz.o2.o2tw.R
import cz.o2.o2tw.core.models.unity.Carousel

interface CarouselClickListener : View.OnClickListener {

    fun onCarouselClicked(v: View, carousel: Carousel)

    override fun onClick(view: View) {
        // If the tag is missing or is not a Carousel, the cast throws and the click is dropped.
        val carousel = try {
            view.getTag(R.id.item_data) as Carousel
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        onCarouselClicked(view, carousel)
    }

}
