/*
 * Submit handler for the input view model. If the text field is empty it emits a Dismissed event;
 * otherwise it checks the current text in a coroutine on the view model's scope.
 */
package app.detail;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NextStepAction implements Function0<Unit> {
    public final InputViewModel owner;

    public NextStepAction(InputViewModel inputViewModel) {
        this.owner = inputViewModel;
    }

    @Override
    public final Unit invoke() {
        InputViewModel inputViewModel = this.owner;
        MutableState<String> mutableState = inputViewModel.getText();
        if (((CharSequence) mutableState.getValue()).length() == 0) {
            inputViewModel.getEvents().tryEmit(new InputViewModel.Event.Dismissed(0));
        } else {
            // The text is read once here and handed to NextLocationCheck, so edits made after this
            // point do not change what is checked.
            String value = mutableState.getValue();
            // isActive is set to true before the coroutine is launched, and nothing in this
            // handler sets it back.
            inputViewModel.isActive().setValue(Boolean.TRUE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(inputViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NextLocationCheck(value, inputViewModel, null));
        }
        return Unit.INSTANCE;
    }
}
