package com.qu.playlet.weal.model

/**
 * 新手福利
 * 0-新手限时赠送
 * 1-观看自制短剧领取黄金币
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
 * 12-累计观看自制短剧领取黄金币
 * @property welfareName 福利名称
 * @property welfareDesc 福利描述
 * @property welfareTime 福利领取时间，小于0不显示
 * @property receiveGold 赠送多少金币
 * @property currentGold 当前多少黄币，已领取限时赠送可用
 * @property dayClaimed 当天是否已领取
 * @property draw 签到可用，是否签到
 * @property rules 签到可用，签到规则列表
 * @property currentAmount 福利类型1可用，当前看视频数
 * @property maxGold 福利类型可用，一共可领多少黄币
 * @property watchVideoTime 红包雨，距离手动点击看视频补贴时间
 * @property maxExtraRed 1-可额外多领取多少红包
 * @property gold 2-一共可领多少黄币
 * @property time 2-距离领取红包时间
 * @property receive 2-已领取看视频次数
 * @property claimed 是否领取
 * @property receiveGoldRecord 1-领取黄金币记录
 * @property eatDayNum 1-已连续签到几天
 */
class NewUserWelfareModel (
    var welfareName: String? = "", //福利名称
    var welfareDesc: String? = "", //福利描述
    var welfareTime: String? = "",      //福利领取时间，小于0不显示
    var receiveGold: Int? = 0,      //赠送多少金币
    var currentGold: String? = "",       //当前多少黄币，已领取限时赠送可用
    var watchVideoTime: String? = "",       //红包雨，距离手动点击看视频补贴时间
    var rules: List<WealRulesData>? = null,    //签到可用，签到规则列表
    var receiveGoldRecord: List<WealReceiveGoldRecordData>? = null, //已签到记录
    var dayClaimed: Boolean? = false,    //当天是否已领取
    var draw: Boolean? = false,    //签到可用，是否签到
    var maxGold: Int? = 0,        //福利类型可用，一共可领多少黄币
    var maxExtraRed: Int? = 0,         //1-可额外多领取多少红包
    var currentAmount: Int? = 0,        //福利类型1可用，当前看视频数
    var gold: Int? = 0,             //2-一共可领多少黄币
    var receive: Int? = 0,      //2-已领取看视频次数
    var claimed: Boolean? = false,      //是否领取
    var eatDayNum: Int? = 0,      //1-已连续签到几天
    var time: Int? = 0,             //2-距离领取红包时间
)
