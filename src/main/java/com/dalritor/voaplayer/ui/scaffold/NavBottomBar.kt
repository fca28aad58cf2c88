/*
 * Draws a Material bottom app bar whose left side is a tappable drawer toggle and whose right side
 * hosts caller-supplied content. The bar keeps no state of its own: the caller passes isClosed,
 * and a tap reports the requested new value through onChanged. The icon, the label and the
 * controller slot all follow isClosed, so they change only after the caller recomposes with the
 * updated value.
 */
package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R

@ExperimentalMaterialApi
@Composable
fun NavBottomBar(
    modifier: Modifier = Modifier,
    title: String,
    isClosed: Boolean,
    onChanged: (value: Boolean) -> Unit,
    controller: @Composable (isClosed: Boolean) -> Unit = {}
) {
    // Both values depend only on isClosed; for example, false shows menu_open and the fixed text
    // "Tap to close" instead of title.
    val drawerIcon = if(isClosed) R.drawable.menu else R.drawable.menu_open
    val destTitle = if(isClosed) title else "Tap to close"

    // CircleShape as cutoutShape gives a round notch when a floating action button is docked into
    // this bar by a Scaffold.
    BottomAppBar(
        modifier = modifier.border(1.dp, MaterialTheme.colors.primaryVariant),
        backgroundColor = MaterialTheme.colors.primary,
        cutoutShape = CircleShape,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Surface clips to its 16.dp rounded shape, so the click ripple of the inner row gets
            // rounded corners while the bar's color shows through.
            Surface(
                shape = RoundedCornerShape(16.dp),
                color = Color.Transparent
            ) {
                Row(
                    modifier = modifier
                        .wrapContentWidth()
                        .height(40.dp)
                        .clickable {
                            // Reports the inverse of the current state rather than toggling
                            // anything locally.
                            onChanged(!isClosed)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Icon(
                        painter = painterResource(id = drawerIcon),
                        contentDescription = "Menu",
                        tint = Color.White.copy(alpha = 0.9f)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = destTitle,
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.body1
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
            // SpaceBetween in the parent Row pushes this group to the far end.
            Row(
                modifier = modifier
                    .wrapContentWidth()
                    .padding(end = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The default empty lambda leaves this group empty.
                controller(isClosed)
            }
        }
    }
}
