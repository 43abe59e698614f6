/*
 * Defines three challenge difficulty levels, each with a colored label.
 */
package de.fenmeria.challenge.challenge

/**
 * Each difficulty string is a color tag followed by the label text.
 */
enum class ChallengeDifficulty (val difficulty: String
) {
    FUN("<color:#8fce00>Fun"),

    MEDIUM("<color:#f1c232>Medium"),

    HARD("<color:#cc0000>Hard")
}
