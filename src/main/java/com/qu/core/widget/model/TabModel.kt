/*
 * Holds display settings for one tab, with resources, colors and text sizes for the selected and
 * unselected states.
 */
package com.qu.core.widget.model

/**
 * Text colors, sizes and selected can be changed after construction, while icon, tag resources,
 * backgrounds and title cannot.
 */
data class TabModel(
        val icon: Int,
        val selecttabTagRes: Int,
        val unselecttabTagRes: Int,
        val tabselectedBg:Int,
        val tabSecondselectedBg:Int,
        val tabunselectedBg:Int,
        val title: String,
        //字体颜色
        var selectedColor: Int,
        //第二字体颜色
        var secondselectedColor: Int,
        var unselectedColor: Int,
        //字体大小
        var selectedTextSize: Float,
        var unselectedTextSize: Float,
        var selected: Boolean
)
