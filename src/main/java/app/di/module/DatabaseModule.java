/*
 * Declares no members; the database and DAO providers store an instance of it.
 */
package app.di.module;

public final class DatabaseModule {
}
