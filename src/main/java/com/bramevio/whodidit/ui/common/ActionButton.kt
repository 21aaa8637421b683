/*
 * Wraps an inner button, a background layout and a spinner, all inflated from
 * R.layout.action_button into this FrameLayout and reached by view id. A constructor first reads
 * the optional text attribute, then calls init. init applies that text, enables the button and
 * sets its size to 16sp. Setters then swap the background between blue and grey, or hide the
 * button behind a white spinner while loading.
 */
package com.bramevio.whodidit.ui.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.bramevio.whodidit.R

class ActionButton : FrameLayout {

    /**
     * Kept so text read from XML can still be applied in init, after inflation.
     */
    private var buttonText = ""

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ActionButton,
                0, 0)
        // A missing attribute gives null, so the text falls back to empty.
        buttonText = a.getString(R.styleable.ActionButton_actionButtonText) ?: ""
        a.recycle()

        // Must come after the attribute read, because init pushes buttonText into the inflated
        // button.
        init()
    }

    /**
     * Attributes are not read here, so the text stays empty.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        // Every setter finds its child views by id, so this inflation must happen before any of
        // them run.
        FrameLayout.inflate(context, R.layout.action_button, this)

        setActionButtonText(buttonText)
        setActionButtonEnabled(true)

        (findViewById(R.id.buttonActionButton) as Button).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    fun setActionButtonEnabled(enabled: Boolean) {
        (findViewById(R.id.buttonActionButton) as Button).setEnabled(enabled)
        (findViewById(R.id.layoutActionButton) as FrameLayout).setBackgroundResource(if (enabled) R.drawable.rounded_blue_button else R.drawable.rounded_grey_button)
    }

    fun setActionButtonLoading(loading: Boolean) {
        (findViewById(R.id.buttonActionButton) as Button).visibility = if (loading) GONE else VISIBLE
        (findViewById(R.id.progressActionButton) as ProgressBar).visibility = if (loading) VISIBLE else GONE
        (findViewById(R.id.progressActionButton) as ProgressBar).getIndeterminateDrawable().setColorFilter(android.graphics.Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    fun setActionButtonText(text: String) {
        buttonText = text
        (findViewById(R.id.buttonActionButton) as Button).text = buttonText
    }

    fun setActionButtonClickListener(onClickListener: View.OnClickListener) {
        (findViewById(R.id.buttonActionButton) as Button).setOnClickListener(onClickListener)
    }
}
