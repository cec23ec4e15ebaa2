/*
 * When the dialog button is pressed, validates the three PIN fields of the change-PIN dialog. It
 * then either starts the change through the parent-lock fragment's view model or shows a toast
 * saying why the change was refused. Each field is read from the dialog's custom view by id,
 * trimmed and turned into a String.
 */
package cz.o2.o2tw.profile2;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;

final class PinChangeDialogListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

	final ParentLockFragment fragment;

	PinChangeDialogListener(ParentLockFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
		View customView = dialog.getCustomView();
		View currentPinView = customView == null ? null : customView.findViewById(R.id.editText_current_pin);
		EditText currentPinText = currentPinView instanceof EditText ? (EditText) currentPinView : null;
		Editable currentPinEditable = currentPinText == null ? null : currentPinText.getText();
		// Trimming drops surrounding whitespace, so " 12345 " is compared and sent as "12345".
		String currentPin = String.valueOf(currentPinEditable == null ? null : kotlin.text.StringsKt.trim(currentPinEditable));

		customView = dialog.getCustomView();
		View newPinView = customView == null ? null : customView.findViewById(R.id.editText_new_pin);
		EditText newPinText = newPinView instanceof EditText ? (EditText) newPinView : null;
		Editable newPinEditable = newPinText == null ? null : newPinText.getText();
		String newPin = String.valueOf(newPinEditable == null ? null : kotlin.text.StringsKt.trim(newPinEditable));

		customView = dialog.getCustomView();
		View newPinCheckView = customView == null ? null : customView.findViewById(R.id.editText_new_pin_check);
		EditText newPinCheckText = newPinCheckView instanceof EditText ? (EditText) newPinCheckView : null;
		Editable newPinCheckEditable = newPinCheckText == null ? null : newPinCheckText.getText();
		String newPinCheck = String.valueOf(newPinCheckEditable == null ? null : kotlin.text.StringsKt.trim(newPinCheckEditable));

		// Stays null only when validation passes, and that is what suppresses the toast at the
		// end.
		String string = null;
		// Checks run in order: first any empty field, then a mismatch between the new PIN and its
		// repeat, then length. For example, "1234" typed twice passes the first two checks and
		// fails with the shorter-than-5 message, while "12345" twice is sent.
		if (currentPin.length() != 0 && newPin.length() != 0 && newPinCheck.length() != 0) {
			if (newPin.equals(newPinCheck)) {
				if (newPin.length() < 5) {
					string = L.getString("profile.new.pin.shorter.than.5.characters");
				} else {
					// Arguments go in the order new PIN, then current PIN. The outcome is
					// delivered to PinChangeResultHandler, which is given this listener.
					fragment.getViewModel().changePin(newPin, currentPin, new PinChangeResultHandler(this));
				}
			} else {
				string = L.getString("profile.wrong.not.same.pins.inserted");
			}
		} else {
			string = L.getString("profile.mandatory.fields.not.inserted") ;
		}

		String message = string;
		if (message != null) {
			Toast toast = Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

}
