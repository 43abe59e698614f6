// Stand-in for the Paper server's org.bukkit.generator.structure package: the structures the console
// can place in a world, each with the legacy org.bukkit.StructureType it counts as.
package org.bukkit.generator.structure

import org.bukkit.StructureType

enum class Structure(internal val legacy: StructureType) {
    VILLAGE_PLAINS(StructureType.VILLAGE), VILLAGE_DESERT(StructureType.VILLAGE), VILLAGE_SAVANNA(StructureType.VILLAGE),
    VILLAGE_SNOWY(StructureType.VILLAGE), VILLAGE_TAIGA(StructureType.VILLAGE), STRONGHOLD(StructureType.STRONGHOLD),
    FORTRESS(StructureType.NETHER_FORTRESS), MINESHAFT(StructureType.MINESHAFT), DESERT_PYRAMID(StructureType.DESERT_PYRAMID),
    JUNGLE_PYRAMID(StructureType.JUNGLE_PYRAMID), MONUMENT(StructureType.OCEAN_MONUMENT), MANSION(StructureType.WOODLAND_MANSION),
    END_CITY(StructureType.END_CITY)
}
