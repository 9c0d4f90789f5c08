package v0;

import androidx.lifecycle.ViewModel;

/** A view model with no state of its own, made by its factory on first request. */
public class EmptyViewModel extends ViewModel {
}
