/*
 * Holds a composable lambda that draws the translate icon; as an object property it is created
 * once and can be passed as an icon slot.
 */
package com.dalritor.voaplayer.ui.screen.reading

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalritor.voaplayer.R

object ReadingNavLambdas {
  /**
   * Icon for the translate action.
   */
  internal val translateIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.g_translate),
      contentDescription = "Translate"
    )
  }
}
