package com.bravovik.smarterspro.utils

import android.content.Intent
import android.util.TypedValue
import android.widget.TextView

/**
 * The title that moves into the next screen as a shared element keeps its text size on the way:
 * the caller's size goes with the intent, the next screen's title starts at it and ends at its own.
 */
object ReflowText {
    private const val EXTRA_TEXT_SIZE = "reflow_text_size"

    /** A text view whose size goes with an intent. */
    class ReflowableTextView(val textView: TextView?)

    fun addExtras(intent: Intent, reflowableView: ReflowableTextView) {
        reflowableView.textView?.let { intent.putExtra(EXTRA_TEXT_SIZE, it.textSize) }
    }

    /** The transition starts: the title takes the caller's size, its own is kept for the end. */
    fun setupReflow(intent: Intent, view: TextView) {
        if (!intent.hasExtra(EXTRA_TEXT_SIZE)) return
        view.tag = view.textSize
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, intent.getFloatExtra(EXTRA_TEXT_SIZE, view.textSize))
    }

    /** The transition ends: the title takes its own size back. */
    fun setupReflow(reflowableView: ReflowableTextView) {
        val view = reflowableView.textView ?: return
        (view.tag as? Float)?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
    }
}
