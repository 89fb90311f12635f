/*
 * Pairs a message string with an integer success code in one immutable value.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class PostResponse(val message:String,val success:Int)
