/*
 * Defines every user action the player screens can send, as a closed set of event types accepted
 * by VoaplayerLogic.onEvent. Actions without data are objects, compared by identity, while actions
 * with data are data classes compared by their fields. Because the base class is sealed, each
 * exhaustive when over these events needs a new branch whenever a subclass is added. The Compose
 * stability annotations let recomposition skip work when an event passed as a parameter equals the
 * previous one.
 */
package com.dalritor.voaplayer.event

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.dalritor.voaplayer.shuffled.data.ShuffledText
import com.dalritor.voaplayer.ui.premium.PremiumConfirmResult
import com.dalritor.voaplayer.words.WordDefinition

sealed class VoaplayerEvent {
    @Immutable
    data class OnScreenView(val route: String) : VoaplayerEvent()

    @Immutable
    object OnConfirmExit : VoaplayerEvent()

    @Immutable
    data class OnExit(val confirmed: Boolean) : VoaplayerEvent()

    @Immutable
    data class OnOpenMenu(val name: String) : VoaplayerEvent()

    @Immutable
    object OnExposedHomeMenu : VoaplayerEvent()

    @Immutable
    object OnExposedLearningByMenu : VoaplayerEvent()

    /**
     * Only articleId is required; jumpTo is text whose default is the string "-1", so a handler
     * must parse it before using it as a number.
     */
    @Immutable
    data class OnSelectArticle(
        val articleId: String,
        val learningBy: String = "",
        val jumpTo: String = "-1",
    ) : VoaplayerEvent()

    /**
     * The onPerformed lambda is part of data class equality and is compared by reference, so two
     * toggles for the same article with different lambdas are unequal; it takes one Boolean.
     */
    @Immutable
    data class OnToggleStarred(
        val articleId: String,
        val title: String = "",
        val enableUndo : Boolean = false,
        val onPerformed: (starredState:Boolean) -> Unit = {}
    ) : VoaplayerEvent()

    /**
     * downloadedAt is nullable and has no default, so callers must pass null explicitly when there
     * is no value.
     */
    @Immutable
    data class OnDeleteArticle(
        val articleId: String,
        val title: String,
        val downloadedAt: String?,
        ) : VoaplayerEvent()

    @Immutable
    data class OnSaveArticle(
        val articleId: String,
        val title: String = ""
    ) : VoaplayerEvent()

    @Immutable
    object OnRefresh : VoaplayerEvent()

    /**
     * index defaults to 0, so an event built without an argument points at the first position.
     */
    @Immutable
    data class OnScrolledToIndex(val index: Int = 0) : VoaplayerEvent()

    @Immutable
    data class OnDownload(val articleId: String) : VoaplayerEvent()

    @Immutable
    data class OnDownloaded(val articleId: String) : VoaplayerEvent()

    @Immutable
    data class OnLoad(val articleId: String) : VoaplayerEvent()

    @Immutable
    data class OnClose(val articleId: String) : VoaplayerEvent()

    /**
     * Needs both articleId and sentenceId; like OnToggleStarred, its onPerformed lambda takes a
     * Boolean and takes part in equals and hashCode by reference.
     */
    @Immutable
    data class OnToggleBookmarked(
        val articleId: String,
        val sentenceId: String,
        val sentenceText: String = "",
        val enableUndo : Boolean = false,
        val onPerformed: (bookmarkedState:Boolean) -> Unit = {}

    ) : VoaplayerEvent()

    @Immutable
    data class OnClipText(val text: String) : VoaplayerEvent()

    @Immutable
    object OnTogglePlayStop : VoaplayerEvent()

    @Immutable
    object OnToggleRepeat : VoaplayerEvent()

    /**
     * playIfStopped defaults to false, so senders must opt in explicitly.
     */
    @Immutable
    data class OnSelectSentenceIndex(
        val index: Int,
        val playIfStopped: Boolean = false
    ) : VoaplayerEvent()

    @Immutable
    data class OnSelectSentenceId(
        val sentenceId: String
    ) : VoaplayerEvent()

    @Immutable
    data class OnPlay(val index: Int) : VoaplayerEvent()

    @Immutable
    object OnStop : VoaplayerEvent()

    @Immutable
    data class OnChangeListenRepeatCount(val count: Int) : VoaplayerEvent()

    @Immutable
    data class OnPlayAudio(val uuid: String) : VoaplayerEvent()

    @Immutable
    object OnStopAudio : VoaplayerEvent()

    @Immutable
    data class OnSpeech(val text: String = "") : VoaplayerEvent()

    @Immutable
    data class OnTranslation(val articleId: String) : VoaplayerEvent()

    @Immutable
    object OnLoadTranslation : VoaplayerEvent()

    @Immutable
    data class OnSelectParagraphIndex(val index: Int) : VoaplayerEvent()

    @Stable
    data class OnDictation(val word: ShuffledText) : VoaplayerEvent()

    @Immutable
    object OnDictationHint : VoaplayerEvent()

    @Immutable
    data class OnDictationCompleted(
        val articleId: String,
        val sentenceId: String,
        val level: Int,
    ) : VoaplayerEvent()

    @Immutable
    data class OnVocabularySelect(val index: Int) : VoaplayerEvent()

    @Stable
    data class OnVocabularySpell(val spell: ShuffledText) : VoaplayerEvent()

    @Immutable
    object OnVocabularySpellHint : VoaplayerEvent()

    @Immutable
    data class OnVocabularySpellCompleted(
        val articleId: String,
        val word: String,
    ) : VoaplayerEvent()

    // more features
    @Immutable
    data class OnPremiumFeatureConfirmed(val confirmed: PremiumConfirmResult) : VoaplayerEvent()

    @Immutable
    object OnBillingFlow : VoaplayerEvent()

    @Immutable
    object OnRestorePurchase : VoaplayerEvent()

    /**
     * openSystemSettings defaults to a no-op, so a sender that omits it gets nothing invoked
     * through it.
     */
    @Immutable
    data class OnRequirePermissionRecordAudio(val openSystemSettings: () -> Unit = {}) : VoaplayerEvent()

    @Immutable
    object OnGetMoreTrials : VoaplayerEvent()

    // lesson

    @Immutable
    data class OnSelectLesson(val lessonId: String) : VoaplayerEvent()

    @Immutable
    data class OnPrepareLesson(val lessonId: String) : VoaplayerEvent()

    @Immutable
    data class OnReadyLesson(
        val lessonId: String,
        val level: Int,
        val lesson: Int
    ) : VoaplayerEvent()

    @Immutable
    object OnCloseLesson : VoaplayerEvent()

    @Immutable
    object OnToggleLessonLevel : VoaplayerEvent()

    /**
     * Carries no stability annotation, unlike its siblings, so Compose treats it by its inferred
     * stability.
     */
    data class OnSearchLesson(val text: String) : VoaplayerEvent()

    // quiz

    @Immutable
    data class OnPrepareQuiz(val quizId: String) : VoaplayerEvent()

    @Immutable
    data class OnStartQuiz(val quizId: String) : VoaplayerEvent()

    /**
     * nextQuestionIndex is nullable, so handlers have to cover the case with no next index
     * alongside correctAnswer.
     */
    @Immutable
    data class OnNextQuestion(
        val nextQuestionIndex: Int?,
        val correctAnswer: Boolean
    ) : VoaplayerEvent()

    @Immutable
    object OnTryAgainQuiz : VoaplayerEvent()

    @Immutable
    object OnCloseQuiz : VoaplayerEvent()

    @Stable
    data class OnSelectWord(val word: WordDefinition) : VoaplayerEvent()

    @Immutable
    data class OnSearchWord(val text: String) : VoaplayerEvent()

    @Immutable
    object OnToggleShuffleWord : VoaplayerEvent()

    @Immutable
    object OnDefinitionWord : VoaplayerEvent()

    @Immutable
    object OnPrepareWordDefinition : VoaplayerEvent()

    @Immutable
    data class OnShowWordDefinition(val lemma: String) : VoaplayerEvent()

    @Stable
    data class OnSpeakWordDefinition(val word: WordDefinition) : VoaplayerEvent()

    @Immutable
    object OnCloseWordDefinition : VoaplayerEvent()

    @Immutable
    data class OnTranslateSentence(val text: String) : VoaplayerEvent()

    @Immutable
    object OnTranslateCurrentSentence : VoaplayerEvent()
}
