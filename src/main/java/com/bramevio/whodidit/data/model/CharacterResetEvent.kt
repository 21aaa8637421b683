/*
 * Event carrying no data; its type alone signals the reset.
 */
package com.bramevio.whodidit.data.model

class CharacterResetEvent {
}
