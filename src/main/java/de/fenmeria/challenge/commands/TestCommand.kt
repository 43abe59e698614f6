/*
 * Declares a class holding a single method with an empty body.
 */
package de.fenmeria.challenge.commands

class TestCommand {


    fun asd() {
    }
}
