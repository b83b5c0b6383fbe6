/*
 * Holds a text label, a start number and a mutable selected flag.
 */
package com.qu.playlet.playletdetail.model

data class DramaEpisodeDivide(
    val text: String,
    val start:Int,
    var selected: Boolean
)
