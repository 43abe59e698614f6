/*
 * Builds the item stacks shown as buttons and icons in the plugin's inventory menus. Most buttons
 * are top-level vals made by one pattern: create an ItemStack, get or create its meta, set a
 * display name and lore, hide tooltip sections, then assign the meta back. The three difficulty
 * items go through itemBuilder instead. Each val is a single shared instance, created in the
 * file's static initializer on first access, so the Bukkit server must already be running.
 * Challenge icons are not cached: generateChallengeItem builds a fresh stack per call from the
 * Challenge's current fields.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.challenge.challenge.active
import de.fenmeria.extensions.extensions.color
import de.fenmeria.extensions.extensions.itemBuilder
import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.items.addLore
import net.axay.kspigot.items.flags
import net.axay.kspigot.items.setLore
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.TextDecoration
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemStack

/**
 * Represents a placeholder item used in the user interface.
 */
val placeHolderItem = ItemStack(Material.GRAY_STAINED_GLASS_PANE).apply {
    // The stack's own meta is preferred, and the item factory supplies one for the material only
    // if that is null. The edited meta must be assigned back, because getItemMeta hands out a
    // copy. If neither source yields meta, ?.apply yields null, and the stack ends up with no
    // custom name.
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(Component.text(" "))
        // A single space is used as the name, so hovering the filler pane shows an empty tooltip
        // title rather than the material name. The flags hide attribute, enchantment and other
        // tooltip sections.
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}


/**
 * Represents an item used for challenges.
 */
val challengeItem = ItemStack(Material.CRAFTING_TABLE).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        // Minecraft renders custom names and lore in italics unless ITALIC is set explicitly to
        // false, so each styled line turns the decoration off.
        displayName(mm.deserialize("<color:#2e7dc4>Challenges").decoration(TextDecoration.ITALIC, false))
        setLore {
            +mm.deserialize("<color:#477494>Stelle die Challenges ein").decoration(TextDecoration.ITALIC, false)
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

/**
 * Shared instance. Any code that mutates this stack, such as its amount or meta, changes it for
 * every menu that places it.
 */
val backItem = ItemStack(Material.DARK_OAK_DOOR).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#3682b7>Zurück").decoration(TextDecoration.ITALIC, false))
        setLore {
            +mm.deserialize("<color:#296eac>Gehe zur letzten Seite zurück zurück").decoration(TextDecoration.ITALIC, false)
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

/**
 * This is the entry button to the timer menu. timerStart, timerStop and timerResetItem below are
 * the actions inside that menu.
 */
val timerItem = ItemStack(Material.CLOCK).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#ffd966>Timer Settings").decoration(TextDecoration.ITALIC, false))
        setLore {
            +mm.deserialize("<color:#ffd966>Stelle den Timer ein").decoration(TextDecoration.ITALIC, false)
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}



/**
 * This uses the same material as easyItem. A click handler that tells them apart by material alone
 * would confuse the two.
 */
val timerStart = ItemStack(Material.LIME_DYE).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#6aa84f>Timer starten").decoration(TextDecoration.ITALIC, false) )
        setLore {
            +mm.deserialize("<color:#38761d>Starte den Timer").decoration(TextDecoration.ITALIC, false)
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

/**
 * This uses the same material as hardItem, so the two can only be told apart by more than
 * material.
 */
val timerStop = ItemStack(Material.RED_DYE).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#cc0000>Timer stoppen").decoration(TextDecoration.ITALIC, false) )
        setLore {
            +mm.deserialize("<color:#990000>Stoppe den Timer").decoration(TextDecoration.ITALIC, false)
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

/**
 * The display name disables italics, but the lore line is left with the default decoration.
 */
val filterItem = ItemStack(Material.OAK_SIGN).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#6fa8dc>Filter").decoration(TextDecoration.ITALIC, false) )
        setLore {
            +mm.deserialize("<color:#8e7cc3>Filtere die Challenges")
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}


/**
 * Neither the name nor the lore here sets the ITALIC decoration, so both keep Minecraft's default
 * italic rendering. The same holds for actionItem, otherItem and battleItem below.
 */
val randomizerItem = ItemStack(Material.COMMAND_BLOCK).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#a64d79>Randomizer"))
        setLore {
            +mm.deserialize("<color:#3d85c6>Randomizer Challenges")
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

val actionItem = ItemStack(Material.GLOWSTONE_DUST).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#a64d79>Action"))
        setLore {
            +mm.deserialize("<color:#3d85c6>Action Challenges")
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

val otherItem = ItemStack(Material.SUNFLOWER).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#a64d79>Other"))
        setLore {
            +mm.deserialize("<color:#3d85c6>Other Challenges")
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

val battleItem = ItemStack(Material.DIAMOND_SWORD).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#a64d79>Battle"))
        setLore {
            +mm.deserialize("<color:#3d85c6>Battles")
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

/**
 * The lore describes switching between spectator and creative. The switching itself is not done
 * here; this stack only carries the text.
 */
val gameModeChangeItem = ItemStack(Material.WITHER_ROSE).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#0b5394>GameMode Change"))
        setLore {
            +mm.deserialize("<color:#134f5c>Wechsle zwischen Spectator und Creative mode")
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

/**
 * This is the only button here with two lore lines. The first line names the action, and the
 * second gives usage in spectator mode.
 */
val trollGuiOpenItem = ItemStack(Material.BELL).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#0b5394>Troll GUI"))
        setLore {
            +mm.deserialize("<color:#134f5c>Öffne die Troll GUI")
            +mm.deserialize("<color:#a2c4c9>Wenn du im Spectator mode bist drücke Drop im Inventar")
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

/**
 * Like the other troll and settings items, this stack has no click behaviour of its own. Any
 * handler has to recognise it by comparing against this shared instance or its meta.
 */
val playCreeperSoundItem = ItemStack(Material.CREEPER_HEAD).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#0b5394>Fake Creeper Sound"))
        setLore {
            +mm.deserialize("<color:#134f5c>Spiele beim nächsten Spieler einen fake creeper sound ab")
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

val generalSettingsItem = ItemStack(Material.REPEATER).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#0b5394>Settings").decoration(TextDecoration.ITALIC, false))
        setLore {
            +mm.deserialize("<color:#134f5c>Allgemeine Einstellungen").decoration(TextDecoration.ITALIC, false)
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

val timerResetItem = ItemStack(Material.ORANGE_DYE).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#e69138>Timer zurücksetzen").decoration(TextDecoration.ITALIC, false))
        setLore {
            +mm.deserialize("<color:#b45f06>Setze den Timer zurück").decoration(TextDecoration.ITALIC, false)
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

/**
 * addLore appends to existing lore and setLore replaces it. On a freshly created stack without
 * lore, both end with the same single line.
 */
val keepInvItem = ItemStack(Material.IRON_SWORD).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#e69138>KeepInventory").decoration(TextDecoration.ITALIC, false))
        addLore {
            +mm.deserialize("<color:#b45f06>Status: <color:#cc0000>Currently not availible").decoration(TextDecoration.ITALIC, false)
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

val goalItem = ItemStack(Material.BEACON).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<color:#e69138>Goals").decoration(TextDecoration.ITALIC, false))
        addLore {
            +mm.deserialize("<color:#b45f06>Stelle das Ziel ein").decoration(TextDecoration.ITALIC, false)
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}



/**
 * The name applies a gradient tag between two colors. The lore string is built by prepending
 * color("gray") to the text before it is passed to mm.deserialize.
 */
val settingsItem = ItemStack(Material.NETHER_STAR).apply {
    itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
        displayName(mm.deserialize("<gradient:#707CF7:#F658CF>Einstellungen").decoration(TextDecoration.ITALIC, false))
        addLore {
            +mm.deserialize(color("gray") + "Stelle die Settings ein!").decoration(TextDecoration.ITALIC, false)
        }
        flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
    }
}

/**
 * These three stacks are built through itemBuilder with amount 1 and a single lore line, unlike
 * the meta-editing pattern used above.
 */
val hardItem = itemBuilder(Material.RED_DYE, mm.deserialize(color("red") + "Hard"), 1, lore = listOf(mm.deserialize(color("red") + "Hard challenges")))
val mediumItem = itemBuilder(Material.YELLOW_DYE, mm.deserialize(color("yellow") + "Medium"), 1, lore = listOf(mm.deserialize(color("yellow") + "Medium Challenge")))
val easyItem = itemBuilder(Material.LIME_DYE, mm.deserialize(color("ferngreen") + "Fun"), 1, lore = listOf(mm.deserialize(color("ferngreen") + "Fun Challenges")))

/**
 * A new stack is built from challenge.material on every call. Its lore reflects challenge.active
 * at that moment, so a menu must regenerate the icon after a challenge is toggled. Lore order:
 * description, optional difficulty block, type block, status line. Example: a non-goal challenge
 * with two difficulties and one type gets 1 + 1 + 2 + 1 + 1 + 1 = 7 lines. A challenge whose types
 * include GOAL with two types gets 1 + 1 + 2 + 1 = 5 lines.
 */
fun generateChallengeItem(challenge: Challenge): ItemStack {
    return ItemStack(challenge.material).apply {
        itemMeta = (itemMeta ?: Bukkit.getItemFactory().getItemMeta(type))?.apply {
            displayName(mm.deserialize("<color:#5555FF>${challenge.name}").decoration(TextDecoration.ITALIC, false))
            addLore {
                +mm.deserialize("<color:#fdd24f>${challenge.desc}").decoration(TextDecoration.ITALIC, false)
                // The difficulty block is skipped whenever GOAL is among the types, even if other
                // types are present or challengeDifficulty is non-empty.
                if (!challenge.challengeType.contains(ChallengeType.GOAL)) {
                    +mm.deserialize("<color:#fff2cc>Challenge Schwierigkeit:").decoration(TextDecoration.ITALIC, false)
                    // One bullet line is added per entry, in collection order. With an empty
                    // challengeDifficulty only the header line remains.
                    for (difficulty in challenge.challengeDifficulty) {
                        +mm.deserialize("<color:#5555FF>• ${difficulty.difficulty}").decoration(TextDecoration.ITALIC, false)
                    }
                }
                +mm.deserialize("<color:#fff2cc>Challenge Art: ").decoration(TextDecoration.ITALIC, false)
                // One bullet line is added per type, including GOAL itself. The header is always
                // added, even when challengeType is empty.
                for(type in challenge.challengeType) {
                    +mm.deserialize("<color:#5555FF>• <color:#3d85c6>${type.type}").decoration(TextDecoration.ITALIC, false)
                }
                // Exactly one status line is added. The two variants differ only in their leading
                // color tag and the word after "Status:".
                if(challenge.active) {
                    +mm.deserialize("<color:#75da49><color:#fff2cc>Status:</color> aktiviert").decoration(TextDecoration.ITALIC, false)
                }else{
                    +mm.deserialize("<color:#b72a1f><color:#fff2cc>Status:</color> deaktiviert").decoration(TextDecoration.ITALIC, false)
                }
            }
            // The same hide flags as the fixed buttons are applied, so challenge icons built from
            // weapons or tools show no attribute lines.
            flags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_DYE, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS)
        }
    }
}

/**
 * Both functions would compile to a static generateChallengeItem(Challenge) on the file class,
 * because the extension receiver becomes the first parameter. The explicit JVM name avoids that
 * signature clash. Kotlin callers still use the Challenge.generateChallengeItem() name.
 */
@JvmName("generateItem")
fun Challenge.generateChallengeItem(): ItemStack = generateChallengeItem(this)
