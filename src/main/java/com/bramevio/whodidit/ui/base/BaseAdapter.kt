/*
 * Base RecyclerView adapter that keeps its items in a mutable list and forwards holder creation
 * and binding to subclass hooks. The item count follows the list, and the content methods replace
 * or remove items and then notify RecyclerView so the rows redraw.
 */
package com.bramevio.whodidit.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Writing to this list directly sends no notification; the rows only update after one of the
     * methods below.
     */
    var data: MutableList<T> = mutableListOf()

    abstract fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateCustomViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindCustomViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Throws IndexOutOfBoundsException when the position is outside 0 until the list size.
     */
    fun getItemAtPosition(position: Int): T {
        return data[position]!!
    }

    /**
     * Removes one item and animates only that row away; the rows after it move up by one.
     */
    fun removeItemAtPosition(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Clears and then copies, so the caller's list is never held, and redraws everything.
     */
    fun setContent(data: List<T>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun updateContent(data: List<T>) {
        val oldSize = this.data.size
        this.data.clear()
        this.data.addAll(data)
        // A list of the same size is reported as changed rows; any other size redraws the list.
        if (oldSize == data.size) notifyItemRangeChanged(0, data.size) else notifyDataSetChanged()
    }
}
