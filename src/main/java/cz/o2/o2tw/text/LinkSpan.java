/*
 * A clickable text span that, when tapped, looks up its key in a shared map of actions and runs
 * the Function0 found there; a key with no entry makes the click do nothing.
 */
package cz.o2.o2tw.text;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

public final class LinkSpan extends ClickableSpan {
	final String key;
	final SpannableString text;
	final String[] args;
	final Map actions;
	LinkSpan(String key, SpannableString text, String[] args, Map actions) {
		super();
		this.key = key;
		this.text = text;
		this.args = args;
		this.actions = actions;
	}

	@Override
	public void onClick(@NotNull View textView) {
		Intrinsics.checkParameterIsNotNull(textView, "textView");
		// Any value stored under the key must be a Function0, or this cast throws
		// ClassCastException.
		Function0 action = (Function0) actions.get(key);
		if (action != null) {
			Unit result = (Unit) action.invoke();
		}
	}

	/**
	 * Draws the link without an underline and in white.
	 */
	@Override
	public void updateDrawState(@NotNull TextPaint ds) {
		Intrinsics.checkParameterIsNotNull(ds, "ds");
		// Super applies the default link styling first, which the next two lines then override.
		super.updateDrawState(ds);

		ds.setUnderlineText(false);
		ds.setColor(-1);
	}
}
