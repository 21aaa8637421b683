/*
 * Serializable title and text with an on_join flag, all mutable and defaulted.
 */
package com.bramevio.whodidit.data.model

import java.io.Serializable

class Description(var on_join: Boolean = false, var title: String = "", var text: String = "") : Serializable
