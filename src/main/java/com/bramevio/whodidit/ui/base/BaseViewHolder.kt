/*
 * Holder that also keeps its row view in a named field.
 */
package com.bramevio.whodidit.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val viewHolderView: View = view

}
