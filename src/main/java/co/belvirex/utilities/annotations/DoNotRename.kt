package co.belvirex.utilities.annotations

/** Marks a class or member that is looked up by name (reflection across feature modules), so it must keep its name. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class DoNotRename
