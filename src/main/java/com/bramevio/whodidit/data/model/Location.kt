/*
 * Serializable, mutable pair of a region name and a country.
 */
package com.bramevio.whodidit.data.model

import java.io.Serializable

data class Location(var regionName: String, var country: String) : Serializable
