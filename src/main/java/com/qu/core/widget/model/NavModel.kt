/*
 * Holds the title, icons, colors, text size and selection flag for one navigation item.
 */
package com.qu.core.widget.model

data class NavModel(
        val title: String,
        val selectedIcon: Int,
        val unselectedIcon: Int,
        var selectedColor: Int,
        var unselectedColor: Int,
        var textSize: Float,
        var selected: Boolean
)
