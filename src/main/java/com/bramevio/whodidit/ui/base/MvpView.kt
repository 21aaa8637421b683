/*
 * Marker interface with no members; it bounds presenter view types.
 */
package com.bramevio.whodidit.ui.base

interface MvpView
