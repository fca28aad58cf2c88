/*
 * Stores the delete icon as one composable lambda drawn from a drawable resource, so each use
 * passes the same value.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalritor.voaplayer.R

object ArticleCardControllerLambdas {
    /**
     * The content description gives screen readers a label for this text-less delete icon.
     */
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.delete),
            contentDescription = "Delete"
        );
    }
}
