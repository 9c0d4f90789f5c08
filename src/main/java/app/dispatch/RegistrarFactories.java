/*
 * The three public methods each pair one registrar with the service type it registers and pass
 * them to create, which returns the first matching component's factory output as a plain Object
 * for the caller to cast.
 */
package app.dispatch;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Qualified;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

/**
 * Makes a Firebase service on a component container the way its own registrar does: the
 * registrar's component for that (unqualified) type builds it.
 */
public final class RegistrarFactories {

    private RegistrarFactories() {
    }

    public static Object installations(ComponentContainer container) {
        return create(new FirebaseInstallationsRegistrar(), FirebaseInstallationsApi.class, container);
    }

    public static Object messaging(ComponentContainer container) {
        return create(new FirebaseMessagingRegistrar(), FirebaseMessaging.class, container);
    }

    public static Object transport(ComponentContainer container) {
        return create(new TransportRegistrar(), TransportFactory.class, container);
    }

    private static Object create(ComponentRegistrar registrar, Class type, ComponentContainer container) {
        // Components list their provided interfaces as Qualified keys, so the class is wrapped
        // without a qualifier to compare them; a qualified provision of the same class would not
        // match.
        Qualified key = Qualified.unqualified(type);
        for (Component<?> component : registrar.getComponents()) {
            if (component.getProvidedInterfaces().contains(key)) {
                // The first match wins, and any dependencies the factory asks for are resolved
                // from the container passed in.
                return component.getFactory().create(container);
            }
        }
        throw new IllegalArgumentException("No component for " + type.getName());
    }
}
