// Stand-in for lifecycle 2.5+'s view-model initializer (not in the served lifecycle 2.3.1): the
// class a factory makes and the function that makes it from the extras.
package viewmodel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer {
    public final Class modelClass;
    public final Function1 creator;

    public ViewModelInitializer(Class modelClass, Function1 creator) {
        this.modelClass = modelClass;
        this.creator = creator;
    }
}
