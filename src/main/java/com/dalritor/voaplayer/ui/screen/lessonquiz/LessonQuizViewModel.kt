/*
 * Drives a lesson quiz screen from preparation to the final score. An OnPrepareQuiz event shows an
 * ad to non-premium users, or waits one second for premium users, and then sends the quiz id
 * through a channel. The prepareResult liveData block suspends on that channel, looks up the quiz,
 * stores its material and fires OnStartQuiz, which posts the first question. Each OnNextQuestion
 * event adds to the correct-answer count and posts either the next indexed question or, when no
 * index remains, the result. Question events do nothing until preparation has set material.
 */
package com.dalritor.voaplayer.ui.screen.lessonquiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dalritor.voaplayer.ad.AdLoadResult
import com.dalritor.voaplayer.ad.AdShowResult
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.data.learning.LessonQuizMaterial
import com.dalritor.voaplayer.data.learning.quizMaterial
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.BaseViewModel
import com.dalritor.voaplayer.ui.base.data.LessonQuizPreparingResult
import com.dalritor.voaplayer.ui.screen.lessonquiz.data.IndexedQuestion
import com.dalritor.voaplayer.ui.screen.lessonquiz.data.QuizResult

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class LessonQuizViewModel @Inject constructor(
    common: VoaplayerCommon
) : BaseViewModel(common) {

    /**
     * A default Channel is a rendezvous channel, so each send suspends until prepareResult's block
     * receives the id.
     */
    private val startDownload = Channel<String>()
    private var material: LessonQuizMaterial? = null
    /**
     * Reset by startQuiz and read only when the final result is built.
     */
    private var correctAnswerCount = 0
    val currentQuestion = MutableLiveData<IndexedQuestion>()
    /**
     * The builder runs once it is observed: it emits Preparing and then waits on startDownload
     * until an OnPrepareQuiz flow sends an id.
     */
    val prepareResult = liveData<LessonQuizPreparingResult> {
        emit(LessonQuizPreparingResult.Preparing)

        // Waits until the quiz id is sent after the ad (or delay) finishes
        val quizId = startDownload.receive()
        // An unknown id throws out of the block, so Success is never emitted.
        val quiz = lessonOrganizer.findQuiz(quizId) ?: throw Exception()
        material = quiz.quizMaterial
        material?.let {
            // Routing through onEvent lets analytics record the start, and it posts the first
            // question before Success is emitted.
            onEvent(VoaplayerEvent.OnStartQuiz(quizId))
            emit(
                LessonQuizPreparingResult.Success(
                    title = it.title,
                    quizId = quizId
                )
            )
        }
    }

    init {
        adEndOfQuiz.load()
    }

    /**
     * Progress counts the shown question as done. With 4 questions the first is posted at 0.25
     * with next index 1. A single-question quiz gets a null next index, so the following
     * OnNextQuestion shows the result.
     */
    private fun startQuiz() {
        material?.let { material ->
            correctAnswerCount = 0
            currentQuestion.postValue(
                IndexedQuestion(
                    progress = 1f / material.questions.size,
                    nextQuestionIndex = 1.takeIf { material.questions.size > 1 },
                    result = null,
                    question = material.questions.first()
                )
            )
        }
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnPrepareQuiz -> {
                // A null premium state skips preparation entirely, and prepareResult stays at
                // Preparing.
                val isPremiumUser = paymentAgent.isPremiumUser().value
                if (isPremiumUser != null) {
                    if (isPremiumUser == false) {
                        adLetsLearnEnglish.load { adLoadResult ->
                            if (adLoadResult == AdLoadResult.AdLoaded) {
                                adLetsLearnEnglish.show { adShowResult ->
                                    viewModelScope.launch {
                                        // Only a dismissal or a failed show releases the quiz; any
                                        // other show result sends nothing.
                                        if (adShowResult is AdShowResult.AdDismissed
                                            || adShowResult == AdShowResult.AdFailedToShow
                                        ) {
                                            startDownload.send(event.quizId)
                                        }
                                    }
                                }
                            } else {
                                // When the ad does not load, the quiz id is sent without showing
                                // it.
                                viewModelScope.launch {
                                    startDownload.send(event.quizId)
                                }
                            }
                        }
                    } else {
                        viewModelScope.launch {
                            // Premium users get a fixed one-second pause in place of the ad.
                            delay(1000)
                            startDownload.send(event.quizId)
                        }
                    }
                }
            }

            is VoaplayerEvent.OnStartQuiz -> {
                analytics.onEvent(event)
                startQuiz()
            }

            is VoaplayerEvent.OnNextQuestion -> {
                if (event.correctAnswer)
                    correctAnswerCount += 1

                material?.let { material ->
                    currentQuestion.postValue(
                        if (event.nextQuestionIndex == null) {
                            IndexedQuestion(
                                progress = 1f,
                                nextQuestionIndex = null,
                                result = QuizResult(
                                    correctAnswers = correctAnswerCount,
                                    totalQuestions = material.questions.size
                                ),
                                question = null
                            )
                        } else {
                            // The event's index is the zero-based question to show, and index is
                            // how many will have been shown. With 4 questions and event index 2,
                            // question 2 is posted at 0.75 with next index 3. At event index 3 the
                            // next index becomes null, because 4 is not below 4.
                            val index = event.nextQuestionIndex + 1
                            IndexedQuestion(
                                progress = (index) / material.questions.size.toFloat(),
                                nextQuestionIndex = index
                                    .takeIf { it < material.questions.size },
                                result = null,
                                question = material.questions[event.nextQuestionIndex]
                            )
                        }
                    )
                }
            }

            is VoaplayerEvent.OnTryAgainQuiz -> {
                // Restarts at the first question with the score reset, reusing the already loaded
                // material.
                startQuiz()
            }

            is VoaplayerEvent.OnCloseQuiz -> {
                navController.navigateUp()
            }

            else -> {
                super.onEvent(event)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Releases the end-of-quiz ad that init started loading.
        adEndOfQuiz.clear()
    }
}
