/*
 * Marker type that joins the declaration and annotated descriptor contracts without adding any
 * members.
 */
package app.descriptor;

public interface ClassDescriptor extends DeclarationDescriptor, AnnotatedDescriptor {}
