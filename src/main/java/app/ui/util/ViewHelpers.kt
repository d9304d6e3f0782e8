/*
 * Stateless helpers that fill or configure Android views. They format a date string into a field,
 * build a login prompt with a clickable styled tail, and load a hit's thumbnail with Glide. Others
 * colour a status label, toggle input fields and their end icons, and render HTML text. The two
 * input helpers cast the view's grandparent to TextInputLayout, so the field must sit two levels
 * below one.
 */
package app.ui.util

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.util.ApiHelper
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.models.Hit
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun setFormattedDate(textView: TextInputEditText, dateString: String?) {
  dateString?.let { date ->
    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    // Text that does not start in year-month-day form makes parse throw, and a null result would
    // display the current date instead.
    val parsed = inputFormat.parse(date)
    textView.setText(outputFormat.format(parsed ?: Date()))
  }
}

/**
 * The function is inline, so listener is crossinline because it is called from inside the
 * ClickableSpan object.
 */
inline fun setLoginPrompt(
textView: MaterialTextView,
isLandscape: Boolean = false,
crossinline listener: () -> Unit,
) {
  val clickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) {
      listener.invoke()
    }
  }

  val context = textView.context
  SpannableStringBuilder().apply {
    append(context.getString(if (isLandscape) R.string.label_already_member else R.string.label_already_account))
    append("  ")
    // The start offset is taken after the two-space separator, so every span covers only the login
    // label.
    val start = length
    append(context.getString(R.string.label_login_here))
    setSpan(clickableSpan, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_30)),
        start,
        length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Only the loaded font's style flags are applied, not the typeface itself, and no style span
    // is added if the font cannot be found.
    ResourcesCompat.getFont(context, R.font.tt_interphases_bold)?.let { typeface ->
      setSpan(
          StyleSpan(typeface.style),
          start,
          length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    textView.text = this
    // Without LinkMovementMethod, taps never reach the ClickableSpan.
    textView.movementMethod = LinkMovementMethod.getInstance()
  }
}

/**
 * Nothing is loaded when hit is null, its entries are null or empty, or no thumbnail href is
 * found, so the view keeps whatever it showed before.
 */
fun loadHitImage(imageView: ImageView, hit: Hit?) {
  (hit ?: return).entries?.takeIf {
    it.isNotEmpty()
  }?.let {
    ApiHelper.findThumbnailLink(hit)?.href?.let { linkUrl ->
      Glide.with(imageView.context)
          .load(linkUrl)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .transition(DrawableTransitionOptions.withCrossFade(500))
          .placeholder(R.color.gray_5)
          .error(R.drawable.app_icon)
          .into(imageView)
    }
  }
}

fun setStatusTextColor(textView: MaterialTextView, status: String?) {
  // Counts of 1 to 3 each pick their own colour, and any other count, including 0, falls back to
  // textColor_1.
  when (ApiHelper.countEqualsSigns(status)) {
    1 -> R.color.textColor_1
    2 -> R.color.textColor_2
    3 -> R.color.textColor_3
    else -> R.color.textColor_1
  }.let { ContextCompat.getColor(textView.context, it) }.also { textView.setTextColor(it) }
}

/**
 * Only TextInputEditText and AutoCompleteTextView get their clickability changed, while any other
 * view only has its layout's end icon updated.
 */
fun setInputEnabled(view: View, isEnabled: Boolean) {
  val isEdit = view is TextInputEditText
  when {
    isEdit -> (view as TextInputEditText).isClickable = isEnabled
    view is AutoCompleteTextView -> view.isClickable = isEnabled
  }

  (view.parent.parent as TextInputLayout).apply {
    // When enabled, an edit field gets a custom icon and anything else gets the dropdown-menu
    // icon, and when disabled no icon is shown.
    endIconMode = when {
      isEnabled -> when {
        isEdit -> TextInputLayout.END_ICON_CUSTOM
        else -> TextInputLayout.END_ICON_DROPDOWN_MENU
      }
      else -> TextInputLayout.END_ICON_NONE
    }
    // Passing 0 clears the end icon drawable.
    setEndIconDrawable(when (isEnabled) {
      true -> R.drawable.ic_arrow_down
      else -> 0
    })
    isEndIconVisible = isEnabled
  }
}

/**
 * Toggles focus, long-press and the cursor but leaves clickability as it is, unlike
 * setInputEnabled.
 */
fun setInputEditable(inputView: TextInputEditText, isEnabled: Boolean) {
  inputView.isFocusable = isEnabled
  inputView.isLongClickable = isEnabled
  inputView.isCursorVisible = isEnabled
  inputView.isFocusableInTouchMode = isEnabled

  (inputView.parent.parent as TextInputLayout).apply {
    // When enabled, the clear-text mode uses the small close drawable as its icon.
    endIconMode = when (isEnabled) {
      true -> TextInputLayout.END_ICON_CLEAR_TEXT
      else -> TextInputLayout.END_ICON_NONE
    }
    setEndIconDrawable(when (isEnabled) {
      true -> R.drawable.ic_close_small
      else -> 0
    })
    isEndIconVisible = isEnabled
  }
}

/**
 * A null string shows "-" instead of leaving earlier text in place.
 */
fun setHtmlText(textView: MaterialTextView, htmlText: String?) {
  htmlText?.let {
    textView.text = when {
      // API 24 and above use compact mode, and older versions fall back to the deprecated
      // single-argument parser.
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
        Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
      }
      else -> {
        @Suppress("DEPRECATION")
        Html.fromHtml(it)
      }
    }
  } ?: run { textView.text = "-" }
}
