package androidx.appcompat.view

// The support action mode that a framework ActionMode wrapper stands for (package-private in appcompat).
val SupportActionModeWrapper.actionMode: ActionMode
    get() = mWrappedObject
