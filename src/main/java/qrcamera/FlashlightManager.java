package qrcamera;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * The platform's hardware service and its flashlight switch, looked up by reflection once. Both
 * stay null on systems without that service, and then the flash is left alone.
 */
public final class FlashlightManager {
    public static final Object service;
    public static final Method setFlashMethod;

    static {
        Object found = null;
        Method method = null;
        try {
            Object binder = Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "hardware");
            if (binder != null) {
                found = Class.forName("android.os.IHardwareService$Stub").getMethod("asInterface", IBinder.class).invoke(null, binder);
                if (found != null) {
                    method = found.getClass().getMethod("setFlashlightEnabled", boolean.class);
                }
            }
        } catch (Exception | LinkageError e) {
            method = null;
        }
        service = method != null ? found : null;
        setFlashMethod = method;
    }

    /**
     * Calls method on target; a failing call is ignored and gives null.
     */
    public static Object invoke(Object target, Method method, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
