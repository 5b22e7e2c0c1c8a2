package com.bravovik.smarterspro.interfaces

import com.bravovik.smarterspro.model.LiveStreamsDBModel

/**
 * The live tab's player (Common.liveFragment): plays a channel of a list, and leaves the full
 * player.
 */
interface PlayerLiveInterface {
    fun playChannel(
        channel: LiveStreamsDBModel, list: ArrayList<LiveStreamsDBModel>, firstTime: Boolean, categoryId: String?,
        position: Int
    )

    fun backpressCustom()
}
