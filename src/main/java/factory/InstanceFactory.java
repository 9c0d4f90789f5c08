package factory;

import javax.inject.Provider;

/**
 * A provider that always returns the instance it was made with.
 */
public final class InstanceFactory implements Provider<Object> {

    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
