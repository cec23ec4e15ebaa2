/*
 * Draws the supplied drawable as a horizontal divider under RecyclerView children, from the
 * parent's left padding to its right padding, in place of the base class's own drawing.
 */
package cz.o2.o2tw.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView

class MarginDividerDecoration(context: Context, orientation: Int, private val mDivider: Drawable)
    : DividerItemDecoration(context, orientation) {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // No divider is drawn below the last child.
        val childCount = parent.childCount
        (0..childCount - 2).forEach {
            // With three children the range 0..1 draws two dividers; with one or none the ranges
            // 0..-1 and 0..-2 are empty and nothing is drawn.
            val child = parent.getChildAt(it)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin
            val bottom = top + mDivider.intrinsicHeight

            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(canvas)
        }
    }
}
