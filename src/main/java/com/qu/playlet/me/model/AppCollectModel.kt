/*
 * Plain mutable holder of five nullable strings, each defaulting to empty.
 */
package com.qu.playlet.me.model

class AppCollectModel(
    var title: String? = "",
    var collectContent: String? = "",
    var collectAim: String? = "",
    var collectMap: String? = "",
    var collectCondition: String? = "",
)
