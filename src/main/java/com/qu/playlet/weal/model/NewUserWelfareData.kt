package com.qu.playlet.weal.model

/**
 * 新手福利
 * 0-新手限时赠送
 * 1-观看视频领取晒黄金币
 * 2-提现购物金额满X领黄金币
 * 3-看视频领取红包弹幕特权
 * 4-看视频可额外多领取1%的福利
 * 5-人人都能领到福利，更多机会可接广告任务赚红包
 * 6-红包天雨限时参与瓜分金币
 * 7-分享剧集领取金币
 * 8-粉点红包补贴
 * 9-每日一题时时领取金币
 * 10-扫码添加微信入官方微信群领黄金币
 * 11-加入官方QQ群领金币
 * 12-累计观看视频领取黄金币
 */
class NewUserWelfareData (
    var NEW_USER_LIMIT_TIME_GIFT: NewUserWelfareModel, //新手限时赠送
    var CONTINUOUS_WATCH_VIDEO: NewUserWelfareModel, //观看短剧领取黄金币
    var DRAW_MONEY_COIN: NewUserWelfareModel, //提现购物余额领取黄金币
    var WATCH_VIDEO_SAVE_RED_ENVELOPE: NewUserWelfareModel, //看视频领取红包弹幕特权
    var WATCH_VIDEO_EXTRA_GOLD_COIN: NewUserWelfareModel, //看视频可额外多领取1%的福利
    var MAKE_MONEY_TIPS: NewUserWelfareModel, //小技巧助你赚钱更轻松
    var RED_ENVELOPE_RAIN: NewUserWelfareModel, //五分钟红包雨
    var SHARE_RECEIVE_GOLD_COIN: NewUserWelfareModel, //分享剧集领取金币
    var FAN_POINT_SUPPLEMENT: NewUserWelfareModel, //粉点补贴
    var DAILY_ANSWER: NewUserWelfareModel, //每日一题即时领取黄金币
    var ENTER_OFFICIAL_WECHAT_GROUP: NewUserWelfareModel, //扫码添加微信入官方微信群领黄金币
    var ENTER_OFFICIAL_QQ_GROUP: NewUserWelfareModel, //加入官方QQ群领金币
    var ACCUMULATE_WATCH_VIDEO: NewUserWelfareModel, //累计观看短剧领取黄金币
)
