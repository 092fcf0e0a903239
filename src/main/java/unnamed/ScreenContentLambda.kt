/*
 * Renders one of many small Compose UI fragments (button labels, icons, spacers, add tiles and a
 * spinning loader), chosen by the kind fixed at construction. Each call to invoke casts its first
 * argument to the scope type its branch expects, emits that branch's composables and returns Unit.
 * The second and third arguments are never read. Because kind never changes, an instance always
 * draws the same fragment, so a caller must construct it with the right number and pass a first
 * argument of the matching scope type. Several kinds draw identical UI, for example 1 and 25, 12
 * and 17, and 14 and 15.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoza.telrevel.virtualtryon.R

// Content lambdas for several screens, selected by kind.
class ScreenContentLambda(private val kind: Int) : @Composable (Any?, Any?, Any?) -> Any {
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Kinds 0 to 28 are matched explicitly. Any other value, including a negative one, falls
        // to the else branch, which casts p1 to ButtonScope and draws the same plus icon as kind
        // 18.
        when (kind) {
            // The cast throws ClassCastException before anything is drawn if p1 is not a
            // ColumnContentScope. Every branch's own cast behaves the same way for its expected
            // type.
            0 -> { val c = p1 as ColumnContentScope
                Column(
                    modifier = Modifier.size(133.dp, 102.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // remember keeps the transition across recompositions, so the spin continues
                    // instead of restarting whenever the fragment recomposes. The label only names
                    // the animation for tooling.
                    val infiniteTransition = rememberInfiniteTransition(label = "loading_dialog")
                    // Linear easing over 1000 ms maps time straight to angle: at 250 ms rotation
                    // is 90f, and at 500 ms it is 180f. RepeatMode.Restart jumps from 360 back to
                    // 0, which shows no jump because both angles give the same orientation, so the
                    // icon turns steadily at one turn per second. Reading the value through by
                    // delegation makes each new frame value recompose the rotated icon.
                    val rotation by infiniteTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = 360f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(1000, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        ),
                        label = "loading_dialog"
                    )
                    // Because contentDescription is null, accessibility services treat the spinner
                    // as decorative. The rotation is applied as a modifier, so only the drawing is
                    // turned and the painter is unchanged.
                    Icon(
                        painter = painterResource(R.drawable.ic_spinner),
                        contentDescription = null,
                        modifier = Modifier
                            .rotate(rotation),
                        tint = ColorHolder.iconTint
                    )
                }
            }
            // Kinds 1 and 25 produce the same Done label, so editing one branch does not change
            // the other.
            1 -> { val c = p1 as ButtonScope; Text(
                        text = stringResource(R.string.common_done),
                        color = ColorPrimary,
                        fontWeight = FontWeight.SemiBold
                    ) }
            2 -> { val c = p1 as ButtonScope; Text(
                        text = stringResource(R.string.common_save),
                        color = ColorPrimary,
                        fontWeight = FontWeight.SemiBold
                    ) }
            // Unlike the neighbouring labels, no color is set here, so the text takes the
            // surrounding content color. titleMedium supplies the size, while fontWeight overrides
            // the style's weight.
            3 -> { val c = p1 as ButtonScope; Text(
                        text = stringResource(R.string.common_select),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    ) }
            4 -> { val c = p1 as SpacerScope;
                // The fixed 46 dp height with CenterStart alignment keeps the header text
                // vertically centred against the start edge. The 10 dp vertical padding on the
                // text leaves 26 dp of that height for the line itself.
                Box(
                    Modifier.fillMaxWidth().height(46.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = stringResource(R.string.image_picker_header_try_demo_photos),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                        color = ColorPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
            // The Spacer only reserves 140 dp of vertical room and draws nothing.
            5 -> { val c = p1 as SpacerScope; Spacer(modifier = Modifier.height(140.dp)) }
            // This branch only checks that p1 is a List and emits no UI, so a p1 that is not a
            // list still throws.
            6 -> { val c = p1 as List<*> }
            7 -> { val c = p1 as ButtonScope; Text(
                        text = stringResource(R.string.popup_open_setting_btn_go_setting)
                    ) }
            8 -> { val c = p1 as SpacerScope; Spacer(Modifier.height(86.dp)) }
            // Kinds 9 and 22 draw the same check-and-label row. The 8 dp spacer separates the icon
            // from the text, and CenterVertically lines up their centres even when their heights
            // differ.
            9 -> { val c = p1 as ButtonScope; Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.check),
                            contentDescription = null,
                            tint = ColorPrimary
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.common_got_it),
                            fontSize = 14.sp,
                            color = ColorPrimary,
                            fontWeight = FontWeight.SemiBold
                        )
                    } }
            // labelLarge sets the size and weight here, and the color is left to the surrounding
            // content color.
            10 -> { val c = p1 as ButtonScope; Text(
                        text = stringResource(R.string.common_stay),
                        style = MaterialTheme.typography.labelLarge
                    ) }
            // The tint comes from ColorHolder.iconTint rather than ColorPrimary, the same source
            // the spinner in kind 0 uses.
            11 -> { val c = p1 as ButtonScope; Icon(
                        painter = painterResource(R.drawable.pro_icon),
                        contentDescription = null,
                        tint = ColorHolder.iconTint
                    ) }
            // Kinds 12 and 17 draw the same add tile. The Box fills all the space its parent
            // allows and the inner Column is centred in it, so the icon-over-label group stays in
            // the middle however large the tile is.
            12 -> { val c = p1 as ColumnContentScope; Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_plus),
                                contentDescription = null,
                                tint = ColorPrimary
                            )
                            Spacer(Modifier.height(6.dp))
                            // The explicit fontSize of 12.sp and the color override labelSmall.
                            // Every other property still comes from that style.
                            Text(
                                text = stringResource(R.string.common_add),
                                color = ColorSecondary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    } }
            13 -> { val c = p1 as ButtonScope; Text(
                        text = stringResource(R.string.common_button_clear),
                        color = ColorPrimary,
                        fontWeight = FontWeight.SemiBold
                    ) }
            // Kinds 14 and 15 both render the same Cancel label in ColorPrimary.
            14 -> { val c = p1 as ButtonScope; Text(text = stringResource(R.string.common_cancel), color = ColorPrimary) }
            15 -> { val c = p1 as ButtonScope; Text(text = stringResource(R.string.common_cancel), color = ColorPrimary) }
            // Kind 16 fills the available space with an empty Box, so it takes up room but shows
            // nothing.
            16 -> { val c = p1 as ColumnContentScope; Box(Modifier.fillMaxSize()) }
            17 -> { val c = p1 as ColumnContentScope;
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_plus),
                            contentDescription = null,
                            tint = ColorPrimary
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = stringResource(R.string.common_add),
                            color = ColorSecondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            // This plus icon alone is the same drawing that the else branch falls back to.
            18 -> { val c = p1 as ButtonScope; Icon(
                        painter = painterResource(R.drawable.ic_plus),
                        contentDescription = null,
                        tint = ColorPrimary
                    ) }
            // The explicit fontWeight and color override those in labelLarge, and other properties
            // such as size come from the style.
            19 -> { val c = p1 as ButtonScope; Text(
                        text = stringResource(R.string.common_continue_anyway),
                        style = MaterialTheme.typography.labelLarge,
                        fontWeight = FontWeight.SemiBold,
                        color = ColorPrimary
                    ) }
            // Kinds 20 and 21 both show the Close label with default text styling.
            20 -> { val c = p1 as ButtonScope; Text(text = stringResource(R.string.common_close)) }
            21 -> { val c = p1 as ButtonScope; Text(text = stringResource(R.string.common_close)) }
            22 -> { val c = p1 as ButtonScope; Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.check),
                            contentDescription = null,
                            tint = ColorPrimary
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.common_got_it),
                            fontSize = 14.sp,
                            color = ColorPrimary,
                            fontWeight = FontWeight.SemiBold
                        )
                    } }
            // Kinds 23 and 24 both render the Review label in ColorAccent rather than
            // ColorPrimary.
            23 -> { val c = p1 as ButtonScope; Text(
                        text = stringResource(R.string.common_review),
                        fontWeight = FontWeight.SemiBold,
                        color = ColorAccent
                    ) }
            24 -> { val c = p1 as ButtonScope; Text(
                        text = stringResource(R.string.common_review),
                        fontWeight = FontWeight.SemiBold,
                        color = ColorAccent
                    ) }
            25 -> { val c = p1 as ButtonScope; Text(
                        text = stringResource(R.string.common_done),
                        color = ColorPrimary,
                        fontWeight = FontWeight.SemiBold
                    ) }
            // VerticalSpace takes a bare Int rather than a Dp. Kinds 26 and 27 pass the same value
            // of 32.
            26 -> { val c = p1 as SpacerScope; VerticalSpace(32) }
            27 -> { val c = p1 as SpacerScope; VerticalSpace(32) }
            // Kind 28 passes 164. Every kind beyond this one reaches the else branch below.
            28 -> { val c = p1 as SpacerScope; VerticalSpace(164) }
            else -> { val c = p1 as ButtonScope; Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = null,
                tint = ColorPrimary
            ) }
        }
        // The explicit Unit satisfies the Any return type that ComposeFunction3 declares, and
        // callers get nothing else back.
        return Unit
    }
}
