/*
 * A suspend lambda of the editor over the repository and a clothe id; kind 2 reads the clothe
 * that the editor has selected.
 */
package data

import unnamed.AppRepository

class ClotheTask(val repository: AppRepository, val clotheId: String, val completion: Any?, val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.getClothe(clotheId)
}
