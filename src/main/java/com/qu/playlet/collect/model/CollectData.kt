/*
 * Holds mutable, nullable selection and end-view flags, both defaulting to false.
 */
package com.qu.playlet.collect.model

class CollectData(var isSelect: Boolean? = false, var isEndView: Boolean? = false)
