/*
 * These are the categories a challenge can be tagged with, each carrying a display label.
 */
package de.fenmeria.challenge.challenge

enum class ChallengeType(val type: String) {
    RANDOMIZER("Randomizer"),
    OTHER("Other"),
    ACTION("Action"),
    BATTLE("Battle"),
    GOAL("Goal")
}
