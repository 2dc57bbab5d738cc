package app.detail;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

/**
 * Click handler that moves past the text input step.
 */
public final class NextStepAction implements ComposeFunctions.NodeFactory {
    public final InputViewModel owner;

    public NextStepAction(InputViewModel inputViewModel) {
        this.owner = inputViewModel;
    }

    @Override
    public final Object invoke() {
        InputViewModel inputViewModel = this.owner;
        MutableState<String> mutableState = inputViewModel.textState;
        // Empty text sends a Dismissed event instead of running the check; no coroutine is
        // started.
        if (((CharSequence) mutableState.getValue()).length() == 0) {
            inputViewModel.events.dispatch(new InputViewModel.Event.Dismissed(0));
        } else {
            String value = mutableState.getValue();
            // Active is set before launching so the UI reflects the running check at once.
            inputViewModel.isActive.setValue(Boolean.TRUE);
            kotlinx.coroutines.KRtPSg3A0Sr4PSgDYGZrFTKCbmO.xG9jSaTr9C913rbjOqTitk1o(ViewModelKt.getViewModelScope(inputViewModel), null, null, new NextLocationCheck(value, inputViewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
