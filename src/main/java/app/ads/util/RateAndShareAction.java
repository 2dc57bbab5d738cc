/*
 * Runs one of two click actions chosen by branch. Branch 0 logs the current rating and starts an
 * activity for a URI ending in the app's package name only when the rating is exactly 5. Otherwise
 * it shows a short toast, and on both paths it then clears the rating form and marks it rated. Any
 * other branch logs an event and offers a two-line message to a share chooser. The State field is
 * a Boolean MutableState in branch 0 but holds a String in the other branch, so callers must pass
 * what their branch expects.
 */
package app.ads.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.Toast;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.brivono.track.find.gps.R;
import com.ellaria.protect.SwiftProtect;

import app.analytics.AnalyticsTracker;
import app.location.ui.TitleContentDisplay;

import java.util.Collections;

import kotlin.Unit;

// Click action: branch 0 submits a rating, any other branch shares text through a chooser.
public final class RateAndShareAction implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final State textState;
    public final Object target;
    public final int branch;

    public RateAndShareAction(Object obj, Context context, State state, int i) {
        this.branch = i;
        this.target = obj;
        this.context = context;
        this.textState = state;
    }

    @Override
    public final Object invoke() {
        int i = this.branch;
        Context context = this.context;
        switch (i) {
            case 0:
                // The event carries the rating read before the reset below, so the logged value is
                // the one the user picked.
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), Collections.singletonMap(SwiftProtect.decode(""), ((RatingStateHolder) this.target).getRatingValue().getFloatValue()));
                MutableFloatState mutableFloatStateRating = ((RatingStateHolder) this.target).getRatingValue();
                // Exact float match: 4.5 or 4.9 shows the toast; only 5.0 starts the intent.
                if (mutableFloatStateRating.getFloatValue() == 5.0f) {
                    Uri uriParse = Uri.parse(SwiftProtect.decode("") + context.getPackageName());
                    Intent intent = new Intent(SwiftProtect.decode(""), uriParse);
                    intent.setPackage(SwiftProtect.decode(""));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when context is not an
                    // Activity.
                    intent.addFlags(268435456);
                    // A failed launch is only printed; the reset below still runs, so the form
                    // closes either way.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, R.string.b0, 0).show();
                }
                // The reset runs on both paths: rating back to 0, feedback cleared, popup hidden,
                // rated set true, then the caller's Boolean state set false.
                mutableFloatStateRating.setFloatValue(0.0f);
                ((RatingStateHolder) this.target).getFeedbackText().setValue("");
                ((RatingStateHolder) this.target).getShowPopup().setValue(Boolean.FALSE);
                ((RatingStateHolder) this.target).isRated().setValue(Boolean.TRUE);
                // In this branch textState must be a MutableState, or the cast throws
                // ClassCastException.
                MutableState mutableState = (MutableState) this.textState;
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            default:
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null);
                // The text state's value fills the format argument of string ra; a value that is
                // not a String throws ClassCastException here.
                Object[] objArr = {(String) this.textState.getValue()};
                ((TitleContentDisplay) this.target).getClass();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // The message is string s0, a newline, then the formatted ra line.
                spannableStringBuilder.append((CharSequence) context.getString(R.string.s0));
                spannableStringBuilder.append((CharSequence) "\n");
                spannableStringBuilder.append((CharSequence) context.getString(R.string.ra, objArr));
                // Copying into a SpannedString and then calling toString() hands the intent plain
                // text with no spans.
                SpannedString spannedString = new SpannedString(spannableStringBuilder);
                Intent intent2 = new Intent(SwiftProtect.decode(""));
                intent2.setType(SwiftProtect.decode(""));
                intent2.putExtra(SwiftProtect.decode(""), spannedString.toString());
                try {
                    // A null title leaves the chooser's heading to the system; any launch failure
                    // is swallowed, so the user sees nothing when no app can receive the share.
                    Intent intentCreateChooser = Intent.createChooser(intent2, null);
                    context.startActivity(intentCreateChooser);
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
        }
    }
}
