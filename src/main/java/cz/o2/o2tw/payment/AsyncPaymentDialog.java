/*
 * Shows a dialog that starts a movie purchase as soon as it is created, and reports on close
 * whether the purchase completed. Companion.newInstance packs the movie and the texts into
 * arguments. onCreate reads them, obtains the AsyncPaymentViewModel, initializes it with the movie
 * and starts the purchase, and onViewCreated then subscribes a PurchaseCallback to the purchase
 * status. The callback either shows an error, or marks the dialog purchased and dismisses it.
 * onDismiss hands the purchased flag to the listener, and the neutral button dismisses with the
 * flag reset to false.
 */
package cz.o2.o2tw.payment;

import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.viewmodels.detail.AsyncPaymentViewModel;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class AsyncPaymentDialog extends AppCompatDialogFragment {

	public static final Companion Companion = new Companion();
	private AsyncPaymentViewModel viewModel;
	private Movie movie;
	private String title;
	private String message;
	private String buttonText;
	private Function1<? super Boolean, Unit> dismissListener;
	/**
	 * Maps view ids to the views found by findCachedView. It is emptied in onDestroyView so that
	 * views from a destroyed layout are not returned.
	 */
	private HashMap viewCache;
	/**
	 * Set to true only by a successful purchase result and read in onDismiss; the close button
	 * resets it to false.
	 */
	private boolean purchased;

	private final void showError(String message) {
		showMessage(message, R.color.red120);
	}

	/**
	 * Throws NullPointerException when the fragment has no context. The info text is shown only
	 * when the message is non-null.
	 */
	private final void showMessage(String message, @ColorRes int colorRes) {
		TextView textViewInfo = (TextView) findCachedView(ResourceIds.textView_info);
		Context context = this.getContext();
		if (context == null) {
			throw new NullPointerException();
		}
		textViewInfo.setTextColor(ContextCompat.getColor(context, colorRes));
		TextView textView_info = (TextView) findCachedView(ResourceIds.textView_info);
		ViewVisibilityKt.makeVisible$default(textView_info, message != null, 0, 2, null);
		TextView textView_info1 = (TextView) findCachedView(ResourceIds.textView_info);
		textView_info1.setText(message);
	}

	/**
	 * Called from onViewCreated so that the callback can find the inflated views; the fragment
	 * itself is passed as the owner.
	 */
	private final void observeViewModel() {
		viewModel.getPurchaseStatusData()
			.observe(this, new PurchaseCallback(this));
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setStyle(1, R.style.DialogStyle);
		// The movie argument is required: with no arguments or no movie, control falls through to
		// the IllegalStateException below.
		Bundle paramsBuilder = this.getArguments();
		if (paramsBuilder != null) {
			Movie movie = (Movie) paramsBuilder.getParcelable("movie_entity");
			if (movie != null) {
				this.movie = movie;
				Bundle bundle2 = this.getArguments();
				this.title = bundle2 != null ? bundle2.getString("title_text") : null;
				Bundle bundle3 = this.getArguments();
				this.message = bundle3 != null ? bundle3.getString("message_text") : null;
				Bundle bundle4 = this.getArguments();
				this.buttonText = bundle4 != null ? bundle4.getString("button_text") : null;
				// The purchase starts here, before any view exists, and its result is observed
				// only once onViewCreated runs.
				ViewModel model = ViewModelProviders.of(this).get(AsyncPaymentViewModel.class);
				this.viewModel = (AsyncPaymentViewModel) model;
				this.viewModel.initController(this.movie);
				this.viewModel.startPurchase();
				return;
			}
		}

		throw new IllegalStateException("Payment method must be specified");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_async_payment_dialog, container, false);
		TextView textView_title = (TextView) view.findViewById(ResourceIds.textView_title);
		String title = this.title;
		// The title and content views are shown only for non-blank text; newInstance requires at
		// least one of the two to be non-blank.
		ViewVisibilityKt.makeVisible$default(textView_title, !(title == null || title.trim().isEmpty()), 0, 2, null);
		textView_title.setText(this.title);
		TextView textView_content = (TextView) view.findViewById(ResourceIds.textView_content);
		String message = this.message;
		ViewVisibilityKt.makeVisible$default(textView_content, !(message == null || message.trim().isEmpty()), 0, 2, null);
		textView_content.setText(this.message);
		Button button_neutral = (Button) view.findViewById(ResourceIds.button_neutral);
		String buttonText = this.buttonText;
		// Falls back to the localized "dialog.ok" string when no button text was given.
		button_neutral.setText(buttonText != null ? buttonText : L.getString("dialog.ok"));
		((Button) view.findViewById(ResourceIds.button_neutral)).setOnClickListener(new DismissClickListener(this));
		ProgressBar progressBar_loading = (ProgressBar) view.findViewById(ResourceIds.progressBar_loading);
		// The progress bar spins from the start, and only PurchaseCallback.onError hides it.
		ViewVisibilityKt.makeVisible$default(progressBar_loading, true, 0, 2, null);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}

	/**
	 * The listener receives true only when the dialog closed after a successful purchase.
	 */
	public void setDismissListener(Function1<? super Boolean, Unit> listener) {
		dismissListener = listener;
	}

	public void clearViewCache() {
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	/**
	 * Returns null when the fragment has no view. An id that matches no view is cached as null and
	 * looked up again on the next call.
	 */
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View view = (View) viewCache.get(id);
		if (view == null) {
			View view2 = getView();
			if (view2 == null) {
				return null;
			}
			view = view2.findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Runs on every dismissal, including the one PurchaseCallback triggers after a successful
		// purchase.
		if (dismissListener != null) {
			dismissListener.invoke(purchased);
		}
	}

	@Override
	public void onResume() {
		Dialog dialog = getDialog();
		Window window = dialog.getWindow();
		Dialog dialog2 = getDialog();
		Window window2 = dialog2.getWindow();
		WindowManager.LayoutParams params = window2.getAttributes();
		params.width = -1;
		window.setAttributes(params);
		Dialog dialog3 = getDialog();
		dialog3.getWindow().setSoftInputMode(16);
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.observeViewModel();
	}

	/**
	 * These static accessors let same-package callbacks such as PurchaseCallback and
	 * DismissClickListener reach the private state and methods.
	 */
	public static final void setPurchased(AsyncPaymentDialog dialog, boolean purchased) {
		dialog.purchased = purchased;
	}

	public static final void showErrorMessage(AsyncPaymentDialog dialog, String message) {
        dialog.showError(message);
    }

	public static final void onCloseClicked(AsyncPaymentDialog dialog) {
		dialog.dismissWithoutPurchase();
	}

	private final void dismissWithoutPurchase() {
		purchased = false;
		dismiss();
	}

	public static final class Companion {
		public final AsyncPaymentDialog newInstance(Movie movie, String title, String message, String buttonText) {
			// For example, a title of "  " with a null message is rejected, while a null title
			// with the message "Paying" passes. The movie is not checked here, but onCreate
			// rejects a missing one.
			if ((title == null || title.trim().isEmpty()) && (message == null || message.trim().isEmpty())) {
				throw new IllegalArgumentException("At least dialog title or dialog body message must not be null or empty");
			}
			AsyncPaymentDialog newFragment = new AsyncPaymentDialog();
			Bundle bundle = new Bundle();
			bundle.putParcelable("movie_entity", movie);
			bundle.putString("title_text", title);
			bundle.putString("message_text", message);
			bundle.putString("button_text", buttonText);
			newFragment.setArguments(bundle);
			return newFragment;
		}

		private Companion() {
		}

	}
}
