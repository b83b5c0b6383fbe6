/*
 * Holds a mutable, nullable selection flag and a tab title, both with defaults.
 */
package com.qu.playlet.collect.model

class TabData(var isSelect:Boolean?  =false,var tabTitle:String ?="")
