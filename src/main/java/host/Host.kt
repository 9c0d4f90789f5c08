package host

/**
 * The owner an androidx.appcompat.widget.a0_2 of kind 2 is made for (its c). No member of it is
 * called; nothing in the tree makes a kind-2 a0_2 yet.
 */
interface Host
