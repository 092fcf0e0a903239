/*
 * Bundles many unrelated zero-argument actions into one callable. invoke() switches on the id
 * fixed at construction, casts the inherited receiver to the type that branch expects, and runs
 * the matching action, mostly returning UnitValue.INSTANCE. The branches cover content capture
 * setup, focus handling on a ComposeHostView, screen navigation, camera and permission flows in
 * the asset picker, and undo and redo over an edit history. Others handle prompt and sheet state
 * in a home view model and a three-pass focus invalidation over sets held by a FocusInvalidator.
 * Any lasting state lives on the receivers, and several branches update a MutableStateHolder
 * through a read-then-compareAndSet loop that retries until no other write slipped in between.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.core.content.FileProvider;

import com.calvoza.telrevel.data.model.Portrait;
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType;
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

/**
 * Each instance is bound to one branch by id. Any id outside 0 to 28 falls through to the default
 * branch, which behaves exactly like branch 28.
 */
public final class ActionReference extends FunctionReferenceBase implements ClickAction {

    /**
     * Branch selector read by invoke(). It is final, so an instance always runs the same action.
     */
    public final int id;

    /**
     * Only i3 is kept here, as id. The other arguments are passed on to FunctionReferenceBase in a
     * different order, with i2 moved next to i and o placed after cls.
     */
    public ActionReference(int i, Object o, Class cls, String str, String str2, int i2, int i3) {
        super(i, i2, cls, o, str, str2);
        this.id = i3;
    }

    /**
     * Branch 0 returns null or a CaptureSessionWrapper, and branch 2 returns whatever
     * fetchFocusRect yields. Branch 19 can return null or end in ComposeErrors.throwIllegalState,
     * and every other branch returns UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke() {
        // Stays null unless branch 0 finds a session, so branch 0 returns null below API 29 or
        // when the view has no session.
        CaptureSessionWrapper captureSession = null;
        // Shared values: branches 13 and 23 store ResetState.INSTANCE, branch 19 reports Inactive
        // to detached or targetless event nodes, and branch 20 compares against Inactive.
        ResetState loadingStatus = ResetState.INSTANCE;
        FocusStatus focusState = FocusStatus.Inactive;
        Object unit = UnitValue.INSTANCE;
        // Each case casts this.receiver to the type it needs. Nothing checks beforehand that id
        // and receiver match, so a mismatch fails at the cast with ClassCastException.
        switch (this.id) {
            case 0:
                View view = (View) this.receiver;
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 30 and up, the importance is set before the session is requested. The
                // session lookup itself needs API 29.
                if (sdkInt >= Build.VERSION_CODES.R) {
                    ContentCaptureApi30.setImportance(view, 1);
                }
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    ContentCaptureSession session = ContentCaptureApi29.getSession(view);
                    if (session != null) {
                        captureSession = new CaptureSessionWrapper(13, session, view, false);
                    }
                }
                return captureSession;
            case 1:
                ComposeHostView hostView = (ComposeHostView) this.receiver;
                // clearFocus is called only when the view or a descendant holds focus, so an
                // unfocused host is left untouched.
                if (hostView.isFocused() || hostView.hasFocus()) {
                    hostView.clearFocus();
                }
                return unit;
            case 2:
                return ((ComposeHostView) this.receiver).fetchFocusRect();
            case 3:
                // Branches 3 to 7 differ only in the route. Each passes null and 6 as the
                // remaining navigate arguments and returns unit.
                AppNavigator navigator = (AppNavigator) this.receiver;
                AppNavigator.navigate(navigator, SettingsRoute.INSTANCE, null, 6);
                return unit;
            case 4:
                AppNavigator navigator2 = (AppNavigator) this.receiver;
                AppNavigator.navigate(navigator2, PremiumRoute.INSTANCE, null, 6);
                return unit;
            case 5:
                AppNavigator navigator3 = (AppNavigator) this.receiver;
                AppNavigator.navigate(navigator3, HistoryRoute.INSTANCE, null, 6);
                return unit;
            case 6:
                AppNavigator navigator4 = (AppNavigator) this.receiver;
                AppNavigator.navigate(navigator4, ProfileRoute.INSTANCE, null, 6);
                return unit;
            case 7:
                AppNavigator navigator5 = (AppNavigator) this.receiver;
                AppNavigator.navigate(navigator5, PrivacyRoute.INSTANCE, null, 6);
                return unit;
            case 8:
                AssetPickerActivity activity = (AssetPickerActivity) this.receiver;
                // Reads the current picker state once to choose the capture action: video capture
                // for MediaType.VIDEO, still image capture for anything else.
                String mediaAction = ((AssetPickerState) activity.getViewModel().getUiState().getValue()).getConfig().getMediaType() == MediaType.VIDEO ? "android.media.action.VIDEO_CAPTURE" : "android.media.action.IMAGE_CAPTURE";
                Intent intent = new Intent(mediaAction);
                // When no app can handle the capture intent, nothing is launched, but the click is
                // still logged below.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    File cameraFile = null;
                    try {
                        ImagePickerViewModel viewModel = activity.getViewModel();
                        // getExternalFilesDir can return null, and File.createTempFile then uses
                        // the default temp directory. The null suffix gives the file a .tmp
                        // ending.
                        File picturesDir = viewModel.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        cameraFile = File.createTempFile("telrevel_camera", null, picturesDir);
                        // The file is kept on the view model as cameraFile. That is the only place
                        // this branch leaves the path after invoke returns.
                        viewModel.cameraFile = cameraFile;
                    } catch (IOException e) {
                        // A failed file creation is only logged. cameraFile stays null and the
                        // camera is not launched.
                        Logger2.tree.e(e);
                    }
                    if (cameraFile != null) {
                        // The file is shared through a FileProvider content Uri, so the authority
                        // string must match the provider the app declares.
                        Uri uri = FileProvider.getUriForFile(activity, "com.calvoza.telrevel.virtualtryon.fileprovider", cameraFile);
                        // The capture app writes its result to the Uri passed under "output".
                        // Flags 1 and 2 grant it read and write access to that Uri.
                        intent.putExtra("output", uri);
                        intent.addFlags(1);
                        intent.addFlags(2);
                        // suppressNext on the guard is set only after an actual launch; a missing
                        // handler or a failed file leaves it unchanged.
                        activity.cameraLauncher.launch(intent, null);
                        ((AppOpenGuard) activity.appOpenGuard.getValue()).suppressNext = true;
                    }
                }
                // Logged on every click, whether or not a camera app existed or the file was
                // created.
                Analytics.logEvent("IMAGE_PICKER_CLICK_CAMERA");
                return unit;
            case 9:
                AssetPickerActivity activity2 = (AssetPickerActivity) this.receiver;
                final androidx.fragment.app.FragmentManager fragmentManager = activity2.getSupportFragmentManager();
                ResultListenerAdapter listener = new ResultListenerAdapter(new ActivityAction(activity2, 2), 5);
                final ActivityLifecycle lifecycle = activity2.getLifecycle();
                // Registers the "update_permission" result listener, replacing any earlier one
                if (lifecycle.getCurrentState() != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                    // Nothing is registered once the lifecycle is DESTROYED, yet the dialog below
                    // is still shown.
                    ResultLifecycleObserver observer = new ResultLifecycleObserver(fragmentManager, listener, lifecycle);
                    LifecycleResultListener previous = (LifecycleResultListener) fragmentManager.n.put("update_permission", new LifecycleResultListener(lifecycle, listener, observer));
                    // Detaching the replaced entry's observer keeps the old listener from staying
                    // hooked to its lifecycle.
                    if (previous != null) {
                        previous.lifecycle.removeObserver(previous.observer);
                    }
                    // The string conversions run only when verbose fragment logging is on, and
                    // their results are discarded.
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        lifecycle.toString();
                        Objects.toString(listener);
                    }
                    // The observer is attached last, after the new entry is stored and any earlier
                    // one detached.
                    lifecycle.addObserver(observer);
                }
                new PermissionUpdateDialog().show(fragmentManager, null);
                return unit;
            case 10:
                AssetPickerActivity activity3 = (AssetPickerActivity) this.receiver;
                ImagePickerViewModel viewModel2 = activity3.getViewModel();
                // Uploads start only when the picker targets CLOTHE with multiple selection. In
                // every case the activity is finished afterwards.
                if (viewModel2.getPickerConfig().getObjectType() == com.calvoza.telrevel.screen.imagepicker.data.AssetType.CLOTHE && viewModel2.getPickerConfig().getSelectionType() instanceof SelectionType.Multiple) {
                    BatchSource batchSource = viewModel2.batchSource;
                    // selectedAssets is read once, so the upload covers the selection as it stood
                    // at this click.
                    Iterable iterable = (Iterable) viewModel2.selectedAssets.getValue();
                    // Selected assets are mapped to their uris, then each uri is wrapped in an
                    // UploadItem. Three selected assets yield three UploadItems and three
                    // ImporterTask launches.
                    ArrayList arrayList = new ArrayList(CollectionsExt.sizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((DeselectedAssetEvent) it.next()).uri);
                    }
                    kotlinx.coroutines.CoroutineScope coroutineScopeHolder2 = batchSource.scope;
                    ArrayList arrayList2 = new ArrayList(CollectionsExt.sizeOrDefault(arrayList, 10));
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(new UploadItem((Uri) it2.next()));
                    }
                    Iterator it3 = arrayList2.iterator();
                    while (it3.hasNext()) {
                        UploadItem uploadItem = (UploadItem) it3.next();
                        // Each item's ImporterTask is launched before its key is added to
                        // pendingKeys. Both the launch and the key use the same batchSource.
                        CoroutineLauncher.launch(coroutineScopeHolder2, null, null, new ImporterTask(batchSource, uploadItem, null, 11), 3);
                        batchSource.pendingKeys.add(uploadItem.key);
                    }
                    // A single ScreenSuspendLambda is launched after the per-item launches have
                    // all been issued.
                    CoroutineLauncher.launch(coroutineScopeHolder2, null, null, new ScreenSuspendLambda(batchSource, null, 12), 3);
                    Logger2.tree.debug("MultipleClotheImporter.upload is called", new Object[0]);
                }
                // The activity finishes even when no upload was started.
                activity3.finish();
                return unit;
            // Branches 11 and 12 run the same call on the view model.
            case 11:
                ((ImagePickerViewModel) this.receiver).clearSelectedAsset();
                return unit;
            case 12:
                ((ImagePickerViewModel) this.receiver).clearSelectedAsset();
                return unit;
            case 13:
                // Branches 13 and 23 overwrite the state with ResetState.INSTANCE whatever it
                // held. compareAndSet fails only if another write landed between getValue and the
                // swap, and the loop then retries.
                kotlinx.coroutines.flow.MutableStateFlow selectionState = ((SelectionCallback) this.receiver).state;
                while (true) {
                    Object selectionValue = selectionState.getValue();
                    if (selectionState.compareAndSet(selectionValue, loadingStatus)) {
                        return unit;
                    }
                }
            case 14:
                HomeViewModel homeViewModel = (HomeViewModel) this.receiver;
                EditHistory sizedCache = homeViewModel.history;
                // Undo does nothing, not even logging, when the history cannot undo.
                if (sizedCache.canUndo()) {
                    // The top of the undo stack moves to the redo stack, and the snapshot below it
                    // becomes the one shown. For example, with undo stack [s1, s2, s3], s3 goes to
                    // redo and s2 is applied.
                    Stack stack = (Stack) sizedCache.undoStack;
                    if (sizedCache.canUndo()) {
                        ((Stack) sizedCache.redoStack).add(stack.pop());
                    }
                    // After the pop, the undo stack may be empty, giving a null snapshot. In that
                    // case only the canUndo and canRedo flags are refreshed, in the else branch.
                    Object top = !stack.isEmpty() ? stack.peek() : null;
                    EditorSnapshot snapshot = (EditorSnapshot) top;
                    kotlinx.coroutines.flow.MutableStateFlow uiState = homeViewModel._uiState;
                    if (snapshot != null) {
                        while (true) {
                            Object value2 = uiState.getValue();
                            editor.EditorUiState portraitUiState = (editor.EditorUiState) value2;
                            Portrait portrait = snapshot.portrait;
                            Set set = snapshot.selectedItems;
                            String str2 = snapshot.prompt;
                            // canUndo and canRedo are read after the stack move, so the UI flags
                            // reflect the new history. The copy is rebuilt from the latest state
                            // value on every retry.
                            if (uiState.compareAndSet(value2, PortraitUiState.copy(portraitUiState, snapshot.tabIndex, snapshot.garment, snapshot.occasion, str2, snapshot.style, snapshot.background, set, null, null, portrait, null, null, null, sizedCache.canUndo(), sizedCache.canRedo(), 40320))) {
                                break;
                            }
                        }
                    } else {
                        while (true) {
                            Object value3 = uiState.getValue();
                            if (uiState.compareAndSet(value3, PortraitUiState.copy((editor.EditorUiState) value3, 0, null, null, null, null, null, null, null, null, null, null, null, null, sizedCache.canUndo(), sizedCache.canRedo(), 40951))) {
                                break;
                            }
                        }
                    }
                    // Logged only when an undo actually happened.
                    Analytics.logEvent("EDITOR_CLICK_UNDO");
                }
                return unit;
            case 15:
                HomeViewModel homeViewModel2 = (HomeViewModel) this.receiver;
                EditHistory sizedCache2 = homeViewModel2.history;
                // Redo mirrors undo: the top of the redo stack goes back onto the undo stack and
                // is applied. For example, with redo stack [s3], s3 is pushed and becomes the
                // shown snapshot.
                if (sizedCache2.canRedo()) {
                    Stack stack2 = (Stack) sizedCache2.undoStack;
                    if (sizedCache2.canRedo()) {
                        stack2.add(((Stack) sizedCache2.redoStack).pop());
                    }
                    // The guard above ensured a push just happened, so peek finds a snapshot. That
                    // is why no null check is made here as in undo.
                    Object peeked = stack2.peek();
                    EditorSnapshot snapshot2 = (EditorSnapshot) peeked;
                    kotlinx.coroutines.flow.MutableStateFlow uiState2 = homeViewModel2._uiState;
                    while (true) {
                        Object value4 = uiState2.getValue();
                        editor.EditorUiState portraitUiState2 = (editor.EditorUiState) value4;
                        Portrait portrait2 = snapshot2.portrait;
                        Set set2 = snapshot2.selectedItems;
                        String str3 = snapshot2.prompt;
                        if (uiState2.compareAndSet(value4, PortraitUiState.copy(portraitUiState2, snapshot2.tabIndex, snapshot2.garment, snapshot2.occasion, str3, snapshot2.style, snapshot2.background, set2, null, null, portrait2, null, null, null, sizedCache2.canUndo(), sizedCache2.canRedo(), 40320))) {
                            break;
                        }
                    }
                    Analytics.logEvent("EDITOR_CLICK_REDO");
                }
                return unit;
            case 16:
                HomeViewModel homeViewModel3 = (HomeViewModel) this.receiver;
                // The work is handed to a coroutine in the view model's scope, and invoke returns
                // unit without waiting for it.
                CoroutineLauncher.launch(Analytics.scopeOf(homeViewModel3), null, null, new SuspendWorker(homeViewModel3, null, 26), 3);
                return unit;
            case 17:
                ((HomeViewModel) this.receiver).clearSelection();
                return unit;
            case 18:
                HomeViewModel homeViewModel4 = (HomeViewModel) this.receiver;
                kotlinx.coroutines.flow.MutableStateFlow promptState = homeViewModel4.promptState;
                SessionPreferences sessionPreferences = homeViewModel4.sessionPreferences;
                AppRepository appRepository = homeViewModel4.repository;
                // Prompts are considered only for non-premium users and only while
                // sampleDataLoaded is false. Setting it true after a prompt keeps later calls from
                // showing another.
                if (!((Boolean) homeViewModel4.premium.state.getValue()).booleanValue() && !appRepository.sampleDataLoaded) {
                    // Blocking.run hands back the query's value, so this handler waits for it. A
                    // result of exactly 1 shows WelcomePrompt; otherwise ReminderPrompt appears
                    // only when the second query returns false.
                    if (((Number) Blocking.run(EmptyContext.INSTANCE, new PreferenceQuery(sessionPreferences, null, 15))).longValue() == 1) {
                        while (true) {
                            Object value5 = promptState.getValue();
                            if (promptState.compareAndSet(value5, WelcomePrompt.INSTANCE)) {
                                break;
                            }
                        }
                        appRepository.sampleDataLoaded = true;
                    } else if (!((Boolean) Blocking.run(EmptyContext.INSTANCE, new PreferenceQuery(sessionPreferences, null, 11))).booleanValue()) {
                        while (true) {
                            Object value6 = promptState.getValue();
                            if (promptState.compareAndSet(value6, ReminderPrompt.INSTANCE)) {
                                break;
                            }
                        }
                        appRepository.sampleDataLoaded = true;
                    }
                }
                // If neither prompt was chosen, sampleDataLoaded stays false and both queries run
                // again on the next call. The sheet is set to HiddenSheet on every call.
                kotlinx.coroutines.flow.MutableStateFlow sheetState = homeViewModel4.sheetState;
                while (true) {
                    Object value7 = sheetState.getValue();
                    if (sheetState.compareAndSet(value7, HiddenSheet.INSTANCE)) {
                        return unit;
                    }
                }
            case 19:
                // Three passes run in a fixed order. Properties nodes add the targets they reach
                // to targetNodes, then event nodes either report a state or defer to a target in
                // targetNodes via invalidatedTargets, and finally each target is revalidated.
                // Reordering the passes would leave a set incomplete when the next pass reads it.
                FocusInvalidator invalidator = (FocusInvalidator) this.receiver;
                NodeSet eventNodes = invalidator.eventNodes;
                NodeSet invalidatedTargets = invalidator.invalidatedTargets;
                NodeSet targetNodes = invalidator.targetNodes;
                NodeSet propertiesNodes = invalidator.propertiesNodes;
                // Each metadata word covers eight slots; a slot byte below 0x80 marks a full slot
                Object[] objArr = propertiesNodes.elements;
                long[] jArr = propertiesNodes.metadata;
                // The scan stops at metadata index jArr.length - 2, so the last metadata word is
                // never read. An array of length 1 gives length -1 and skips the scan entirely.
                int length = jArr.length - 2;
                if (length >= 0) {
                    int i5 = 0;
                    while (true) {
                        long j = jArr[i5];
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // i6 is 8 for every word before the last scanned one and 7 for that
                            // last word. With length 2, i5 = 0 gives 8 - (~(-2) >>> 31) = 8 - 0,
                            // while i5 = 2 gives 8 - (~0 >>> 31) = 8 - 1.
                            int i6 = 8 - ((~(i5 - length)) >>> 31);
                            for (int i7 = 0; i7 < i6; i7++) {
                                if ((255 & j) < 128) {
                                    // Slot i7 of word i5 maps to element index i5 * 8 + i7, so
                                    // word 2, slot 3 reads element 19.
                                    PropertiesNode propertiesNode = (PropertiesNode) objArr[(i5 << 3) + i7];
                                    // Detached properties nodes are skipped here, but the set is
                                    // still cleared afterwards.
                                    if (((UiNode) propertiesNode).node.isAttached) {
                                        UiNode propertiesHost = (UiNode) propertiesNode;
                                        // Collects the focus targets found on this node and its delegates
                                        UiNode node = propertiesHost.node;
                                        NodeVector pending = null;
                                        while (node != null) {
                                            if (node instanceof TargetNode) {
                                                targetNodes.add((TargetNode) node);
                                            } else if ((node.kindSet & 1024) != 0 && (node instanceof DelegatorNode)) {
                                                UiNode delegate = ((DelegatorNode) node).delegate;
                                                int matches = 0;
                                                while (delegate != null) {
                                                    if ((delegate.kindSet & 1024) != 0) {
                                                        matches++;
                                                        if (matches == 1) {
                                                            node = delegate;
                                                        } else {
                                                            if (pending == null) {
                                                                pending = new NodeVector(new UiNode[16]);
                                                            }
                                                            if (node != null) {
                                                                pending.add(node);
                                                                node = null;
                                                            }
                                                            pending.add(delegate);
                                                        }
                                                    }
                                                    delegate = delegate.child;
                                                }
                                                // Exactly one match continues with node set to that
                                                // delegate, skipping the pop. Zero or several
                                                // matches take the next node from pending, and the
                                                // walk ends once pop yields null.
                                                if (matches == 1) {
                                                    continue;
                                                }
                                            }
                                            node = NodeTraversal.pop(pending);
                                        }
                                        // Collects the first focus targets found below this node
                                        UiNode root = propertiesHost.node;
                                        // An unattached root here logs through Logger3 and returns
                                        // null from invoke. The remaining passes are abandoned and
                                        // the sets are left uncleared.
                                        if (!root.isAttached) {
                                            Logger3.illegalState("visitChildren called on an unattached node");
                                            return null;
                                        }
                                        NodeVector branches = new NodeVector(new UiNode[16]);
                                        UiNode firstChild = root.child;
                                        // When the root has no child in its own chain, the search
                                        // starts from the nodes NodeTraversal.addChildren pushes;
                                        // otherwise it starts from root.child.
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(branches, root);
                                        } else {
                                            branches.add(firstChild);
                                        }
                                        while (branches.isNotEmpty()) {
                                            UiNode branch = (UiNode) branches.removeAt(branches.size - 1);
                                            // A branch whose aggregateChildKindSet lacks bit 1024
                                            // is not walked. Its children are pushed instead, and
                                            // the search goes on from them.
                                            if ((branch.aggregateChildKindSet & 1024) == 0) {
                                                NodeTraversal.addChildren(branches, branch);
                                                continue;
                                            }
                                            // Walks down the branch's chain to the first node with
                                            // bit 1024 and collects targets from it and its
                                            // delegates, then breaks. Deeper nodes in that chain
                                            // and that branch's children are not visited.
                                            for (; branch != null; branch = branch.child) {
                                                if ((branch.kindSet & 1024) != 0) {
                                                    NodeVector nested = null;
                                                    while (branch != null) {
                                                        if (branch instanceof TargetNode) {
                                                            targetNodes.add((TargetNode) branch);
                                                        } else if ((branch.kindSet & 1024) != 0 && (branch instanceof DelegatorNode)) {
                                                            int matches = 0;
                                                            for (UiNode delegate = ((DelegatorNode) branch).delegate; delegate != null; delegate = delegate.child) {
                                                                if ((delegate.kindSet & 1024) != 0) {
                                                                    matches++;
                                                                    if (matches == 1) {
                                                                        branch = delegate;
                                                                    } else {
                                                                        if (nested == null) {
                                                                            nested = new NodeVector(new UiNode[16]);
                                                                        }
                                                                        if (branch != null) {
                                                                            nested.add(branch);
                                                                            branch = null;
                                                                        }
                                                                        nested.add(delegate);
                                                                    }
                                                                }
                                                            }
                                                            if (matches == 1) {
                                                                continue;
                                                            }
                                                        }
                                                        branch = NodeTraversal.pop(nested);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Shifting by 8 brings the next slot's byte into the low bits for
                                // the next below-128 test.
                                j >>= 8;
                            }
                            // A word with fewer than 8 slots to scan is the last one, so the scan
                            // ends after it.
                            if (i6 != 8) {
                                break;
                            }
                        }
                        if (i5 == length) {
                            break;
                        }
                        i5++;
                    }
                }
                // Cleared even though detached nodes were only skipped, so they are dropped rather
                // than kept for later.
                propertiesNodes.clear();
                Object[] objArr2 = eventNodes.elements;
                long[] jArr2 = eventNodes.metadata;
                int length2 = jArr2.length - 2;
                if (length2 >= 0) {
                    int i10 = 0;
                    while (true) {
                        // The event pass uses the same slot scan and reads the targetNodes filled
                        // by the properties pass.
                        long j2 = jArr2[i10];
                        if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                            int i11 = 8 - ((~(i10 - length2)) >>> 31);
                            for (int i12 = 0; i12 < i11; i12++) {
                                if ((255 & j2) < 128) {
                                    EventNode eventNode = (EventNode) objArr2[(i10 << 3) + i12];
                                    // A detached event node is told Inactive directly, without any
                                    // search for targets.
                                    if (!((UiNode) eventNode).node.isAttached) {
                                        eventNode.onFocusEvent(focusState);
                                    } else {
                                        UiNode eventHost = (UiNode) eventNode;
                                        UiNode node = eventHost.node;
                                        TargetNode target = null;
                                        NodeVector pending = null;
                                        // requiresUpdate turns false once any target found is also
                                        // in targetNodes. hasMultipleTargets turns true when a
                                        // second target is met, and target keeps the last target
                                        // seen.
                                        boolean requiresUpdate = true;
                                        boolean hasMultipleTargets = false;
                                        while (node != null) {
                                            if (node instanceof TargetNode) {
                                                TargetNode candidate = (TargetNode) node;
                                                if (target != null) {
                                                    hasMultipleTargets = true;
                                                }
                                                // Such a target is revalidated in the target pass.
                                                // Recording it in invalidatedTargets makes that pass
                                                // dispatch a change even if the target's state is
                                                // unchanged.
                                                if (targetNodes.contains(candidate)) {
                                                    invalidatedTargets.add(candidate);
                                                    requiresUpdate = false;
                                                }
                                                target = candidate;
                                            } else if ((node.kindSet & 1024) != 0 && (node instanceof DelegatorNode)) {
                                                UiNode delegate = ((DelegatorNode) node).delegate;
                                                int matches = 0;
                                                while (delegate != null) {
                                                    if ((delegate.kindSet & 1024) != 0) {
                                                        matches++;
                                                        if (matches == 1) {
                                                            node = delegate;
                                                        } else {
                                                            if (pending == null) {
                                                                pending = new NodeVector(new UiNode[16]);
                                                            }
                                                            if (node != null) {
                                                                pending.add(node);
                                                                node = null;
                                                            }
                                                            pending.add(delegate);
                                                        }
                                                    }
                                                    delegate = delegate.child;
                                                }
                                                if (matches == 1) {
                                                    continue;
                                                }
                                            }
                                            node = NodeTraversal.pop(pending);
                                        }
                                        // This is the same child search as in the properties pass,
                                        // but each target found also updates requiresUpdate,
                                        // hasMultipleTargets and target.
                                        UiNode root = eventHost.node;
                                        if (!root.isAttached) {
                                            Logger3.illegalState("visitChildren called on an unattached node");
                                            return null;
                                        }
                                        NodeVector branches = new NodeVector(new UiNode[16]);
                                        UiNode firstChild = root.child;
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(branches, root);
                                        } else {
                                            branches.add(firstChild);
                                        }
                                        while (branches.isNotEmpty()) {
                                            UiNode branch = (UiNode) branches.removeAt(branches.size - 1);
                                            if ((branch.aggregateChildKindSet & 1024) == 0) {
                                                NodeTraversal.addChildren(branches, branch);
                                                continue;
                                            }
                                            for (; branch != null; branch = branch.child) {
                                                if ((branch.kindSet & 1024) != 0) {
                                                    NodeVector nested = null;
                                                    while (branch != null) {
                                                        if (branch instanceof TargetNode) {
                                                            TargetNode candidate = (TargetNode) branch;
                                                            if (target != null) {
                                                                hasMultipleTargets = true;
                                                            }
                                                            if (targetNodes.contains(candidate)) {
                                                                invalidatedTargets.add(candidate);
                                                                requiresUpdate = false;
                                                            }
                                                            target = candidate;
                                                        } else if ((branch.kindSet & 1024) != 0 && (branch instanceof DelegatorNode)) {
                                                            int matches = 0;
                                                            for (UiNode delegate = ((DelegatorNode) branch).delegate; delegate != null; delegate = delegate.child) {
                                                                if ((delegate.kindSet & 1024) != 0) {
                                                                    matches++;
                                                                    if (matches == 1) {
                                                                        branch = delegate;
                                                                    } else {
                                                                        if (nested == null) {
                                                                            nested = new NodeVector(new UiNode[16]);
                                                                        }
                                                                        if (branch != null) {
                                                                            nested.add(branch);
                                                                            branch = null;
                                                                        }
                                                                        nested.add(delegate);
                                                                    }
                                                                }
                                                            }
                                                            if (matches == 1) {
                                                                continue;
                                                            }
                                                        }
                                                        branch = NodeTraversal.pop(nested);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        // Targets that are invalidated themselves report the event later
                                        if (requiresUpdate) {
                                            // Two or more targets report FocusUtils.combinedState,
                                            // a single target reports its own state, and no target
                                            // reports Inactive.
                                            eventNode.onFocusEvent(hasMultipleTargets ? FocusUtils.combinedState(eventNode) : target != null ? target.getFocusState() : focusState);
                                        }
                                    }
                                }
                                j2 >>= 8;
                            }
                            if (i11 != 8) {
                                break;
                            }
                        }
                        if (i10 == length2) {
                            break;
                        }
                        i10++;
                    }
                }
                // Emptied before the target pass, whether or not each node reported.
                eventNodes.clear();
                Object[] objArr3 = targetNodes.elements;
                long[] jArr3 = targetNodes.metadata;
                int length3 = jArr3.length - 2;
                if (length3 >= 0) {
                    int i16 = 0;
                    while (true) {
                        // Same slot scan, now over the targets gathered by the properties pass.
                        long j3 = jArr3[i16];
                        if ((((~j3) << 7) & j3 & (-9187201950435737472L)) != -9187201950435737472L) {
                            int i17 = 8 - ((~(i16 - length3)) >>> 31);
                            for (int i18 = 0; i18 < i17; i18++) {
                                if ((255 & j3) < 128) {
                                    TargetNode targetNode = (TargetNode) objArr3[(i16 << 3) + i18];
                                    // Detached targets are skipped, but the clear below still
                                    // removes them.
                                    if (targetNode.isAttached) {
                                        // The state is captured before invalidateFocus so a change
                                        // can be detected. A target in invalidatedTargets
                                        // dispatches even when its state is unchanged, because its
                                        // event nodes deferred to it.
                                        FocusStatus previous = targetNode.getFocusState();
                                        targetNode.invalidateFocus();
                                        if (previous != targetNode.getFocusState() || invalidatedTargets.contains(targetNode)) {
                                            FocusUtils.dispatchChange(targetNode);
                                        }
                                    }
                                }
                                j3 >>= 8;
                            }
                            if (i17 != 8) {
                                break;
                            }
                        }
                        if (i16 == length3) {
                            break;
                        }
                        i16++;
                    }
                }
                targetNodes.clear();
                invalidatedTargets.clear();
                // onInvalidated runs only after all four sets have been cleared.
                invalidator.onInvalidated.invoke();
                // Every set was emptied above, so a non-empty set here means entries were added
                // during dispatch or onInvalidated. That case ends in
                // ComposeErrors.throwIllegalState, and the throw null after it runs only if that
                // call returns.
                if (!propertiesNodes.isEmpty()) {
                    ComposeErrors.throwIllegalState("Unprocessed FocusProperties nodes");
                    throw null;
                }
                if (!eventNodes.isEmpty()) {
                    ComposeErrors.throwIllegalState("Unprocessed FocusEvent nodes");
                    throw null;
                }
                if (targetNodes.isEmpty()) {
                    return unit;
                }
                ComposeErrors.throwIllegalState("Unprocessed FocusTarget nodes");
                throw null;
            case 20:
                androidx.compose.ui.focus.b focusOwner = (androidx.compose.ui.focus.b) this.receiver;
                // c is invoked only when the state read through f equals Inactive; otherwise the
                // branch just returns unit.
                if (focusOwner.f.getFocusState() == focusState) {
                    focusOwner.c.invoke();
                }
                return unit;
            case 21:
                ((FocusableNode) this.receiver).onFocusRequested();
                return unit;
            case 22:
                PickerCallback pickerCallback = (PickerCallback) this.receiver;
                // The picker task runs in the callback's own scope, and invoke returns at once.
                CoroutineLauncher.launch(Analytics.scopeOf(pickerCallback), null, null, new PickerTask(pickerCallback, null, 1), 3);
                return unit;
            case 23:
                // Uses the same retry-until-stored reset as branch 13, applied to the
                // PickerCallback's state.
                kotlinx.coroutines.flow.MutableStateFlow pickerState = ((PickerCallback) this.receiver).state;
                while (true) {
                    Object value8 = pickerState.getValue();
                    if (pickerState.compareAndSet(value8, loadingStatus)) {
                        return unit;
                    }
                }
            case 24:
                ((PortraitViewModel) this.receiver).reload();
                return unit;
            // Branches 25 and 26 both reload the ResultViewModel.
            case 25:
                ((ResultViewModel) this.receiver).reload();
                return unit;
            case 26:
                ((ResultViewModel) this.receiver).reload();
                return unit;
            // Branch 27 sets visible to true. Branch 28 and the default branch, reached by any id
            // outside 0 to 28, set it to false.
            case 27:
                ((ToggleController) this.receiver).visible.setValue(Boolean.TRUE);
                return unit;
            case 28:
                ((ToggleController) this.receiver).visible.setValue(Boolean.FALSE);
                return unit;
            default:
                ((ToggleController) this.receiver).visible.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
