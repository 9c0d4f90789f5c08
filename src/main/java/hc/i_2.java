package hc;

import com.google.android.datatransport.runtime.time.Clock;

/** A clock whose c gives the time in milliseconds; getTime reads it. */
public interface i_2 extends Clock {
    long c();

    @Override
    default long getTime() {
        return c();
    }
}
