package com.bravovik.smarterspro.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The master search's orb (search_orb) beside the search field: a round button the user taps to
 * start typing a search.
 */
class SpeechOrbViewCustom(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
