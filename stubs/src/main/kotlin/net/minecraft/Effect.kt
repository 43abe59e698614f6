// Stands in for Minecraft's status effects (class_1291), found by raw id 1..33, and effect instances
// (class_1293), equal when effect, duration and amplifier are.
package net.minecraft

class class_1291 private constructor(private val id: String) {
    override fun toString() = "effect.minecraft.$id"

    companion object {
        private val all = ("speed slowness haste mining_fatigue strength instant_health instant_damage jump_boost nausea " +
            "regeneration resistance fire_resistance water_breathing invisibility blindness night_vision hunger weakness " +
            "poison wither health_boost absorption saturation glowing levitation luck unluck slow_falling conduit_power " +
            "dolphins_grace bad_omen hero_of_the_village darkness").split(" ").map(::class_1291)

        @JvmStatic fun method_5569(rawId: Int) = all.getOrNull(rawId - 1) // by raw id
    }
}

data class class_1293(private val effect: class_1291, private val duration: Int, private val amplifier: Int = 0) {
    fun method_5579() = effect // the effect
    fun method_5584() = duration
    fun method_5578() = amplifier
    override fun toString() = "$effect x ${amplifier + 1}, Duration: $duration"
}
