/*
 * Shows a user service's description in an item view that must be a TextView, otherwise the cast
 * fails.
 */
package cz.o2.o2tw.a.holders

import android.view.View
import android.widget.TextView
import cz.o2.o2tw.core.models.mediator.UserService

class TextViewHolder(view : View) : ClickableViewHolder(view) {

    fun bindUser(userService: UserService) {
        itemView.apply {
            this as TextView
            text = userService.description
        }
    }
}
