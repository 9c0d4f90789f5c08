package components;

import com.google.firebase.components.Component;

import java.util.HashSet;

/**
 * One component in the dependency graph that AppHelper.sortByDependencies checks: the components
 * it depends on (successors) and the ones that depend on it (predecessors).
 */
public final class ComponentNode {
    public final Component<?> component;
    public final HashSet successors = new HashSet<>();
    public final HashSet predecessors = new HashSet<>();

    public ComponentNode(Component<?> component) {
        this.component = component;
    }
}
