package com.bravovik.smarterspro.interfaces

/** Told the subtitle font size picked in the player's font size list (FontSizeAdapterPlayer). */
interface OnFontSizeSelectionListener {
    fun onSelectedFontSize(size: String)
}
