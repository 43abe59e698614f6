// Replaces KSpigot's inventory GUI: pages of placeholders, buttons, page changers and scrollable
// rect compounds, shown in one shared inventory; a click on a slot runs that slot's action.
package net.axay.kspigot.gui

import net.axay.kspigot.event.listen
import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.InventoryHolder
import org.bukkit.inventory.ItemStack

interface ForInventory
interface ForInventoryFiveByNine : ForInventory

class GUIType<T : ForInventory>(val size: Int) {
    /**
     * Only the five by nine type is defined here, while KSpigot's GUIType also offers the other
     * chest sizes.
     */
    companion object {
        val FIVE_BY_NINE = GUIType<ForInventoryFiveByNine>(45)
    }
}

enum class PageChangeEffect { SLIDE_HORIZONTALLY, SLIDE_VERTICALLY }

/** Slots by row (one is the top row) and slot (one is the left slot) of a five by nine inventory. */
open class SlotCompound(val indices: List<Int>)

class SingleSlot(val row: Int, val slot: Int) : SlotCompound(listOf((row - 1) * 9 + slot - 1))

object Slots {
    @JvmField val All = SlotCompound((0 until GUIType.FIVE_BY_NINE.size).toList())
    @JvmField val Border = SlotCompound((0 until GUIType.FIVE_BY_NINE.size).filter { it < 9 || it >= 36 || it % 9 == 0 || it % 9 == 8 })
    @JvmField val RowOneSlotOne = SingleSlot(1, 1)
    @JvmField val RowOneSlotFive = SingleSlot(1, 5)
    @JvmField val RowOneSlotNine = SingleSlot(1, 9)
    @JvmField val RowTwoSlotTwo = SingleSlot(2, 2)
    @JvmField val RowTwoSlotThree = SingleSlot(2, 3)
    @JvmField val RowTwoSlotFive = SingleSlot(2, 5)
    @JvmField val RowTwoSlotSeven = SingleSlot(2, 7)
    @JvmField val RowThreeSlotTwo = SingleSlot(3, 2)
    @JvmField val RowThreeSlotFour = SingleSlot(3, 4)
    @JvmField val RowThreeSlotSix = SingleSlot(3, 6)
    @JvmField val RowFourSlotTwo = SingleSlot(4, 2)
    @JvmField val RowFourSlotFour = SingleSlot(4, 4)
    @JvmField val RowFourSlotFive = SingleSlot(4, 5)
    @JvmField val RowFourSlotSix = SingleSlot(4, 6)
    @JvmField val RowFourSlotEight = SingleSlot(4, 8)
    @JvmField val RowFiveSlotNine = SingleSlot(5, 9)
}

class GUIClickEvent<T : ForInventory>(val bukkitEvent: InventoryClickEvent, val player: Player, val gui: GUI<T>)

class GUISlot<T : ForInventory>(val icon: () -> ItemStack?, val onClick: (GUIClickEvent<T>) -> Unit)

class GUIRectSpaceCompound<T : ForInventory, E>(
    from: SingleSlot,
    to: SingleSlot,
    private val iconGenerator: (E) -> ItemStack,
    val onClick: (GUIClickEvent<T>, E) -> Unit,
) {
    private val width = to.slot - from.slot + 1
    val indices = (from.row..to.row).flatMap { row -> (from.slot..to.slot).map { (row - 1) * 9 + it - 1 } }
    private val content = ArrayList<E>()
    private var offset = 0

    fun addContent(element: E) {
        content += element
    }

    fun contentAt(index: Int) = content.getOrNull(offset + indices.indexOf(index))

    fun iconAt(index: Int) = contentAt(index)?.let(iconGenerator)

    /** Moves the view on by rows, or back with reverse, as long as that stays within the content. */
    fun scroll(times: Int, reverse: Boolean) {
        val next = if (reverse) offset - times * width else offset + times * width
        if (next >= 0 && next < content.size) offset = next
    }
}

class GUIPageBuilder<T : ForInventory> {
    val slots = HashMap<Int, GUISlot<T>>()
    var transitionFrom: PageChangeEffect? = null
    var transitionTo: PageChangeEffect? = null

    private fun set(compound: SlotCompound, item: ItemStack, onClick: (GUIClickEvent<T>) -> Unit) =
        compound.indices.forEach { slots[it] = GUISlot({ item }) { event -> event.bukkitEvent.isCancelled = true; onClick(event) } }

    fun placeholder(slots: SlotCompound, item: ItemStack) = set(slots, item) {}

    fun button(slots: SlotCompound, item: ItemStack, onClick: (GUIClickEvent<T>) -> Unit) = set(slots, item, onClick)

    /**
     * effect is ignored and the new page loads at once, where KSpigot plays the given transition;
     * transitionFrom and transitionTo are never read here either.
     */
    fun pageChanger(
        slots: SlotCompound,
        icon: ItemStack,
        toPage: Int,
        onChange: ((GUIClickEvent<T>) -> Unit)? = null,
        effect: PageChangeEffect? = null,
    ) = set(slots, icon) {
        it.gui.loadPage(toPage)
        onChange?.invoke(it)
    }

    fun <E> createRectCompound(
        fromSlot: SingleSlot,
        toSlot: SingleSlot,
        iconGenerator: (E) -> ItemStack,
        onClick: (GUIClickEvent<T>, E) -> Unit,
    ) = GUIRectSpaceCompound(fromSlot, toSlot, iconGenerator, onClick).also { compound ->
        compound.indices.forEach { index ->
            slots[index] = GUISlot({ compound.iconAt(index) }) { event -> compound.contentAt(index)?.let { compound.onClick(event, it) } }
        }
    }

    fun compoundScroll(
        slots: SlotCompound,
        icon: ItemStack,
        compound: GUIRectSpaceCompound<T, *>,
        scrollTimes: Int = 1,
        reverse: Boolean = false,
    ) = set(slots, icon) {
        compound.scroll(scrollTimes, reverse)
        it.gui.loadPage(it.gui.currentPage)
    }
}

class GUIBuilder<T : ForInventory> {
    var title: Component = Component.empty()
    var defaultPage = 1
    val pages = HashMap<Int, GUIPageBuilder<T>>()

    fun page(page: Int, builder: GUIPageBuilder<T>.() -> Unit) {
        pages[page] = GUIPageBuilder<T>().apply(builder)
    }
}

class GUI<T : ForInventory>(type: GUIType<T>, private val data: GUIBuilder<T>) : InventoryHolder {
    val defaultPage = data.defaultPage
    var currentPage = defaultPage
        private set
    override val inventory: Inventory = Bukkit.createInventory(this, type.size, data.title)

    fun loadPage(page: Int) {
        currentPage = page
        inventory.clear()
        data.pages[page]?.slots?.forEach { (index, slot) -> inventory.setItem(index, slot.icon()) }
    }

    fun click(event: InventoryClickEvent) =
        data.pages[currentPage]?.slots?.get(event.slot)?.onClick?.invoke(GUIClickEvent(event, event.whoClicked as Player, this))

    companion object {
        init {
            listen<InventoryClickEvent> {
                if (it.clickedInventory == it.inventory) (it.inventory.holder as? GUI<*>)?.click(it)
            }
        }
    }
}

fun <T : ForInventory> kSpigotGUI(type: GUIType<T>, builder: GUIBuilder<T>.() -> Unit) = GUI(type, GUIBuilder<T>().apply(builder))

fun Player.openGUI(gui: GUI<*>, page: Int = gui.defaultPage) {
    gui.loadPage(page)
    openInventory(gui.inventory)
}
