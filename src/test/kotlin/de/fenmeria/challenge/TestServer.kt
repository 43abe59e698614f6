package de.fenmeria.challenge

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.challenge.challenge.active
import de.fenmeria.challenge.timer.Timer
import java.io.File
import java.nio.file.Files
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import standin.paper.PaperServer

/**
 * The stand-in Paper server with the plugin, started once per test class (surefire gives each class
 * its own JVM). [prepare] runs on the fresh server folder before the start.
 */
open class TestServer(prepare: (File) -> Unit = {}) {
    val folder: File = Files.createTempDirectory("server").toFile().also(prepare)
    val server: PaperServer = PaperServer.start(folder)

    /** Runs console lines and returns what they printed. */
    fun run(vararg lines: String): List<String> {
        val from = server.output.size
        lines.forEach(server::run)
        return server.output.drop(from)
    }

    fun player(name: String): Player = Bukkit.getPlayerExact(name)!!

    /** Activates the challenge, runs the lines, starts the timer and lets its first tick pass. */
    fun start(challenge: Challenge, vararg lines: String) {
        challenge.active = true
        run(*lines)
        Timer.start()
        run("tick 1")
    }

    /** Stops the timer, deactivates every challenge and lets everyone quit. */
    fun cleanUp() {
        Timer.reset()
        ChallengeManager.challenges.forEach { it.active = false }
        Bukkit.getOnlinePlayers().map { it.name }.forEach { run("quit $it") }
    }
}
