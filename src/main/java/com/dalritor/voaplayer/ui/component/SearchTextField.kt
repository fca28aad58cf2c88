/*
 * Draws a single-line search box whose text belongs to the caller. Each keystroke and the clear
 * button report the new value through changed, and the field shows only the text passed back in. A
 * search icon always leads the field. A clear icon trails it only while the text is non-empty.
 * Pressing Done on the soft keyboard hides the keyboard and clears focus without sending any
 * value.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.dalritor.voaplayer.R

/**
 * The function carries this opt-in marker because it uses LocalSoftwareKeyboardController, so
 * callers must opt in as well.
 */
@ExperimentalComposeUiApi
@Composable
fun SearchTextField(text: String, changed: (String) -> Unit) {
    // The controller can be null, which is why onDone hides the keyboard with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    val modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.background)

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    )

    // Hiding the keyboard and clearing focus both happen locally. The caller gets no separate
    // submit event; the current text has already reached it through changed.
    val keyboardActions = KeyboardActions(
        onDone = {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    )

    // The field's colours use the same background colour as the modifier, so the field and its
    // surrounding area look the same.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = MaterialTheme.colors.background
    )
    TextField(
        value = text,
        onValueChange = { value -> changed(value) },
        modifier = modifier,
        leadingIcon = {
            Icon(
                ImageVector.vectorResource(id = R.drawable.ic_search),
                contentDescription = stringResource(id = R.string.search)
            )
        },
        trailingIcon = {
            if (text.isNotEmpty()) {
                // Clearing goes through the same callback with an empty string. Once the caller
                // passes "" back, the next recomposition removes this button.
                IconButton(onClick = { changed("") }) {
                    Icon(
                        ImageVector.vectorResource(id = R.drawable.ic_clear),
                        contentDescription = stringResource(id = R.string.clear_search)
                    )
                }
            }
        },
        singleLine = true,
        shape = RectangleShape,
        colors = colors,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}
