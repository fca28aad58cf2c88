package com.dalritor.voaplayer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import contentserver.ContentServer
import java.io.File
import org.junit.rules.ExternalResource

/** Starts the content server stand-in (stubs/server) for one test and points the app's setting at it. */
class ContentServerRule : ExternalResource() {
    lateinit var server: ContentServer

    override fun before() {
        server = ContentServer.start(0)
        System.setProperty("voaplayer.server.url", server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("voaplayer.server.url")
    }
}

/** Draws the activity's window into target/screenshots/<name>.png (needs @GraphicsMode(NATIVE)). */
fun Activity.saveScreenshot(name: String): File {
    val view = window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return File("target/screenshots/$name.png").apply {
        parentFile?.mkdirs()
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
