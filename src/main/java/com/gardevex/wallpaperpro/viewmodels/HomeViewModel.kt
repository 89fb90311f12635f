/*
 * View model holding only the injected QueryServiceHelper, with no methods.
 */
package com.gardevex.wallpaperpro.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.QueryServiceHelper

class HomeViewModel(private val repository: QueryServiceHelper) : ViewModel()
