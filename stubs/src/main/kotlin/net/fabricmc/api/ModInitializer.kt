// Stands in for the Fabric loader's main entrypoint type: the stand-in loader constructs the class that
// fabric.mod.json names and calls onInitialize.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}
