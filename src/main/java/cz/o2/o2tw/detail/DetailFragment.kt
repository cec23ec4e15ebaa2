/*
 * Builds a detail screen shared by subclasses: a fixed layout with bottom and middle slots that
 * subclasses fill, plus protected setters for title, notes, credits, logo, progress, info rows and
 * action buttons. Loading is tracked as a set of ids, and the scroll content stays hidden behind a
 * skeleton placeholder until every id is removed. Buttons are stored first and inflated only once
 * the root view has a width and the grid has columns; a global layout listener covers the first
 * pass. Sharing builds a plain-text send intent from the subclass's getShareText.
 */
package cz.o2.o2tw.detail

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayout
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.core.models.view.detail.DetailButton
import cz.o2.o2tw.core.models.view.detail.DetailInfo
import cz.o2.o2tw.profile.ProfileMenuFragment
import cz.o2.o2tw.keyboard.isTextVisible
import cz.o2.o2tw.keyboard.loadBackground
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.keyboard.setColorButtonNormal
import cz.o2.o2tw.keyboard.setTextAndIcon
import cz.o2.o2tw.text.IfAllNotNullKt.ifAllNotNull
import cz.o2.o2tw.views.CarouselProgressView
import cz.o2.o2tw.views.ExpandableTextView
import cz.o2.o2tw.views.PlaceholderView
import cz.o2.o2tw.views.skeleton.SkeletonLoader
import org.jetbrains.anko.backgroundColorResource

abstract class DetailFragment : ProfileMenuFragment() {

    /**
     * Returned by getScreenTitleOrNull and so also used in getContentId.
     */
    private var title: String? = null

    /**
     * Starts from the "play" argument in onCreate; subclasses can override it with setAutoPlay.
     */
    private var autoPlay: Boolean = false
    /**
     * Last list given to setButtons, kept even when inflation is deferred so it can be applied
     * again after layout.
     */
    private var buttons: List<DetailButton>? = null

    /**
     * Created in onViewCreated and cleared in onDestroyView, so loader calls made outside that
     * span leave no skeleton to show or hide.
     */
    private var skeleton: SkeletonLoader? = null

    /**
     * A set, so adding the same id twice still needs only one removeLoader for it.
     */
    private val loadingIds = mutableSetOf<Int>()

    override val listener: Listener = LocalizationListener(this)

    /**
     * The title goes through a string template, so title "News" gives "Detail [News]" and no title
     * gives "Detail [null]".
     */
    override fun getContentId(): String = "Detail [${getScreenTitleOrNull()}]"

    companion object {
        /**
         * Lets code outside the class read the private buttons list.
         */
        @JvmStatic
        fun getButtons(fragment: DetailFragment) = fragment.buttons

        /**
         * Lets code outside the class trigger the private share().
         */
        @JvmStatic
        fun callShare(fragment: DetailFragment) = fragment.share()
    }

    /** Helpers look views up through this; subclasses may cache them. */
    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun getScreenTitleOrNull(): String? {
        return title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or missing key both give false.
        autoPlay = arguments?.getBoolean("play", false) ?: false
    }

    /**
     * Final so every subclass gets the same frame; subclasses add content only through the two
     * create hooks, and a null return leaves that slot empty.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_detail, container, false)
        createBottomView(inflater, root.findViewById(R.id.container_bottom), savedInstanceState)?.let {
            root.findViewById<ViewGroup>(R.id.container_bottom).addView(it)
        }
        createMiddleView(inflater, root.findViewById(R.id.container_middle), savedInstanceState)?.let {
            root.findViewById<ViewGroup>(R.id.container_middle).addView(it)
        }
        return root
    }

    open fun createBottomView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun createMiddleView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the loader so that a later view gets a new one from onViewCreated.
        skeleton = null
        requireView().findViewById<PlaceholderView>(R.id.placeholder_error_view).setActionButtonOnClickListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val skeletonLoader = SkeletonLoader(view.findViewById(R.id.layout_skeleton_holder))
        skeletonLoader.setPlaceholder(R.layout.layout_skeleton_detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        skeleton = skeletonLoader

        val progressView = view.findViewById<CarouselProgressView>(R.id.detailLogo_progress)
        progressView.setProgressColor(ContextCompat.getColor(progressView.context, R.color.gray200))
        progressView.backgroundColorResource = R.color.unfinishedProgress

        // Buttons need a measured view: the grid gets its columns from the width after the first
        // layout pass, then the buttons are applied again
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(GridColumnLayoutListener(view, viewTreeObserver, this, view))
    }

    protected fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    protected fun isAutoPlay() = autoPlay

    protected fun setTitle(title: String?, updateActionBar: Boolean = false) {
        this.title = title
        if (updateActionBar) {
            // The action bar is touched only when asked; activity, title and the shared action are
            // handed to ifAllNotNull together.
            ifAllNotNull(activity, title, SetActionBarTitleAction.instance)
        }
    }

    /**
     * The note text and divider1 share one visibility rule: both show only for a non-null note.
     * The color is kept unless one is given.
     */
    protected fun setNote(note: String?, color: Int? = null) {
        requireView().findViewById<TextView>(R.id.note_textView).text = note
        if (color != null) {
            requireView().findViewById<TextView>(R.id.note_textView).setTextColor(color)
        }
        requireView().findViewById<TextView>(R.id.note_textView).makeVisible(note != null)
        requireView().findViewById<View>(R.id.divider1).makeVisible(note != null)
    }

    /**
     * If the given pair leaves the progress view hidden, the bundle's "progress" and "progressMax"
     * are tried instead. Bundle.getInt returns 0 for a missing key, so an existing bundle without
     * them passes 0 and 0 rather than nulls.
     */
    protected fun setProgress(progress: Int?, max: Int?) {
        if (!updateProgress(progress, max)) {
            updateProgress(arguments?.getInt("progress"),
                arguments?.getInt("progressMax")
            )
        }
    }

    protected fun setUserNote(note: CharSequence?) {
        // Needed for links inside the CharSequence to react to taps.
        requireView().findViewById<TextView>(R.id.userNote_textView).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.userNote_textView).text = note
        // Without an attached context the text keeps its previous color.
        context?.let {
            requireView().findViewById<TextView>(R.id.userNote_textView).setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.winterHazel
                )
            )
        }
        requireView().findViewById<TextView>(R.id.userNote_textView).makeVisible(note != null)
    }

    protected fun setDescription(description: String?) {
        requireView().findViewById<ExpandableTextView>(R.id.description_textView).setOriginalText(description)
        requireView().findViewById<TextView>(R.id.description_textView).makeVisible(description != null)
        // Called after the visibility change, since updateDividers reads the current visibility of
        // all three texts.
        updateDividers()
    }

    /**
     * Directors are joined with ", ", so ["A", "B"] shows "A, B"; a null list hides both the text
     * and its heading.
     */
    protected fun setDirected(directors: List<String>?) {
        requireView().findViewById<ExpandableTextView>(R.id.directed_textView)
            .setOriginalText(directors?.joinToString(", "))
        requireView().findViewById<TextView>(R.id.directed_textView).makeVisible(directors != null)
        requireView().findViewById<TextView>(R.id.directedTitle_textView).makeVisible(directors != null)
        updateDividers()
    }

    protected fun setStars(stars: List<String>?) {
        requireView().findViewById<ExpandableTextView>(R.id.stars_textView).setOriginalText(stars?.joinToString(", "))
        requireView().findViewById<TextView>(R.id.stars_textView).makeVisible(stars != null)
        requireView().findViewById<TextView>(R.id.starsTitle_textView).makeVisible(stars != null)
        updateDividers()
    }

    /**
     * divider2 shows when at least one of description, directors or stars has visible text, and
     * hides only when all three are hidden.
     */
    private fun updateDividers() {
        val divider2 = requireView().findViewById<View>(R.id.divider2)
        val desc = requireView().findViewById<ExpandableTextView>(R.id.description_textView)
        val directed = requireView().findViewById<ExpandableTextView>(R.id.directed_textView)
        val stars = requireView().findViewById<ExpandableTextView>(R.id.stars_textView)
        divider2.makeVisible(
            desc.isTextVisible() || directed.isTextVisible() || stars.isTextVisible()
        )
    }

    /**
     * Every call hides the content and shows the skeleton, even when other loaders are already
     * active.
     */
    fun addLoader(id: Int) {
        loadingIds.add(id)
        requireView().findViewById<ScrollView>(R.id.content).makeVisible(false)
        skeleton?.show()
    }

    /**
     * Example: addLoader(1), addLoader(2), removeLoader(1) keeps the skeleton; removeLoader(2)
     * empties the set and shows the content again. Removing an unknown id with an empty set also
     * shows the content.
     */
    fun removeLoader(id: Int) {
        loadingIds.remove(id)
        if (hasNoLoaders()) {
            requireView().findViewById<ScrollView>(R.id.content).makeVisible(true)
            skeleton?.hide()
        }
    }

    protected fun hasNoLoaders(): Boolean = loadingIds.isEmpty()

    protected fun setLogo(logoUrl: String?) {
        requireView().findViewById<RoundedImageView>(R.id.detailLogo_imageView).makeVisible(logoUrl != null)

        // The image is loaded only for a non-null URL; with null, the view is just hidden.
        logoUrl?.let {
            val imageView = requireView().findViewById<RoundedImageView>(R.id.detailLogo_imageView)
            imageView.loadBackground(it)
        }
    }

    protected fun setTrailerPlaceholderVisible(visible: Boolean) {
        val view = requireView().findViewById<ImageView>(R.id.trailer_placeholder_imageView)
        view.makeVisible(visible)
    }

    protected fun setExpirationTime(expirationTime: String?) {
        requireView().findViewById<TextView>(R.id.expiration_time_textView).text = expirationTime
        requireView().findViewById<TextView>(R.id.expiration_time_textView).makeVisible(expirationTime != null)
    }

    /**
     * The logo and the trailer placeholder share one listener, and null clears both.
     */
    protected fun setMediaClickListener(listener: View.OnClickListener?) {
        requireView().findViewById<RoundedImageView>(R.id.detailLogo_imageView).setOnClickListener(listener)
        requireView().findViewById<ImageView>(R.id.trailer_placeholder_imageView).setOnClickListener(listener)
    }

    protected fun setButtons(buttons: List<DetailButton>) {
        // Without a context nothing is stored, so those buttons are not reapplied later.
        val context = context ?: return
        this.buttons = buttons
        // Inflation waits until the root has a nonzero width and the grid has at least one column;
        // until then the list is only stored.
        if ((view?.width ?: 0) > 0 && (view?.findViewById<GridLayout>(R.id.buttons_grid)?.columnCount ?: 0) > 0) {
            // Cleared first so repeated calls replace the buttons instead of adding to them.
            requireView().findViewById<GridLayout>(R.id.buttons_grid).removeAllViews()
            for (button in buttons) {
                // A button with neither text nor icon would be empty, so it is skipped.
                if (button.text == null && button.iconRes == null) {
                    continue
                }

                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(
                    R.layout.item_detail_button, requireView().findViewById<GridLayout>(R.id.buttons_grid), false
                )
                val buttonView = view as Button

                // Only DEFAULT and RED have colors; any other type throws and stops the rest of
                // the list.
                val colorRes = when (button.type) {
                    DetailButton.ButtonType.DEFAULT -> R.color.primary
                    DetailButton.ButtonType.RED -> R.color.red120
                    else -> throw IllegalStateException("No color is defined for the ${button.type}")
                }
                buttonView.setColorButtonNormal(ContextCompat.getColor(context, colorRes))

                buttonView.tag = button.tag
                buttonView.setTextAndIcon(button.text, button.iconRes, true)
                buttonView.isEnabled = button.enabled
                // Disabled buttons get DISABLED_ALPHA, while enabled ones keep the alpha set in
                // the inflated layout.
                if (!buttonView.isEnabled) {
                    buttonView.alpha = DetailButton.DISABLED_ALPHA
                }

                val action = button.action
                // With no action the button gets no click listener.
                if (action != null) {
                    buttonView.setOnClickListener {
                        action()
                    }
                }

                requireView().findViewById<GridLayout>(R.id.buttons_grid).addView(buttonView)
            }
        }
    }

    /**
     * Rebuilds the info rows from scratch each call; rows with neither value nor icon are left
     * out.
     */
    protected fun setInfo(info: List<DetailInfo>) {
        val context = context ?: return
        requireView().findViewById<LinearLayout>(R.id.info_linearLayout).removeAllViews()
        for (infoItem in info) {
            if (infoItem.value == null && infoItem.iconRes == null) {
                continue
            }

            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(
                R.layout.item_detail_info, requireView().findViewById<LinearLayout>(R.id.info_linearLayout), false
            )
            val textView = view as TextView
            textView.setTextAndIcon(infoItem.value, infoItem.iconRes)

            requireView().findViewById<LinearLayout>(R.id.info_linearLayout).addView(textView)
        }
    }

    /**
     * A null result makes share() do nothing.
     */
    protected abstract fun getShareText(): String?

    private fun updateProgress(progress: Int?, progressMax: Int?): Boolean {
        // Visibility comes from the result of ifAllNotNull with the progress function, or GONE
        // when that result is null; the Boolean result reports whether the view ended up VISIBLE,
        // and setProgress uses it to decide whether to fall back.
        requireView().findViewById<CarouselProgressView>(R.id.detailLogo_progress).visibility =
            ifAllNotNull(progress, progressMax, CarouselProgressFunction(this)) ?: View.GONE
        return requireView().findViewById<CarouselProgressView>(R.id.detailLogo_progress).visibility == View.VISIBLE
    }

    private fun share() {
        val shareText = getShareText()
        if (shareText != null) {
            // The chooser title uses the same localized key as the share button label.
            val shareIntent = Intent(android.content.Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            shareIntent.type = "text/plain"
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    L.getString("detail.share.button")
                )
            )
        }
    }

    /**
     * The button's label and icon are fixed, and its action is bound to share, so tapping it goes
     * through the same getShareText check.
     */
    protected fun createShareButton(): DetailButton {
        return DetailButton(
            L.getString("detail.share.button"),
            R.drawable.ic_send_white,
            action = ::share
        )
    }  
}
