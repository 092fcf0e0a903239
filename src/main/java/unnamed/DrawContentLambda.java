/*
 * Holds the arguments of a two-argument composable call and replays them. The constructor stores a
 * modifier, two longs, a float, three slots and an int. Every invoke passes those same captured
 * values, plus the Composer it receives, to DrawContentKt.drawContent.
 */
package unnamed;

public final class DrawContentLambda extends ComposableLambdaBase implements ComposableFunction2 {
    public final ComposableSlot $borderPainter;
    public final ComposableSlot $classId;
    public final LayoutModifier $outlineSize;
    public final long $resultPainter;
    public final long $size;
    public final ComposableSlot $uuid;
    public final float $xUnit;
    public final int $$changed;

    public DrawContentLambda(int i, LayoutModifier layoutModifier, long j, long j2, float f, ComposableSlot composableSlot, ComposableSlot composableSlot2, ComposableSlot composableSlot3, int i2) {
        super(2);
        this.$$changed = i;
        this.$outlineSize = layoutModifier;
        this.$resultPainter = j;
        this.$size = j2;
        this.$xUnit = f;
        this.$borderPainter = composableSlot;
        this.$classId = composableSlot2;
        this.$uuid = composableSlot3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The stored $$changed int becomes drawContent's first argument. p2 is only cast to
        // Number; the flags passed last come from updateChangedFlags applied to a fixed constant.
        final int i = this.$$changed;
        final LayoutModifier west = this.$outlineSize;
        final long e = this.$resultPainter;
        final long l = this.$size;
        final float xu = this.$xUnit;
        final ComposableSlot $borderPainter = this.$borderPainter;
        final ComposableSlot $classId = this.$classId;
        final ComposableSlot $uuid = this.$uuid;
        final int changedFlags = SwitchDefaults.updateChangedFlags(14376961);
        DrawContentKt.drawContent(i, (LayoutModifier)west, e, l, xu, $borderPainter, $classId, $uuid, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
