/*
 * Declares no members; the providers in this package store an instance of it.
 */
package app.di.module;

public final class AppModule {
}
