/*
 * Builds three MaterialDialog variants on DialogFactory's base dialog, each with OK and Cancel
 * buttons. They are a PIN change form with three labeled fields, an input whose length can be
 * fixed, and a device rename input. Texts come from the localization lookup L; where a lookup may
 * return null, the title or content falls back to an empty string. Callers receive the built
 * dialog and handle the entered values in the callbacks they pass in.
 */
package cz.o2.o2tw.payment;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class PinDialogFactory {
    public static final PinDialogFactory INSTANCE = new PinDialogFactory();

    private PinDialogFactory() {
    }

    public final MaterialDialog createPinChangeDialog(Context context, LayoutInflater layoutInflater, String str, MaterialDialog.SingleButtonCallback positiveCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
        Intrinsics.checkParameterIsNotNull(str, "title");
        Intrinsics.checkParameterIsNotNull(positiveCallback, "onPositiveCallback");
        // Inflated with no parent because the view becomes the dialog's custom view below. The
        // three hints label the current PIN, the new PIN and the repeated new PIN.
        View inflate = layoutInflater.inflate(R.layout.dialog_change_pin, null);
        TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(ResourceIds.text_input_current_purchase_pin);
        Intrinsics.checkExpressionValueIsNotNull((Object) textInputLayout, "text_input_current_purchase_pin");
        textInputLayout.setHint(L.getString("profile.insert.current.pin"));
        textInputLayout = (TextInputLayout) inflate.findViewById(ResourceIds.text_input_new_purchase_pin);
        Intrinsics.checkExpressionValueIsNotNull((Object) textInputLayout, "text_input_new_purchase_pin");
        textInputLayout.setHint(L.getString("profile.insert.new.pin"));
        textInputLayout = (TextInputLayout) inflate.findViewById(ResourceIds.text_input_new_purchase_pin_again);
        Intrinsics.checkExpressionValueIsNotNull((Object) textInputLayout, "text_input_new_purchase_pin_again");
        textInputLayout.setHint(L.getString("profile.insert.new.pin.again"));
        MaterialDialog.Builder createBaseDialog = DialogFactory.instance.createBaseDialog(context);
        createBaseDialog.title(str);
        createBaseDialog.positiveText(android.R.string.ok);
        createBaseDialog.negativeText(android.R.string.cancel);
        // Passing true wraps the form in a scroll view.
        createBaseDialog.customView(inflate, true);
        // Only the positive button gets the caller's callback.
        createBaseDialog.onPositive(positiveCallback);
        MaterialDialog build = createBaseDialog.build();
        Intrinsics.checkExpressionValueIsNotNull((Object) build, "O2MaterialDialog.createD…\n                .build()");
        return build;
    }

    /**
     * num sets the exact number of characters required. With a null num no input is configured, so
     * the dialog has only a title and buttons, and the callback is never attached.
     */
    public final MaterialDialog createCharacterLimitDialog(Context context, Integer num, MaterialDialog.InputCallback dialogInputListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dialogInputListener, "callback");
        MaterialDialog.Builder createBaseDialog = DialogFactory.instance.createBaseDialog(context);
        String string = L.getString("profile.insert.current.pin");
        if (string == null) {
            string = "";
        }
        createBaseDialog.title(string);
        createBaseDialog.inputType(2);
        createBaseDialog.autoDismiss(true);
        createBaseDialog.positiveText(android.R.string.ok);
        createBaseDialog.negativeText(android.R.string.cancel);
        if (num != null) {
            int intValue = num.intValue();
            // Equal min and max demand exactly that many characters. For num = 4 this gives
            // inputRange(4, 4) and a placeholder formatted with 4, and empty input is not allowed.
            createBaseDialog.inputRange(intValue, intValue);
            createBaseDialog.input(L.getString("profile.amount.of.characters.placeholder", Integer.valueOf(intValue)), null, false, dialogInputListener);
        }
        MaterialDialog build = createBaseDialog.build();

        // The length filter is applied after build() because the input field exists only on the
        // built dialog. With num = 4, typing stops at four characters, so the range and the filter
        // together require exactly four.
        if (num != null) {
            EditText inputEditText = build.getInputEditText();
            if (inputEditText != null) {
                inputEditText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(num.intValue())});
            }
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) build, "dialog.build().apply {\n …thFilter(it)) }\n        }");
        return build;
    }

    /**
     * The current device name is inserted into the content text. The input starts with no hint or
     * prefill, rejects empty text, and the dialog closes automatically on a button press.
     */
    public final MaterialDialog createRenameDeviceDialog(Context context, String str, MaterialDialog.InputCallback dialogInputListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "deviceName");
        Intrinsics.checkParameterIsNotNull(dialogInputListener, "callback");
        MaterialDialog.Builder createBaseDialog = DialogFactory.instance.createBaseDialog(context);
        String string = L.getString("profile.dialog.option.rename");
        if (string == null) {
            string = "";
        }
        createBaseDialog.title(string);
        string = L.getString("profile.dialog.rename.device.placeholder", str);
        if (string == null) {
            string = "";
        }
        createBaseDialog.content(string);
        createBaseDialog.input(null, null, false, dialogInputListener);
        createBaseDialog.autoDismiss(true);
        createBaseDialog.positiveText(android.R.string.ok);
        createBaseDialog.negativeText(android.R.string.cancel);
        MaterialDialog build = createBaseDialog.build();
        Intrinsics.checkExpressionValueIsNotNull((Object) build, "O2MaterialDialog.createD…                 .build()");
        return build;
    }
}
