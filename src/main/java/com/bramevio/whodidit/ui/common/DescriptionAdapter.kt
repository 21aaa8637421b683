package com.bramevio.whodidit.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Description
import com.bramevio.whodidit.ui.base.BaseAdapter
import com.bramevio.whodidit.ui.base.BaseViewHolder

/**
 * This class is a concrete BaseAdapter implementation for Descriptions.
 */
class DescriptionAdapter : BaseAdapter<Description>() {

    // Methods from BaseAdapter<Description>
    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Parent supplies the layout params; attachToRoot stays false because RecyclerView
        // attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_description,
                parent,
                false)

        return DescriptionViewHolder(view)
    }

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Unchecked cast: a null or foreign holder throws, so holders must come from
        // onCreateCustomViewHolder.
        val descriptionHolder = holder as DescriptionViewHolder
        val descriptionItem = getItemAtPosition(position)

        // Show or hide the description text view based on whether there is any text
        descriptionHolder.descriptionTextView.visibility =
                if (!descriptionItem.text.isNullOrBlank()) View.VISIBLE
                else View.GONE

        descriptionHolder.bind(descriptionItem)
    }


    // Nested classes
    class DescriptionViewHolder(view: View) : BaseViewHolder(view) {

        /**
         * Both views must exist in item_description, or creating the holder throws.
         */
        val titleTextView: RobotoTextView = view.findViewById(R.id.textViewCardTitle)
        val descriptionTextView: TextView = view.findViewById(R.id.textViewCardDescription)

        /**
         * A null description clears both texts.
         */
        fun bind(description: Description?) {
            titleTextView.text = description?.title
            descriptionTextView.text = description?.text
        }
    }
}
