/*
 * Backs the lesson list shown for the stored lesson level and a search text, and turns screen
 * events into navigation. Construction records this screen as the start destination, loads an ad
 * and fills the list. The level toggle and search events rebuild the list, which always reads the
 * level from preferences. Selecting a lesson picks a target by the first content it has: video,
 * then keywords, then conversation, otherwise a quiz.
 */
package com.dalritor.voaplayer.ui.screen.letslearn

import androidx.lifecycle.MutableLiveData
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.data.json.Lesson
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.BaseViewModel
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.text.toAnnotatedParagraph
import com.dalritor.voaplayer.utils.withParameter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LetsLearnViewModel @Inject constructor(
    common: VoaplayerCommon
): BaseViewModel(common) {

    val lessons = MutableLiveData<List<Lesson>>()
    val searchText = MutableLiveData("")
    val currentLessonLevel = MutableLiveData(preferences.lessonLevel)

    init {
        preferences.startDestination = Screen.LetsLearn.route

        // ad
        adEndOfUpdates.load()
        updateLessonList()
    }

    /**
     * Empty text keeps every lesson at the level. Otherwise a lesson matches on its title ignoring
     * case, or on any description containing the text case-sensitively. So "Hello" matches the
     * title "hello world" but not the description "hello there".
     */
    private fun updateLessonList(text: String = "") {
        // postValue delivers asynchronously, so observers get the list only once the main thread
        // processes it.
        lessons.postValue(
            lessonOrganizer.findByLevel(preferences.lessonLevel).filter {
                if (text.isEmpty()) true
                else it.title.contains(text, ignoreCase = true) || it.descriptions?.any { desc -> desc.contains(text) } == true
            }
        )
    }

    override fun onEvent(event: VoaplayerEvent) {
        when(event) {
            is VoaplayerEvent.OnSelectLesson -> {
                analytics.onEvent(event)
                // An id that finds no lesson does nothing.
                lessonOrganizer.findById(event.lessonId)?.run {
                    if (videoUrl != null) {
                        navController.navigate(
                            Screen.Lesson.route.withParameter(
                                "lessonId",
                                event.lessonId
                            )
                        )
                    }
                    else if (keywords != null) {
                        val translation =
                            keywords?.joinToString(separator = "\n\n") ?: ""
                        // The flattened text is parked in objectContainer, and only the returned
                        // id travels in the route.
                        val id = objectContainer.put(translation.toAnnotatedParagraph().text)
                        navController.navigate(
                            Screen.Translation.route.withParameter(
                                "contentId",
                                id
                            )
                        )
                    }
                    else if (conversation != null) {
                        val translation =
                            conversation?.joinToString(separator = "\n\n") ?: ""
                        val id = objectContainer.put(translation.toAnnotatedParagraph().text)
                        navController.navigate(
                            Screen.Translation.route.withParameter("contentId", id)
                        )
                    }
                    else {
                        val quiz = lessonOrganizer.findQuiz(id)
                        // When no quiz is found, nothing is navigated.
                        quiz?.run {
                            navController.navigate(
                                Screen.LessonQuiz.route.withParameter(
                                    "quizId",
                                    id
                                )
                            )
                        }
                    }
                }
            }
            is VoaplayerEvent.OnToggleLessonLevel -> {
                analytics.onEvent(event)
                // The level flips between 1 and 2. Any other stored value becomes 1.
                val lessonLevel = if (preferences.lessonLevel == 1) 2 else 1
                preferences.lessonLevel = lessonLevel
                currentLessonLevel.postValue(lessonLevel)
                // Reapplies the current search text so the filter survives the level change. A
                // null value falls back to showing every lesson.
                updateLessonList(searchText.value ?: "")
            }
            is VoaplayerEvent.OnSearchLesson -> {
                searchText.postValue(event.text)
                // Filters with event.text directly because searchText may not hold the posted
                // value yet.
                updateLessonList(event.text)
            }
            else -> super.onEvent(event)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Releases the ad loaded during construction.
        adEndOfUpdates.clear()
    }
}
