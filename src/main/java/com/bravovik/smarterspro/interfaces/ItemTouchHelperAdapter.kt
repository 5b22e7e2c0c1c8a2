/*
 * Callbacks for a list adapter when items are dismissed, moved or dragged.
 */
package com.bravovik.smarterspro.interfaces

interface ItemTouchHelperAdapter {
    fun onItemDismiss(position: Int)
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun draggingState(state: Int)

}
