/*
 * A custom javax.inject scope whose BINARY retention keeps it in class files but hides it from
 * runtime reflection.
 */
package co.belvirex.app.account.modules

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.BINARY)
annotation class AccountFeatureScope
