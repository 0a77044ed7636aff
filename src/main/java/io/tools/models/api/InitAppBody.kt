/*
 * Models an app start-up payload as nested immutable data classes: configuration values, a
 * nullable token, and version and update information, with Kotlin defaults filling most fields a
 * caller leaves out.
 */
package io.tools.models.api

data class InitAppBody(
    val configs: Configs,
    val token: String?,
    val version: Version
) {
    /**
     * disconnect_ad_wait_time, telegram_channel and ads are nullable but have no default, so they
     * must be passed explicitly, even as null.
     */
    data class Configs(
        val show_battery_alert: Boolean = false,
        val main_ad_wait_time: Long = 10000L,
        val disconnect_ad_wait_time: Long?,
        val telegram_channel: String?,
        val main_rewarded_ad_type: String = "rewarded",
        val main_banner_type: String = "native",
        val tunnel_self: Boolean = false,
        val suppress_after: Long = 10800000L,
        val share_after: Int = 15,
        val ads: AdsConfig?
    ) {
        /**
         * Both flags are nullable and default to true, so null stays distinct from false.
         */
        data class AdsConfig(
            val show_ads: Boolean? = true,
            val show_open_ad: Boolean? = true
        )
    }

    /**
     * Leaving out update_info gives empty text fields, latest_version 0 and min_version 33.
     */
    data class Version(
        val need_update: Boolean = true,
        val update_info: UpdateInfo = UpdateInfo( package_name = "io.alrenor", description = "", force_update = false, is_direct_link = false, latest_version = 0, link = "", min_version = 33)
    ) {
        /**
         * Only web_data has a default, the empty string.
         */
        data class UpdateInfo(
            val package_name: String,
            val description: String,
            val force_update: Boolean,
            val is_direct_link: Boolean,
            val latest_version: Int,
            val link: String,
            val min_version: Int,
            val web_data: String = ""
        )
    }
}
