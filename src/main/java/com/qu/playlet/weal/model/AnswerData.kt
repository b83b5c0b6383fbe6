/*
 * Holds one question with two options and its correct answer.
 */
package com.qu.playlet.weal.model

class AnswerData(
    // 问题标题
    var title: String? = "",
    // 问题选项1
    var issueA: String? = "",
    // 问题选项2
    var issueB: String? = "",
    // 正确答案
    var answer: String? = "",
)
