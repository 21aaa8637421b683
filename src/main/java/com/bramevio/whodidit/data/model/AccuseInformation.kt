/*
 * Immutable bundle of a title, body text and button label.
 */
package com.bramevio.whodidit.data.model

data class AccuseInformation(val title: String, val text: String, val buttonText: String)
