/*
 * Binds each AccuseInformation item into the game card layout, reusing the round screen's card
 * view holder. Every card's action button press goes to the OnAccuseClickListener given at
 * construction. The callback carries no item data, so the listener decides for itself what a press
 * means.
 */
package com.bramevio.whodidit.ui.accuse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.AccuseInformation
import com.bramevio.whodidit.ui.base.BaseAdapter
import com.bramevio.whodidit.ui.round.RoundAdapter

class AccuseAdapter(val onAccuseClickListener: OnAccuseClickListener) :
  BaseAdapter<AccuseInformation>() {
  override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemView =
      LayoutInflater.from(parent.context).inflate(R.layout.item_game_card, parent, false)
    return RoundAdapter.GameCardViewHolder(itemView)
  }

  override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
    // The cast relies on onCreateCustomViewHolder returning a GameCardViewHolder; any other holder
    // type would throw ClassCastException here.
    val gameCardHolder = holder as RoundAdapter.GameCardViewHolder
    val item = getItemAtPosition(position)
    gameCardHolder.gameCardTitleTextView.text = item.title
    gameCardHolder.gameCardDescriptionTextView.text = item.text
    gameCardHolder.gameCardButton.setActionButtonText(item.buttonText)
    gameCardHolder.gameCardButton.setActionButtonClickListener(View.OnClickListener {
      onAccuseClickListener.onAccusedClicked()
    })
  }
}
