package cz.o2.o2tw.a.holders

import android.support.v7.widget.RecyclerView
import android.view.View
import cz.o2.o2tw.R

open class ClickableViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The position comes from the item_position tag written by the bind helpers below. As every
     * implementation in the app has it, a tap goes to onItemLongClick (the one each must write)
     * and a long press to onItemClick (empty unless written).
     */
    interface PositionClickListener : View.OnClickListener, View.OnLongClickListener {
        fun onItemClick(view: View, position: Int) {

        }

        fun onItemLongClick(v: View, position: Int)

        override fun onClick(view: View) {
            val position = try {
                view.getTag(R.id.item_position) as Int
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            listener@ run { }
            onItemLongClick(view, position)
        }

        /**
         * The long press is always consumed, even when the tag can't be read, so no plain click
         * follows it.
         */
        override fun onLongClick(view: View): Boolean {
            val position = try {
                view.getTag(R.id.item_position) as Int
            } catch (e: Exception) {
                e.printStackTrace()
                return true
            }

            onItemClick(view, position)

            return true
        }
    }

    companion object {

        /**
         * The item_position tag is left in place; only the listeners are removed.
         */
        fun clearClickListeners(view: View) {
            view.setOnClickListener(null)
            view.setOnLongClickListener(null)
        }

        /**
         * The tag is written even for a null listener, so it always matches the latest bind.
         */
        fun bindClickListener(view: View, listener: PositionClickListener?, position: Int) {
            view.setOnClickListener(listener)
            view.setTag(R.id.item_position, position)
        }

        fun bindLongClickListener(view: View, listener: PositionClickListener?, position: Int) {
            view.setOnLongClickListener(listener)
            view.setTag(R.id.item_position, position)
        }
    }

}
