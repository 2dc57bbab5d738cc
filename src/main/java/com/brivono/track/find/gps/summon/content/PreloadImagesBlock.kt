/*
 * Starts background loads of every non-empty image URL gathered per host, so the images are
 * already loading before a notification needs them.
 */
package com.brivono.track.find.gps.summon.content

import app.context.MainApplication
import coil3.ImageLoader
import coil3.request.ImageRequest

/** Starts loading the gathered images into Coil's caches, so a notification can show them at once. */
class PreloadImagesBlock(private val app: MainApplication) : (Map<String, AreaInsertionAdapter>) -> Unit {
    override fun invoke(groups: Map<String, AreaInsertionAdapter>) {
        // A fresh ImageLoader on each call; enqueue returns at once, so this never waits for a
        // download.
        val loader = ImageLoader(app)
        for (group in groups.values) {
            for (url in group.values.values) {
                if (url.isNotEmpty()) {
                    loader.enqueue(ImageRequest.Builder(app).data(url).build())
                }
            }
        }
    }
}
