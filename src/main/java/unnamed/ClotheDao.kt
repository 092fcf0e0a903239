/*
 * The DAOs of the app's database: the wardrobe (clothe), portraits, outfits with their
 * cross-ref rows, and the input clothes that outfits wear. Flows re-run their query whenever one
 * of the tables they read changes.
 */
package unnamed

import androidx.room.RoomDatabase
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity
import com.calvoza.telrevel.data.local.room.entity.OutfitWithClothes
import kotlinx.coroutines.flow.Flow

interface ClotheDao {
    val database: RoomDatabase
    fun observeAll(): Flow<List<ClotheEntity>>
    suspend fun getById(id: String): ClotheEntity?
    suspend fun insert(entity: ClotheEntity)
    suspend fun insertAll(entities: List<ClotheEntity>)
    suspend fun delete(entity: ClotheEntity)
}

interface PortraitDao {
    val database: RoomDatabase
    fun observeAll(): Flow<List<PortraitEntity>>
    suspend fun getById(id: String): PortraitEntity?
    suspend fun insert(entity: PortraitEntity)
    suspend fun delete(entity: PortraitEntity)
}

/** The input_clothe table: the copies of the clothes that outfits wear. */
interface ClotheOutfitDao {
    val database: RoomDatabase
    suspend fun getById(id: String): InputClotheEntity?
    suspend fun insertAll(entities: List<InputClotheEntity>): List<Long>
    suspend fun deleteById(id: String)
}

interface OutfitDao {
    val database: RoomDatabase
    fun observeAll(): Flow<List<OutfitWithClothes>>
    suspend fun getById(id: Long): OutfitWithClothes?
    suspend fun insertOutfit(entity: OutfitEntity): Long
    suspend fun insertRefs(refs: List<ClotheOutfitRef>)
    suspend fun deleteOutfit(id: Long)
    fun observeOutfitsByClothe(clotheId: String): Flow<List<OutfitEntity>>
    fun observeOutfitsByPortrait(portraitId: String): Flow<List<OutfitEntity>>
}
