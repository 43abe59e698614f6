/*
 * Maps color names to packed 0xRRGGBB integers through fixed constant helpers.
 */
package de.fenmeria.challenges.color

fun darkgreen(): Int = 0x8FCE00

fun darkBlue(): Int = 0x0B5394

fun red(): Int = 0xF44336

fun orange(): Int = 0xE69138

fun lightBlue(): Int = 0x229CF7

fun limeYellow(): Int = 0xABEF10

fun blue(): Int = 0x2986CC

fun color(color: String): Int {
    return when (color) {
        "red" -> red()
        "lightblue" -> lightBlue()
        "blue" -> blue()
        "darkblue" -> darkBlue()
        "orange" -> orange()
        "limeyellow" -> limeYellow()
        "darkgreen" -> darkgreen()
        "darkred" -> 0xCC0000
        else -> red()
    }
}
