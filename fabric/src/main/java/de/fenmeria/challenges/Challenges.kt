package de.fenmeria.challenges

import de.fenmeria.challenges.commands.resetCommand
import de.fenmeria.challenges.commands.settingsCommand
import de.fenmeria.challenges.commands.test
import de.fenmeria.challenges.commands.timerCommand
import de.fenmeria.challenges.listener.ConnectionListener
import de.fenmeria.challenges.timer.Timer
import net.fabricmc.api.ModInitializer
import net.silkmc.silk.core.annotations.ExperimentalSilkApi
import net.silkmc.silk.core.annotations.InternalSilkApi
import net.silkmc.silk.core.event.Events
import net.silkmc.silk.core.event.server

@OptIn(ExperimentalSilkApi::class, InternalSilkApi::class)
class Challenges : ModInitializer {

    override fun onInitialize() {
        // Reading each command value builds and registers it.
        timerCommand
        settingsCommand
        resetCommand
        test
        ConnectionListener.register()
        // Timer reads Silk.currentServer once, so it starts after the server does.
        Events.server.postStart.listen { Timer() }
    }
}
