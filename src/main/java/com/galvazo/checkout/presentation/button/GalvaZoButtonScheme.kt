package com.galvazo.checkout.presentation.button

import com.galvazo.checkout.R

/**
 * Declaration order matters: the button reads its XML colorScheme attribute as an index into
 * values().
 */
enum class GalvaZoButtonScheme {
    /**
     * Button used for light theme.
     */
    SETUP_LIGHT_THEME,

    /**
     * Button used for dark theme.
     */
    SETUP_DARK_THEME,

    /**
     * Button used for green theme.
     */
    SETUP_GREEN_THEME,

    /**
     * Button used for light green theme.
     */
    SETUP_LIGHT_GREEN_THEME,

    /**
     * Button used for yellow theme.
     */
    SETUP_YELLOW_THEME;

    companion object {
        val DEFAULT: GalvaZoButtonScheme get() = SETUP_LIGHT_THEME
    }
}

/**
 * Drawable shown on the button for each scheme; the light theme uses the grey image.
 */
val GalvaZoButtonScheme.payNowButtonDrawable: Int
    get() = when (this) {
        GalvaZoButtonScheme.SETUP_LIGHT_THEME -> R.drawable.ic_btn_galvazo_grey
        GalvaZoButtonScheme.SETUP_DARK_THEME -> R.drawable.ic_btn_galvazo_black
        GalvaZoButtonScheme.SETUP_GREEN_THEME -> R.drawable.ic_btn_galvazo_green
        GalvaZoButtonScheme.SETUP_LIGHT_GREEN_THEME -> R.drawable.ic_btn_galvazo_light_green
        GalvaZoButtonScheme.SETUP_YELLOW_THEME -> R.drawable.ic_btn_galvazo_yellow
    }
