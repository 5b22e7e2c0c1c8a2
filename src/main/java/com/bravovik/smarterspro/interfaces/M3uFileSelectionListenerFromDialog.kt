/*
 * Callback that passes back the M3U file path chosen in a dialog, possibly null.
 */
package com.bravovik.smarterspro.interfaces

interface M3uFileSelectionListenerFromDialog {
    fun onM3uFileSelectedFromDialog(filePath: String?)
}
