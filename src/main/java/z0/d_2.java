package z0;

import java.io.Serializable;

/** Told when a task ends (e) and of a progress or result code with its value (g). */
public interface d_2 {
    void e();

    void g(int code, Serializable value);
}
