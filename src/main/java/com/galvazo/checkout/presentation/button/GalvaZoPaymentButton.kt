/*
 * Renders the checkout button as an image button whose only visible content is a drawable chosen
 * by color scheme. The scheme comes from the XML attribute at inflation and can be changed later.
 * Every change goes through the colorScheme setter, which swaps the image and asks for a redraw
 * and a new layout. The attribute value must be a valid scheme ordinal from 0 to 4, or the lookup
 * throws.
 */
package com.galvazo.checkout.presentation.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.galvazo.checkout.R

class GalvaZoPaymentButton : AppCompatImageButton {

    constructor(context: Context) : this(context, null)

    /**
     * Creates a new [GalvaZoPaymentButton] instance with specified context and [AttributeSet].
     *
     * @param context the context.
     * @param attrs a set of attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        contentDescription = resources.getString(R.string.payment_button_content_description)
        adjustViewBounds = true
        // Clearing the background leaves only the scheme drawable visible.
        background = null

        context.theme.obtainStyledAttributes(attrs, R.styleable.GalvaZoPaymentButton, 0, 0).apply {
            try {
                val ordinal = getInteger(R.styleable.GalvaZoPaymentButton_colorScheme, 0)
                // A missing attribute reads as 0, giving SETUP_LIGHT_THEME, and 2 gives
                // SETUP_GREEN_THEME. Assigning here already runs the setter.
                colorScheme = GalvaZoButtonScheme.values()[ordinal]
            } finally {
                // The finally block returns the TypedArray even if the ordinal lookup throws.
                recycle()
            }
        }

        applyButtonImage()
    }

    /**
     * The color scheme.
     */
    var colorScheme: GalvaZoButtonScheme = GalvaZoButtonScheme.DEFAULT
        set(value) {
            field = value
            applyButtonImage()

            // With adjustViewBounds set, a new drawable can change the view's size, so a redraw
            // alone is not enough.
            invalidate()
            requestLayout()
        }

    /**
     * Hide the button.
     */
    fun hide() {
        visibility = View.GONE
    }

    /**
     * Show the button.
     */
    fun show() {
        visibility = View.VISIBLE
    }

    private fun applyButtonImage() {
        setImageResource(colorScheme.payNowButtonDrawable)
    }
}
