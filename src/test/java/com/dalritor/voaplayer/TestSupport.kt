/*
 * Shared helpers for the Robolectric UI tests. MainActivityRule launches the activity inside
 * ContentServerRule, which runs a local content server and publishes its address as a system
 * property. waitWithClock polls a condition while pushing the paused main-looper clock forward,
 * and the UI helpers drive screens as a user would; downloadArticle builds on them to reach a
 * learning screen. ShadowPlaybackMediaPlayer and the MediaInfo registration let sentences play,
 * and the reflection helpers reach private view model state.
 */
@file:OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)

package com.dalritor.voaplayer

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.BaseViewModel
import com.dalritor.voaplayer.ui.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import contentserver.ContentServer
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/** Starts the content server stand-in (stubs/server) for one test and points the app's setting at it. */
class ContentServerRule : ExternalResource() {
    /**
     * Set only in before(), so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var server: ContentServer

    override fun before() {
        // baseUrl is read after start, so the property carries whatever address the running server
        // reports.
        server = ContentServer.start(0)
        // A system property is process-wide, so it holds for the whole test; MainActivityRule's
        // chain sets it before the activity starts.
        System.setProperty("voaplayer.server.url", server.baseUrl())
    }

    override fun after() {
        // The server is stopped first and the property cleared next, so no later test sees this
        // server's address.
        server.stop()
        System.clearProperty("voaplayer.server.url")
    }
}

/** Draws the activity's window into target/screenshots/<name>.png (needs @GraphicsMode(NATIVE)). */
fun Activity.saveScreenshot(name: String): File {
    val view = window.decorView
    // The decor view must already be laid out, because a width or height of 0 makes createBitmap
    // throw.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // The path is relative to the test's working directory, and mkdirs creates target/screenshots
    // when it is missing.
    return File("target/screenshots/$name.png").apply {
        parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * Opens the stand-in article [title] on the home screen as a user does (the app must be started),
 * waits until the Download screen has fetched and unpacked its package into learningsDir/[articleId]/,
 * and registers the sentence WAVs there with ShadowMediaPlayer ([sentenceMillis] long each), so that
 * MediaPlayer prepares, plays and completes them (with [ShadowPlaybackMediaPlayer] for the speed).
 * Returns the article's folder once the learning mode last used (Listening at first) shows the
 * article and has settled.
 */
fun ComposeTestRule.downloadArticle(
    title: String = "Repair Cafe Gives Broken Things a Second Life",
    articleId: String = "repair-cafe",
    sentenceMillis: Int = 1_000,
): File {
    // With substring false, a longer title that merely contains this one does not end the wait.
    waitWithClock { shown(title, substring = false) }
    // On the first run the home drawer stands open over the feed and takes the taps: close it.
    if (shown("Tap to close", substring = false)) {
        onNode(hasText("Tap to close")).performClick()
        // waitForIdle lets the drawer finish closing before the feed is tapped.
        waitForIdle()
    }
    // onAllNodes tolerates the title showing in more than one place; the first node is tapped.
    onAllNodes(hasText(title))[0].performClick()
    // The application context has the app's own filesDir, so this is the folder the download
    // fills.
    val context = ApplicationProvider.getApplicationContext<Context>()
    val folder = File(context.filesDir, "learnings/$articleId")
    waitWithClock { folder.isDirectory }
    // listFiles returns null for a missing folder, but the wait above made it a directory, so !!
    // holds. Each WAV gets a duration of sentenceMillis and a preparation delay of 0.
    folder.listFiles { file -> file.extension == "wav" }!!.forEach {
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(it.path),
            ShadowMediaPlayer.MediaInfo(sentenceMillis, 0)
        )
    }
    // The learning screen shows the article's title once its material has loaded (the home screen,
    // which showed it too, is gone then).
    waitWithClock { shown(title, substring = false) && !shown("Read, Listen & Learn", substring = false) }
    // On loading, the sentence screens pulse their scroll-to-selection flag for a second of real time
    // on a worker thread. The rule's test dispatcher runs a coroutine launched while composing at once
    // (a device runs it later), so a screen recomposed inside a measure pass (the drawer closing over
    // it) would scroll there and Compose would throw: let that second pass first.
    Thread.sleep(1_200)
    // The condition is true at once, so this runs a single 100 ms step of the main-looper clock,
    // letting work posted during the sleep run.
    waitWithClock { true }
    return folder
}

/**
 * Waits until [condition] holds, moving Robolectric's paused main-looper clock on by [stepMillis]
 * each round: the clock does not run by itself, so the app's delays on the main thread (What's New
 * and Most Popular hold their refresh spinner for a second before they fetch) never end otherwise.
 * A condition that throws (no compose root yet before setContent) counts as not met.
 */
fun androidx.compose.ui.test.junit4.ComposeTestRule.waitWithClock(
    timeoutMillis: Long = 20_000,
    stepMillis: Long = 100,
    condition: () -> Boolean,
) = waitUntil(timeoutMillis) {
    // Before each check, runs the main-looper tasks due within the next stepMillis and moves the
    // clock on by that much.
    org.robolectric.shadows.ShadowLooper.idleMainLooper(stepMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
    runCatching(condition).getOrDefault(false)
}

/**
 * Robolectric's MediaPlayer shadow leaves getPlaybackParams to the native method, which answers null
 * there (a device answers the player's params), so the app's speed setting throws when a sentence
 * starts. This shadow keeps the params last set. Use it with
 * @Config(shadows = [ShadowPlaybackMediaPlayer::class]) in a test that plays sentences.
 */
@org.robolectric.annotation.Implements(android.media.MediaPlayer::class)
class ShadowPlaybackMediaPlayer : ShadowMediaPlayer() {
    /**
     * Starts at speed 1f, so a get before the app sets any speed already returns params.
     */
    var params: android.media.PlaybackParams = android.media.PlaybackParams().setSpeed(1f)

    @org.robolectric.annotation.Implementation
    protected fun getPlaybackParams(): android.media.PlaybackParams = params

    @org.robolectric.annotation.Implementation
    protected fun setPlaybackParams(params: android.media.PlaybackParams) {
        this.params = params
    }
}

/**
 * Picks the learning mode [title] (the drawer's item, e.g. "Listen & Repeat") in the learning drawer
 * that stands open, as a user does: on the test's short screen the drawer's lower items sit behind
 * the bottom bar until its sheet is scrolled up. Wait then for something only the new screen shows:
 * the screen left behind stays composed while the two cross-fade.
 */
fun ComposeTestRule.pickLearningMode(title: String) {
    waitWithClock { shown(title, substring = false) }
    // An item whose bottom reaches below the top of the "Tap to close" node counts as covered, and
    // the sheet must be scrolled first.
    if (onNode(hasText(title)).getBoundsInRoot().bottom > onNode(hasText("Tap to close")).getBoundsInRoot().top) {
        // Drags from the bottom of the "LEARNING BY" header to 300 px above its top over 400 ms,
        // pulling the sheet up.
        onNode(hasText("LEARNING BY")).performTouchInput { swipeUp(startY = bottom, endY = top - 300f, durationMillis = 400) }
        // lets the sheet's fling come to rest: a tap while it moves only stops it
        mainClock.advanceTimeBy(1_000)
    }
    // onNode needs exactly one match, so the title must now show in a single node.
    onNode(hasText(title)).performClick()
    waitForIdle()
}

/**
 * MainActivity launched by its compose rule inside the content server stand-in (RuleChain: the server
 * starts first and stops last), as one rule that is the compose rule and also holds the server:
 * `@get:Rule val compose = MainActivityRule()`, then `compose.activity`, `compose.server`.
 */
class MainActivityRule private constructor(
    private val rule: AndroidComposeTestRule<*, MainActivity>,
) : ComposeTestRule by rule {
    /**
     * Tests call this no-argument constructor; the private one exists to hand the created compose
     * rule to the delegation.
     */
    constructor() : this(createAndroidComposeRule<MainActivity>())

    /**
     * Created together with the rule, but its server exists only once before() has run inside
     * apply's chain.
     */
    val server = ContentServerRule()
    /**
     * Read through the rule on every access rather than stored.
     */
    val activity: MainActivity get() = rule.activity

    /**
     * Delegation covers every other ComposeTestRule member, so only apply changes: it wraps the
     * compose rule in the server rule.
     */
    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(server).around(rule).apply(base, description)
}

/** Whether a node shows [text]: within its text, or as its whole text where [substring] is false. */
fun ComposeTestRule.shown(text: String, substring: Boolean = true) =
    onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()

/** Whether a node has the content description [text]. */
fun ComposeTestRule.described(text: String) = onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()

/** Waits until a node shows [text] as its whole text, then taps it, as a user does once it is drawn. */
fun ComposeTestRule.clickOnceShown(text: String) {
    // The looper clock moves during the wait, so text that appears only after a delayed
    // main-thread task is still found.
    waitWithClock { shown(text, substring = false) }
    // onNodeWithText matches the whole text by default and needs exactly one node, so a text shown
    // twice fails here.
    onNodeWithText(text).performClick()
}

/** Opens the home drawer from the home screen's bottom bar (Read, Listen & Learn) and taps its [item]. */
fun ComposeTestRule.openHomeDrawerItem(item: String) {
    // There is no wait here: the bottom bar must already show, and the item is tapped once Compose
    // is idle, without moving the looper clock.
    onNodeWithText("Read, Listen & Learn").performClick()
    onNodeWithText(item).performClick()
}

/** Runs the main looper's tasks due in the next [millis] (players completing, delays), then lets Compose settle. */
fun ComposeTestRule.advance(millis: Long) {
    // Unlike waitWithClock, this moves the clock by a fixed amount whatever the UI shows, for
    // tests that time players or delays.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    waitForIdle()
}

/** The first WebView in this view's tree (the translation page shows one). */
fun View.webView(): WebView? =
    this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

/** Stars, bookmarks and downloads left, as stored. */
fun MainActivityRule.trials() = runBlocking { activity.appStateDao.getAppState()!!.run { listOf(trialCountStarred, trialCountBookmarked, trialCountDownloaded) } }

/**
 * Loads [articleId] into [vm] twice, as a learning screen composed anew does, and returns the
 * LiveData that its private field [field] observed after the first load.
 */
fun ComposeTestRule.loadTwice(vm: BaseViewModel, articleId: String = "repair-cafe", field: String = "digest"): LiveData<*> {
    // getDeclaredField searches only vm's own runtime class, so a field declared in a superclass
    // throws NoSuchFieldException; isAccessible opens a private field.
    val source = vm.javaClass.getDeclaredField(field).apply { isAccessible = true }
    vm.onEvent(VoaplayerEvent.OnLoad(articleId))
    // Waits for the first load to fill the field.
    waitWithClock { source.get(vm) != null }
    val first = source.get(vm) as LiveData<*>
    vm.onEvent(VoaplayerEvent.OnLoad(articleId))
    // Compares identity: the wait ends only when the second load has put a different LiveData
    // object in the field, and it times out if the first one stays.
    waitWithClock { source.get(vm) !== first }
    // The first LiveData is returned so a test can check what happens to it after the reload.
    return first
}

/** The view model of type [T] that a destination of the app's navigation holds (hiltViewModel()). */
inline fun <reified T : ViewModel> MainActivityRule.destinationViewModel(): T {
    // Finds the navigation's holder among the activity's view models by simple class name; single
    // throws unless exactly one matches.
    val navigation = activity.viewModelStore.let { store -> store.keys().map { store[it]!! } }
        .single { it.javaClass.simpleName == "NavControllerViewModel" }
    // The private viewModelStores map holds the stores of the destinations, and its values are
    // filtered by type below.
    val stores = navigation.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(navigation) as Map<*, *>
    // Gathers the view models of every destination store; single throws when no store, or more
    // than one, holds a T.
    return stores.values.filterIsInstance<ViewModelStore>().flatMap { store -> store.keys().map { store[it] } }.filterIsInstance<T>().single()
}

/** The stored digest of the stand-in's article repair-cafe. */
fun MainActivityRule.digest() = runBlocking { activity.articleDigestDao.getDigest("repair-cafe")!! }
