/*
 * Popup menu handler for one paired device. It maps the chosen item to a remove or rename request
 * on the device management fragment, using the id, name and current-device flag captured when the
 * menu was built.
 */
package cz.o2.o2tw.profile2;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import cz.o2.o2tw.R;
import kotlin.jvm.internal.Intrinsics;

final class DeviceMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final DeviceManagementFragment owner;
    final String deviceId;
    final String deviceName;
    final boolean isCurrentDevice;

    DeviceMenuClickListener(DeviceManagementFragment fragment, String deviceId, String deviceName, boolean isCurrentDevice) {
        this.owner = fragment;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.isCurrentDevice = isCurrentDevice;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkExpressionValueIsNotNull(menuItem, "item");
        switch (menuItem.getItemId()) {
            case R.id.action_remove_device:
                // The device flagged as current is never removed from here; for it the remove item
                // does nothing.
                if (!isCurrentDevice) {
                    owner.removeDevice(deviceId);
                }
                break;
            case R.id.action_rename_device:
                owner.showRenameDialog(deviceId, deviceName);
                break;
        }
        // Every item is reported as handled, including ids that match neither case.
        return true;
    }
}
