/*
 * Holds four nullable strings defaulting to empty and a nullable Boolean defaulting to false.
 */
package com.qu.playlet.me.model

class AppSettingInfo(
    var appVersion: String? = "",
    var updateAppVersion: String? = "",
    var compulsionUpdate: Boolean? = false,
    var AppPackageUrl: String? = "",
    var versionContent: String? = "",
)
