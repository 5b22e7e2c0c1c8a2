/*
 * Caps the list's measured height. The maxHeight attribute is read once when the view is built,
 * and each measure pass then replaces the parent's height spec with an AT_MOST spec of that size.
 */
package com.bravovik.smarterspro.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

import com.bravovik.smarterspro.R

/**
 * A ListView that grows with its rows up to the height set by app:maxHeight, then scrolls.
 */
class ListViewMaxHeight(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {
    private val maxHeight: Int

    init {
        val values = context.obtainStyledAttributes(attrs, R.styleable.ListViewMaxHeight)
        maxHeight = values.getDimensionPixelSize(R.styleable.ListViewMaxHeight_maxHeight, 0)
        values.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A maxHeight of 0 (attribute not set) keeps the parent's spec. Otherwise a 300px cap lets
        // a short list measure smaller and stops a long one at 300px, even inside a taller parent.
        val heightSpec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
