/*
 * Binds each AccuseResult to a list row that shows the character's circular image, name and vote
 * count, plus a colored player name when someone plays the character. onCreateCustomViewHolder
 * inflates the row layout and wraps it in AccuseResultsViewHolder, which looks up its four child
 * views once. onBindCustomViewHolder then fills those cached views from the item at the given
 * position.
 */
package com.bramevio.whodidit.ui.accuseresults

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.AccuseResult
import com.bramevio.whodidit.ui.base.BaseAdapter
import com.bramevio.whodidit.ui.base.BaseViewHolder
import com.bramevio.whodidit.ui.common.RobotoTextView

import jp.wasabeef.picasso.transformations.CropCircleTransformation

import kotlinx.android.synthetic.main.item_accuse_result.view.*

class AccuseResultsAdapter : BaseAdapter<AccuseResult>() {

  override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_accuse_result, parent, false)
    return AccuseResultsViewHolder(view)
  }

  override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
    // The cast assumes every holder came from onCreateCustomViewHolder; any other holder type
    // throws ClassCastException.
    holder as AccuseResultsViewHolder
    val accuseResult = getItemAtPosition(position)

    // Display who plays this character and if its the current user
    if (!accuseResult.character.playedBy.isNullOrBlank()) {
      // currentPlayer only picks which phrase follows the name, while the name itself comes from
      // playedBy unchanged.
      val playersText : String = if (accuseResult.character.currentPlayer) {
        holder.viewHolderView.context.getString(R.string.character_areplaying_text)
      } else {
        holder.viewHolderView.context.getString(R.string.character_isplaying_text)
      }
      holder.accusedResultPlayedByTextView.visibility = View.VISIBLE
      // The name sits in a font tag so Html.fromHtml shows it in blue, followed by a space and the
      // chosen phrase.
      holder.accusedResultPlayedByTextView.text = Html.fromHtml("<font color=#4990e2>" + accuseResult.character.playedBy +
      "</font> " + playersText)
    } else {
      // Rows are recycled, so the view is hidden explicitly; otherwise a VISIBLE state left by an
      // earlier row would remain.
      holder.accusedResultPlayedByTextView.visibility = View.GONE
    }

    // Load up Character information
    Picasso.with(holder.viewHolderView.context).load(accuseResult.character.image)
        .transform(CropCircleTransformation()).into(holder.accusedResultCharacterImage)
    holder.accusedResultCharacterNameTextView.text = accuseResult.character.name
    holder.accusedResultVoteCountTextView.text = accuseResult.votes.toString()
  }

  /**
   *
   * ViewHolder for AccuseResult item
   *
   */
  class AccuseResultsViewHolder(view: View) : BaseViewHolder(view) {
    val accusedResultCharacterImage: ImageView = view.imageAccuseResultCharacterImage
    val accusedResultPlayedByTextView: TextView = view.textAccuseResultCharacterPlayer
    val accusedResultCharacterNameTextView: TextView = view.textAccuseResultCharacterName
    val accusedResultVoteCountTextView: RobotoTextView = view.textAccuseResultVoteCount

  }

}
