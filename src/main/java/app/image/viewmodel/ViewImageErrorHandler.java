package app.image.viewmodel;

import com.obvator.poloniex.main.image.viewmodel.ViewImageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Branch 0 ignores its argument and shows the loading dialog. Any other branch writes the error's
 * message into the UI state.
 */
public final class ViewImageErrorHandler implements Function1 {
    public final int branch;
    public final ViewImageViewModel viewModel;

    public ViewImageErrorHandler(ViewImageViewModel viewModel, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.branch) {
            case 0:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            default: {
                // Any argument that is not a Throwable fails here with ClassCastException.
                Throwable error = (Throwable) argument;
                MutableStateFlow<ViewImageViewModel.UiState> mutableState = this.viewModel.getMutableState();
                ViewImageViewModel.UiState current;
                String message;
                Boolean saveSuccess;
                // retry until the new state with the error message is stored atomically
                do {
                    current = mutableState.getValue();
                    message = error.getMessage();
                    // saveSuccess comes from the state read in this same pass, so a concurrent change
                    // to it is kept. The message can be null.
                    saveSuccess = current.getSaveSuccess();
                } while (!mutableState.compareAndSet(current, new ViewImageViewModel.UiState(saveSuccess, message)));
                return Unit.INSTANCE;
            }
        }
    }
}
