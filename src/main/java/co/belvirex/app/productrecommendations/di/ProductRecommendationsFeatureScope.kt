/*
 * A Dagger scope annotation, kept in class files, for one instance per scoped component.
 */
package co.belvirex.app.productrecommendations.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.BINARY)
annotation class ProductRecommendationsFeatureScope
