package cz.o2.o2tw.a.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import cz.o2.o2tw.R
import cz.o2.o2tw.core.models.view.remote.RemoteDevice

/**
 * A row of the cast-device sheet (RemoteDeviceAdapter): a header row, or a device row (also the
 * "off" row) that is checked while its device is the selected one.
 */
class RemoteDeviceViewHolder(parent: ViewGroup?, viewType: Int) : ClickableViewHolder(LayoutInflater.from(parent!!.context)
        .inflate(if (viewType == RemoteDevice.RemoteDeviceViewType.HEADER.viewType) R.layout.item_remote_device_header
        else R.layout.item_remote_device, parent, false)) {

    fun bindHeader(item: RemoteDevice) {
        (itemView as TextView).text = item.name
    }

    fun bindItem(item: RemoteDevice) {
        (itemView as CheckedTextView).apply {
            text = item.name
            isChecked = item.selected
        }
    }
}
