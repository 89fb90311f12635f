/*
 * Bundles an email, a password, an integer IsSocial flag and a uniqueId into one immutable value.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class Login(val email:String, val password:String, val IsSocial:Int,val uniqueId:String)
