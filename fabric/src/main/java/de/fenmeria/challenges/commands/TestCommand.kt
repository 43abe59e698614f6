/*
 * Defines /test for permission level 4: it echoes the caller's method_6026 value as text, then
 * adds one random class_1293 unless an equal one is already there.
 */
package de.fenmeria.challenges.commands

import net.minecraft.class_1291
import net.minecraft.class_1293
import net.silkmc.silk.commands.command
import net.silkmc.silk.core.text.sendText
import kotlin.random.Random
import kotlin.random.nextInt

val test = command("test") {
    requiresPermissionLevel(4)
    runs {
        source.method_44023()?.sendText(
            source.method_44023()?.method_6026()?.toString().toString()
        ) { }
        // The range is inclusive at both ends, and one value serves both the check and the add.
        val random = Random.nextInt(1..33)
        // != true also counts a null result as absent, though the add below then does nothing.
        if (source.method_44023()?.method_6026()?.contains(
                class_1293(
                    class_1291.method_5569(
                        random
                    )!!, Int.MAX_VALUE
                )
            ) != true
        ) {
            source.method_44023()?.method_6092(
                class_1293(
                    class_1291.method_5569(
                        random
                    )!!, Int.MAX_VALUE
                )
            )
        }
    }
}
