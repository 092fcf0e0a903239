/*
 * Drives a scrollable tab row in two modes chosen by the constructor. The mode 1 instance is the
 * composable body: it remembers a coroutine scope value and a SizeHolder, builds the modifier
 * chain, and remembers a mode 0 TabRowLambda that it passes to ImageUploaderHolder.subcompose.
 * Mode 0 is that measure policy. Given a MeasureScope and constraints, it measures every tab at
 * one shared height, totals the width, and hands placement to a TabPlacementLambda. tabRowSource
 * holds InTabs in mode 1 and the SizeHolder in mode 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TabRowLambda extends ComposableLambdaBase implements ComposableFunction2 {
    public final float edgePadding;
    public final ComposableContent tabsContent;
    public final ComposableContent dividerContent;
    public final Object tabRowSource;
    public final int selectedTab;
    public final ComposableContent tabContent;
    public final int mode;

    public TabRowLambda(InTabs tabs, float f, ComposableContent tabsContent, ComposableContent dividerContent, ComposableContent tabContent, int i) {
        super(2);
        this.mode = 1;
        this.tabRowSource = tabs;
        this.edgePadding = f;
        this.tabsContent = tabsContent;
        this.dividerContent = dividerContent;
        this.tabContent = tabContent;
        this.selectedTab = i;
    }

    public TabRowLambda(float f, ComposableContent tabsContent, ComposableContent dividerContent, SizeHolder sizeHolder, int i, ComposableContent tabContent) {
        super(2);
        this.mode = 0;
        this.edgePadding = f;
        this.tabsContent = tabsContent;
        this.dividerContent = dividerContent;
        this.tabRowSource = sizeHolder;
        this.selectedTab = i;
        this.tabContent = tabContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        final float f = this.edgePadding;
        Object obj3 = this.tabRowSource;
        switch (i) {
            case 0:
                final MeasureScope measureScope = (MeasureScope) obj;
                final long j = ((LayoutConstraints) obj2).value;
                TabRowSpec tabRowSpec = TabRowValues.defaultSpec;
                // minWidthPx and edgePaddingPx come from m0 applied to 90 and to the edge padding.
                final int minWidthPx = measureScope.m0(90.0f);
                final int edgePaddingPx = measureScope.m0(f);
                List measurables = measureScope.n(TabSlots.Tabs, this.tabsContent);
                Number number = 0;
                int size = measurables.size();
                // The tab height is the largest maxIntrinsicHeight across all tabs, each queried
                // with Integer.MAX_VALUE; with no tabs it stays 0.
                for (int i2 = 0; i2 < size; i2++) {
                    number = Integer.valueOf(Math.max(number.intValue(), ((MeasurableItem) measurables.get(i2)).maxIntrinsicHeight(Integer.MAX_VALUE)));
                }
                int intValue = number.intValue();
                // Every tab is measured against constraints copied from j with minWidthPx and the
                // shared height, so all tabs come out the same height.
                long tabConstraints = LayoutConstraints.copy(j, minWidthPx, 0, intValue, intValue, 2);
                final ArrayList arrayList = new ArrayList();
                final ArrayList arrayList2 = new ArrayList();
                int size2 = measurables.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    MeasurableItem measurableItem = (MeasurableItem) measurables.get(i3);
                    final MeasuredItem measured = measurableItem.measure(tabConstraints);
                    // The content width is the smaller of the tab's max intrinsic width at its
                    // measured height and its measured width. It is passed through N and reduced
                    // by twice TabDefaults.horizontalPadding, and stored in arrayList2 in the same
                    // order as arrayList.
                    int min = Math.min(measurableItem.maxIntrinsicWidth(measured.height), measured.width);
                    final float f2 = TabDefaults.horizontalPadding;
                    arrayList.add(measured);
                    arrayList2.add(new DpValue(measureScope.N(min) - (f2 * 2)));
                }
                // The row width is both edge paddings plus every tab width. For example,
                // edgePaddingPx 16 with tabs 100 and 120 wide gives 32 + 220 = 252; with no tabs
                // it is just 32.
                Number number2 = edgePaddingPx * 2;
                int size3 = arrayList.size();
                for (int i4 = 0; i4 < size3; i4++) {
                    number2 = Integer.valueOf(((MeasuredItem) arrayList.get(i4)).width + number2.intValue());
                }
                int intValue2 = number2.intValue();
                SizeHolder sizeHolder = (SizeHolder) obj3;
                final int i5 = this.selectedTab;
                final ComposableContent content = this.tabContent;
                final ComposableContent divider = this.dividerContent;
                TabPlacementLambda placement = new TabPlacementLambda(edgePaddingPx, arrayList, measureScope, divider, sizeHolder, i5, arrayList2, j, intValue2, intValue, content);
                // The layout takes the total width and the shared tab height, and placing the tabs
                // is left to the TabPlacementLambda built above.
                return measureScope.a0(intValue2, intValue, EmptyMapValue.instance, placement);
            default:
                Composer composer = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                InTabs tabs = (InTabs) obj3;
                // When the low two bits of the flags equal 2 and x returns true, only K is called
                // and nothing new is composed.
                if ((intValue3 & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    Object remembered = composer.G();
                    MarkerObject empty = ComposerEmpty.marker;
                    CoroutineScopeHandle value = ((ValueHolder) (remembered == empty ? FontPathResolver.createScope(Coroutines.contextOf(composer), composer) : remembered)).value;
                    // The SizeHolder is rebuilt only when tabs or the scope value changes, or when
                    // nothing was remembered yet; otherwise the same instance is kept across
                    // recompositions.
                    boolean changed = composer.f(tabs) | composer.f(value);
                    Object remembered2 = composer.G();
                    if (changed || remembered2 == empty) {
                        remembered2 = new SizeHolder(tabs, value);
                        composer.a0(remembered2);
                    }
                    SizeHolder sizeHolder2 = (SizeHolder) remembered2;
                    UiModifier modifier = LayoutModifier.chain(ClipModifier.of(ScrollModifiers.attach(androidx.compose.foundation.layout.d.p(androidx.compose.foundation.layout.d.a, AlignmentValues.start), tabs), false, ModifierDefaults.standard));
                    boolean changed2 = composer.c(f);
                    ComposableContent content2 = this.tabsContent;
                    boolean changed3 = changed2 | composer.f(content2);
                    ComposableContent divider2 = this.dividerContent;
                    boolean changed4 = changed3 | composer.f(divider2);
                    ComposableContent content3 = this.tabContent;
                    // The measure policy is recreated when the padding, any content lambda, the
                    // SizeHolder or selectedTab changes; otherwise the remembered instance is
                    // reused.
                    boolean changed5 = changed4 | composer.f(content3) | composer.h(sizeHolder2) | composer.d(this.selectedTab);
                    Object remembered3 = composer.G();
                    if (changed5 || remembered3 == empty) {
                        TabRowLambda measurePolicy = new TabRowLambda(this.edgePadding, content2, divider2, sizeHolder2, this.selectedTab, content3);
                        composer.a0(measurePolicy);
                        remembered3 = measurePolicy;
                    }
                    ImageUploaderHolder.subcompose(modifier, (ComposableFunction2) remembered3, composer, 0, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
