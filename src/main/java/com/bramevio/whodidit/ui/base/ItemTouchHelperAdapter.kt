/*
 * Callback telling an adapter which row position was swiped.
 */
package com.bramevio.whodidit.ui.base

interface ItemTouchHelperAdapter {

    fun onSwiped(position: Int)
}
