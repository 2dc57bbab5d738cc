package holder

/** Stateless shared singleton. */
object SharedHolder
