/*
 * Serializable holder of a round's key, title and banner.
 */
package com.bramevio.whodidit.data.model

import java.io.Serializable

class RoundBanner(var key: String = "", var title: String = "", var banner: String = "") : Serializable
