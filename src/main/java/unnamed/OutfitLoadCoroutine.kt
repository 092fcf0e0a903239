/*
 * Runs the suspending jobs that HomeViewModel starts: loading one item, building a try-on outfit
 * from the current portrait and selection, seeding clothes or portraits when their tables are
 * empty, following portrait changes, and saving a sample flag. Every case reads the view model's
 * clotheRepository, uiState or savedStateHandle, and writes its results back through updateState,
 * mutableSheet or the settings store. The cases share no state with each other. Each case relies
 * on the view model's current state at the moment it runs.
 */
package unnamed

import androidx.room.coroutines.createFlow
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/** Suspending work launched for [HomeViewModel]. */
class OutfitLoadCoroutine(private val viewModel: HomeViewModel) {
    /**
     * The block runs inside a new coroutineScope, so this call returns only after every child
     * coroutine that ItemLoadBlock launches has finished.
     */
    suspend fun runCase0() { val repo = viewModel.clotheRepository
                coroutineScope(ItemLoadBlock(repo, viewModel.itemId, null, 1)) }

    suspend fun runCase1() { val repo = viewModel.clotheRepository
                // The sheet is set before the early returns, so it changes even when no outfit is
                // produced.
                viewModel.mutableSheet.value = SheetAction(30)
                // Without a portrait or a selection, the method returns quietly and emits nothing.
                val portrait = viewModel.uiState.value.portrait ?: return
                val clothes = viewModel.uiState.value.selectedClothes
                if (clothes.isEmpty()) return
                val flow = tryOnFlow(repo, portrait, clothes)
                // collectLatest cancels the handling of an older emission when a newer one
                // arrives, and null results are skipped.
                flow.collectLatest { clothe ->
                    if (clothe is TryOnOutfit) {
                        viewModel.updateState { s ->
                            val outfits = s.outfits.toMutableList().apply {
                                // Each result is appended rather than replacing the list. The
                                // preview and the image both fall back to url when previewUrl is
                                // null, and the reference id lists split the selection by kind.
                                this += outfitUi(
                                    id = clothe.id,
                                    description = clothe.description.orEmpty(),
                                    previewUrl = clothe.previewUrl ?: clothe.url,
                                    imageSource = clothe.previewUrl ?: clothe.url,
                                    referenceClotheIds = clothes.mapNotNull { selection ->
                                        (selection as? ClotheItem)?.clothe?.id
                                    },
                                    referenceCostumeIds = clothes.mapNotNull { selection ->
                                        when (selection) {
                                            is TraditionalCostumeItem -> selection.traditionalCostume.id
                                            else -> null
                                        }
                                    },
                                    createdAtMillis = clothe.createdAt,
                                    isPreviewRequired = clothe.isPreviewRequired,
                                    type = clothe.type
                                )
                            }
                            // outfitRevision goes up by one for each appended outfit, for example
                            // from 4 to 5.
                            s.copy(outfits = outfits, outfitRevision = s.outfitRevision + 1)
                        }
                    }
                }
            }

    suspend fun runCase2() { val repo = viewModel.clotheRepository
            // Only the first value of the query flow is taken, so this is a one-time check and not
            // a lasting subscription.
            val hasClothes =
                createFlow(repo.clotheDao.database, false, arrayOf("clothe"), ClotheQuery(22))
                    .distinctUntilChanged()
                    .first()
            // Seeding runs on Dispatchers.IO, and only when the check reports false.
            if (!hasClothes) withContext(Dispatchers.IO, ClotheSeedBlock(repo, null)) }

    suspend fun runCase3() { val repo = viewModel.clotheRepository
            val hasPortraits =
                createFlow(repo.portraitDao.database, false, arrayOf("portrait"), PortraitQuery(5))
                    .distinctUntilChanged()
                    .first()
            // Portraits are handled the same way as clothes: the repository block runs on IO only
            // when the portrait check is false.
            if (hasPortraits != true) withContext(Dispatchers.IO, RepositoryBlock(repo, null, 6)) }

    suspend fun runCase4() { val savedStateHandle = viewModel.savedStateHandle
            // With an outfit open, the portrait comes from the current state instead of the arguments.
            val portraitId = if (savedStateHandle.get<Long>("outfit_id") != null) {
                viewModel.uiState.value.portrait?.id
            } else {
                savedStateHandle.get<String>("portrait_id")
            }
            val portraitChanges = createFlow(
                viewModel.clotheRepository.portraitDao.database,
                false,
                arrayOf("portrait"),
                PortraitQuery(6)
            )
            // Equal consecutive mapped values are dropped before they reach PortraitFlow.
            val portraits = MappedFlow(portraitChanges, 3).distinctUntilChanged()
            // Because collectLatest is used, a newer portrait value cancels ViewModelBlock while
            // it is still working on an older one.
            PortraitFlow(portraits, viewModel, portraitId, 0)
                .collectLatest(ViewModelBlock(viewModel, null, 8)) }

    /**
     * Saves the sample-loaded flag as true.
     */
    suspend fun runCase5() { viewModel.settingsStore.setSampleLoaded(true) }

    companion object {
        /** The try-on flow of a selection: runCase1's, and the editor's generation's. */
        // A single item picks its flow by kind: a ClotheItem goes straight to tryOnFlow,
        // and a costume goes through a combined flow. Two or more items are treated as a
        // top plus an optional bottom.
        fun tryOnFlow(repo: AppRepository, portrait: Portrait, clothes: Collection<OutfitItem>): Flow<Any?> = when {
            clothes.size == 1 -> {
                when (val single = clothes.first()) {
                    is ClotheItem -> repo.tryOnFlow(portrait, single.clothe, null)
                    is TraditionalCostumeItem -> {
                        val costume = single.traditionalCostume
                        // The costume try-on chain is moved onto Dispatchers.IO by flowOn,
                        // so its upstream work runs off the caller's dispatcher.
                        CombinedFlow(
                            2,
                            BlockFlow(CostumeTryOnBlock(portrait, repo, costume, null, 2), 8),
                            HandlerBlock(3, 1, null)
                        ).flowOn(Dispatchers.IO)
                    }
                }
            }
            else -> {
                // A multi-item selection always holds a top; the bottom is optional.
                val top = clothes.firstOrNull { it.source == SourceType.TOP }!! as ClotheItem
                // The bottom uses a safe cast, so a missing bottom or one that is not a
                // ClotheItem becomes null.
                val bottom = clothes.firstOrNull {
                    it.source == SourceType.BOTTOM
                } as? ClotheItem
                repo.tryOnFlow(portrait, top.clothe, bottom?.clothe)
            }
        }
    }
}
