/*
 * Gathers first and last name, username, email, password, and integer role, premium and social
 * flags with a uniqueId.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class SignUp(
  val FirstName:String,
  val LastName:String,
  val Username:String,
  val email:String,
  val password:String,
  val RoleID:Int,
  val IsPremium:Int,
  val IsSocial:Int,
  val uniqueId:String)
