/*
 * Holds one tutorial page: an Int image, a title and a description.
 */
package com.bramevio.whodidit.data.model

data class Tutorial(val image: Int, val title: String, val description: String)
