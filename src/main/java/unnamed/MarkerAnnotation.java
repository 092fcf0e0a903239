/*
 * Annotation type with no members; with no retention given, it is kept in class files but is not
 * visible through reflection.
 */
package unnamed;

public @interface MarkerAnnotation {
}
