// Stand-in: Room 2.7's createFlow (a query re-run on each change of its tables, read through a connection) over Room 2.6.1's CoroutinesRoom.
package androidx.room.coroutines

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import unnamed.SqlConnection

fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: (SqlConnection) -> R): Flow<R> =
    CoroutinesRoom.createFlow(db, inTransaction, tableNames, Callable { block(SqlConnection(db)) })
