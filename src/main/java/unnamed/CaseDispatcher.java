/*
 * Packs many small callbacks into one ClickAction2. caseId picks a branch of invoke, primary and
 * secondary carry the two captured values that branch casts to its own types, and invoke's
 * argument supplies a third. The branches read and write clothe, input_clothe and outfit rows over
 * a SqlConnection, fill lazy lists and grids from UI state, set up views and lifecycle observers,
 * register navigation destinations, and hit-test touch-downs against a rounded rectangle. Fields
 * never change after construction, so one instance can be invoked repeatedly. If caseId and the
 * stored objects do not match, the first cast in the branch throws a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.SQLException;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.canhub.cropper.CropImageView;
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity;
import com.calvoza.telrevel.data.model.Occasion;
import com.calvoza.telrevel.virtualtryon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * invoke returns UnitResult.INSTANCE from branches that only have side effects; other branches
 * return what they compute, such as a view, an entity or null, a row id, an id list or a boolean.
 */
public final class CaseDispatcher implements ClickAction2 {

    /**
     * Selects the branch in invoke; values 0 to 22 have their own case and every other value falls
     * to the default branch, which forwards a list.
     */
    public final int caseId;
    /**
     * First captured value, whose type depends on caseId: a Context in cases 0 and 15, a DAO in
     * cases 2, 12, 16 and 17, and the row id in cases 1 and 11.
     */
    public final Object primary;
    /**
     * Second captured value; in the query cases 1 and 11 it is the DAO whose converters decode set
     * columns.
     */
    public final Object secondary;

    /**
     * Shortcut for case 15. The context lands in primary and the state in secondary, the reverse
     * of the parameter order, which matches the casts in that branch.
     */
    public CaseDispatcher(DimensionsState state, Context context) {
        this.caseId = 15;
        this.secondary = state;
        this.primary = context;
    }

    /**
     * The caller must pair caseId with objects of the types that branch casts to, since nothing is
     * checked until invoke runs.
     */
    public CaseDispatcher(int caseId, Object primary, Object secondary) {
        this.caseId = caseId;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object arg) {
        // Shared return value for branches that only have side effects.
        Object unit = UnitResult.INSTANCE;
        switch (caseId) {
            case 0: {
                Context context = (Context) primary;
                ExoPlayer player = (ExoPlayer) secondary;
                // Inflates the picker layout without a parent; the inflated root is itself the
                // PlayerView and is sized here.
                View root = LayoutInflater.from(context).inflate(R.layout.asset_picker_player_view, null, false);
                PlayerView playerView;
                // A null root is reported through Checks.reportNull before playerView is set to
                // null.
                if (root != null) {
                    playerView = (PlayerView) root;
                    playerView.setResizeMode(1);
                    playerView.setUseController(true);
                    // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT: full
                    // width, with the height taken from the content.
                    playerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                    playerView.setPlayer(player);
                    // The controller neither hides on touch nor auto-shows, and its hide timeout
                    // is 100000 ms (100 seconds); the last call shows it, indefinitely if the view
                    // reports it should.
                    playerView.setControllerHideOnTouch(false);
                    playerView.setControllerAutoShow(false);
                    playerView.setControllerShowTimeoutMs(100000);
                    playerView.showController(playerView.shouldShowControllerIndefinitely());
                } else {
                    Checks.reportNull("rootView");
                    playerView = null;
                }
                return playerView;
            }
            case 1: {
                String clotheId = (String) primary;
                Converters converters = ((ClotheDaoImpl) secondary).converters;
                SqlConnection connection = (SqlConnection) arg;
                // Looks up by id and reads at most the first row; the finally block closes the
                // statement whether mapping succeeds or throws.
                SqlStatement statement = connection.prepare("SELECT * FROM clothe WHERE id = ?");
                ClotheEntity clothe;
                try {
                    statement.bindText(1, clotheId);
                    // Every column index is resolved by name before stepping, so a missing column
                    // throws before any row is read, and the table's column order does not matter.
                    int idIndex = StatementUtil.getColumnIndexOrThrow(statement, "id");
                    int uriIndex = StatementUtil.getColumnIndexOrThrow(statement, "uri");
                    int thumbnailUriIndex = StatementUtil.getColumnIndexOrThrow(statement, "thumbnail_uri");
                    int imageIdIndex = StatementUtil.getColumnIndexOrThrow(statement, "image_id");
                    int clothTypeIndex = StatementUtil.getColumnIndexOrThrow(statement, "cloth_type");
                    int sourceTypeIndex = StatementUtil.getColumnIndexOrThrow(statement, "source_type");
                    int serverDataIndex = StatementUtil.getColumnIndexOrThrow(statement, "is_server_data");
                    int createdAtIndex = StatementUtil.getColumnIndexOrThrow(statement, "created_at");
                    int updatedAtIndex = StatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                    int genderIndex = StatementUtil.getColumnIndexOrThrow(statement, "gender");
                    int occasionIndex = StatementUtil.getColumnIndexOrThrow(statement, "occasion");
                    int categoryIndex = StatementUtil.getColumnIndexOrThrow(statement, "category");
                    int nationalIndex = StatementUtil.getColumnIndexOrThrow(statement, "national");
                    int colorsIndex = StatementUtil.getColumnIndexOrThrow(statement, "colors");
                    int seasonsIndex = StatementUtil.getColumnIndexOrThrow(statement, "seasons");
                    int featureIndex = StatementUtil.getColumnIndexOrThrow(statement, "is_feature");
                    // When no row matches, step returns false and the branch returns null.
                    if (statement.step()) {
                        String id = statement.getText(idIndex);
                        String uri = statement.getText(uriIndex);
                        String thumbnailUri = statement.getText(thumbnailUriIndex);
                        String imageId = statement.getText(imageIdIndex);
                        String clothType = statement.getText(clothTypeIndex);
                        String sourceType = statement.getText(sourceTypeIndex);
                        // is_server_data is read as non-null, and any non-zero integer means true.
                        boolean serverData = (int) statement.getLong(serverDataIndex) != 0;
                        long createdAt = statement.getLong(createdAtIndex);
                        long updatedAt = statement.getLong(updatedAtIndex);
                        String gender = statement.isNull(genderIndex) ? null : statement.getText(genderIndex);
                        String occasion = statement.isNull(occasionIndex) ? null : statement.getText(occasionIndex);
                        String category = statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex);
                        String national = statement.isNull(nationalIndex) ? null : statement.getText(nationalIndex);
                        // colors and seasons pass a possibly null string to
                        // converters.toStringSet, which builds the Set stored on the entity.
                        Set colors = converters.toStringSet(statement.isNull(colorsIndex) ? null : statement.getText(colorsIndex));
                        Set seasons = converters.toStringSet(statement.isNull(seasonsIndex) ? null : statement.getText(seasonsIndex));
                        Number featureFlag;
                        // is_feature has three states: NULL gives a null Boolean, 0 gives false,
                        // and any other value, such as 2, gives true.
                        if (statement.isNull(featureIndex)) {
                            featureFlag = null;
                        } else {
                            featureFlag = (int) statement.getLong(featureIndex);
                        }
                        Boolean feature = featureFlag != null ? Boolean.valueOf(featureFlag.intValue() != 0) : null;
                        // The constructor takes the timestamps and the feature flag first, ahead
                        // of the text fields.
                        clothe = new ClotheEntity(createdAt, updatedAt, feature, id, uri, thumbnailUri, imageId, clothType,
                                sourceType, gender, occasion, category, national, colors, seasons, serverData);
                    } else {
                        clothe = null;
                    }
                } finally {
                    statement.close();
                }
                return clothe;
            }
            case 2: {
                ClotheDaoImpl dao = (ClotheDaoImpl) primary;
                ArrayList list = (ArrayList) secondary;
                SqlConnection connection = (SqlConnection) arg;
                // Inserts the whole list on the connection passed as arg; no row ids are kept.
                dao.insertAdapter.insertAll(connection, list);
                return unit;
            }
            case 3: {
                ValueState state = (ValueState) primary;
                SelectionCallback callback = (SelectionCallback) secondary;
                GridScope scope = (GridScope) arg;
                // The clothes list is read from the state when invoke runs, and the key, content
                // type and item content all capture that same list so their indexes line up.
                List clothes = ((SelectClothesUiState) state.getValue()).clothes;
                KeyFactory keyFactory = new KeyFactory(24);
                int size = clothes.size();
                ItemKeyLambda key = new ItemKeyLambda(21, keyFactory, clothes);
                ContentTypeLambda contentType = new ContentTypeLambda(clothes, 3);
                PickerItemContent content = new PickerItemContent(clothes, callback, state, 2);
                // Registers one grid item per list entry; each index is resolved through the key
                // and content type lambdas before the content renders it.
                scope.items(size, key, contentType, new ComposableBlock(-632812321, content, true));
                return unit;
            }
            case 4: {
                androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl boxScope =
                        (androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl) primary;
                DimensionsState viewState = (DimensionsState) secondary;
                Context context = (Context) arg;
                View cropView = new CropImageView(context, null);
                // Width and height come from the box's packed constraints, so the crop view gets
                // the size the box offers at this moment.
                long constraints = boxScope.constraints;
                int width = ConstraintsUtil.width(constraints);
                int height = ConstraintsUtil.height(constraints);
                cropView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                // Stores the new view in viewState so other code can reach the same CropImageView;
                // the view is also the branch's result.
                viewState.setValue(cropView);
                return cropView;
            }
            case 5: {
                ClickAction action = (ClickAction) primary;
                ValueState state = (DimensionsState) secondary;
                // Runs the action only while the state holds false, so a true value suppresses it;
                // the cast needs the state to hold a non-null Boolean.
                if (!(Boolean) state.getValue()) {
                    action.invoke();
                }
                return unit;
            }
            case 6: {
                LifecycleHost host = (LifecycleHost) primary;
                HomeViewModel viewModel = (HomeViewModel) secondary;
                // Adds an observer built on the view model to the host's lifecycle and returns a
                // DisposeAction built from the same host and observer.
                StateLifecycleObserver observer = new StateLifecycleObserver(viewModel, 0);
                host.getLifecycle().addObserver(observer);
                return new DisposeAction(4, host, observer);
            }
            case 7: {
                HomeViewModel viewModel = (HomeViewModel) primary;
                Uri uri = (Uri) secondary;
                // arg is a Boolean; the URI is passed to selectImageUri as a string only when it
                // is true, and otherwise nothing changes.
                if ((Boolean) arg) {
                    String uriString = uri.toString();
                    viewModel.selectImageUri(uriString);
                }
                return unit;
            }
            case 8: {
                HomeViewModel viewModel = (HomeViewModel) primary;
                ValueState filterState = (ValueState) secondary;
                Occasion occasion = (Occasion) arg;
                // The occasion is selected first, then the current filter value is applied, and
                // only then is the click logged.
                viewModel.selectOccasion(occasion);
                viewModel.applyFilter((OutfitItem) filterState.getValue());
                Analytics.logEvent("EDITOR_CLOTHES_CLICK_OCCASION");
                return unit;
            }
            case 9: {
                HandlerHolder holder = (HandlerHolder) primary;
                DelayedRunnable runnable = (DelayedRunnable) secondary;
                // Removes pending posts of this runnable from the holder's handler; if none are
                // queued, nothing changes.
                holder.handler.removeCallbacks(runnable);
                return unit;
            }
            case 10: {
                ValueState state = (DimensionsState) primary;
                PickerCallback callback = (PickerCallback) secondary;
                GridScope scope = (GridScope) arg;
                // Same grid pattern as case 3, but over ClotheListUiState, with a PickerCallback
                // for item actions.
                List clothes = ((ClotheListUiState) state.getValue()).clothes;
                KeySelector keySelector = new KeySelector(7);
                int size = clothes.size();
                ItemKeyAdapter key = new ItemKeyAdapter(2, keySelector, clothes);
                ContentTypeLambda contentType = new ContentTypeLambda(clothes, 9);
                PickerItemContent content = new PickerItemContent(clothes, callback, state, 3);
                scope.items(size, key, contentType, new ComposableBlock(-632812321, content, true));
                return unit;
            }
            case 11: {
                String clotheId = (String) primary;
                Converters converters = ((InputClotheDaoImpl) secondary).converters;
                SqlConnection connection = (SqlConnection) arg;
                // Mirror of case 1 for input_clothe. created_at and updated_at are resolved and
                // read last, which changes nothing because every index is looked up by name.
                SqlStatement statement = connection.prepare("SELECT * FROM input_clothe WHERE id = ?");
                InputClotheEntity inputClothe;
                try {
                    statement.bindText(1, clotheId);
                    int idIndex = StatementUtil.getColumnIndexOrThrow(statement, "id");
                    int uriIndex = StatementUtil.getColumnIndexOrThrow(statement, "uri");
                    int thumbnailUriIndex = StatementUtil.getColumnIndexOrThrow(statement, "thumbnail_uri");
                    int imageIdIndex = StatementUtil.getColumnIndexOrThrow(statement, "image_id");
                    int clothTypeIndex = StatementUtil.getColumnIndexOrThrow(statement, "cloth_type");
                    int sourceTypeIndex = StatementUtil.getColumnIndexOrThrow(statement, "source_type");
                    int serverDataIndex = StatementUtil.getColumnIndexOrThrow(statement, "is_server_data");
                    int genderIndex = StatementUtil.getColumnIndexOrThrow(statement, "gender");
                    int occasionIndex = StatementUtil.getColumnIndexOrThrow(statement, "occasion");
                    int categoryIndex = StatementUtil.getColumnIndexOrThrow(statement, "category");
                    int nationalIndex = StatementUtil.getColumnIndexOrThrow(statement, "national");
                    int colorsIndex = StatementUtil.getColumnIndexOrThrow(statement, "colors");
                    int seasonsIndex = StatementUtil.getColumnIndexOrThrow(statement, "seasons");
                    int featureIndex = StatementUtil.getColumnIndexOrThrow(statement, "is_feature");
                    int createdAtIndex = StatementUtil.getColumnIndexOrThrow(statement, "created_at");
                    int updatedAtIndex = StatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                    // No row gives a null result; a row maps exactly as in case 1, with the same
                    // three-state is_feature handling.
                    if (statement.step()) {
                        String id = statement.getText(idIndex);
                        String uri = statement.getText(uriIndex);
                        String thumbnailUri = statement.getText(thumbnailUriIndex);
                        String imageId = statement.getText(imageIdIndex);
                        String clothType = statement.getText(clothTypeIndex);
                        String sourceType = statement.getText(sourceTypeIndex);
                        boolean serverData = (int) statement.getLong(serverDataIndex) != 0;
                        String gender = statement.isNull(genderIndex) ? null : statement.getText(genderIndex);
                        String occasion = statement.isNull(occasionIndex) ? null : statement.getText(occasionIndex);
                        String category = statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex);
                        String national = statement.isNull(nationalIndex) ? null : statement.getText(nationalIndex);
                        Set colors = converters.toStringSet(statement.isNull(colorsIndex) ? null : statement.getText(colorsIndex));
                        Set seasons = converters.toStringSet(statement.isNull(seasonsIndex) ? null : statement.getText(seasonsIndex));
                        Number featureFlag;
                        if (statement.isNull(featureIndex)) {
                            featureFlag = null;
                        } else {
                            featureFlag = (int) statement.getLong(featureIndex);
                        }
                        Boolean feature = featureFlag != null ? Boolean.valueOf(featureFlag.intValue() != 0) : null;
                        long createdAt = statement.getLong(createdAtIndex);
                        long updatedAt = statement.getLong(updatedAtIndex);
                        inputClothe = new InputClotheEntity(createdAt, updatedAt, feature, id, uri, thumbnailUri, imageId,
                                clothType, sourceType, gender, occasion, category, national, colors, seasons, serverData);
                    } else {
                        inputClothe = null;
                    }
                } finally {
                    statement.close();
                }
                return inputClothe;
            }
            case 12: {
                InputClotheDaoImpl dao = (InputClotheDaoImpl) primary;
                ArrayList list = (ArrayList) secondary;
                SqlConnection connection = (SqlConnection) arg;
                UpsertAdapter upsertAdapter = dao.upsertAdapter;
                // The result holds one entry per input entity, in input order: the new row id when
                // the insert succeeds.
                ListBuilder ids = ListBuilders.create();
                int size = list.size();
                int index = 0;
                while (index < size) {
                    Object entity = list.get(index);
                    index++;
                    // Insert first; on a constraint conflict fall back to an update and record -1.
                    try {
                        ids.add(Long.valueOf(((EntityInsertAdapter) upsertAdapter.insertAdapter).insertAndReturnId(connection, entity)));
                    } catch (SQLException e) {
                        UpsertAdapter.checkUniqueConstraint(e);
                        ((EntityUpdateAdapter) upsertAdapter.updateAdapter).handle(connection, entity);
                        ids.add(Long.valueOf(-1L));
                    }
                }
                return ListBuilders.build(ids);
            }
            case 13: {
                NavigationHost host = (NavigationHost) primary;
                Activity activity = (Activity) secondary;
                int requestCode = (Integer) arg;
                // Launches an ActivityResultRequest for this activity and the request code from
                // arg, passing false as the second argument.
                host.launch(new ActivityResultRequest(activity, requestCode), false);
                return unit;
            }
            case 14: {
                // Color grid: the list is captured directly instead of being read from state, and
                // the DimensionsState goes to each item's content.
                List colors = (List) primary;
                DimensionsState state = (DimensionsState) secondary;
                GridScope scope = (GridScope) arg;
                KeySelector keySelector = new KeySelector(14);
                int size = colors.size();
                ItemKeyAdapter key = new ItemKeyAdapter(11, keySelector, colors);
                ContentTypeLambda contentType = new ContentTypeLambda(colors, 10);
                StateItemContent content = new StateItemContent(colors, state, 0);
                scope.items(size, key, contentType, new ComposableBlock(-632812321, content, true));
                return unit;
            }
            case 15: {
                ValueState state = (DimensionsState) secondary;
                Context context = (Context) primary;
                LazyScope scope = (LazyScope) arg;
                // Grouped clothes are read from the state at invoke time; the same list backs the
                // keys, content types and item content.
                List clothes = ((ClotheGroupUiState) state.getValue()).clothes;
                KeySelector keySelector = new KeySelector(18);
                int size = clothes.size();
                ItemKeyAdapter key = new ItemKeyAdapter(18, keySelector, clothes);
                ContentTypeLambda contentType = new ContentTypeLambda(clothes, 12);
                PickerItemContent content = new PickerItemContent(clothes, context, state, 4);
                scope.items(size, key, contentType, new ComposableBlock(699646206, content, true));
                // Appends one trailing item after all the clothes, so it always sits at the end of
                // the list.
                LazyScope.item(scope, null, new KeySelector(19), ListExtras.TRAILING_ITEM, 5);
                return unit;
            }
            case 16: {
                OutfitDaoImpl dao = (OutfitDaoImpl) primary;
                ArrayList list = (ArrayList) secondary;
                SqlConnection connection = (SqlConnection) arg;
                CrossRefAdapter adapter = dao.crossRefAdapter;
                // INSERT OR REPLACE means a duplicate (outfit_id, clothe_id) pair replaces the
                // existing row instead of failing.
                SqlStatement statement = connection.prepare(
                        "INSERT OR REPLACE INTO `outfit_clothe_cross_ref` (`outfit_id`,`clothe_id`) VALUES (?,?)");
                try {
                    int size = list.size();
                    int index = 0;
                    while (index < size) {
                        Object crossRef = list.get(index);
                        index++;
                        // Null entries are skipped; each non-null ref is bound, executed, then
                        // reset, so the single prepared statement is reused for the next pair.
                        if (crossRef != null) {
                            adapter.bind(statement, crossRef);
                            statement.step();
                            statement.reset();
                        }
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        // When a failure occurs, the statement is closed with the thrown error
                        // passed along, and the error then propagates.
                        Closeables.closeFinally(statement, e);
                    }
                }
                // On the normal path the statement is closed with no pending error.
                Closeables.closeFinally(statement, null);
                return unit;
            }
            case 17: {
                OutfitDaoImpl dao = (OutfitDaoImpl) primary;
                OutfitEntity entity = (OutfitEntity) secondary;
                SqlConnection connection = (SqlConnection) arg;
                // Returns the new outfit row id from the adapter as the invoke result.
                return dao.outfitAdapter.insertAndReturnId(connection, entity);
            }
            case 18: {
                ClotheInsertHelper helper = (ClotheInsertHelper) primary;
                ArrayList list = (ArrayList) secondary;
                SqlConnection connection = (SqlConnection) arg;
                // Same bulk insert as case 2, done through the helper's adapter.
                helper.adapter.insertAll(connection, list);
                return unit;
            }
            case 19: {
                LifecycleHost host = (LifecycleHost) primary;
                ToggleState toggleState = (ToggleState) secondary;
                // Observer over the toggle state; the registration and the returned DisposeAction
                // follow the same pattern as case 6.
                StateLifecycleObserver observer = new StateLifecycleObserver(toggleState, 4);
                host.getLifecycle().addObserver(observer);
                return new DisposeAction(8, host, observer);
            }
            case 20: {
                SearchViewModel viewModel = (SearchViewModel) primary;
                ClickAction onClick = (ClickAction) secondary;
                NavGraphScope scope = (NavGraphScope) arg;
                // Method reference that binds navigateToOnboarding to the view model; the home
                // screen content uses it.
                MethodReference navigateToOnboarding = new MethodReference(0, viewModel, OnboardingNavigator.class,
                        "navigateToOnboarding", "navigateToOnboarding(Landroidx/navigation/NavController;)V", 1, 1);
                ScreenContent screenContent = new ScreenContent(3, navigateToOnboarding, onClick);
                ComposableBlock screenBlock = new ComposableBlock(-840295464, screenContent, true);
                NavigatorRegistry registry = scope.navigatorProvider;
                // Both destinations use the ScreenNavigator looked up from the scope's registry.
                ScreenNavigator navigator = (ScreenNavigator) registry.getNavigator(KotlinClasses.of(ScreenNavigator.class));
                ClassRef route = ClassReferences.get(HomeScreenRoute.class);
                // The home route gets content built from the onboarding navigation and onClick.
                scope.addDestination(new ScreenDestination(navigator, route, screenBlock));
                CallbackContent callbackContent = new CallbackContent(onClick, 6);
                ComposableBlock callbackBlock = new ComposableBlock(1138571080, callbackContent, true);
                ScreenNavigator secondNavigator = (ScreenNavigator) registry.getNavigator(KotlinClasses.of(ScreenNavigator.class));
                ClassRef secondRoute = ClassReferences.get(OutfitScreenRoute.class);
                // The outfit route gets content built from onClick only.
                scope.addDestination(new ScreenDestination(secondNavigator, secondRoute, callbackBlock));
                return unit;
            }
            case 21: {
                // Returns true and dismisses when a touch-down lands outside the rounded bounds.
                RoundedBounds bounds = (RoundedBounds) primary;
                DismissCallback dismissCallback = (DismissCallback) secondary;
                MotionEvent event = (MotionEvent) arg;
                boolean handled;
                // Only ACTION_DOWN (0) is tested; every other action returns false and never
                // dismisses.
                if (event.getAction() == 0) {
                    long position = OffsetFactory.of(event.getX(), event.getY());
                    float bottom = bounds.bottom;
                    float top = bounds.top;
                    float right = bounds.right;
                    float pointX = OffsetMath.x(position);
                    float left = bounds.left;
                    boolean inside;
                    hitTest: {
                        // The rectangle test comes first: left and top edges are inclusive, right
                        // and bottom exclusive, so a point exactly on the right or bottom edge
                        // counts as outside.
                        if (!(pointX < left) && !(OffsetMath.x(position) >= right)
                                && !(OffsetMath.y(position) < top) && !(OffsetMath.y(position) >= bottom)) {
                            long bottomRight = bounds.bottomRightRadius;
                            long topRight = bounds.topRightRadius;
                            long topLeft = bounds.topLeftRadius;
                            long bottomLeft = bounds.bottomLeftRadius;
                            RoundedBounds scaled = bounds.scaled;
                            // The radius-scaled copy is computed once and cached in bounds.scaled,
                            // and later touches reuse it.
                            if (scaled == null) {
                                // Each minScale call pairs the two radii on one side with that
                                // side's length, chaining from 1.0; the final factor multiplies
                                // every radius and edge.
                                float scale = RoundedBounds.minScale(RoundedBounds.minScale(RoundedBounds.minScale(
                                        RoundedBounds.minScale(1.0F, CornerRadiusMath.y(bottomLeft), CornerRadiusMath.y(topLeft), bounds.height()),
                                        CornerRadiusMath.x(topLeft), CornerRadiusMath.x(topRight), bounds.width()),
                                        CornerRadiusMath.y(topRight), CornerRadiusMath.y(bottomRight), bounds.height()),
                                        CornerRadiusMath.x(bottomRight), CornerRadiusMath.x(bottomLeft), bounds.width());
                                long newTopLeft = CornerRadiusFactory.of(CornerRadiusMath.x(topLeft) * scale, CornerRadiusMath.y(topLeft) * scale);
                                long newTopRight = CornerRadiusFactory.of(CornerRadiusMath.x(topRight) * scale, CornerRadiusMath.y(topRight) * scale);
                                long newBottomRight = CornerRadiusFactory.of(CornerRadiusMath.x(bottomRight) * scale, CornerRadiusMath.y(bottomRight) * scale);
                                long newBottomLeft = CornerRadiusFactory.of(CornerRadiusMath.x(bottomLeft) * scale, CornerRadiusMath.y(bottomLeft) * scale);
                                scaled = new RoundedBounds(left * scale, top * scale, right * scale, bottom * scale,
                                        newTopLeft, newTopRight, newBottomRight, newBottomLeft);
                                bounds.scaled = scaled;
                            }
                            long scaledBottomLeft = scaled.bottomLeftRadius;
                            long scaledBottomRight = scaled.bottomRightRadius;
                            long scaledTopRight = scaled.topRightRadius;
                            long scaledTopLeft = scaled.topLeftRadius;
                            float dx;
                            float dy;
                            float radiusX;
                            float radiusY;
                            // A point inside one corner's radius box is measured from that
                            // corner's ellipse centre, which gives dx and dy.
                            if (OffsetMath.x(position) < CornerRadiusMath.x(scaledTopLeft) + left
                                    && OffsetMath.y(position) < CornerRadiusMath.y(scaledTopLeft) + top) {
                                dx = OffsetMath.x(position) - left - CornerRadiusMath.x(scaledTopLeft);
                                dy = OffsetMath.y(position) - top - CornerRadiusMath.y(scaledTopLeft);
                                radiusX = CornerRadiusMath.x(scaledTopLeft);
                                radiusY = CornerRadiusMath.y(scaledTopLeft);
                            } else if (OffsetMath.x(position) > right - CornerRadiusMath.x(scaledTopRight)
                                    && OffsetMath.y(position) < CornerRadiusMath.y(scaledTopRight) + top) {
                                dx = OffsetMath.x(position) - right + CornerRadiusMath.x(scaledTopRight);
                                dy = OffsetMath.y(position) - top - CornerRadiusMath.y(scaledTopRight);
                                radiusX = CornerRadiusMath.x(scaledTopRight);
                                radiusY = CornerRadiusMath.y(scaledTopRight);
                            } else if (OffsetMath.x(position) > right - CornerRadiusMath.x(scaledBottomRight)
                                    && OffsetMath.y(position) > bottom - CornerRadiusMath.y(scaledBottomRight)) {
                                dx = OffsetMath.x(position) - right + CornerRadiusMath.x(scaledBottomRight);
                                dy = OffsetMath.y(position) - bottom + CornerRadiusMath.y(scaledBottomRight);
                                radiusX = CornerRadiusMath.x(scaledBottomRight);
                                radiusY = CornerRadiusMath.y(scaledBottomRight);
                            } else {
                                // Outside all four corner boxes the point lies in the
                                // straight-edged part, so it is inside without an ellipse test.
                                if (!(OffsetMath.x(position) < CornerRadiusMath.x(scaledBottomLeft) + left)
                                        || !(OffsetMath.y(position) > bottom - CornerRadiusMath.y(scaledBottomLeft))) {
                                    inside = true;
                                    break hitTest;
                                }
                                dx = OffsetMath.x(position) - left - CornerRadiusMath.x(scaledBottomLeft);
                                float offsetY = OffsetMath.y(position) - bottom;
                                dy = CornerRadiusMath.y(scaledBottomLeft) + offsetY;
                                radiusX = CornerRadiusMath.x(scaledBottomLeft);
                                radiusY = CornerRadiusMath.y(scaledBottomLeft);
                            }
                            // Ellipse test against the corner radii. Example: top-left radius 10
                            // by 10 with left = top = 0; a touch at (1,1) gives dx = dy = -9,
                            // normalized -0.9 each, sum 1.62 > 1, so it is outside and dismissed;
                            // at (5,5) the sum is 0.5, so it is inside.
                            float normalizedX = dx / radiusX;
                            float normalizedY = dy / radiusY;
                            if (!(normalizedY * normalizedY + normalizedX * normalizedX <= 1.0F)) {
                                inside = false;
                            } else {
                                inside = true;
                            }
                        } else {
                            inside = false;
                        }
                    }
                    // Returns true exactly when the touch is outside, after dismissing; touches
                    // inside are not consumed.
                    handled = !inside;
                    if (!inside) {
                        dismissCallback.dismiss();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 22: {
                ValueState state = (ValueState) primary;
                DimensionsState selectionState = (DimensionsState) secondary;
                LazyScope scope = (LazyScope) arg;
                // The first state supplies the home clothes, the second goes to each item's
                // content, and one trailing item follows the list.
                List clothes = ((HomeClothesUiState) state.getValue()).clothes;
                KeyMapper keyMapper = new KeyMapper(21);
                int size = clothes.size();
                ItemKeyFunction key = new ItemKeyFunction(11, keyMapper, clothes);
                ContentTypeLambda contentType = new ContentTypeLambda(clothes, 19);
                StateItemContent content = new StateItemContent(clothes, selectionState, 1);
                scope.items(size, key, contentType, new ComposableBlock(699646206, content, true));
                LazyScope.item(scope, null, new KeyMapper(22), GridExtras.TRAILING_ITEM, 5);
                return unit;
            }
            default: {
                // Any other caseId forwards the list to the stored callback, then sets the state
                // to null; the callback runs while the state still holds its previous value.
                ClickAction2 callback = (ClickAction2) primary;
                DimensionsState state = (DimensionsState) secondary;
                List list = (List) arg;
                callback.invoke(list);
                state.setValue(null);
                return unit;
            }
        }
    }
}
