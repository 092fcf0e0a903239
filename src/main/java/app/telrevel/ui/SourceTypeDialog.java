/*
 * Renders a numbered badge for a source type and highlights it when it is the selected one. Any
 * non-zero mode draws a rounded surface whose content is a remembered mode-0 instance built from
 * the same index and source types. Mode 0 draws the index as label text, coloured by comparing
 * sourceType with selectedSourceType.
 */
package app.telrevel.ui;

import material.SurfaceComposables;
import material.TextComposables;
import material.TypeScale;
import material.TypeScaleLocal;

import com.calvoza.telrevel.data.model.SourceType;

import core.UnitValue;
import font.WeightSpec;
import layout.LayoutModifier;
import runtime.ComposerScope;
import typography.StyleSpec;

public final class SourceTypeDialog implements functions.ComposeLambda2 {
    public final int mode;
    public final SourceType selectedSourceType;
    public final int index;
    public final SourceType sourceType;

    public SourceTypeDialog(int index, SourceType sourceType, SourceType selectedSourceType, int mode) {
        this.mode = mode;
        this.index = index;
        this.sourceType = sourceType;
        this.selectedSourceType = selectedSourceType;
    }

    @Override
    public final Object render(Object scopeObj, Object changedObj) {
        switch (mode) {
            case 0: {
                ComposerScope composer = (ComposerScope) scopeObj;
                // Recomposition is skipped when the low two bits of the changed value equal 2 and
                // the composer allows it: 6 & 3 = 2 skips, while 7 & 3 = 3 redraws. A non-Number
                // value throws ClassCastException.
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.canSkip()) {
                    composer.skipToEnd();
                    return UnitValue.instance;
                }
                // The index is shown as plain decimal text, so 3 becomes "3", using the label
                // style read from the current type scale.
                String text = String.valueOf(index);
                StyleSpec textStyle = ((TypeScale) composer.consume(TypeScaleLocal.current)).label;
                long color = com.bumptech.glide.d_2.n(12);
                WeightSpec weight = WeightSpec.labelWeight;
                LayoutModifier padding = androidx.compose.foundation.layout.a_2.h(layout.ModifierRoot.base, 6, 2);
                SourceType selected = this.selectedSourceType;
                // The comparison is by reference, so the accent colour applies only when both
                // fields hold the same SourceType object or both are null.
                long textColor = sourceType == selected ? theme.Palette.accent : theme.Palette.muted;
                TextComposables.text(text, padding, textColor, color, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 199680, 0, 65488);
                return UnitValue.instance;
            }
            default: {
                ComposerScope composer = (ComposerScope) scopeObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.canSkip()) {
                    composer.skipToEnd();
                    return UnitValue.instance;
                }
                shapes.CornerShape colors = shapes.ShapeSet.rounded;
                long color = graphics.ColorValues.fromArgb(452984831);
                SourceType selected = this.selectedSourceType;
                // The inner content is a fresh mode-0 copy carrying the same index, sourceType and
                // selection, remembered under a fixed key so the surface and the text share one
                // set of values.
                SurfaceComposables.surface(null, colors, color, 0L, 0f, 0f, null, lambdas.ComposableLambdas.remember(-1952298025, new SourceTypeDialog(index, sourceType, selected, 0), composer), composer, 12583296, 121);
                return UnitValue.instance;
            }
        }
    }
}
