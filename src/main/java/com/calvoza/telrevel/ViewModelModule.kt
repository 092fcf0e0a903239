/*
 * The repository and view-model definitions of the app's scope, each with the collaborators
 * DependencyFactory's case for it looks up, in its order (case 7: remote config for the picker;
 * 8: the media albums; 9: the picker view model; 22, 23: the home view model; 26: the wardrobe view model; default: the
 * outfits view model). The scope must also define the app's AppRepository, Context, the network
 * and session pieces.
 */
package com.calvoza.telrevel

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.BatchSource
import unnamed.ClotheRepository
import unnamed.ClothesFilterRepository
import unnamed.ContextIdentity
import unnamed.CoroutineSpace
import unnamed.HomeStateStore
import unnamed.HomeViewModel
import unnamed.ImageStore
import unnamed.ImageUploader
import unnamed.MediaAlbumRepository
import unnamed.NationalFilterRemoteSource
import unnamed.OutfitViewModel
import unnamed.PickerViewModel
import unnamed.PremiumPlansTask
import unnamed.RemoteConfigSource
import unnamed.ResourceProvider
import unnamed.Scope
import unnamed.SessionPreferences
import unnamed.StateHandle
import unnamed.WardrobeViewModel

fun Scope.viewModelModule() {
    single(SavedStateHandle::class) { SavedStateHandle() }
    single(ClothesFilterRepository::class) { ClothesFilterRepository(get(), get(), get()) }
    single(ResourceProvider::class) { ResourceProvider(get()) }
    single(MediaAlbumRepository::class) { MediaAlbumRepository(ContextIdentity.resolveContext(this)) }
    single(BatchSource::class) { BatchSource() }
    single(ImageStore::class) { ImageStore(get()) }
    single(RemoteConfigSource::class) { RemoteConfigSource(get<PremiumPlansTask>()) }
    single(PickerViewModel::class) {
        PickerViewModel(
            get<ImageStore>(), get<MediaAlbumRepository>(), get<ImageUploader>(), get<ClotheRepository>(), get<RemoteConfigSource>(),
            ContextIdentity.resolveContext(this), get<SessionPreferences>(), get<NationalFilterRemoteSource>(), get<BatchSource>()
        )
    }
    single(WardrobeViewModel::class) {
        WardrobeViewModel(
            get<StateHandle>(), get<ClotheRepository>(), get<NationalFilterRemoteSource>(), get<ResourceProvider>(),
            get<PremiumPlansTask>(), get<BatchSource>()
        )
    }
    single(HomeStateStore::class) { HomeStateStore() }
    single(CoroutineSpace::class) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    single(HomeViewModel::class) {
        HomeViewModel(
            get<StateHandle>(), get<ClotheRepository>(), get<ImageStore>(), get<ImageUploader>(), get<HomeStateStore>(),
            get<SessionPreferences>(), get<PremiumPlansTask>(), get<CoroutineSpace>(), get<NationalFilterRemoteSource>()
        )
    }
    single(OutfitViewModel::class) { OutfitViewModel(get<ClotheRepository>()) }
}
