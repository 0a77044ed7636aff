/*
 * Models the init payload as nested immutable data classes: a Configs block with ad settings, a
 * nullable token and Version update info, each compared by value.
 */
package io.alrenor.models.api

data class InitAppBody(
    val configs: Configs,
    val token: String?,
    val version: Version
) {
    /**
     * Only suppress_after and ads have no default, so every construction must supply them, while
     * the other fields fall back to the values shown.
     */
    data class Configs(
        val show_battery_alert: Boolean = false,
        val tunnel_self: Boolean = false,
        val suppress_after: Long?,
        val share_after: Int = 15,
        val ads: AdsConfig
    ) {
        data class AdsConfig(
            val show_ads: Boolean = true,
            val show_open_ad: Boolean = true,
            val appodeal: AppodealConfig,
            val ads_networks: AdsNetworks
        ) {
            /**
             * Omitting key leaves it as an empty string.
             */
            data class AppodealConfig(val enabled: Boolean, val key: String = "")
            data class AdsNetworks(
                val connect: Int = 1,
                val disconnect: Int = 1,
                val banner: Int = 1
            )
        }
    }

    data class Version(
        val need_update: Boolean,
        val update_info: UpdateInfo
    ) {
        /**
         * Only description has a default; the other five fields must be given.
         */
        data class UpdateInfo(
            val description: String = "",
            val force_update: Boolean,
            val is_direct_link: Boolean,
            val latest_version: Int,
            val link: String,
            val min_version: Int
        )
    }
}
