/*
 * Shows a piece of text in an embedded Google Translate page with English as the source language,
 * and sends OnLoadTranslation once so the handler can supply that text through the LiveData. The
 * page is forced dark only when the Material theme is dark. Any load error the WebView reports
 * sets a remembered flag, which replaces the WebView with NoConnection. Each time the observed
 * text changes, the update block builds the URL again and reloads the page.
 */
package com.dalritor.voaplayer.ui.screen.translation

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.component.NoConnection
import java.net.URLEncoder

@Composable
fun Translation(modifier: Modifier = Modifier, content: LiveData<String>, onEvent: (VoaplayerEvent) -> Unit) {
    // Holds an empty string until the LiveData emits, so the first page load can carry an empty
    // text parameter.
    val contentState = content.observeAsState("")
    // Kept across recompositions and set from the WebViewClient callback below.
    val netWorkErr = remember {
        mutableStateOf(false)
    }

    // The web page follows the app theme: forced dark only when the theme is dark.
    val webMode =
        if (MaterialTheme.colors.isLight) WebSettingsCompat.FORCE_DARK_OFF else
            WebSettingsCompat.FORCE_DARK_ON

    // The constant key makes this run once when the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        onEvent(VoaplayerEvent.OnLoadTranslation)
    }

    Surface(modifier.fillMaxSize()) {
        if (netWorkErr.value) {
            NoConnection(modifier.fillMaxSize())
        } else {
            // factory creates the WebView once; update runs after it and again whenever
            // contentState, which it reads, changes. The text is URL-encoded, so "Hi there"
            // becomes "Hi+there".
            AndroidView(factory = { context ->
                WebView(context).also {
                    // On WebViews without this feature, setForceDark is skipped and the page keeps
                    // its own colours.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        WebSettingsCompat.setForceDark(
                            it.settings,
                            webMode
                        )
                    }
                }
            }, update = { webView ->
                val url = """
                    https://translate.google.com/?sl=en&text=${URLEncoder.encode(contentState.value, "utf-8")}&op=translate"                    
                """.trimIndent()
                webView.settings.javaScriptEnabled = true
                webView.webViewClient = object : WebViewClient() {
                    // WebViewClient reports failures for any resource on the page here, not only
                    // the main document.
                    override fun onReceivedError(
                        view: WebView?, request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        netWorkErr.value = true
                    }
                }
                webView.loadUrl(url)
            })
        }
    }
}
