package com.norteren.happyeasygo.data.ad

/** A start-page ad as the splash endpoint sends it: two images for two screen shapes and a time window. */
data class SplashScreenBuilder(
        val imageUrl: String? = null,
        val longImageUrl: String? = null,
        val href: String? = null,
        val startTime: Long = 0,
        val endTime: Long = 0
) {
    companion object {
        fun convertToAdList(list: List<SplashScreenBuilder>, type: Int): List<Ad> {
            val now = System.currentTimeMillis()
            return list.map { Ad(it.imageUrl, it.longImageUrl, it.href, now in it.startTime..it.endTime, type) }
        }
    }
}
