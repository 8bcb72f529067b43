/*
 * Wraps a Material3 Button that shrinks to 90% of its size while pressed and grows back when
 * released, animating over 200 ms. A remembered flag records the press, and the animated scale
 * follows it. When the button is disabled, no press tracking is attached, so it stays at full
 * size.
 */
package ru.zalririx.sushiwok.ui.compose.common.button

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun ScalingButton(
    modifier: Modifier = Modifier,
    shape: Shape = ButtonDefaults.shape,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    onClick: () -> Unit,
    content: @Composable (RowScope.() -> Unit),
) {
    var selected by remember { mutableStateOf(false) }
    // The target scale is 0.9 while pressed and 1 otherwise, so a 100 dp button draws about 90 dp
    // wide. Scaling changes only drawing, not layout size.
    val percent by animateFloatAsState(
        targetValue = if (selected) 0.9f else 1f,
        animationSpec = tween(durationMillis = 200),
        label = "label",
    )
    // Shrinks the button while pressed: press sets selected, release or cancel clears it
    val interactiveModifier = if (enabled)
        // Keying on selected restarts this block on each change. Each run waits for one event: a
        // down when idle, or an up or cancel when pressed.
        Modifier.pointerInput(selected) {
            awaitPointerEventScope {
                if (selected) {
                    waitForUpOrCancellation()
                    selected = false
                } else {
                    // The down still counts even if an inner handler, such as the button's own
                    // click handling, has already consumed it.
                    awaitFirstDown(requireUnconsumed = false)
                    selected = true
                }
            }
        }
    else Modifier

    // Scale is applied outermost, so the caller's modifier scales with the button and cannot
    // override it.
    return Button(
        onClick = onClick,
        modifier = Modifier
            .scale(
                scale = percent,
            )
            .then(interactiveModifier)
            .then(modifier),
        enabled = enabled,
        shape = shape,
        colors = colors,
        content = { content() },
    )
}
