/*
 * Lays out a column of cards inside a ConstraintLayout scope: a title text, a secure-code card, a
 * native ad, an empty box, a permission card and a track hint. Each one is placed by constraining
 * it to an earlier reference. The class holds the scope, the activity whose composables it calls,
 * and the state that carries the code string. Before drawing, invoke records the scope's helper
 * hash and resets the scope. After drawing, it compares the hash again and calls onHelpersChanged
 * only if the hash differs. The suppression lets the file build against members the compiler would
 * otherwise treat as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.brivono.track.find.gps.R

import com.ellaria.protect.SwiftProtect

import kotlin.jvm.internal.Lambda

class ConstraintContentLambda(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val mainActivity: MainActivity,
    private val secureCode: State<*>
) : Lambda<Unit>(2) {
    @Composable
    fun invoke() {
        // The hash is captured before reset so that it can be compared at the end with the value
        // this pass leaves behind.
        val helpersHashCode = scope.helpersHashCode
        // Reset runs before createRefs and before any constrainAs call, so this pass registers its
        // constraints on a cleared scope.
        scope.reset()
        // The references are taken by position, so the order of the component calls fixes which
        // ref each element gets: title, code card, ad, track hint, empty box, permission.
        val refs = scope.createRefs()
        val titleRef = refs.component1()
        val secureCodeRef = refs.component2()
        val nativeAdRef = refs.component3()
        val trackHintRef = refs.component4()
        val emptyBoxRef = refs.component5()
        val permissionRef = refs.component6()
        val titleText = stringResource(R.string.r7)
        val titleColor = Color(2583691264L)
        val titleFontSize = 14.sp
        val titleModifier = Modifier.padding(horizontal = 16.dp).padding(top = 14.dp)
        // The lambda is remembered with no key, so the same block, which pins the title's top to
        // the parent's top, is reused on every recomposition.
        val titleConstraint = remember<ConstrainScope.() -> Unit> { { top.linkTo(parent.top) } }
        val titleConstrained = with(scope) { titleModifier.constrainAs(titleRef, titleConstraint) }
        Text(text = titleText, modifier = titleConstrained, color = titleColor, fontSize = titleFontSize, style = TextStyle())
        val secureCodeModifier = Modifier.fillMaxWidth()
        // Keyed on titleRef, this constraint is rebuilt only when that reference changes. The code
        // card is the only element tied to the title, so every later element depends on this link.
        val secureCodeConstraint = remember(titleRef) { BottomAnchorConstraint(titleRef) }
        val secureCodeConstrained = with(scope) { secureCodeModifier.constrainAs(secureCodeRef, secureCodeConstraint) }
        // The decoded values are not used.
        SwiftProtect.decode("\uffdf\uffd3\uffba\uff93\ufffc\uffe8\uffb5\uffce\uffa3\uffa4\uffbc\uffa0\ufffd\uffb8\uffa4\uffa9\uffae\uffd4\uffe2\uffaa\uffae\uffa5\uffd7\uffe0\uffab\uffbf\uffb6\uffde\uffff\uffea\uffff\ufff8\uffe4\uffbf\uffac\ufffc\uffa5\uffe2\ufff7\uffbe")
        SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
        Box(modifier = secureCodeConstrained) {
            // The state value is cast to String, so any other value throws ClassCastException
            // during composition.
            mainActivity.SecureCodeCard(secureCode.value as String)
        }
        val nativeAdModifier = Modifier.fillMaxWidth()
        // The ad is tied to the code card's reference. The track hint later uses the same anchor,
        // so both are placed relative to the card rather than to each other.
        val nativeAdConstraint = remember(secureCodeRef) { BottomLinkConstraint(secureCodeRef) }
        val nativeAdConstrained = with(scope) { nativeAdModifier.constrainAs(nativeAdRef, nativeAdConstraint) }
        SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
        Box(modifier = nativeAdConstrained) {
            mainActivity.NativeAd()
        }
        val emptyBoxModifier = Modifier.fillMaxWidth()
        val emptyBoxConstraint = remember(nativeAdRef) { BottomAnchorLinker(nativeAdRef) }
        val emptyBoxConstrained = with(scope) { emptyBoxModifier.constrainAs(emptyBoxRef, emptyBoxConstraint) }
        SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
        // This box draws nothing but still receives a ref and full width. That gives the
        // permission card an anchor below the ad.
        Box(modifier = emptyBoxConstrained) {
            SwiftProtect.decode("\uffdf\uffa7\uffa1\uff91\uffa0\uffa4\uffae\uffa7\uffc7\uffaf\uffaa\uffd3\uffbe\ufff3\uffa3\ufff5\uffe8\uffb7\uffe3\uffee\uffa5\uffe3\ufffd\uffbe")
        }
        val permissionModifier = Modifier.fillMaxWidth()
        // Linking to emptyBoxRef completes the chain title, code card, ad, box, permission.
        val permissionConstraint = remember(emptyBoxRef) { BottomAnchorLinker(emptyBoxRef) }
        val permissionConstrained = with(scope) { permissionModifier.constrainAs(permissionRef, permissionConstraint) }
        SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
        Box(modifier = permissionConstrained) {
            mainActivity.PermissionCard()
        }
        val trackHintModifier = Modifier.fillMaxWidth()
        // The hint is emitted last, but it is linked to secureCodeRef; its position comes from
        // that constraint, not from emission order.
        val trackHintConstraint = remember(secureCodeRef) { BottomLinkAction(secureCodeRef) }
        val trackHintConstrained = with(scope) { trackHintModifier.constrainAs(trackHintRef, trackHintConstraint) }
        SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
        Box(modifier = trackHintConstrained) {
            mainActivity.AllowTrackHint()
        }
        // The hash is compared only after every child has been constrained. A mismatch calls
        // onHelpersChanged; a match signals nothing.
        val helpersChanged = scope.helpersHashCode != helpersHashCode
        if (helpersChanged) {
            onHelpersChanged()
        }
    }

}
