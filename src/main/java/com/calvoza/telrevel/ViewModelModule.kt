/*
 * The repository and view-model definitions of the app's scope: each that DependencyFactory has a
 * case for is built by that case (7: remote config for the picker; 8: the media albums; 9: the
 * picker view model; 18, 19: the session handler and observer; 20, 21, 24, 25, 27, 28: the
 * portrait, clothe detail, toggle, premium, clothe list and try-on view models; 22, 23: the home
 * view model; 26: the wardrobe view model; default: the outfits view model), the rest with the
 * collaborators those cases look up. The scope must also define the app's AppRepository,
 * Context, the network and session pieces.
 */
package com.calvoza.telrevel

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.AddMultipleClothesViewModel
import unnamed.AssetPermissionRequester
import unnamed.AuthSessionHandler
import unnamed.AuthSessionObserver
import unnamed.BatchSource
import unnamed.ClockHolder
import unnamed.ClotheDetailViewModel
import unnamed.ClotheListViewModel
import unnamed.ClothesFilterRepository
import unnamed.ContextIdentity
import unnamed.CoroutineSpace
import unnamed.DependencyFactory
import unnamed.HomeStateStore
import unnamed.HomeViewModel
import unnamed.ImageStore
import unnamed.MediaAlbumRepository
import unnamed.OutfitViewModel
import unnamed.PickerViewModel
import unnamed.PortraitViewModel
import unnamed.PremiumPlanViewModel
import unnamed.RemoteConfigSource
import unnamed.RepositoryHolder2
import unnamed.ResourceProvider
import unnamed.Scope
import unnamed.SuccessResult
import unnamed.ToggleState
import unnamed.TryOnViewModel
import unnamed.WardrobeViewModel

fun Scope.viewModelModule() {
    single(SavedStateHandle::class) { SavedStateHandle() }
    single(ClothesFilterRepository::class) { ClothesFilterRepository(get(), get(), get()) }
    single(ResourceProvider::class) { ResourceProvider(get()) }
    single(MediaAlbumRepository::class) { byCase(8) as MediaAlbumRepository }
    single(BatchSource::class) { BatchSource(get(), get()) }
    single(AddMultipleClothesViewModel::class) { AddMultipleClothesViewModel(get(), get()) }
    single(ImageStore::class) { ImageStore(get(), get()) }
    single(RemoteConfigSource::class) { byCase(7) as RemoteConfigSource }
    single(PickerViewModel::class) { byCase(9) as PickerViewModel }
    single(WardrobeViewModel::class) { byCase(26) as WardrobeViewModel }
    single(HomeStateStore::class) { byCase(22) as HomeStateStore }
    single(CoroutineSpace::class) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    single(HomeViewModel::class) { byCase(23) as HomeViewModel }
    single(AssetPermissionRequester::class) { AssetPermissionRequester() }
    single(RepositoryHolder2::class) { RepositoryHolder2() }
    single(ClockHolder::class) { ClockHolder(ContextIdentity.resolveContext(this)) }
    single(AuthSessionHandler::class) { byCase(18) as AuthSessionHandler }
    single(AuthSessionObserver::class) { byCase(19) as AuthSessionObserver }
    single(PortraitViewModel::class) { byCase(20) as PortraitViewModel }
    single(ClotheDetailViewModel::class) { byCase(21) as ClotheDetailViewModel }
    single(ToggleState::class) { byCase(24) as ToggleState }
    single(PremiumPlanViewModel::class) { byCase(25) as PremiumPlanViewModel }
    single(ClotheListViewModel::class) { byCase(27) as ClotheListViewModel }
    single(TryOnViewModel::class) { byCase(28) as TryOnViewModel }
    single(OutfitViewModel::class) { byCase(29) as OutfitViewModel }
}

/** What DependencyFactory's case [case] builds from this scope (any case past 28 builds the outfits view model). */
fun Scope.byCase(case: Int): Any? = DependencyFactory(case, 0).invoke(this, SuccessResult())
