/*
 * The repository and view-model definitions of the app's scope, each with the collaborators
 * DependencyFactory's case for it looks up, in its order (case 8: the media albums; case 26: the wardrobe view model). The
 * scope must also define the app's AppRepository, Context, the network and session pieces.
 */
package com.calvoza.telrevel

import androidx.lifecycle.SavedStateHandle
import unnamed.BatchSource
import unnamed.ClotheRepository
import unnamed.ClothesFilterRepository
import unnamed.ContextIdentity
import unnamed.MediaAlbumRepository
import unnamed.NationalFilterRemoteSource
import unnamed.PremiumPlansTask
import unnamed.ResourceProvider
import unnamed.Scope
import unnamed.StateHandle
import unnamed.WardrobeViewModel

fun Scope.viewModelModule() {
    single(SavedStateHandle::class) { SavedStateHandle() }
    single(ClothesFilterRepository::class) { ClothesFilterRepository(get(), get(), get()) }
    single(ResourceProvider::class) { ResourceProvider(get()) }
    single(MediaAlbumRepository::class) { MediaAlbumRepository(ContextIdentity.resolveContext(this)) }
    single(BatchSource::class) { BatchSource() }
    single(WardrobeViewModel::class) {
        WardrobeViewModel(
            get<StateHandle>(), get<ClotheRepository>(), get<NationalFilterRemoteSource>(), get<ResourceProvider>(),
            get<PremiumPlansTask>(), get<BatchSource>()
        )
    }
}
