/*
 * Pairs a task's icon resource and type with its welfare data.
 */
package com.qu.playlet.weal.model

class EveryDayTaskModel(
    // 任务icon
    var taskIcon: Int,
    // 任务类型
    var task_type: String,
    var data: NewUserWelfareModel
)
