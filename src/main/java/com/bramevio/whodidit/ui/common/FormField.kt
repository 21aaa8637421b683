/*
 * An EditText whose left drawable shows whether the field is active, with an optional arrow on the
 * right. Gaining focus shows enabledImage and passes the focused view's id to the click listener.
 * Losing focus returns to disabledImage only while the field is empty. updateTextFormFields
 * applies the same empty or non-empty rule for text set from code. Each state change ends in
 * updateFormFieldImages, which sets chosenImage on the left and arrowImage on the right.
 */
package com.bramevio.whodidit.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bramevio.whodidit.R
import com.bramevio.whodidit.ui.creategame.OnFormFieldClickListener

class FormField : EditText {

    /**
     * Drawable resource ids; 0 means no drawable, which is also the default when an attribute is
     * absent.
     */
    private var enabledImage:   Int = 0
    private var disabledImage:  Int = 0
    /**
     * The left image currently chosen, always either enabledImage or disabledImage.
     */
    private var chosenImage:    Int = 0
    private var arrowImage:     Int = 0
    private var formFieldClickListener: OnFormFieldClickListener? = null

    enum class Arrow(val image: Int) {
        /**
         * An image id of 0 clears the right drawable.
         */
        NONE(0),
        DOWN(R.drawable.down_arrow),
        RIGHT(R.drawable.right_arrow)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.FormField,
                0, 0)
        // Absent attributes give 0, meaning no drawable.
        enabledImage    = a.getResourceId(R.styleable.FormField_enabledImage, 0)
        disabledImage   = a.getResourceId(R.styleable.FormField_disabledImage, 0)
        a.recycle()

        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        // Set the on focus listener to set the enabled and disabled images
        setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    chosenImage = enabledImage
                    formFieldClickListener?.onFormFieldClicked(view!!.id)
                }
                else {
                    // A field holding text keeps the enabled image after it loses focus.
                    if (getText().length == 0) {
                        chosenImage = disabledImage
                    }
                }
                updateFormFieldImages()
            }
        })

        // Starts on the disabled image even if the field already has text; updateTextFormFields
        // corrects that.
        chosenImage = disabledImage
        setArrowImage(Arrow.NONE)
        updateFormFieldImages()
    }

    fun setEnabledImage(image: Int) {
        // Does not refresh the view; the change shows on the next focus change or update call.
        enabledImage = image
    }

    fun setUnselectedImage(image: Int) {
        disabledImage = image
    }

    fun setOnFormFieldClickedListener(formFieldClickListener: OnFormFieldClickListener) {
        this.formFieldClickListener = formFieldClickListener
    }

    fun setArrowImage(arrowState: Arrow) {
        arrowImage = arrowState.image
        updateFormFieldImages()
    }

    fun updateFormFieldImages() {
        setCompoundDrawablesWithIntrinsicBounds(chosenImage, 0, arrowImage, 0)
    }

    fun updateTextFormFields() {
        if (getText().length == 0) {
            chosenImage = disabledImage
        }
        else {
            chosenImage = enabledImage
        }
        updateFormFieldImages()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Passes through unchanged, so setting text does not refresh the images by itself.
        super.setText(text, type)
    }


}
