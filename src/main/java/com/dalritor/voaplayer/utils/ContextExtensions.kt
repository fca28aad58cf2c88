/*
 * Starts implicit intents from a Context to hand the user to a browser, a mail app or this app's
 * system settings screen.
 */
package com.dalritor.voaplayer.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

fun Context.openUrl(url: String) {
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
        startActivity(it)
    }
}

fun Context.emailToSupport() {
    val email = "support@mail.example"
    val subject = "[VOA Learning English Player] To Support"
    val text = ""
    // Address, subject and empty body are URI-encoded so spaces and brackets stay valid in the
    // mailto query.
    val mailTo = "mailto:" + Uri.encode(email) +
            "?subject=" + Uri.encode(subject) +
            "&body=" + Uri.encode(text)
    val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
    emailSelectorIntent.data = Uri.parse(mailTo)
    val emailIntent = Intent(Intent.ACTION_SEND)
    // EXTRA_EMAIL takes an array of addresses, hence arrayOf even for a single one.
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    emailIntent.putExtra(Intent.EXTRA_TEXT, text)
    // The mailto selector limits the chooser to e-mail apps
    emailIntent.selector = emailSelectorIntent
    startActivity(Intent.createChooser(emailIntent, "Email to support"))
}

fun Context.openAppSystemSettings() {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
        // A package-scheme URI naming this app selects its own details page.
        it.data = Uri.fromParts("package", packageName, null)
        startActivity(it)
    }
}
