// Stand-in for the extras that lifecycle 2.5+ hands a view-model factory (the served lifecycle
// 2.3.1 has none): a factory asked without extras gets Empty.
package viewmodel;

public abstract class CreationExtras {

    /** No extras. */
    public static final CreationExtras Empty = new CreationExtras() {
    };
}
