// Stand-in for the Paper server's org.bukkit.util package: vectors (velocities) and structure search results.
package org.bukkit.util

import org.bukkit.Location
import org.bukkit.generator.structure.Structure

data class Vector(var x: Double, var y: Double, var z: Double)

class StructureSearchResult internal constructor(val structure: Structure, val location: Location)
