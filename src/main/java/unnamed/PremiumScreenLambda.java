/*
 * Drives the premium purchase screen through one function type whose kind selects the work. Kind 0
 * wraps the screen in a surface and passes it a remembered kind-1 instance. Kind 1 resolves the
 * host window, collects the view model's plan and purchase states, draws the plan content with
 * remembered callbacks, and then draws a loader or dialog chosen by purchase state. The kind-2
 * instance it creates is the content's plan handler. Through the default branch, that handler
 * builds and validates billing flow parameters, launches the flow, and on failure sets
 * PurchaseFailed and logs analytics.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.android.gms.internal.play_billing.zzbl;
import com.google.android.gms.internal.play_billing.zzca;
import com.calvoza.telrevel.iap.BillingPlan;
import com.calvoza.telrevel.screen.premium.PremiumActivity;
import com.calvoza.telrevel.screen.premium.PurchaseFailedException;
import com.calvoza.telrevel.virtualtryon.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PremiumScreenLambda implements ComposableFunction2 {
    /**
     * 0 wraps the screen, 1 composes it, and any other value handles a plan purchase that receives
     * a PlanInfo and a Boolean.
     */
    public final int kind;
    public final PremiumActivity activity;

    public PremiumScreenLambda(PremiumActivity premiumActivity, int i) {
        this.kind = i;
        this.activity = premiumActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.kind;
        Object unit = UnitValue.INSTANCE;
        PremiumActivity premiumActivity = this.activity;
        int replacementFlag = 1;
        switch (i) {
            case 0: {
                ComposerState composer = (ComposerState) first;
                int flags = (Integer) second;
                int stable = PremiumActivity.stable;
                // The group is skipped only when the low two bits of flags equal 2 and the
                // composer allows skipping. For example, flags 2 can skip, while flags 0 or 3
                // always compose the body.
                if ((flags & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The screen body is passed as a remembered kind-1 lambda, so the same
                    // instance is reused across recompositions of this wrapper.
                    SurfaceHost.compose(false, ComposableLambdas.rememberLambda(-1873816636, new PremiumScreenLambda(premiumActivity, 1), composer), composer, 48);
                }
                return unit;
            }
            case 1: {
                ComposerState composer = (ComposerState) first;
                int flags = (Integer) second;
                int stable = PremiumActivity.stable;
                if ((flags & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    DefaultsEntry screenDefaults = ScreenDefaults.ENTRY;
                    // These groups must stay balanced and close in reverse order. The inner group
                    // closes after the window lookup, the holder group closes next, and this outer
                    // group closes last.
                    composer.startReplaceableGroup(-715745933);
                    composer.startReplaceableGroup(1009281237);
                    View view = (View) composer.consume(AndroidCompositionLocals_androidKt.LocalView);
                    ViewParent parent = view.getParent();
                    // A view whose parent is a DialogWindowHost uses that host's window; otherwise
                    // the window comes from the enclosing activity.
                    DialogWindowHost windowHost = parent instanceof DialogWindowHost ? (DialogWindowHost) parent : null;
                    Window window = windowHost != null ? windowHost.getHostWindow() : null;
                    if (window == null) {
                        // Walk the context chain up to the hosting activity
                        Context context = ((View) composer.consume(AndroidCompositionLocals_androidKt.LocalView)).getContext();
                        // getClass() throws a NullPointerException on a null context, so the loop
                        // never continues with null.
                        context.getClass();
                        while (true) {
                            if (context instanceof Activity) {
                                window = ((Activity) context).getWindow();
                                break;
                            } else if (context instanceof ContextWrapper) {
                                context = ((ContextWrapper) context).getBaseContext();
                                context.getClass();
                            } else {
                                window = null;
                                break;
                            }
                        }
                    }
                    composer.endGroup(false);
                    View hostView = (View) composer.consume(AndroidCompositionLocals_androidKt.LocalView);
                    composer.startReplaceableGroup(511388516);
                    // The | operator evaluates both changed calls on every pass. Each call
                    // compares its value with the one stored last time, so the holder is rebuilt
                    // when either the view or the window differs.
                    boolean changed = composer.changed(hostView) | composer.changed(window);
                    Object holderSlot = composer.rememberedValue();
                    Object empty = ComposerConstants.EMPTY;
                    // Every remember block follows this pattern. A new object is built on the
                    // first composition, when the slot holds the EMPTY marker, or when its key
                    // changed; otherwise the stored instance is reused. Slots are read in call
                    // order, so these blocks must run in the same order and number on every pass.
                    if (changed || holderSlot == empty) {
                        holderSlot = new WindowHolder(hostView, window);
                        composer.updateRememberedValue(holderSlot);
                    }
                    composer.endGroup(false);
                    WindowHolder windowHolder = (WindowHolder) holderSlot;
                    composer.endGroup(false);
                    boolean holderChanged = composer.changed(windowHolder);
                    Object effectSlot = composer.rememberedValue();
                    if (holderChanged || effectSlot == empty) {
                        effectSlot = new DispatchLambda(windowHolder, 21);
                        composer.updateRememberedValue(effectSlot);
                    }
                    // The effect is keyed on windowHolder, so a new holder from a new view or
                    // window replaces the effect built from DispatchLambda.
                    androidx.compose.runtime.StateKt.DisposableEffect(new Object[]{windowHolder}, (Function1) effectSlot);
                    // The plan state feeds the content, and the purchase state selects the overlay
                    // drawn after it.
                    androidx.compose.runtime.State planStateValue = androidx.lifecycle.compose.LifecycleKt.collectAsStateWithLifecycle(premiumActivity.getViewModel().planState, null, null, null);
                    androidx.compose.runtime.State purchaseStateValue = androidx.lifecycle.compose.LifecycleKt.collectAsStateWithLifecycle(premiumActivity.getViewModel().purchaseState, null, null, null);
                    PremiumPlanState premiumPlanState = (PremiumPlanState) planStateValue.getValue();
                    boolean h = composer.changedInstance(premiumActivity);
                    Object planSlot = composer.rememberedValue();
                    if (h || planSlot == empty) {
                        // The plan handler is this class with kind 2 and the same activity. When
                        // the content invokes it with a PlanInfo and a Boolean, control lands in
                        // the default branch below.
                        planSlot = new PremiumScreenLambda(premiumActivity, 2);
                        composer.updateRememberedValue(planSlot);
                    }
                    ComposableFunction2 planHandler = (ComposableFunction2) planSlot;
                    boolean h2 = composer.changedInstance(premiumActivity);
                    Object primarySlot = composer.rememberedValue();
                    if (h2 || primarySlot == empty) {
                        // The three action callbacks are PremiumCallbacks kinds 6, 7 and 8. Each
                        // is recreated only when the activity instance changes.
                        primarySlot = new PremiumCallbacks(premiumActivity, 6);
                        composer.updateRememberedValue(primarySlot);
                    }
                    Callable2 primaryAction = (Callable2) primarySlot;
                    boolean h3 = composer.changedInstance(premiumActivity);
                    Object secondarySlot = composer.rememberedValue();
                    if (h3 || secondarySlot == empty) {
                        secondarySlot = new PremiumCallbacks(premiumActivity, 7);
                        composer.updateRememberedValue(secondarySlot);
                    }
                    Callable2 secondaryAction = (Callable2) secondarySlot;
                    boolean h4 = composer.changedInstance(premiumActivity);
                    Object tertiarySlot = composer.rememberedValue();
                    if (h4 || tertiarySlot == empty) {
                        tertiarySlot = new PremiumCallbacks(premiumActivity, 8);
                        composer.updateRememberedValue(tertiarySlot);
                    }
                    Callable2 tertiaryAction = (Callable2) tertiarySlot;
                    PremiumPlanViewModel premiumPlanViewModel = premiumActivity.getViewModel();
                    boolean h5 = composer.changedInstance(premiumPlanViewModel);
                    Object selectSlot = composer.rememberedValue();
                    if (h5 || selectSlot == empty) {
                        // These are bound references to the view model's setSelectedBillingPlan
                        // and setPromotedBillingPlan. They are keyed on the view model instance,
                        // so a replaced view model yields fresh references.
                        selectSlot = new FocusActionRouter(1, premiumPlanViewModel, PremiumPlanViewModel.class, "setSelectedBillingPlan", "setSelectedBillingPlan(Lcom/calvoza/telrevel/iap/BillingPlan;)V", 0, 22);
                        composer.updateRememberedValue(selectSlot);
                    }
                    SingleArgFunction selectPlan = (SingleArgFunction) (BoundMethodRef) selectSlot;
                    PremiumPlanViewModel promotedViewModel = premiumActivity.getViewModel();
                    boolean h6 = composer.changedInstance(promotedViewModel);
                    Object promoteSlot = composer.rememberedValue();
                    if (h6 || promoteSlot == empty) {
                        promoteSlot = new FocusActionRouter(1, promotedViewModel, PremiumPlanViewModel.class, "setPromotedBillingPlan", "setPromotedBillingPlan(Lcom/calvoza/telrevel/iap/BillingPlan;)V", 0, 23);
                        composer.updateRememberedValue(promoteSlot);
                    }
                    // The main content is composed first, so the overlay or dialog chosen below is
                    // drawn after it.
                    PremiumScreenKt.premiumContent(premiumPlanState, planHandler, primaryAction, secondaryAction, tertiaryAction, selectPlan, (SingleArgFunction) (BoundMethodRef) promoteSlot, null, composer, 8);
                    // Ordinals 0 and 2 show a loading overlay, 1 shows nothing, 3 a
                    // purchase-failed alert, 4 an action dialog and 5 a success alert.
                    switch (((PurchaseState) purchaseStateValue.getValue()).ordinal()) {
                        case 0:
                        case 2:
                            // Each case opens its own replace group, so switching states swaps the
                            // overlay's remembered slots instead of reusing another case's slots.
                            composer.startReplaceGroup(-1180144360);
                            LoadingViews.loadingOverlay(null, composer, 0);
                            composer.endGroup(false);
                            break;
                        case 1:
                            composer.startReplaceGroup(-1146374200);
                            composer.endGroup(false);
                            return unit;
                        case 3: {
                            composer.startReplaceGroup(-1179984896);
                            String title = StringResources.stringResource(R.string.popup_purchase_failed_title, composer);
                            String body = StringResources.stringResource(R.string.popup_purchase_failed_body, composer);
                            String ok = StringResources.stringResource(R.string.common_ok, composer);
                            boolean dismissChanged = composer.changedInstance(premiumActivity);
                            Object dismissSlot = composer.rememberedValue();
                            if (dismissChanged || dismissSlot == empty) {
                                // Each dialog uses its own pair of PremiumCallbacks kinds for
                                // dismiss and confirm: 0 and 1 here, 2 and 3 for the action
                                // dialog, and 4 and 5 for success.
                                dismissSlot = new PremiumCallbacks(premiumActivity, 0);
                                composer.updateRememberedValue(dismissSlot);
                            }
                            Callable2 onDismiss = (Callable2) dismissSlot;
                            boolean confirmChanged = composer.changedInstance(premiumActivity);
                            Object confirmSlot = composer.rememberedValue();
                            if (confirmChanged || confirmSlot == empty) {
                                confirmSlot = new PremiumCallbacks(premiumActivity, 1);
                                composer.updateRememberedValue(confirmSlot);
                            }
                            Dialogs.alertDialog(onDismiss, title, body, null, ok, (Callable2) confirmSlot, null, null, composer, 0, 200);
                            composer.endGroup(false);
                            return unit;
                        }
                        case 4: {
                            composer.startReplaceGroup(-1179444907);
                            boolean dismissChanged = composer.changedInstance(premiumActivity);
                            Object dismissSlot = composer.rememberedValue();
                            if (dismissChanged || dismissSlot == empty) {
                                dismissSlot = new PremiumCallbacks(premiumActivity, 2);
                                composer.updateRememberedValue(dismissSlot);
                            }
                            Callable2 onDismiss = (Callable2) dismissSlot;
                            boolean confirmChanged = composer.changedInstance(premiumActivity);
                            Object confirmSlot = composer.rememberedValue();
                            if (confirmChanged || confirmSlot == empty) {
                                confirmSlot = new PremiumCallbacks(premiumActivity, 3);
                                composer.updateRememberedValue(confirmSlot);
                            }
                            Dialogs.actionDialog(onDismiss, (Callable2) confirmSlot, composer, 0);
                            composer.endGroup(false);
                            return unit;
                        }
                        case 5: {
                            composer.startReplaceGroup(-1178926060);
                            String title = StringResources.stringResource(R.string.popup_purchase_success_title, composer);
                            String body = StringResources.stringResource(R.string.popup_purchase_success_body, composer);
                            String ok = StringResources.stringResource(R.string.common_ok, composer);
                            boolean dismissChanged = composer.changedInstance(premiumActivity);
                            Object dismissSlot = composer.rememberedValue();
                            if (dismissChanged || dismissSlot == empty) {
                                dismissSlot = new PremiumCallbacks(premiumActivity, 4);
                                composer.updateRememberedValue(dismissSlot);
                            }
                            Callable2 onDismiss = (Callable2) dismissSlot;
                            boolean confirmChanged = composer.changedInstance(premiumActivity);
                            Object confirmSlot = composer.rememberedValue();
                            if (confirmChanged || confirmSlot == empty) {
                                confirmSlot = new PremiumCallbacks(premiumActivity, 5);
                                composer.updateRememberedValue(confirmSlot);
                            }
                            Dialogs.alertDialog(onDismiss, title, body, null, ok, (Callable2) confirmSlot, null, null, composer, 0, 200);
                            composer.endGroup(false);
                            return unit;
                        }
                        default:
                            // An ordinal outside 0 to 5 still opens and closes a group before
                            // ErrorReporter.noWhenBranchMatched runs.
                            composer.startReplaceGroup(-1146449698);
                            composer.endGroup(false);
                            ErrorReporter.noWhenBranchMatched();
                            return null;
                    }
                }
                return unit;
            }
            default: {
                BillingPlan planInfo = (BillingPlan) first;
                boolean booleanValue = (Boolean) second;
                int stable = PremiumActivity.stable;
                // The getClass() calls act as null checks, so a null PlanInfo or view model throws
                // before any billing work.
                planInfo.getClass();
                PremiumPlanViewModel viewModel = premiumActivity.getViewModel();
                viewModel.getClass();
                ProductInfo productDetails = planInfo.productDetails;
                // Without product details nothing is launched or logged, and the handler returns
                // unit.
                if (productDetails != null) {
                    boolean subscription = planInfo.isSubscription();
                    String offerToken = "";
                    String candidate;
                    // Because subscription is already true here, the second test reduces to
                    // !booleanValue. A subscription plan with false takes the first listed offer's
                    // token. A subscription with true, or any other plan, takes the selected
                    // offer's token. A missing token leaves offerToken empty.
                    if (subscription && (!planInfo.isSubscription() || !booleanValue)) {
                        ArrayList offers;
                        SubscriptionOffer offer;
                        if (productDetails != null && (offers = productDetails.subscriptionOffers) != null) {
                            offer = (SubscriptionOffer) CollectionUtils.firstOrNull(offers);
                        } else {
                            offer = null;
                        }
                        candidate = offer != null ? offer.offerToken : null;
                        if (candidate != null) {
                            offerToken = candidate;
                        }
                    } else {
                        SubscriptionOffer selected = (SubscriptionOffer) planInfo.selectedOffer.getValue();
                        candidate = selected != null ? selected.offerToken : null;
                        if (candidate != null) {
                            offerToken = candidate;
                        }
                    }
                    ParamsBuilder params = new ParamsBuilder(7, '\0');
                    params.productDetails = productDetails;
                    // A one-time offer token, when present, is stored first. For plans that are
                    // not one-time, the validation step below overwrites it with offerToken.
                    if (productDetails.getOneTimeOffer() != null) {
                        productDetails.getOneTimeOffer().getClass();
                        String oneTimeToken = productDetails.getOneTimeOffer().offerToken;
                        if (oneTimeToken != null) {
                            params.offerToken = oneTimeToken;
                        }
                    }
                    // Builds the billing flow parameters and launches the purchase
                    validation: {
                        // Only plans that are not one-time need offerToken. For example, a
                        // subscription whose chosen offer has no token arrives with "" and fails
                        // here. Every failure call is followed by a break, so if the call returns,
                        // the handler skips the launch and returns null.
                        if (!planInfo.isOneTime()) {
                            if (TextUtils.isEmpty(offerToken)) {
                                ErrorReporter.illegalArgument("offerToken can not be empty");
                                break validation;
                            }
                            params.offerToken = offerToken;
                        }
                        zzbl.zzc((ProductInfo) params.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
                        // The single product entry is copied into a mutable list, and the loop
                        // rejects null entries before the list reaches the flow parameters.
                        List list = fo0.g(new ProductParams(params));
                        ArrayList paramsList = new ArrayList<>(list);
                        if (!paramsList.isEmpty()) {
                            int size = paramsList.size();
                            int index = 0;
                            while (index < size) {
                                Object item = paramsList.get(index);
                                index++;
                                if ((ProductParams) item == null) {
                                    ErrorReporter.illegalArgument("ProductDetailsParams cannot be null.");
                                    break validation;
                                }
                            }
                            FlowParams flowParams = new FlowParams();
                            // hasPackageName is true only when the first product's JSON has a
                            // non-empty packageName value.
                            flowParams.hasPackageName = !((ProductParams) paramsList.get(0)).productDetails.json.optString("packageName").isEmpty();
                            // Both inputs are null and TextUtils.isEmpty(null) is true, so
                            // conflict is 0. The flow is therefore built with fresh update params
                            // and an empty extras list.
                            int conflict = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : replacementFlag;
                            boolean emptyId = TextUtils.isEmpty(null);
                            if (conflict == 0 || emptyId) {
                                flowParams.updateParams = new UpdateParams();
                                flowParams.extras = new ArrayList<>();
                                flowParams.productParamsList = zzca.zzj(paramsList);
                                RepositoryHolder2 billing = viewModel.billing;
                                billing.getClass();
                                ResponseResult result;
                                // When the client is not ready, no flow is launched. The error is
                                // recorded, a BillingTask is started on the billing scope, and a
                                // result with code -1 is built so that the failure path below
                                // runs.
                                if (!billing.isReady()) {
                                    Exception notReady = new Exception("launchBillingFlow: BillingClient is not ready");
                                    CrashReporter.INSTANCE.recordException(notReady);
                                    BuildersKt.launch(billing.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new BillingTask(billing, null, 0));
                                    ResponseBuilder builder = ResponseResult.createDefault();
                                    builder.responseCode = -1;
                                    builder.debugMessage = "BillingClient is not ready";
                                    result = builder.build();
                                } else {
                                    BillingConnection client = billing.client;
                                    client.getClass();
                                    result = client.launchBillingFlow(premiumActivity, flowParams);
                                    result.getClass();
                                }
                                // Any non-zero response code, such as the -1 built above, marks
                                // the purchase as failed. Code 0 leaves purchase state unchanged
                                // here.
                                if (result.responseCode != 0) {
                                    PurchaseFailedException failure = new PurchaseFailedException(Strings.concat("Unable to purchase product ",
                                            planInfo.getProductId(), ", error: ", result.debugMessage));
                                    CrashReporter.INSTANCE.recordException(failure);
                                    MutableStateFlow purchaseState = viewModel.purchaseState;
                                    Object current;
                                    // The loop retries until the compare-and-set succeeds against
                                    // the latest value read, so a concurrent change only causes
                                    // another pass. The final value is always PurchaseFailed.
                                    do {
                                        current = purchaseState.getValue();
                                    } while (!purchaseState.compareAndSet(current, PurchaseState.PurchaseFailed));
                                    Map failedParams = Collections.singletonMap("product_id", planInfo.getProductId());
                                    Analytics.logEvent(new AnalyticsEvent("PREMIUM_PLAN_PURCHASED_FAILED", failedParams));
                                }
                                // The click event is logged on every launch attempt that reaches
                                // this point, after the failure event when there is one.
                                Map clickParams = Collections.singletonMap("product_id", planInfo.getProductId());
                                Analytics.logEvent(new AnalyticsEvent("PREMIUM_PLAN_CLICK_SUBSCRIBE", clickParams));
                                return unit;
                            }
                            ErrorReporter.illegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        } else {
                            ErrorReporter.illegalArgument("Details of the products must be provided.");
                        }
                    }
                    // This line is reached only when a validation step breaks out, and the handler
                    // then returns null instead of unit.
                    unit = null;
                }
                return unit;
            }
        }
    }
}
