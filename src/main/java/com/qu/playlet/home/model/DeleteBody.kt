/*
 * Request body carrying a mutable list of string ids to delete.
 */
package com.qu.playlet.home.model

class DeleteBody (
    var ids: MutableList<String>,
)
