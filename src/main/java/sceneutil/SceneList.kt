package sceneutil

/** A comma separated list of scene names. */
fun String.toSceneList(): List<String> = split(",").map { it.trim() }.filter { it.isNotEmpty() }
