package com.qu.playlet.utils

import android.content.Context
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qu.core.utils.RxBus
import com.qu.playlet.R

/**
 * Day/night skins over QMUI: skin 1 is day, skin 2 is night. The choice is kept by
 * QDPreferenceManager and restored on install; each change is posted as RxBus 10002 with the new
 * index so open screens restyle.
 */
object QDSkinManager {
    private const val SKIN_DAY = 1
    private const val SKIN_NIGHT = 2

    private lateinit var appContext: Context

    fun install(context: Context) {
        appContext = context.applicationContext
        val skinManager = QMUISkinManager.defaultInstance(appContext)
        skinManager.addSkin(SKIN_DAY, R.style.app_skin_1)
        skinManager.addSkin(SKIN_NIGHT, R.style.app_skin_2)
        val skinIndex = QDPreferenceManager.getInstance(appContext).skinIndex
        skinManager.changeSkin(if (skinIndex == SKIN_NIGHT) SKIN_NIGHT else SKIN_DAY)
    }

    fun changeSkin(index: Int) {
        QMUISkinManager.defaultInstance(appContext).changeSkin(index)
        QDPreferenceManager.getInstance(appContext).skinIndex = index
        RxBus.post(RxBus.UIMODEL_CHANGE, index)
    }

    fun getCurrentSkin(): Int {
        return QMUISkinManager.defaultInstance(appContext).currentSkin
    }
}
