/*
 * Builds KSTubeParam settings for the Kuaishou short-drama module. The two shorter overloads fill
 * in defaults and chain down to the three-argument version, which sets everything else to fixed
 * values.
 */
package com.qu.playlet.utils.ks

import com.kwad.sdk.api.tube.KSTubeParam

object TestTubeUtils {
    /**
     * 获取快手短剧模块的参数
     */
    fun getKSTubeParam(): KSTubeParam {
        // Equivalent to getKSTubeParam(false, 0).
        return getKSTubeParam(false)
    }

    fun getKSTubeParam(showTitleBar: Boolean): KSTubeParam {
        return getKSTubeParam(showTitleBar, 0)
    }

    fun getKSTubeParam(showTitleBar: Boolean, pageMode: Int): KSTubeParam {
        // Only showTitleBar and pageMode come from the arguments; every other setting is the same
        // on each call. For example, getKSTubeParam(true) yields a title bar with detail page mode
        // 0.
        return KSTubeParam.obtain()
            .setFreeEpisodeCount(100000)            //无需广告可以直接观看的剧集数量
            .setUnlockEpisodeCount(100000)          //激励广告拉起的解锁剧集数量
            .setShowTitleBar(showTitleBar)                        //是否需要显示标题栏
            .setUserId("")                                   //开发者上传的用户id
            .setUserName("")                                 //开发者上传的用户名
            .setDisableUnLockTipDialog(true)                //是否禁用解锁提示
            .setUnLockTipDialogCloseNextStep(2)     //解锁提示弹窗关闭后的下一步行为
            .setDisableAutoOpenPlayPage(false)              //是否禁用自动拉起播放页
            .setDisableShowTubePanelEntry(false)            //是否禁用短剧面板入口
            .setDetailPageMode(pageMode)
            .setHideDetailTitleBar(true)    //隐藏剧集详情页的标题栏
            .setHideDetailBottomTitle(true) //隐藏剧集详情页的bottom title
            .setHideDetailBottomDesc(true)  //隐藏剧集详情页的bottom desc描述
            .setHideDetailPlaySeekbar(false) //是否隐藏剧集详情页的播放进度条
    }
}
