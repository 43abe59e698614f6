package standin
/** Placeholder so the stubs project compiles before the stand-ins land. */
internal object Placeholder
