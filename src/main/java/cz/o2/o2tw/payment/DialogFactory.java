/*
 * Builds preconfigured MaterialDialog builders for dialogs the app shows repeatedly.
 * createBaseDialog applies the shared title, content, button and widget colors, and each of the
 * other factory methods starts from it and adds localized texts from L.getString. Every method
 * returns an unbuilt builder, so the caller adds callbacks and shows the dialog.
 */
package cz.o2.o2tw.payment;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;

public final class DialogFactory {

	public static final DialogFactory instance = new DialogFactory();

	private DialogFactory() {
	}

	public final MaterialDialog.Builder createBaseDialog(Context context) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		builder.titleColorRes(R.color.primary);
		builder.contentColorRes(R.color.primary);
		builder.backgroundColor(-1);
		builder.positiveColorRes(R.color.lightBlue);
		builder.negativeColorRes(R.color.lightBlue);
		builder.widgetColorRes(R.color.lightBlue);
		return builder;
	}

	/**
	 * Missing translations fall back to English defaults here, while the other dialogs fall back
	 * to empty strings.
	 */
	public final MaterialDialog.Builder createEditDialog(Context context) {
		MaterialDialog.Builder builder = this.createBaseDialog(context);
		String title = L.getString("program.user.channel.groups.edit.number.dialog.title");
		builder.title(title != null ? title : "Edit");
		// Input length is limited to between one and three characters.
		builder.inputRange(1, 3);
		String negativeText = L.getString("dialog.close");
		builder.negativeText(negativeText != null ? negativeText : "Close");
		String positiveText = L.getString("dialog.ok");
		// The positive button reads the "dialog.ok" key but falls back to "Save" when that key is
		// missing.
		builder.positiveText(positiveText != null ? positiveText : "Save");
		return builder;
	}

	/**
	 * Each text falls back to an empty string when its key has no translation, so the title,
	 * content and both button labels are never null.
	 */
	public final MaterialDialog.Builder createRemoveDialog(Context context) {
		MaterialDialog.Builder builder = this.createBaseDialog(context);
		String title = L.getString("program.user.channel.groups.remove.dialog.title");
		if (title == null) {
			title = "";
		}

		builder.title(title);
		String content = L.getString("program.user.channel.groups.remove.dialog.content");
		if (content == null) {
			content = "";
		}

		builder.content(content);
		String positiveText = L.getString("profile.dialog.option.remove");
		if (positiveText == null) {
			positiveText = "";
		}

		builder.positiveText(positiveText);
		String negativeText = L.getString("dialog.close");
		if (negativeText == null) {
			negativeText = "";
		}

		builder.negativeText(negativeText);
		return builder;
	}

	public final MaterialDialog.Builder createLoadingDialog(Context context) {
		MaterialDialog.Builder builder = this.createBaseDialog(context);
		String title = L.getString("login.credentials.loading.dialog.title");
		if (title == null) {
			title = "";
		}
		builder.title(title);
		String loadingContent = L.getString("login.credentials.relogin.dialog.content");
		if (loadingContent == null) {
			loadingContent = "";
		}
		builder.content(loadingContent);
		// The true flag makes the progress indicator indeterminate.
		builder.progress(true, 0);
		// Touches outside the loading dialog do not close it.
		builder.canceledOnTouchOutside(false);
		return builder;
	}

	/**
	 * The title, message and both button labels come from the wifi restriction keys, and any
	 * missing one becomes an empty string.
	 */
	public final MaterialDialog.Builder createWifiRestrictionDialog(Context context) {
		MaterialDialog.Builder builder = this.createBaseDialog(context);
		String title = L.getString("player.dialog.wifirestriction.title");
		if (title == null) {
			title = "";
		}
		builder.title(title);
		String content = L.getString("player.dialog.wifirestriction.message");
		if (content == null) {
			content = "";
		}
		builder.content(content);
		String buttonBegin = L.getString("player.dialog.wifirestriction.button.positive");
		if (buttonBegin == null) {
			buttonBegin = "";
		}
		builder.positiveText(buttonBegin);
		String buttonEnd = L.getString("player.dialog.wifirestriction.button.negative");
		if (buttonEnd == null) {
			buttonEnd = "";
		}
		builder.negativeText(buttonEnd);
		return builder;
	}
}
