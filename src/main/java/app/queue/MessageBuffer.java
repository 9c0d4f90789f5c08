/*
 * Mutable holder pairing a list of items with two flags and one payload.
 */
package app.queue;

import java.util.ArrayList;

public final class MessageBuffer
{
    public final ArrayList items;
    public boolean ready;
    public boolean done;
    public Object payload;

    public MessageBuffer()
    {
        items = new ArrayList();
    }
}
