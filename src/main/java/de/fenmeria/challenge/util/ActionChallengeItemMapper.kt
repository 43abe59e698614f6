/*
 * Turns a Challenge into its GUI item through generateChallengeItem.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge

val ActionChallengeItemMapper = { it: Challenge ->
    generateChallengeItem(it)
}
