package com.bravovik.smarterspro.callback

/**
 * Told how the parental PIN dialog (Common.showPasswordDialog) ended.
 */
interface CustomKeyboardCallbackListener {
    fun onCancelButtonPressed()

    fun onSubmitButtonPressed()
}
