/*
 * Fills a RecyclerView with one header row holding the game's name, location, date and time,
 * followed by one row per description. Position 0 is always the header. getItemViewType picks the
 * row type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * holder. Description rows reuse DescriptionAdapter's view holder, so they look the same as in
 * that list.
 */
package com.bramevio.whodidit.ui.gameoverview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Description
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.extenstions.formatDateWithYear
import com.bramevio.whodidit.extenstions.formatTime
import com.bramevio.whodidit.ui.base.BaseViewHolder
import com.bramevio.whodidit.ui.common.DescriptionAdapter

import java.util.Date

class GameOverviewAdapter(val description: List<Description>,
                              val game: Game) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any view type other than the overview type gets a description row, so only the two constants
     * below are expected here.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_OVERVIEW -> { val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_game_overview, parent, false)
                GameOverviewViewHolder(view)
            }

            else -> { val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_description, parent, false)
                DescriptionAdapter.DescriptionViewHolder(view)
            }
        }
    }

    /**
     * Binding looks at the holder's class, not the view type. Description rows read
     * description[position-1] because the header takes position 0, so position 3 shows
     * description[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is DescriptionAdapter.DescriptionViewHolder -> holder.let { holder.bind(description[position-1]) }
        is GameOverviewViewHolder -> holder.let {
            holder.gameOverviewNameTextView.text = game.name
            holder.gameOverviewLocationTextView.text = game.location
            // game.time is in seconds
            holder.gameOverviewDateTextView.text = Date(game.time*1000L).formatDateWithYear()
            holder.gameOverviewTimeTextView.text = Date(game.time*1000L).formatTime()
        }
        else -> Unit
    }

    override fun getItemCount(): Int {
        // The extra item is the header, so an empty description list still shows the header alone.
        return description.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Only position 0 is the header. This matches the +1 in getItemCount and the -1 in
            // onBindViewHolder.
            0 -> VIEW_TYPE_OVERVIEW
            else -> VIEW_TYPE_DESCRIPTION
        }
    }

    companion object {
        const val VIEW_TYPE_OVERVIEW = 0
        const val VIEW_TYPE_DESCRIPTION = 1
    }

    /**
     * Holds the header row and looks up its four text views once, when the holder is created, so
     * binding only sets text.
     */
    class GameOverviewViewHolder(view: View) : BaseViewHolder(view) {
        val gameOverviewNameTextView: TextView = view.findViewById(R.id.textGameOverviewName)
        val gameOverviewLocationTextView: TextView = view.findViewById(R.id.textGameOverviewLocation)
        val gameOverviewDateTextView: TextView = view.findViewById(R.id.textGameOverviewDate)
        val gameOverviewTimeTextView: TextView = view.findViewById(R.id.textGameOverviewTime)
    }
}
