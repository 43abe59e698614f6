/*
 * Shared chat prefix built from color markup, plus a global devMode flag.
 */
package de.fenmeria.challenge.util

import de.fenmeria.extensions.extensions.color

val prefix = color("gray") + "| <color:#FBFEF9><bold>PUtils</bold> " + color("gray") + "x"

var devMode = false
