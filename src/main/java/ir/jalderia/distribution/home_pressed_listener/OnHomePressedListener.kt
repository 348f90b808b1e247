package ir.jalderia.distribution.home_pressed_listener

/**
 * Implemented by code that must react when the Home key is pressed.
 */
interface OnHomePressedListener {
    /**
     * Called when the user presses the Home key.
     */
    fun onHomePressed()
}
