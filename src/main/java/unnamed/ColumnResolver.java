/*
 * Maps a property path and flags to a column index on a connection.
 */
package unnamed;

public interface ColumnResolver {

    int findIndex(ResolverConnection connection, String propertyPath, int flags);
}
