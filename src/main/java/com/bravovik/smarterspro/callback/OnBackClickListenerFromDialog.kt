package com.bravovik.smarterspro.callback

/**
 * Receives the choice made in a confirmation dialog (Common.showAppExitDialog).
 */
interface OnBackClickListenerFromDialog {
    fun onPositiveButtonClickedFromDialog()
    fun onCancelButtonClickedFromDialog()
}
