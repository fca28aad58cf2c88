/*
 * Shows a modal dialog saying a premium upgrade is needed whenever unlockFeature is anything other
 * than PremiumFeature.Default, using the feature's message as the dialog body. Each button press
 * or dismissal is reported to the caller through the confirmed callback as a PremiumConfirmResult.
 * The composable holds no state of its own, so the dialog stays on screen until the caller
 * recomposes it with Default.
 */
package com.dalritor.voaplayer.ui.premium

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R

/**
 * unlockFeature decides both whether the dialog is shown and what text it displays, and each user
 * action calls confirmed once with the matching result.
 */
@ExperimentalAnimationApi
@Composable
fun RequirePremiumUpgrade(
    unlockFeature: PremiumFeature,
    confirmed: (PremiumConfirmResult) -> Unit
) {
    when (unlockFeature) {
        // Default stands for no locked feature, so nothing is composed here and any dialog from an
        // earlier composition goes away.
        PremiumFeature.Default -> {
        }
        else -> {
            // A back press or a tap outside the dialog reports Close, the same result as the Close
            // button, so the caller cannot tell these apart.
            AlertDialog(
                onDismissRequest = { confirmed(PremiumConfirmResult.Close) },
                buttons = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                        modifier =
                            Modifier.fillMaxWidth()
                                .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    ) {
                        // The buttons are stacked top to bottom in a right-aligned column, in the
                        // order more trials, details, close.
                        TextButton(
                            onClick = { confirmed(PremiumConfirmResult.GetMoreTrials) },
                            content = {
                                Text(
                                    text = stringResource(id = R.string.get_more_trials),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        )
                        // The dialog does not close itself on this click, so the caller must swap
                        // the feature to Default before it opens any details screen.
                        TextButton(
                            onClick = { confirmed(PremiumConfirmResult.ShowDetails) },
                            content = {
                                Text(
                                    text = stringResource(id = R.string.show_details),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        )
                        // This is the explicit way out, reporting the same Close result as
                        // dismissal.
                        TextButton(
                            onClick = { confirmed(PremiumConfirmResult.Close) },
                            content = {
                                Text(
                                    text = stringResource(id = R.string.close_dlg),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        )
                    }
                },
                title = {
                    Text(
                        text = stringResource(id = R.string.premium_upgrade_needed),
                        style = MaterialTheme.typography.body1
                    )
                },
                text = {
                    Text(
                        text = unlockFeature.message,
                        style = MaterialTheme.typography.body1
                    )
                },
                shape = RoundedCornerShape(16.dp)
            )
        }
    }
}
