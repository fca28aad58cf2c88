/*
 * Shared base for the app's view models. onEvent is the single entry point: it logs each
 * VoaplayerEvent to analytics, checks premium status or remaining trials before starring,
 * bookmarking or downloading, and hands the work to private helpers that update the DAOs and
 * package files in viewModelScope coroutines. Results reach the UI through LiveData fields:
 * snackbarMessage carries notifications and undo actions, downloadingArticles tracks downloads in
 * progress, unlockPremiumFeature asks for the premium prompt, and requireConfirm drives the exit
 * dialog. The class also owns a TextToSpeech engine, which is set up in onInit and shut down in
 * onCleared.
 */
package com.dalritor.voaplayer.ui.base

import android.content.ClipData
import android.speech.tts.TextToSpeech
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.dalritor.voaplayer.ad.AdLoadResult
import com.dalritor.voaplayer.ad.AdShowResult
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.data.json.Sentence
import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.event.VoaplayerLogic
import com.dalritor.voaplayer.packager.PackageDownloadResult
import com.dalritor.voaplayer.ui.base.data.RequireConfirm
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.main.ExitHandler
import com.dalritor.voaplayer.ui.premium.PremiumConfirmResult
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.withParameter

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * Every service comes from the VoaplayerCommon passed in by the subclass. The class registers
 * itself as the TextToSpeech init listener, so speech settings are applied only after the engine
 * reports back.
 */
abstract class BaseViewModel(common: VoaplayerCommon) : ViewModel(), VoaplayerLogic,
    TextToSpeech.OnInitListener {

    /**
     * When this is null, a confirmed OnExit only clears requireConfirm and does nothing else.
     */
    var exitHandler: ExitHandler? = null
    /**
     * This one formatter produces every timestamp string this class writes: starredAt,
     * bookmarkedAt and downloadedAt.
     */
    private var fmt: DateTimeFormatter = ISODateTimeFormat.dateTime()

    /**
     * Used only as the fallback ad in getMoreTrials, when the rewarded ad fails to load.
     */
    private val adCatchMoreTrials = common.adCatchMoreTrials
    val articleDigestDao = common.articleDigestDao
    val adEndOfStory = common.adEndOfStory
    val adEndOfQuiz = common.adEndOfQuiz
    val adEndOfWordBook = common.adEndOfWordBook
    val adEndOfSelections = common.adEndOfSelections
    val adEndOfUpdates = common.adEndOfUpdates
    val adGetMoreTrials = common.adGetMoreTrials
    val adGoLearning = common.adGoLearning
    val analytics = common.analytics
    val appStateDao = common.appStateDao
    val audioManager = common.audioManager
    val bookmarkedSentenceDao = common.bookmarkedSentenceDao
    val clipboardManager = common.clipboardManager
    val context = common.context
    /**
     * Holds the ids of articles being saved. save appends the id on each Downloading result and
     * removes it on Error or Success.
     */
    val downloadingArticles = MutableLiveData<List<String>>(emptyList())
    val lessonOrganizer = common.lessonOrganizer
    val lookUp = common.lookUp
    /**
     * Must be assigned before OnSelectArticle or OnPremiumFeatureConfirmed with ShowDetails
     * arrives. Otherwise reading this lateinit property throws.
     */
    lateinit var navController: NavController
    val objectContainer = common.objectContainer
    val packageAgent = common.packageAgent
    val paymentAgent = common.paymentAgent
    val preferences = common.preferences
    val adLetsLearnEnglish = common.adLetsLearnEnglish
    val adShowMoreExamples = common.adShowMoreExamples
    /**
     * Null means no dialog. OnConfirmExit sets it to Quit, and OnExit clears it again.
     */
    val requireConfirm = MutableLiveData<RequireConfirm?>(null)
    val snackbarMessage = MutableLiveData<SnackbarMessage>(SnackbarMessage.Nothing)
    val soundEffect = common.soundEffect
    /**
     * Default means no prompt is open. It is set to the blocked feature when trials run out, and
     * reset to Default after OnPremiumFeatureConfirmed.
     */
    val unlockPremiumFeature = MutableLiveData<PremiumFeature>(PremiumFeature.Default)
    /**
     * Has no initial value, so observers see null until the first getMoreTrials call. It is true
     * only while the primary rewarded ad is loading.
     */
    val isLoadingGetMoreTrialsAd = MutableLiveData<Boolean>()

    /**
     * The engine is created together with the view model. Until onInit runs, it speaks with its
     * default language, pitch and rate.
     */
    private val textToSpeech = TextToSpeech(context, this)

    /**
     * The first text flushes anything already queued, and each later text is queued behind it.
     * When there are two or more texts, a silence follows every text, including the last. For
     * example, ["a", "b"] plays a, 300 ms of silence, b, 300 ms of silence. A single text plays
     * with no silence.
     */
    fun speakText(
        textList: List<String>,
        silenceBetweenInMillis: Long = 300
    ) {
        stopSpeak()
        // speak text with delay
        textList.forEachIndexed { idx, text ->
            textToSpeech.speak(
                text,
                if (idx == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD,
                null,
                ""
            )
            if (textList.size > 1) {
                textToSpeech.playSilentUtterance(
                    silenceBetweenInMillis,
                    TextToSpeech.QUEUE_ADD,
                    ""
                )
            }
        }
    }

    /**
     * stop is called only while the engine reports that it is speaking.
     */
    fun stopSpeak() {
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }
    }

    fun clipText(text: String) {
        // The first argument is the clip's label; only the text is copied to the clipboard.
        val clip: ClipData = ClipData.newPlainText("VOA Player", text)
        clipboardManager.setPrimaryClip(clip)
    }

    /**
     * Any status other than ERROR applies US English, pitch 0.9 and rate 0.8, both just below the
     * normal 1.0. On ERROR the engine keeps its defaults.
     */
    override fun onInit(status: Int) {
        if (status != TextToSpeech.ERROR) {
            textToSpeech.language = Locale.US
            textToSpeech.setPitch(0.9f)
            textToSpeech.setSpeechRate(0.8f)
        }
    }

    /**
     * Once shutdown has run, the engine is released, so speakText and stopSpeak are not to be used
     * after this point.
     */
    override fun onCleared() {
        super.onCleared()
        textToSpeech.stop()
        textToSpeech.shutdown()
    }

    /**
     * The digest must exist, or the coroutine throws. A null starredAt means the article is not
     * starred: it becomes starred with the current time and uses up one Star trial. Any other
     * value is cleared to null. Only unstarring offers undo, because oldStarredAt is empty exactly
     * when the article was not starred before.
     */
    private fun toggleStarred(articleId: String, title: String, enableUndo: Boolean) {
        viewModelScope.launch {
            val article = articleDigestDao.getDigest(articleId) ?: throw Exception()
            val oldStarredAt = article.starredAt ?: ""
            val newStarredAt = if (article.starredAt == null) {
                fmt.print(LocalDateTime.now())
            } else {
                null
            }
            // decrease trial
            if (newStarredAt != null) {
                paymentAgent.decreaseTrial(PremiumFeature.Star)
            }
            // update starred at
            articleDigestDao.updateStarredAt(articleId, newStarredAt)
            // show undo action
            if (enableUndo && oldStarredAt.isNotEmpty()) {
                // UndoAction is referenced without being constructed, so apply sets fields on that
                // single instance. A later message replaces these callbacks.
                SnackbarMessage.UndoAction.apply {
                    message = "Unstarred\n$title"
                    actionLabel = "UNDO"
                    dismissed = {
                        snackbarMessage.setValue(SnackbarMessage.Nothing)
                    }
                    actionPerformed = {
                        snackbarMessage.setValue(SnackbarMessage.Nothing)
                        viewModelScope.launch {
                            // Undo writes back the exact earlier timestamp, not a new one.
                            articleDigestDao.updateStarredAt(articleId, oldStarredAt)
                        }
                    }
                }.also {
                    snackbarMessage.setValue(it)
                }
            }
        }
    }

    /**
     * An existing bookmark is deleted. With undo enabled, its audio is released only when the
     * snackbar is dismissed, so an undo that re-inserts the same row still finds its audio file. A
     * missing bookmark is created from the sentence JSON, and its audio file is then retained.
     */
    private fun toggleBookmarked(
        articleId: String,
        sentenceId: String,
        sentenceText: String,
        enableUndo: Boolean
    ) {
        viewModelScope.launch {
            // The lookup uses sentenceId alone, so the same sentence id bookmarked from a
            // different article toggles off the existing row.
            bookmarkedSentenceDao.getBookmarked(sentenceId)?.also { bookmarkedSentence ->
                // delete bookmark if exist
                bookmarkedSentenceDao.delete(bookmarkedSentence)
                // show undo action
                if (enableUndo) {
                    SnackbarMessage.UndoAction.apply {
                        message = "Deleted bookmark!\n$sentenceText"
                        actionLabel = "UNDO"
                        dismissed = {
                            snackbarMessage.setValue(SnackbarMessage.Nothing)
                            viewModelScope.launch {
                                packageAgent.releaseAudioFile(sentenceId)
                            }
                        }
                        actionPerformed = {
                            snackbarMessage.setValue(SnackbarMessage.Nothing)
                            viewModelScope.launch {
                                bookmarkedSentenceDao.insert(bookmarkedSentence)
                            }
                        }
                    }.also {
                        snackbarMessage.setValue(it)
                    }
                } else {
                    // Without undo there is nothing to restore, so the audio is released at once.
                    packageAgent.releaseAudioFile(sentenceId)
                }
            } ?: run {
                // fall back to Article Id if Sentence Id is not provided
                val content = try {
                    // The path is learningsDir/<articleId>/<sentenceId>.json. An empty sentenceId
                    // uses <articleId>.json instead.
                    val jsonFile = File(
                        File(packageAgent.learningsDir, articleId),
                        "${sentenceId.ifEmpty { articleId }}.json"
                    )
                    // A missing file, an unreadable file and invalid JSON all give null, and the
                    // elvis below then throws. In that case nothing is inserted and no trial is
                    // used.
                    if (jsonFile.exists()) {
                        jsonFile.readText().let {
                            // ignoreUnknownKeys lets the sentence file carry fields that Sentence
                            // does not declare.
                            Json { ignoreUnknownKeys = true }.decodeFromString<Sentence>(it)
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // The failure is only logged at debug level and is then treated the same as a
                    // missing file.
                    Log.d("CONTENT", e.toString())
                    null
                } ?: throw Exception()

                // decrease trial
                paymentAgent.decreaseTrial(PremiumFeature.Bookmark)
                // create bookmark and insert into database
                bookmarkedSentenceDao.insert(
                    BookmarkedSentence(
                        id = sentenceId,
                        articleId = articleId,
                        text = content.text,
                        sentenceIndex = content.index,
                        duration = content.duration,
                        bookmarkedAt = fmt.print(LocalDateTime.now())
                    )
                )
                // retain audio file
                packageAgent.retainAudioFile(articleId, sentenceId)
            }
        }
    }

    /**
     * The download flow is collected on the IO dispatcher. Each result switches to Main because
     * setValue must be called on the main thread.
     */
    private fun save(articleId: String, title: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each save call starts its own collection, so saving the same article twice runs two
            // downloads.
            packageAgent.download(articleId).collect { result ->
                withContext(Dispatchers.Main) {
                    when (result) {
                        // downloading
                        is PackageDownloadResult.Downloading -> {
                            // A new list is assigned each time, so observers receive a change
                            // rather than an in-place edit.
                            downloadingArticles.setValue(
                                downloadingArticles.value.orEmpty().plus(articleId)
                            )
                        }
                        // error
                        is PackageDownloadResult.Error -> {
                            SnackbarMessage.Notification.apply {
                                message = "Unable to download at the moment.\nPlease check your network and try again."
                                actionLabel = null
                                dismissed = {
                                    snackbarMessage.setValue(SnackbarMessage.Nothing)
                                }
                            }.also {
                                snackbarMessage.setValue(it)
                            }
                            // remove id from downloading list
                            downloadingArticles.setValue(
                                downloadingArticles.value.orEmpty().minus(articleId)
                            )
                        }
                        // download success
                        is PackageDownloadResult.Success -> {
                            // decrease trial
                            paymentAgent.decreaseTrial(PremiumFeature.Download)
                            // update downloaded at
                            articleDigestDao.updateDownloadedAt(
                                articleId,
                                formatLocalDateTime(result.lastModified)
                            )
                            // show notification
                            SnackbarMessage.Notification.apply {
                                message = "Downloaded!\n$title"
                                actionLabel = null
                                dismissed = {
                                    snackbarMessage.setValue(SnackbarMessage.Nothing)
                                }
                            }.also {
                                snackbarMessage.setValue(it)
                            }
                            // tell downloading list that article download complete
                            downloadingArticles.setValue(
                                downloadingArticles.value.orEmpty().minus(articleId)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the database row is cleared at once. The package files are discarded when the snackbar
     * is dismissed, so undo can restore the earlier downloadedAt while the files are still on
     * disk.
     */
    private fun delete(articleId: String, title: String, downloadedAt: String?) {
        viewModelScope.launch {
            // remove package file from db
            articleDigestDao.updateDownloadedAt(articleId, null)
            // show snackbar
            SnackbarMessage.UndoAction.apply {
                message = "Deleted!\n$title"
                actionLabel = "UNDO"
                // If undo is pressed, only actionPerformed runs here, so the discard in this
                // callback is skipped and the files stay on disk.
                dismissed = {
                    snackbarMessage.setValue(SnackbarMessage.Nothing)
                    // discard all to release storage
                    packageAgent.discard(articleId, deleteDownloads = true)
                }
                actionPerformed = {
                    snackbarMessage.setValue(SnackbarMessage.Nothing)
                    // restore downloaded at
                    viewModelScope.launch {
                        articleDigestDao.updateDownloadedAt(
                            articleId,
                            downloadedAt
                        )
                    }
                }
            }.also {
                snackbarMessage.setValue(it)
            }
        }
    }

    /**
     * The timestamp is read as epoch milliseconds and turned into a LocalDateTime in the device's
     * default time zone.
     */
    internal fun formatLocalDateTime(timestamp: Long) = fmt.print(LocalDateTime(timestamp))

    /**
     * The bonus amounts in the message are plain text here; what reward grants is decided by
     * paymentAgent.
     */
    internal fun presentReward() {
        paymentAgent.reward()
        val message =
            "Congratulations! You've just earned Trial Pack as reward.\n+2 more downloads\n+3 more stars\n+5 more bookmarks"
        showMessage(message)
    }

    /**
     * Shows a notification with no action button. Dismissing it resets snackbarMessage to Nothing.
     */
    protected fun showMessage(message: String) {
        SnackbarMessage.Notification.apply {
            this.message = message
            actionLabel = null
            dismissed = {
                snackbarMessage.setValue(SnackbarMessage.Nothing)
            }
        }.also {
            snackbarMessage.setValue(it)
        }
    }

    /**
     * The rewarded ad is tried first. Only AdUserEarnedReward grants the reward, AdFailedToShow
     * shows an apology, and any other show result is ignored. If the rewarded ad fails to load in
     * any way, the interstitial fallback is loaded instead. The loading flag is not raised again
     * for that fallback.
     */
    private fun getMoreTrials() {
        isLoadingGetMoreTrialsAd.setValue(true)
        adGetMoreTrials.load { loadResult ->
            isLoadingGetMoreTrialsAd.setValue(false)
            when (loadResult) {
                is AdLoadResult.AdLoaded -> adGetMoreTrials.show { showResult ->
                    when (showResult) {
                        is AdShowResult.AdUserEarnedReward -> {
                            presentReward()
                        }
                        is AdShowResult.AdFailedToShow -> {
                            showMessage("Sorry, something went wrong to show a Reward Ads. Could you try it again later?")
                        }
                        else -> {}
                    }
                }
                else -> adCatchMoreTrials.load { catchLoadResult ->
                    when (catchLoadResult) {
                        // An interstitial sends AdShowed then AdDismissed, or AdFailedToShow; the
                        // reward is granted once, when the shown ad is dismissed.
                        is AdLoadResult.AdLoaded -> adCatchMoreTrials.show { showResult ->
                            if (showResult is AdShowResult.AdDismissed) presentReward()
                        }
                        else -> showMessage("No Reward Ads to serve at the moment. Could you try again later? Thank you for your patience.")
                    }
                }
            }
        }
    }

    /**
     * Analytics sees every event first, including events that are later dropped or refused.
     */
    override fun onEvent(event: VoaplayerEvent) {
        // log event to analytics
        analytics.onEvent(event)
        // handle event
        if (event is VoaplayerEvent.OnSelectArticle) {
            navController.navigate(
                Screen.Download.route.withParameter("articleId", event.articleId)
                    .withParameter("learningBy", event.learningBy)
                    .withParameter("jumpTo", event.jumpTo)
            )
        } else if (event is VoaplayerEvent.OnToggleStarred) {
            // If premium status has no value yet, the event is dropped, and onPerformed is not
            // called. A user who is not premium and has no trials left gets the prompt instead,
            // with the rewarded ad preloaded.
            paymentAgent.isPremiumUser().value?.let {
                if (!it && !paymentAgent.canTry(PremiumFeature.Star)) {
                    adGetMoreTrials.preload()
                    unlockPremiumFeature.setValue(PremiumFeature.Star)
                    // false tells the caller that the toggle did not happen.
                    event.onPerformed.invoke(false)
                } else {
                    toggleStarred(event.articleId, event.title, event.enableUndo)
                    // true is reported as soon as the coroutine is launched, before the database
                    // write finishes.
                    event.onPerformed.invoke(true)
                }
            }
        } else if (event is VoaplayerEvent.OnToggleBookmarked) {
            paymentAgent.isPremiumUser().value?.let {
                if (!it && !paymentAgent.canTry(PremiumFeature.Bookmark)) {
                    adGetMoreTrials.preload()
                    unlockPremiumFeature.setValue(PremiumFeature.Bookmark)
                    event.onPerformed.invoke(false)
                } else {
                    toggleBookmarked(
                        event.articleId,
                        event.sentenceId,
                        event.sentenceText,
                        event.enableUndo
                    )
                    event.onPerformed.invoke(true)
                }
            }
        } else if (event is VoaplayerEvent.OnSaveArticle) {
            // Same check as starring, but saving has no onPerformed callback to report back to.
            paymentAgent.isPremiumUser().value?.let {
                if (!it && !paymentAgent.canTry(PremiumFeature.Download)) {
                    adGetMoreTrials.preload()
                    unlockPremiumFeature.setValue(PremiumFeature.Download)
                } else {
                    save(event.articleId, event.title)
                }
            }
        } else if (event is VoaplayerEvent.OnDeleteArticle) {
            // Deleting is never gated by premium status or trials.
            delete(event.articleId, event.title, event.downloadedAt)
        } else if (event is VoaplayerEvent.OnBillingFlow) {
            paymentAgent.launchBillingFlow()
        } else if (event is VoaplayerEvent.OnRestorePurchase) {
            paymentAgent.restorePurchase { _, message ->
                SnackbarMessage.Notification.apply {
                    // A null message becomes an empty snackbar text.
                    this.message = message.orEmpty()
                    actionLabel = null
                    dismissed = {
                        snackbarMessage.setValue(SnackbarMessage.Nothing)
                    }
                }.also {
                    // Play Billing answers the purchase query on one of its own threads, so the
                    // message is posted to the main thread.
                    snackbarMessage.postValue(it)
                }
            }
        } else if (event is VoaplayerEvent.OnPremiumFeatureConfirmed) {
            // ShowDetails opens Settings with navigation disabled, and GetMoreTrials starts the ad
            // flow. In every case the prompt is then reset to Default.
            when (event.confirmed) {
                PremiumConfirmResult.ShowDetails -> navController.navigate(
                    Screen.Settings.route.withParameter("disableNavigation", "true")
                )
                PremiumConfirmResult.GetMoreTrials -> getMoreTrials()
                else -> {}
            }
            unlockPremiumFeature.setValue(PremiumFeature.Default)
        } else if (event is VoaplayerEvent.OnConfirmExit) {
            // postValue delivers on the main thread, so this works from any caller thread.
            requireConfirm.postValue(RequireConfirm.Quit)
        } else if (event is VoaplayerEvent.OnExit) {
            // The dialog is cleared whether or not the exit was confirmed.
            requireConfirm.postValue(null)
            if (event.confirmed) {
                exitHandler?.exit()
            }
        } else if (event is VoaplayerEvent.OnExposedHomeMenu) {
            // Records that the home menu has been shown. Nothing here ever resets it.
            preferences.exposedHomeMenu = true
        } else if (event is VoaplayerEvent.OnExposedLearningByMenu) {
            preferences.exposedLearningByMenu = true
        } else if (event is VoaplayerEvent.OnGetMoreTrials) {
            getMoreTrials()
        } else if (event is VoaplayerEvent.OnClipText) {
            clipText(event.text)
        }
    }
}
