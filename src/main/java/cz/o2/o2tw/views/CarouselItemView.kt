/*
 * Builds a carousel card entirely in code: a cover image with a caption overlay, a progress bar
 * beneath it, a title, an optional subtitle, and a row holding a multidimension icon and a rating.
 * Every constructor pads the card and then calls initViews, which creates each child, gives it a
 * fixed id, adds it to this layout and chains the children top to bottom through one
 * ConstraintSet. After that, callers configure the card only through the cover-image methods and
 * the properties, whose setters push each value straight into the matching child view.
 */
package cz.o2.o2tw.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.DimenRes
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cz.o2.o2tw.R
import cz.o2.o2tw.Styleables
import cz.o2.o2tw.keyboard.loadBackground
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.keyboard.recycleBitmapDrawable
import cz.o2.o2tw.keyboard.setTextAndIcon
import com.bumptech.glide.request.RequestOptions
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.lines
import org.jetbrains.anko.textColor

class CarouselItemView : ConstraintLayout {

    companion object

    /**
     * Assigned only inside initViews, which every constructor calls, so they are set before any
     * public member can be used.
     */
    private lateinit var coverView: CarouselCoverView
    private lateinit var progressView: CarouselProgressView
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var multidimensionTextView: TextView
    private lateinit var ratingTextView: TextView
    private lateinit var coverTextView: TextView

    /**
     * With no AttributeSet, initViews reads no styled attributes and the cover padding falls back
     * to 0.
     */
    constructor(context: Context) : super(context) {
        applyDefaultPadding()
        initViews(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyDefaultPadding()
        initViews(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyDefaultPadding()
        initViews(attrs)
    }

    /**
     * Children are drawn in the order they are added, so coverTextView, added after coverView,
     * paints on top of the cover it overlays.
     */
    private fun initViews(attrs: AttributeSet?) {
        // Get view attributes.
        var styledAttrs: TypedArray? = null

        // The TypedArray is read only for the cover padding and is recycled right after coverView
        // is built, so any later read from styledAttrs would hit a recycled array.
        if (attrs != null) {
            styledAttrs = context.theme.obtainStyledAttributes(
                attrs, Styleables.CarouselCardView, 0, 0)
        }

        // Initialize child views.
        multidimensionTextView = TextView(context).apply {
            // Each child needs a distinct id because the ConstraintSet below addresses views only
            // by id.
            id = android.R.id.icon1

            visibility = View.GONE

            textColor = ContextCompat.getColor(context, R.color.whiteA40)
            setTextAndIcon(icon = R.drawable.ic_multidimension)

            // Inside apply the receiver is a TextView, which has no addView, so this call goes to
            // the enclosing CarouselItemView and adds the child to the card.
            addView(this)
        }

        // No layoutParams are set, so addView gives this view and multidimensionTextView the
        // ConstraintLayout defaults, wrapping content in both directions.
        ratingTextView = TextView(context).apply {
            id = android.R.id.text1

            textColor = ContextCompat.getColor(context, R.color.whiteA40)

            maxLines = 1
            lines = 1
            gravity = Gravity.NO_GRAVITY
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_12sp))
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.padding_4dp)
            // The star set here matches what isRatingIndicatorVisible = true applies, so a new
            // card shows the star beside empty text until rating is assigned.
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_white_alpha_14dp, 0, 0, 0)

            addView(this)
        }

        titleTextView = TextView(context).apply {
            id = android.R.id.title

            // MATCH_CONSTRAINT width together with the start and end connections below makes the
            // title span the padded width, which lets the END ellipsis cut long titles instead of
            // the view growing.
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)

            textColor = Color.WHITE

            maxLines = 2
            gravity = Gravity.START
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_14sp))

            addView(this)
        }

        subtitleTextView = TextView(context).apply {
            id = R.id.textView_subtitle

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT)

            textColor = ContextCompat.getColor(context, R.color.whiteA40)

            maxLines = 1
            gravity = Gravity.START
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_14sp))
            // Starts hidden; carouselSubtitle shows it only for non-blank text.
            visibility = View.GONE

            addView(this)
        }

        progressView = CarouselProgressView(context).apply {
            id = android.R.id.progress

            // The bar's height is a fixed dimension while its width follows the start and end
            // constraints.
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                resources.getDimensionPixelSize(R.dimen.carousel_progress_view_height))

            setProgressColor(ContextCompat.getColor(context, R.color.gray200))

            // Colour of the unfilled track; setProgressBackgroundColor and
            // setProgressBackgroundResource replace it later.
            backgroundColorResource = R.color.unfinishedProgress

            addView(this)
        }

        coverView = CarouselCoverView(context).apply {
            id = android.R.id.background

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            // The coverImageScaleType initializer says CENTER_CROP, but that initializer never
            // reaches the view, so CENTER_INSIDE stays until the property is assigned.
            scaleType = ImageView.ScaleType.CENTER_INSIDE

            backgroundColor = Color.BLACK

            // Pixel size of the attribute at index 0 of the styleable; 0 when attrs is null or the
            // attribute is not set.
            val padding = styledAttrs?.getDimensionPixelSize(0, 0) ?: 0

            setPadding(padding, padding, padding, padding)
            addView(this)
        }

        styledAttrs?.recycle()

        coverTextView = TextView(context).apply {
            id = android.R.id.text2

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)

            textColor = Color.WHITE

            maxLines = 2
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END

            background = ContextCompat.getDrawable(context, R.drawable.bg_carousel_rounded_item_black)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_14sp))

            visibility = View.GONE

            addView(this)
        }

        // Set up the layout.
        val set = ConstraintSet()
        // clone copies each child's current width and height into the set, so it must come after
        // every addView; applyTo then writes those sizes back together with the connections
        // instead of resetting them.
        set.clone(this)

        set.connect(coverView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(coverView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(coverView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        set.connect(coverTextView.id, ConstraintSet.START, coverView.id, ConstraintSet.START)
        set.connect(coverTextView.id, ConstraintSet.END, coverView.id, ConstraintSet.END)
        // Pinned to all four sides of coverView with MATCH_CONSTRAINT in both directions, the
        // caption covers exactly the cover image.
        set.connect(coverTextView.id, ConstraintSet.BOTTOM, coverView.id, ConstraintSet.BOTTOM)
        set.connect(coverTextView.id, ConstraintSet.TOP, coverView.id, ConstraintSet.TOP)

        set.connect(progressView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(progressView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // Vertically the children form one column: the cover, then 4dp lower the progress bar, 6dp
        // further the title, then the subtitle, then the icon row.
        set.connect(progressView.id, ConstraintSet.TOP, coverView.id, ConstraintSet.BOTTOM,
            resources.getDimensionPixelSize(R.dimen.padding_4dp))

        set.connect(titleTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(titleTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(titleTextView.id, ConstraintSet.TOP, progressView.id, ConstraintSet.BOTTOM,
            resources.getDimensionPixelSize(R.dimen.padding_6dp))

        set.connect(subtitleTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(subtitleTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(subtitleTextView.id, ConstraintSet.TOP, titleTextView.id, ConstraintSet.BOTTOM)

        set.connect(multidimensionTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(multidimensionTextView.id, ConstraintSet.TOP, subtitleTextView.id, ConstraintSet.BOTTOM)
        // Rating starts at the end of multidimensionTextView; while that view is GONE,
        // ConstraintLayout collapses it to a point at the parent start, so the rating moves to the
        // left edge.
        set.connect(ratingTextView.id, ConstraintSet.START, multidimensionTextView.id, ConstraintSet.END)
        set.connect(ratingTextView.id, ConstraintSet.TOP, subtitleTextView.id, ConstraintSet.BOTTOM)

        set.applyTo(this)
    }

    private fun applyDefaultPadding() {
        val padding = resources.getDimensionPixelSize(R.dimen.padding_4dp)
        setPadding(padding, padding, padding, padding)
    }

    fun clearCoverImage() {
        coverView.recycleBitmapDrawable()
    }

    fun setCoverImage(uri: String) {
        val options = RequestOptions()
        // override receives raw layout param values: the card's width and the cover's height are
        // pixel sizes only once set explicitly, the cover's through coverImageHeight, otherwise
        // they are constants such as WRAP_CONTENT or MATCH_CONSTRAINT; the card must already have
        // layout params here.
        options.override(layoutParams.width, coverView.layoutParams.height).centerCrop()
        options.placeholder(R.drawable.carousel_placeholder)

        coverView.loadBackground(uri, options)
    }

    fun loadCoverImage(uri: String) {
        // Unlike setCoverImage, no size override, crop or placeholder is passed.
        coverView.loadBackground(uri)
    }

    // Properties from here on, as the view holders set them.
    var badgeText: String = ""
        set(text) {
        // Like every property setter in this class, this one forwards the value to a child view
        // without storing it in field, so reading a property always returns its initializer, and
        // the initializers themselves are never pushed to the views.
        coverView.badgeText = text
    }

    var isBadgeVisible: Boolean = false
        set(visible) {
        coverView.setBadgeEnabled(visible)
    }

    var carouselSubtitle: String? = null
        set(subtitle) {
        subtitleTextView.text = subtitle
        // Null, empty and whitespace-only subtitles hide the view, and GONE lets the icon row sit
        // directly under the title.
        subtitleTextView.visibility = when {
            subtitle.isNullOrBlank() -> View.GONE
            else -> View.VISIBLE
        }
    }

    var carouselTitle: String? = null
        set(title) {
        // This replaces any record prefix built from earlier text, so assign the title before
        // isRecordIndicatorVisible.
        titleTextView.text = title
    }

    var carouselTitleLines: Int = 0
        set(lines) {
        // Overrides the limit of two lines set in initViews.
        titleTextView.maxLines = lines
    }

    var coverImageHeight: Int = 0
        set(value) { coverView.layoutParams.apply {
        // value is a dimension resource id, not pixels; an id that does not resolve makes
        // getDimensionPixelSize throw Resources.NotFoundException. Reassigning layoutParams below
        // requests a new layout so the height takes effect.
        height = resources.getDimensionPixelSize(value)

        coverView.layoutParams = this
    }
    }

    var coverImageResource: Int = 0
        set(value) {
        coverView.setImageResource(value)
    }

    var coverImageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        set(scaleType) {
        // Replaces the CENTER_INSIDE set in initViews.
        coverView.scaleType = scaleType
    }

    var coverPadding: Int = 0
        set(value) {
        // In pixels, on all four sides; replaces the padding read from styled attributes.
        coverView.setPadding(value, value, value, value)
    }

    var coverText: String? = null
        set(text) {
        coverTextView.text = text
        // Whether the text is non-blank is passed to makeVisible, so the overlay is toggled
        // together with its text.
        coverTextView.makeVisible(!text.isNullOrBlank())
    }

    var isMultidimensionIndicatorVisible: Boolean = false
        set(visible) {
        multidimensionTextView.visibility = when {
            // When shown, the rating shifts right to start at this icon's end.
            visible -> View.VISIBLE
            else -> View.GONE
        }
    }

    var progress: Int = 0
        set(value) {
        // Interpreted against progressMax, which has its own setter.
        progressView.progress = value
    }

    fun setProgressBackgroundColor(@ColorInt color:Int) {
        progressView.setBackgroundColor(color)
    }

    fun setProgressBackgroundResource(resId:Int) {
        progressView.setBackgroundResource(resId)
    }

    fun setProgressColor(@ColorInt color:Int) {
        progressView.setProgressColor(color)
    }

    fun setProgressColorResource(resId:Int) {
        // The resource id is resolved to a colour int first, so resId must name a colour.
        progressView.setProgressColor(ContextCompat.getColor(context, resId))
    }

    var progressMax: Int = 0
        set(max) {
        progressView.max = max
    }

    var progressVisibility: Int = 0
        set(visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        progressView.visibility = visibility
    }

    var rating: String? = null
        set(rating) {
        // Assigning the two properties below runs their setters, so a non-null rating, even an
        // empty one, shows the text with the star, while null hides the text and drops the star.
        if (rating != null) {
            ratingTextView.text = rating

            isRatingIndicatorVisible = true
            ratingVisibility = View.VISIBLE
        }
        else {
            isRatingIndicatorVisible = false
            ratingVisibility = View.GONE
        }
    }

    var isRatingIndicatorVisible: Boolean = false
        set(visible) {
        if (visible) {
            // Same padding and star as initViews, so switching back to true restores the original
            // look.
            ratingTextView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.padding_4dp)
            ratingTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_white_alpha_14dp, 0, 0, 0)
        }
        else {
            ratingTextView.compoundDrawablePadding = 0
            ratingTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    var ratingVisibility: Int = 0
        set(visibility) {
        ratingTextView.visibility = visibility
    }

    var isRecordIndicatorVisible: Boolean = false
        set(visible) {
        // Prefix title with record indicator.
        val title = titleTextView.text.toString().trim()
        titleTextView.text = title

        if (visible) {
            // The single space is the placeholder character that the ImageSpan over range 0..1
            // draws as the icon.
            val spannable = SpannableStringBuilder(" ")

            // A non-breaking space separates the indicator from the title.
            val recordedDrawable = ImageSpan(context, R.drawable.ic_recorded, ImageSpan.ALIGN_BASELINE)
            spannable.setSpan(recordedDrawable, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.append("\u00a0")
            // titleTextView.text is now the trimmed title written above.
            spannable.append(titleTextView.text)
            // SPANNABLE keeps the ImageSpan attached to the stored text.
            titleTextView.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

}
