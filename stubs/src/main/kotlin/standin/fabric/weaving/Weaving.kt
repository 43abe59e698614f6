// The stand-in Fabric loader's part for mixins: a mixin service of its own for sponge-mixin (with its global
// properties), and GameClassLoader, which defines the game's and the mods' classes itself and passes each
// through the mixin transformer, with the mixin configs that fabric.mod.json names. Libraries and this package
// come from the parent class loader. TestSession, named in a mod's test resources, has JUnit load the tests
// through the same class loader, so that tests run the woven game.
package standin.fabric.weaving

import org.junit.platform.launcher.LauncherSession
import org.junit.platform.launcher.LauncherSessionListener
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.IClassBytecodeProvider
import org.spongepowered.asm.service.IClassProvider
import org.spongepowered.asm.service.IGlobalPropertyService
import org.spongepowered.asm.service.IPropertyKey
import org.spongepowered.asm.service.MixinServiceAbstract
import org.spongepowered.asm.util.IConsumer
import org.yaml.snakeyaml.Yaml

object Weaving {
    /** fabric.mod.json from the classpath. */
    val mod: Map<String, Any> by lazy {
        javaClass.classLoader.getResourceAsStream("fabric.mod.json")!!.use { Yaml().load<Map<String, Any>>(it) }
    }

    /** The game's class loader, made once: sponge-mixin starts, takes the mod's mixin configs and goes to its default phase. */
    val loader: GameClassLoader by lazy {
        MixinBootstrap.init()
        @Suppress("UNCHECKED_CAST")
        (mod["mixins"] as List<String>? ?: emptyList()).forEach(Mixins::addConfiguration)
        val service = org.spongepowered.asm.service.MixinService.getService() as MixinService
        service.phases.accept(MixinEnvironment.Phase.INIT)
        service.phases.accept(MixinEnvironment.Phase.DEFAULT)
        GameClassLoader(javaClass.classLoader, service.transformer()::transformClassBytes)
    }
}

/** Loads every class but the libraries' and this package's itself, woven by [weave] (name, name, bytes). */
class GameClassLoader(parent: ClassLoader, private val weave: (String, String, ByteArray) -> ByteArray) : ClassLoader(parent) {
    private val shared = listOf("java.", "javax.", "jdk.", "sun.", "com.sun.", "kotlin.", "kotlinx.", "org.", "com.google.", "standin.fabric.weaving.")

    override fun loadClass(name: String, resolve: Boolean): Class<*> = synchronized(getClassLoadingLock(name)) {
        findLoadedClass(name) ?: if (shared.any(name::startsWith)) super.loadClass(name, resolve) else {
            weave(name, name, classBytes(name)).let { defineClass(name, it, 0, it.size) }
        }
    }
}

private fun ClassLoader.classBytes(name: String) =
    getResourceAsStream(name.replace('.', '/') + ".class")?.use { it.readBytes() } ?: throw ClassNotFoundException(name)

class MixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider {
    /** Moves sponge-mixin to a phase; handed over when its environment starts. */
    lateinit var phases: IConsumer<MixinEnvironment.Phase>

    fun transformer() = getInternal(IMixinTransformerFactory::class.java).createTransformer()

    override fun wire(phase: MixinEnvironment.Phase, phaseConsumer: IConsumer<MixinEnvironment.Phase>) {
        super.wire(phase, phaseConsumer)
        phases = phaseConsumer
    }

    override fun getName() = "stand-in Fabric loader"
    override fun isValid() = true
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = emptyList<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = javaClass.classLoader.getResourceAsStream(name)

    @Deprecated("Deprecated in the interface") override fun getClassPath() = emptyArray<java.net.URL>()
    override fun findClass(name: String) = findClass(name, true)
    override fun findClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, Weaving.loader)
    override fun findAgentClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, javaClass.classLoader)

    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) =
        ClassNode().also { ClassReader(javaClass.classLoader.classBytes(name)).accept(it, readerFlags) }
}

class PropertyService : IGlobalPropertyService {
    private data class Key(val name: String) : IPropertyKey
    private val properties = mutableMapOf<IPropertyKey, Any?>()

    override fun resolveKey(name: String): IPropertyKey = Key(name)
    @Suppress("UNCHECKED_CAST") override fun <T> getProperty(key: IPropertyKey) = properties[key] as T
    override fun setProperty(key: IPropertyKey, value: Any?) { properties[key] = value }
    @Suppress("UNCHECKED_CAST") override fun <T> getProperty(key: IPropertyKey, defaultValue: T) = (properties[key] ?: defaultValue) as T
    override fun getPropertyString(key: IPropertyKey, defaultValue: String?) = properties[key]?.toString() ?: defaultValue
}

/** Has JUnit load the test classes through the game's class loader. */
class TestSession : LauncherSessionListener {
    override fun launcherSessionOpened(session: LauncherSession) {
        Thread.currentThread().contextClassLoader = Weaving.loader
    }
}
