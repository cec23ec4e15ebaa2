/*
 * A TextWatcher whose beforeTextChanged and onTextChanged default to the empty bodies in
 * DefaultImpls, so an implementation only has to supply afterTextChanged.
 */
package cz.o2.o2tw.common;

import android.text.TextWatcher;

public interface SimpleTextWatcher extends TextWatcher {

	@Override
	default void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		DefaultImpls.beforeTextChanged(this, charSequence, start, count, after);
	}

	@Override
	default void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		DefaultImpls.onTextChanged(this, charSequence, start, before, count);
	}

	// empty default implementations of the callbacks
	public final class DefaultImpls {
		public static void beforeTextChanged(SimpleTextWatcher simpleTextWatcher, CharSequence charSequence, int start, int count, int after) {
		}

		public static void onTextChanged(SimpleTextWatcher simpleTextWatcher, CharSequence charSequence, int start, int before, int count) {
		}
	}
}
