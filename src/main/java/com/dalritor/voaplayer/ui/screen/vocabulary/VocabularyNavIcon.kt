/*
 * Shows the auto-fix drawable as an icon, announced to accessibility services as "Auto selection".
 */
package com.dalritor.voaplayer.ui.screen.vocabulary

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalritor.voaplayer.R

@Composable
fun VocabularyNavIcon() {
    Icon(painter = painterResource(id = R.drawable.auto_fix), contentDescription = "Auto selection")
}
