/*
 * Holds one mutable, nullable selection flag that defaults to false.
 */
package com.qu.playlet.collect.model

class CollectHistoryData(var isSelect:Boolean? = false)
