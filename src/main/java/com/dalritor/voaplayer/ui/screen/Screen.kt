/*
 * Navigation route patterns, one per screen, held as singleton subclasses so callers pick from a
 * closed set. Brace segments such as {articleId} are placeholders that callers fill before
 * navigating, as BookmarkedViewModel does for Translation with withParameter. Text after "?"
 * carries optional query arguments.
 */
package com.dalritor.voaplayer.ui.screen

sealed class Screen(val route: String) {
    object WhatsNew : Screen("what_s_new")
    object MostPopular : Screen("most_popular")
    object WordBook : Screen("word_book")
    object WordDefinition : Screen("word_definition/{lemma}")
    object LetsLearn : Screen("lets_learn")
    object Lesson : Screen("lesson/{lessonId}")
    object LessonQuiz : Screen("lesson_quiz/{quizId}")
    object Starred : Screen("starred")
    object Bookmarked : Screen("bookmarked")
    object Downloaded : Screen("downloaded")
    /**
     * Needs both the article id in the path and the learningBy query value.
     */
    object Download : Screen("download/{articleId}?learningBy={learningBy}")
    object Reading : Screen("reading/{articleId}")
    object Listening : Screen("listening/{articleId}?jumpTo={jumpTo}")
    object Speaking : Screen("speaking/{articleId}?jumpTo={jumpTo}")
    object ListenRepeat : Screen("listen_repeat/{articleId}?jumpTo={jumpTo}")
    object Dictation : Screen("dictation/{articleId}?jumpTo={jumpTo}")
    object Vocabulary : Screen("vocabulary/{articleId}")
    object Translation : Screen("translation/{contentId}")
    object Settings : Screen("settings/?disableNavigation={disableNavigation}")
}
