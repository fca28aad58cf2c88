package com.dalritor.voaplayer.analytics

import android.os.Bundle

import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.event.VoaplayerLogic
import com.dalritor.voaplayer.utils.toCapitalize
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

/**
 * Turns each VoaplayerEvent into Firebase Analytics events; event types not matched below are
 * ignored.
 */
class VoaplayerAnalytics: VoaplayerLogic {
	private var firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
	var lastScreenView: String
	init {
		val bundle = Bundle()
		bundle.putString("version", "1.1.76")
		// These defaults are attached to every event this instance logs afterwards, so each event
		// carries the version.
		firebaseAnalytics.setDefaultEventParameters(bundle)
		lastScreenView = ""
	}
	override fun onEvent(event: VoaplayerEvent) {
		//region MAIN
		if(event is VoaplayerEvent.OnScreenView) {
			// Only the first route segment is kept, so "play/42" and "play/7" both count as screen
			// "play".
			val name = event.route.split("/")[0]
			// A screen is logged only when it differs from the last logged one, and "download"
			// never is. lastScreenView is not updated for "download", so returning from it to the
			// same screen logs nothing.
			if(name != "download" && lastScreenView != name) {
				// The segment becomes part of the event name, so routes must stay within
				// Firebase's event-name rules.
				firebaseAnalytics.logEvent("on_screen_${name}") {
					param("name", name)
				}
				// Also logged as the standard screen_view, so both a custom event and the built-in
				// screen report exist.
				firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
					param(FirebaseAnalytics.Param.SCREEN_NAME, name)
					param(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity${name.toCapitalize()}")
				}
				lastScreenView = name
			}
		}
		else if(event is VoaplayerEvent.OnOpenMenu) {
			firebaseAnalytics.logEvent("on_open_${event.name}") {
				param("name", event.name)
			}
		}
		//endregion MAIN
		//region LIST
		else if(event is VoaplayerEvent.OnSelectArticle) {
			firebaseAnalytics.logEvent("on_select_article") {
				param("article_id", event.articleId)
			}
			firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
				param(FirebaseAnalytics.Param.ITEM_ID, event.articleId)
				param(FirebaseAnalytics.Param.CONTENT_TYPE, "article")
			}
		}
		//endregion LIST
		//region PLAY
		else if(event is VoaplayerEvent.OnToggleStarred) {
			firebaseAnalytics.logEvent("on_toggle_starred") {
				param("article_id", event.articleId)
			}
		}
		else if(event is VoaplayerEvent.OnToggleBookmarked) {
			firebaseAnalytics.logEvent("on_toggle_bookmarked") {
				param("article_id", event.articleId)
				param("sentence_id", event.sentenceId)
			}
		}
		else if(event is VoaplayerEvent.OnSaveArticle) {
			firebaseAnalytics.logEvent("on_save_article") {
				param("article_id", event.articleId)
			}
		}
		else if(event is VoaplayerEvent.OnDeleteArticle) {
			firebaseAnalytics.logEvent("on_delete_article") {
				param("article_id", event.articleId)
			}
		}
		//endregion PLAY
		//region BILLING
		else if(event is VoaplayerEvent.OnBillingFlow) {
			firebaseAnalytics.logEvent("on_billing_flow") {}
		}
		else if(event is VoaplayerEvent.OnRestorePurchase) {
			firebaseAnalytics.logEvent("on_restore_purchase") {}
		}
		else if(event is VoaplayerEvent.OnPremiumFeatureConfirmed) {
			firebaseAnalytics.logEvent("on_premium_feature_confirmed") {}
		}
		//endregion BILLING
		//region SPEECHER
		else if(event is VoaplayerEvent.OnSpeech) {
			firebaseAnalytics.logEvent("on_speech") {}
		}
		else if(event == VoaplayerEvent.OnTogglePlayStop) {
			firebaseAnalytics.logEvent("on_toggle_play_stop") {}
		}
		else if(event is VoaplayerEvent.OnPlay) {
			firebaseAnalytics.logEvent("on_play") {}
		}
		else if(event == VoaplayerEvent.OnStop) {
			firebaseAnalytics.logEvent("on_stop") {}
		}
		//endregion SPEECHER
		//region GAME
		else if(event is VoaplayerEvent.OnGetMoreTrials) {
			firebaseAnalytics.logEvent("on_get_more_trials") {}
		}
		else if(event is VoaplayerEvent.OnDictationCompleted) {
			firebaseAnalytics.logEvent("on_dictation_completed") {
				param("article_id", event.articleId)
				param("sentence_id", event.sentenceId)
				// level is sent as text, not as a number.
				param("level", event.level.toString())
			}
		}
		else if(event is VoaplayerEvent.OnVocabularySpellCompleted) {
			firebaseAnalytics.logEvent("on_vocabulary_spell_completed") {
				param("article_id", event.articleId)
				param("word", event.word)
			}
		}
		//endregion GAME
		//region LESSON
		else if(event is VoaplayerEvent.OnSelectLesson) {
			firebaseAnalytics.logEvent("on_select_lesson") {
				param("lesson_id", event.lessonId)
			}
		}
		else if(event is VoaplayerEvent.OnToggleLessonLevel) {
			firebaseAnalytics.logEvent("on_toggle_lesson_level") {}
		}
		else if(event is VoaplayerEvent.OnReadyLesson) {
			firebaseAnalytics.logEvent("on_ready_lesson") {
				param("lesson_id", event.lessonId)
				param("level", event.level.toString())
				param("lesson", event.lesson.toString())
			}
		}
		//endregion LESSON
	}
}
