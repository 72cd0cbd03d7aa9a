/*
 * Checks GalvaZoPaymentButton's colour schemes and visibility. The layout value light_green maps
 * to SETUP_LIGHT_GREEN_THEME and its drawable. Setting colorScheme in code swaps the shown
 * drawable, and hide and show switch between GONE and VISIBLE. A button built from code alone
 * starts with SETUP_LIGHT_THEME and the grey drawable.
 */
package com.galvazo.checkout.presentation.button

import android.view.View
import com.galvazo.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalvaZoPaymentButtonTest {

    /**
     * The shadow records which resource id the drawable was created from, so the shown image is
     * compared by id, not by pixels.
     */
    private fun shownImage(button: GalvaZoPaymentButton) = shadowOf(button.drawable).createdFromResId

    @Test
    fun showsTheSchemeFromItsLayoutAttributeSwapsItAndHides() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.colorScheme, "light_green")
            .build()
        val button = GalvaZoPaymentButton(RuntimeEnvironment.getApplication(), attrs)

        assertEquals(GalvaZoButtonScheme.SETUP_LIGHT_GREEN_THEME, button.colorScheme)
        assertEquals(R.drawable.ic_btn_galvazo_light_green, shownImage(button))
        // The content description is fixed Portuguese text and is compared exactly.
        assertEquals("Pagar com GalvaZo", button.contentDescription)

        button.colorScheme = GalvaZoButtonScheme.SETUP_DARK_THEME
        assertEquals(R.drawable.ic_btn_galvazo_black, shownImage(button))

        button.hide()
        assertEquals(View.GONE, button.visibility)
        button.show()
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    fun fromCodeShowsTheGreyLightScheme() {
        val button = GalvaZoPaymentButton(RuntimeEnvironment.getApplication())

        assertEquals(GalvaZoButtonScheme.SETUP_LIGHT_THEME, button.colorScheme)
        assertEquals(R.drawable.ic_btn_galvazo_grey, shownImage(button))
    }
}
