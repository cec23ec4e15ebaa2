/*
 * Handles the confirm button of the PIN change dialog of MyAccountFragment. It reads the current
 * PIN, the new PIN and its repetition from the dialog's custom view and validates them. It then
 * either calls setPin on the fragment's view model or shows a short toast naming the first problem
 * found.
 */
package cz.o2.o2tw.profile2;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;

final class PinChangeListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final MyAccountFragment fragment;

    PinChangeListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(action, "<anonymous parameter 1>");
        View dialogView;
        CharSequence currentPinChars;
        String currentPin;
        View dialogView2;
        CharSequence newPinChars;
        String newPin;
        View dialogView3;
        CharSequence newPinCheckChars;
        CharSequence newPinCheck;
        Editable editable;
        String errorMessage = null;
        // Each of the three fields is read the same way: the view is found by id in the custom
        // view, kept only if it is an EditText, and its text is trimmed.
        dialogView = dialog.getCustomView();
        currentPinChars = null;
        if (dialogView != null) {
            View currentPinView = dialogView.findViewById(R.id.editText_current_pin);
            EditText currentPinEdit = (EditText) (!(currentPinView instanceof EditText) ? null : currentPinView);
            if (currentPinEdit != null) {
                Editable editable2 = currentPinEdit.getText();
                if (editable2 != null) {
                    currentPinChars = kotlin.text.StringsKt.trim(editable2);
                }
            }
        }
        currentPin = String.valueOf(currentPinChars);
        dialogView2 = dialog.getCustomView();
        newPinChars = null;
        if (dialogView2 != null) {
            View newPinView = dialogView2.findViewById(R.id.editText_new_pin);
            EditText newPinEdit = (EditText) (!(newPinView instanceof EditText) ? null : newPinView);
            if (newPinEdit != null) {
                editable = newPinEdit.getText();
                if (editable != null) {
                    newPinChars = kotlin.text.StringsKt.trim(editable);
                }
            }
        }
        newPin = String.valueOf(newPinChars);
        dialogView3 = dialog.getCustomView();
        newPinCheckChars = null;
        if (dialogView3 != null) {
            View newPinCheckView = dialogView3.findViewById(R.id.editText_new_pin_check);
            EditText newPinCheckEdit = (EditText) (!(newPinCheckView instanceof EditText) ? null : newPinCheckView);
            if (newPinCheckEdit != null) {
                editable = newPinCheckEdit.getText();
                if (editable != null) {
                    newPinCheckChars = kotlin.text.StringsKt.trim(editable);
                }
            }
        }
        newPinCheck = String.valueOf(newPinCheckChars);
        // Checks run in a fixed order and stop at the first failure: any empty field, then a
        // mismatch between the new PIN and its repetition, then a new PIN under five characters.
        // For example, "1234" typed twice passes the first two checks and fails on length, while
        // "12345" and "12346" fail as mismatched before length is checked.
        if ((currentPin.length() == 0 ? 1 : 0) == 0 && (newPin.length() == 0 ? 1 : 0) == 0 && (((CharSequence) newPinCheck).length() == 0 ? 1 : 0) == 0) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) newPin, (Object) newPinCheck)) {
                errorMessage = "profile.wrong.not.same.pins.inserted";
            } else if (newPin.length() < 5) {
                errorMessage = "profile.new.pin.shorter.than.5.characters";
            } else {
                // setPin takes the new PIN first and the current PIN second. Its outcome goes to a
                // PinResultCallback, and this path shows no toast here.
                fragment.getViewModel().setPin(newPin, currentPin, new PinResultCallback(this));
            }
        } else {
            errorMessage = "profile.mandatory.fields.not.inserted";
        }
        // The error value is a translation key; if L.getString has no text for it, no toast
        // appears. A duration of 0 is Toast.LENGTH_SHORT.
        if (errorMessage != null) {
            String message = L.getString(errorMessage);
            if (message != null) {
                Toast toast = Toast.makeText(fragment.getActivity(), (CharSequence) message, 0);
                toast.show();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) toast, "Toast\n        .makeText(\u2026         show()\n        }");
            }
        }
    }
}
