package com.gardevex.wallpaperpro.enums

import androidx.annotation.Keep

@Keep
enum class ListType {
    CATEGORY,  // Category List
    COLLECTIONS // Collection List
}
