/*
 * Queues a ClotheTask; selectedClotheId must not be null, or `!!` throws.
 */
package editor

import data.ClotheTask

internal suspend fun PortraitViewModel.clotheSuspendLambda() {
    q9.Z_2.q(ClotheTask(clotheRepository, selectedClotheId!!, null, 2))
}
