package de.fenmeria.challenges.challenge

/**
 * The mixins act only while a challenge is enabled; the timer calls the hooks of active challenges.
 */
abstract class Challenge {

    abstract val name: String
    var enabled = false

    open fun onTimerStart() {}
    open fun onTimerStop() {}
}

var Challenge.active: Boolean
    get() = enabled
    set(value) {
        enabled = value
    }
