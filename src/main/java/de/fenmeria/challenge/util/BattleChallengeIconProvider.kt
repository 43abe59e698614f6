/*
 * Gives a challenge's GUI icon by delegating to generateChallengeItem.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge

internal val BattleChallengeIconProvider = { it: Challenge ->
    generateChallengeItem(it)
}
