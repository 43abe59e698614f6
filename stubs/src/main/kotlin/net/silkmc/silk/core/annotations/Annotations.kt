// Stands in for Silk's opt-in markers of experimental and internal API.
package net.silkmc.silk.core.annotations

@RequiresOptIn annotation class ExperimentalSilkApi

@RequiresOptIn annotation class InternalSilkApi
