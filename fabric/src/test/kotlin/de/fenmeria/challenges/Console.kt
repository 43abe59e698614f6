package de.fenmeria.challenges

import standin.fabric.Loader

/** Starts the mod on the stand-in loader, as its console does, and runs [lines]. */
fun console(vararg lines: String) = Loader().apply { start(); lines.forEach { run(it) } }

val Loader.ann get() = server.method_3760().method_14571().first()
