/*
 * Starts a background load when invoked and wires its outcome back to UI callbacks. invoke builds
 * a SheetStateTask from the repository and launches it in the stored coroutine scope. It then
 * attaches a ClothesLoadHandler, carrying the loaded and error callbacks, the clothe and both
 * state holders, to the job's completion. It returns at once without waiting for the task.
 */
package app.telrevel.ui;

import L.V1_2;

import com.calvoza.telrevel.data.model.Clothe;

import core.UnitValue;
import handlers.ClothesLoadHandler;
import tasks.TaskBuilders;
import tasks.TaskJob;

public final class LoadClothesAction implements functions.ComposeThunk {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final V1_2 repository;
    public final functions.ComposeThunk onLoaded;
    public final functions.ClothLoadCallback onError;
    public final Clothe clothe;
    public final runtime.MutableStateHolder selectedState;
    public final runtime.MutableStateHolder filterState;

    public LoadClothesAction(kotlinx.coroutines.CoroutineScope scope, V1_2 repository, functions.ComposeThunk onLoaded, functions.ClothLoadCallback onError, Clothe clothe, runtime.MutableStateHolder selectedState, runtime.MutableStateHolder filterState) {
        this.scope = scope;
        this.repository = repository;
        this.onLoaded = onLoaded;
        this.onError = onError;
        this.clothe = clothe;
        this.selectedState = selectedState;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke() {
        V1_2 repository = this.repository;
        SheetStateTask block = new SheetStateTask(repository, null);
        TaskJob job = TaskBuilders.launch(scope, null, null, block, 3);
        Clothe clothe = this.clothe;
        runtime.MutableStateHolder selectedState = this.selectedState;
        runtime.MutableStateHolder filterState = this.filterState;
        functions.ComposeThunk onLoaded = this.onLoaded;
        functions.ClothLoadCallback onError = this.onError;
        // invoke itself never observes the job's result or failure; all of that is left to the
        // handler registered here.
        job.onCompletion(new ClothesLoadHandler(onLoaded, onError, clothe, selectedState, filterState));
        return UnitValue.instance;
    }
}
