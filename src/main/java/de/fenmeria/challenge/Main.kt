/*
 * Main is the plugin entry point. During load it may clear the default worlds and then builds
 * Config. During startup it touches each command, listener and manager so they initialize, binds
 * the executors declared in plugin.yml, calls ChallengeManager() to fill the challenge list, and
 * calls Timer() last.
 */
package de.fenmeria.challenge

import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.challenge.commands.challengeCommand
import de.fenmeria.challenge.commands.devCommand
import de.fenmeria.challenge.commands.healCommand
import de.fenmeria.challenge.commands.LocateStructureCommand
import de.fenmeria.challenge.commands.resetCommand
import de.fenmeria.challenge.commands.settingsCommand
import de.fenmeria.challenge.commands.timerCommand
import de.fenmeria.challenge.commands.TrollCommand
import de.fenmeria.challenge.commands.VillageCommand
import de.fenmeria.challenge.config.Config
import de.fenmeria.challenge.listener.PlayerListener
import de.fenmeria.challenge.listener.ProtectionListener
import de.fenmeria.challenge.timer.Timer
import de.fenmeria.extensions.extensions.deleteWorld
import net.axay.kspigot.main.KSpigot

class Main : KSpigot() {

    val version = pluginMeta.version

    override fun load() {
        // The three default world folder names are passed to deleteWorld only when the server runs
        // in online mode; Config() runs in both cases.
        if(server.onlineMode) {
            "world".deleteWorld()
            "world_nether".deleteWorld()
            "world_the_end".deleteWorld()
        }
        Config()
    }

    override fun startup() {
        logger.info("PUtils v$version has been enabled have fun")

        // Each bare reference forces initialization of that top-level value, or of the object for
        // ProtectionListener and PlayerListener further down; the expression results themselves
        // are discarded.
        timerCommand
        settingsCommand
        resetCommand
        challengeCommand
        devCommand
        healCommand
        // The plugin.yml commands.
        getCommand("troll")?.setExecutor(TrollCommand())
        getCommand("troll")?.setTabCompleter(TrollCommand())
        getCommand("village")?.setExecutor(VillageCommand())
        getCommand("locate")?.setExecutor(LocateStructureCommand())
        getCommand("locate")?.setTabCompleter(LocateStructureCommand())

        ProtectionListener
        // This calls ChallengeManager.invoke, which must run before anything reads
        // ChallengeManager.challenges.
        ChallengeManager()
        PlayerListener

        Timer()
    }

    override fun shutdown() {
        logger.info("The Plugin was disabled!")
    }
}
