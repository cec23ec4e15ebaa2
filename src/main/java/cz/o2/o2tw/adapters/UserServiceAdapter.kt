/*
 * Lists UserService items as white single-line text rows with 16dp horizontal and 8dp vertical
 * padding. The base ItemClickAdapter handles selection state before each row is bound.
 */
package cz.o2.o2tw.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cz.o2.o2tw.R
import cz.o2.o2tw.a.holders.TextViewHolder
import cz.o2.o2tw.a.selection.ItemClickAdapter
import cz.o2.o2tw.core.models.mediator.UserService
import org.jetbrains.anko.textColor

class UserServiceAdapter : ItemClickAdapter<UserService, TextViewHolder>() {

    /**
     * The base call must run first to apply selection status; only then is the user's data
     * written.
     */
    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {

        // Check selection status
        super.onBindViewHolder(holder, position)

        // Bind data
        items?.getOrNull(position)?.let {
            holder.bindUser(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {

        // Inflate layout
        val view = LayoutInflater.from(parent.context)
            // Choice itemView = non-multiple selection
            .inflate(android.R.layout.simple_selectable_list_item, parent, false) as TextView

        // Forces white text whatever colour the platform layout sets.
        view.textColor = Color.WHITE

        // Apply item paddings
        val hor = parent.context.resources.getDimensionPixelSize(R.dimen.padding_16dp)
        val ver = parent.context.resources.getDimensionPixelSize(R.dimen.padding_8dp)
        view.setPadding(hor, ver, hor, ver)

        // Create view holder
        return TextViewHolder(view)
    }
}
