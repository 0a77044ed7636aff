package app.navigation

/** Last step of the drawer set-up: the list starts at its first row. */
class NavInitializer(private val controller: NavDrawerController) {
    /**
     * Puts the list back at its first row each time it is called.
     */
    fun initialize() {
        controller.binding.navListView.setSelection(0)
    }
}
