/*
 * Supplies a challenge's GUI icon by calling generateChallengeItem.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge

val OtherChallengeIconProvider =  {it: Challenge ->
    generateChallengeItem(it)
}
