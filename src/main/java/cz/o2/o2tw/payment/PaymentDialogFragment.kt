/*
 * Shows a dialog that collects the inputs a payment method needs to buy a movie and reports how it
 * closed. newInstance bundles the movie and payment method; onCreate reads them back and prepares
 * the view model, and onCreateView builds one input field per required parameter, kept in
 * inputViews by key. OK sends the field values to the view model, and onViewCreated registers
 * observers on its live data. The companion's static helpers give outside code access to the
 * private message, result and tracking methods. The result starts as ANOTHER and is passed to
 * resultListener in onDismiss.
 */
package cz.o2.o2tw.payment

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.support.annotation.ColorRes
import android.support.design.widget.TextInputLayout
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatDialogFragment
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.R
import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.core.models.mediator.PaymentMethod
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.core.viewmodels.detail.MoviePurchaseViewModel
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.tracking.events.AnalyticsTracker
import cz.o2.o2tw.tracking.events.TrackingEvent
import cz.o2.o2tw.views.PrefixEditText
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.topPadding

class PaymentDialogFragment : AppCompatDialogFragment() {

    /**
     * Outcome passed to resultListener when the dialog is dismissed; ANOTHER stays unless
     * setResult or the cancel button changes it.
     */
    enum class Result {
        OK,
        CANCEL,
        ANOTHER
    }

    private lateinit var viewModel: MoviePurchaseViewModel
    private lateinit var movie: Movie
    private lateinit var paymentMethod: PaymentMethod

    private var resultListener: ((Result) -> Unit)? = null

    /**
     * Filled by createInputLayout during onCreateView; if a key comes twice, only the last field
     * is kept, and these fields are what submitInputs reads.
     */
    private val inputViews = mutableMapOf<PaymentMethod.InputParam.InputParamKey, PrefixEditText>()
    private var result: Result = Result.ANOTHER

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private val dismissHandler = Handler()
    /**
     * Set by dismissDelayed and never cleared, so every later onResume schedules it again and
     * every onPause cancels it.
     */
    private var dismissRunnable: Runnable? = null

    companion object Factory {

        /**
         * Both objects are stored as Parcelables under the keys that onCreate reads back, so they
         * survive fragment recreation.
         */
        fun newInstance(movie: Movie, paymentMethod: PaymentMethod) = PaymentDialogFragment().apply {
            arguments = bundleOf("movie_entity" to movie, "payment_method" to paymentMethod)
        }

        @JvmStatic fun showErrorFor(dialog: PaymentDialogFragment, message: String?) = dialog.showError(message)

        @JvmStatic fun showInfoFor(dialog: PaymentDialogFragment, message: String?, dismiss: Boolean) = dialog.showInfo(message, dismiss)

        @JvmStatic fun setResult(dialog: PaymentDialogFragment, result: Result) { dialog.result = result }

        @JvmStatic fun launchDialog(dialog: PaymentDialogFragment) = dialog.launchPurchaseFlow()
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * The listener is invoked from onDismiss with the final result; null stops delivery.
     */
    fun setResultListener(listener: ((Result) -> Unit)?) {
        this.resultListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)

        // A missing argument throws, so only instances made through newInstance can be created.
        movie = arguments?.getParcelable("movie_entity") ?: throw IllegalStateException("Payment method must be specified")
        paymentMethod = arguments?.getParcelable("payment_method") ?: throw IllegalStateException("Payment method must be specified")

        // The view model is scoped to this fragment, and prepareMoviePurchase runs again on every
        // onCreate.
        viewModel = ViewModelProviders.of(this).get(MoviePurchaseViewModel::class.java)
        viewModel.prepareMoviePurchase(movie, paymentMethod)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_payment_dialog, container, false)

        view.findViewById<TextView>(ResourceIds.textView_title).text = paymentMethod.name
        view.findViewById<TextView>(ResourceIds.textView_content).text = paymentMethod.description

        // The PIN field is added before the required parameters, so it appears at the top of the
        // content.
        if (paymentMethod.purchasePinVerificationRequired) {
            view.findViewById<LinearLayout>(ResourceIds.linearLayout_content).addView(createInputLayout(context!!,
                view.findViewById(ResourceIds.linearLayout_content),
                PaymentMethod.InputParam.InputParamKey.PURCHASE_PIN, L.getString("detail.movie.purchase.dialog.pin.title") ?: ""
            ))
        }

        paymentMethod.requiredInputParams?.forEach { inputParam ->
            inputParam.key?.let {
                // Only TELEPHONE_NUMBER gets the "+420" prefix and a 9-character limit; other keys
                // get a plain field, and parameters with a null key get none.
                val prefix = when (it) {
                    PaymentMethod.InputParam.InputParamKey.TELEPHONE_NUMBER -> "+420"
                    else -> null
                }

                val maxLength = when (it) {
                    PaymentMethod.InputParam.InputParamKey.TELEPHONE_NUMBER -> 9
                    else -> null
                }

                view.findViewById<LinearLayout>(ResourceIds.linearLayout_content).addView(createInputLayout(context!!,
                    view.findViewById(ResourceIds.linearLayout_content),
                    it, inputParam.name ?: "", prefix, maxLength
                ))
            }
        }

        view.findViewById<Button>(ResourceIds.button_ok).text = L.getString("dialog.ok")
        view.findViewById<Button>(ResourceIds.button_cancel).text = L.getString("dialog.cancel")

        // Cancel goes through dismissWithResult so that an OK result set earlier is not
        // overwritten.
        view.findViewById<Button>(ResourceIds.button_cancel).setOnClickListener {
            dismissWithResult()
        }
        // OK does not close the dialog; it only hands the current inputs to the view model.
        view.findViewById<Button>(ResourceIds.button_ok).setOnClickListener {
            submitInputs()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(di: DialogInterface?) {
        super.onDismiss(di)

        // Every dismissal path reaches here, so the listener receives whatever result was last
        // set.
        resultListener?.invoke(result)
    }

    override fun onResume() {

        // Window changes are made here because the dialog window exists by now; full width, and
        // the window resizes above the soft keyboard.
        val window = dialog.window
        val layoutParams = window.attributes

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT

        window.attributes = layoutParams

        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        super.onResume()

        // A pending delayed dismiss is rescheduled with the full 3 seconds after each resume,
        // since onPause removed it.
        dismissRunnable?.let { dismissHandler.postDelayed(it, 3000L) }
    }

    override fun onPause() {
        dismissRunnable?.let { dismissHandler.removeCallbacks(it) }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracks the checkout event and registers both observers with this fragment as lifecycle
        // owner each time the view is created.
        launchPurchase()
        observeSuccess()
        observeFailure()
    }

    private fun createInputLayout(
        context: Context,
        parent: ViewGroup,
        key: PaymentMethod.InputParam.InputParamKey,
        hint: String,
        prefix: String? = null,
        maxLength: Int? = null
    ): View {
        // Inflated without attaching, because the caller adds the returned layout to the content.
        val input = LayoutInflater.from(context).inflate(R.layout.view_payment_dialog_input, parent, false) as TextInputLayout
        input.topPadding = context.resources.getDimensionPixelSize(R.dimen.padding_8dp)

        input.hint = hint

        val editText = input.findViewById<PrefixEditText>(ResourceIds.editText)
        if (prefix != null) {
            editText.setPrefix(prefix)
        }

        if (maxLength != null) {
            // Replaces any filters the field already had with the single length limit.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }

        inputViews[key] = editText

        return input
    }

    /**
     * A null message hides the info line; otherwise it is shown in the given colour, and dismiss
     * schedules closing.
     */
    private fun showMessage(message: String?, @ColorRes color: Int, dismiss: Boolean = false) {

        view!!.findViewById<TextView>(ResourceIds.textView_info).setTextColor(
            ContextCompat.getColor(
                context!!,
                color
            )
        )
        view!!.findViewById<TextView>(ResourceIds.textView_info).makeVisible(message != null)
        view!!.findViewById<TextView>(ResourceIds.textView_info).text = message

        if (dismiss) {
            dismissDelayed()
        }
    }

    private fun showError(message: String?) {
        showMessage(message, R.color.red120, false)
    }

    private fun showInfo(message: String?, dismiss: Boolean = false) {
        showMessage(message, R.color.primary, dismiss)
    }

    /**
     * When not resumed, the runnable is only stored, and onResume posts it later.
     */
    private fun dismissDelayed() {
        val runnable = DismissRunnable(this)
        dismissRunnable = runnable
        if (isResumed) {
            dismissHandler.postDelayed(runnable, 3000L)
        }
    }

    private fun observeSuccess() {
        viewModel.apiExceptionData.observe(this, ErrorObserver(this))
    }

    private fun observeFailure() {
        viewModel.purchaseStatusData.observe(this, PaymentCallback(this))
    }

    private fun dismissWithResult() {
        // OK is kept; ANOTHER or CANCEL both become CANCEL, so closing after a successful result
        // still reports OK.
        result = when (result) {
            Result.OK -> Result.OK
            else -> Result.CANCEL
        }
        dismiss()
    }

    private fun submitInputs() {
        // Builds a map from each parameter key to its field's current text.
        viewModel.submitPaymentParameters(inputViews.mapValues { entry ->
            entry.value.inputText.toString()
        })
    }

    private fun launchPurchase() {
        // A missing price is tracked as 0.
        val price = movie.price?.toLong() ?: 0L
        // Only INVOICE, SMS and MARKETING_CODE produce an event; any other code passes null to
        // trackEvent.
        AnalyticsTracker.instance.trackEvent(when (paymentMethod.serviceCode) {
            PaymentMethod.ServiceCode.INVOICE -> TrackingEvent.VideotekaBuyEvent.InvoiceEvent.InvoiceCheckoutEvent(price)
            PaymentMethod.ServiceCode.SMS -> TrackingEvent.VideotekaBuyEvent.SmsEvent.SmsCheckoutEvent(price)
            PaymentMethod.ServiceCode.MARKETING_CODE -> TrackingEvent.VideotekaBuyEvent.VoucherEvent.VoucherCheckoutEvent(price)
            else -> null
        })
    }

    /**
     * Reached through launchDialog; tracks the success counterpart of the checkout event from
     * launchPurchase, with the same price.
     */
    private fun launchPurchaseFlow() {
        val price = movie.price?.toLong() ?: 0L
        AnalyticsTracker.instance.trackEvent(when (paymentMethod.serviceCode) {
            PaymentMethod.ServiceCode.INVOICE -> TrackingEvent.VideotekaBuyEvent.InvoiceEvent.InvoiceSuccessEvent(price)
            PaymentMethod.ServiceCode.SMS -> TrackingEvent.VideotekaBuyEvent.SmsEvent.SmsSuccessEvent(price)
            PaymentMethod.ServiceCode.MARKETING_CODE -> TrackingEvent.VideotekaBuyEvent.VoucherEvent.VoucherSuccessEvent(price)
            else -> null
        })
    }
}
