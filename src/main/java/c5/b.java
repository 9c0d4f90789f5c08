package c5;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** A view-model factory whose b makes the model; create hands over to it. */
public interface b extends ViewModelProvider.Factory {
    ViewModel b(Class<?> modelClass);

    @SuppressWarnings("unchecked")
    @Override
    default <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) b(modelClass);
    }
}
