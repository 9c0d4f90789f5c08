// Stand-in for lifecycle 2.5+'s view-model factory, which is also asked with creation extras
// (the served lifecycle 2.3.1 asks only with the class).
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public interface ViewModelFactory extends ViewModelProvider.Factory {

    ViewModel create(Class modelClass, CreationExtras extras);
}
