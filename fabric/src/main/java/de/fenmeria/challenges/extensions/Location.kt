/*
 * A whole-block position in a server world, compared by all four fields.
 */
package de.fenmeria.challenges.extensions

import net.minecraft.class_3218

data class Location(val x: Int, val y: Int, val z: Int, val world: class_3218)
