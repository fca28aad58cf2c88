/*
 * Builds the click lambdas for the settings menu items. Each factory returns a new () -> Unit that
 * closes over the callbacks it was given, so nothing runs until the item is pressed. The strings
 * given to OnOpenMenu name which menu was opened.
 */
package com.dalritor.voaplayer.ui.screen.settings

import com.dalritor.voaplayer.event.VoaplayerEvent

/**
 * Actions of the settings menu items. The purchase, trial and restore actions only send their
 * event; the link actions send the menu event before they open the link.
 */
fun premiumPurchaseAction(onEvent: (VoaplayerEvent) -> Unit): () -> Unit = {
    onEvent(VoaplayerEvent.OnBillingFlow)
}

fun trialDownloadAction(onEvent: (VoaplayerEvent) -> Unit): () -> Unit = {
    onEvent(VoaplayerEvent.OnGetMoreTrials)
}

fun restorePurchaseAction(onEvent: (VoaplayerEvent) -> Unit): () -> Unit = {
    onEvent(VoaplayerEvent.OnRestorePurchase)
}

/**
 * The store page is chosen by appending applicationId as the id query parameter, so the link
 * always follows the id passed in.
 */
fun rateAction(
    onEvent: (VoaplayerEvent) -> Unit,
    openUrl: (url: String) -> Unit,
    applicationId: String
): () -> Unit = {
    onEvent(VoaplayerEvent.OnOpenMenu("rate_this_app"))
    openUrl("https://play.google.com/store/apps/details?id=$applicationId")
}

fun contactAction(
    onEvent: (VoaplayerEvent) -> Unit,
    sendEmail: () -> Unit
): () -> Unit = {
    onEvent(VoaplayerEvent.OnOpenMenu("contact_us"))
    sendEmail()
}

/**
 * The privacy link is fixed and, unlike the rate link, does not use the application id.
 */
fun privacyPolicyAction(
    onEvent: (VoaplayerEvent) -> Unit,
    openUrl: (url: String) -> Unit
): () -> Unit = {
    onEvent(VoaplayerEvent.OnOpenMenu("privacy_policy"))
    openUrl("https://www.app-developer.example/privacy-policy")
}
