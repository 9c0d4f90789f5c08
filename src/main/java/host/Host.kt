package host

/**
 * The owner an androidx.appcompat.widget.DispatchingSocketListener of kind 2 is made for (its c).
 * No member of it is called; nothing in the tree makes a kind-2 DispatchingSocketListener yet.
 */
interface Host
