package app.navigation

import androidx.annotation.DrawableRes

/** One drawer row: its title and icon. */
data class NavItem(val title: String, @DrawableRes val icon: Int)
