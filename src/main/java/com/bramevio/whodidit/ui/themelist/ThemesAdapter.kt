/*
 * Binds each theme in a RecyclerView list to a card showing its image, name, short description,
 * character count, optional banner and cost label. Item storage comes from BaseAdapter, and this
 * class supplies view creation and binding. A tap on a card is forwarded to the
 * OnThemeClickListener given at construction, so the screen that owns the list decides what
 * opening a theme means.
 */
package com.bramevio.whodidit.ui.themelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseAdapter
import com.bramevio.whodidit.ui.base.BaseViewHolder
import com.bramevio.whodidit.ui.common.RobotoTextView

class ThemesAdapter(val onThemeClickListener: OnThemeClickListener) : BaseAdapter<Theme>() {

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_theme, parent, false)
        return ThemeViewHolder(view)
    }

    /**
     * The cast expects the holder built by onCreateCustomViewHolder; any other holder type throws
     * ClassCastException.
     */
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder as ThemeViewHolder
        val theme = getItemAtPosition(position)

        // The listener is set on every bind, so a recycled card reports the theme now at its
        // position rather than an earlier one.
        holder.viewHolderView.setOnClickListener {
            onThemeClickListener.onThemeClicked(theme)
        }

        // Images are scaled to 600 by 600 pixels before display.
        Picasso.with(holder.viewHolderView.context).load(theme.getImage()).resize(600, 600)
                .into(holder.themeImageImageView)
        holder.themeTitleTextView.text = theme.getName()
        holder.themeDescriptionTextView.text = theme.shortDescription
        holder.themeCharacterCountTextView.text = theme.totalCharacters
        holder.themeBannerTextView.text = theme.getBanner()
        holder.themeBannerTextView.visibility = if (theme.getBanner().isNullOrBlank()) View.GONE else View.VISIBLE
        holder.themeCostTextView.text = theme.getPrice()
        // Themes without an in-app purchase read FREE; paid themes read Purchased once bought and
        // show their price otherwise.
        holder.themeCostTextView.text = if (theme.inAppPurchase != null) {
            if (theme.isPurchased())
                "Purchased"
            else
                theme.getPrice()
        } else {
            "FREE"
        }
    }

    class ThemeViewHolder(view: View) : BaseViewHolder(view) {
        val themeBannerTextView: RobotoTextView = view.findViewById(R.id.textThemeBanner)
        val themeTitleTextView: RobotoTextView = view.findViewById(R.id.textThemeName)
        val themeImageImageView: ImageView = view.findViewById(R.id.imageTheme)
        val themeCharacterCountTextView: TextView = view.findViewById(R.id.textCharacterCount)
        val themeCostTextView: RobotoTextView = view.findViewById(R.id.textThemeCost)
        val themeDescriptionTextView: TextView = view.findViewById(R.id.textViewThemeDescription)
    }
}
