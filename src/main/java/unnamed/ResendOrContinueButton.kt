/*
 * Draws a button's inner content as a centered row: while loading, a spinner icon turns
 * continuously, then a fixed 8dp gap and a label showing the resend-email text or the continue
 * text. Both flags are fixed at construction, so a new instance is needed to change what is shown.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.virtualtryon.R

class ResendOrContinueButton(
    private val loading: Boolean,
    private val resendEmail: Boolean
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The transition is remembered only while this branch is composed, so switching
            // loading off and on again starts the spin from 0.
            if (loading) {
                // Spinner icon rotating a full turn every second
                val transition = rememberInfiniteTransition(label = "loading_dialog")
                // A 1000 ms tween with zero delay and linear easing gives a steady 360 degrees per
                // second, restarting from 0 each cycle; for example, 0.25 s into a cycle the angle
                // is 90.
                val angle by transition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(tween(1000, 0, LinearEasing)),
                    label = "loading_dialog"
                )
                Icon(
                    painter = painterResource(R.drawable.ic_spinner),
                    contentDescription = null,
                    modifier = Modifier.rotate(angle),
                    tint = LoadingSpinnerColor
                )
            }
            // The gap is emitted whether or not the spinner is shown.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = if (resendEmail) stringResource(R.string.auth_button_resend_email)
                else stringResource(R.string.common_button_continue),
                color = ButtonTextColor
            )
        }
    }
}
