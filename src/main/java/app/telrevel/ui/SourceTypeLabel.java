/*
 * Renders a numbered badge inside a rounded surface, with no selected source type to compare
 * against. Any non-zero mode draws the surface and supplies a remembered mode-0 instance with the
 * same index and source type as its content. Mode 0 draws the index as label text.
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

public final class SourceTypeLabel implements functions.ComposeLambda2 {
    public final int mode;
    public final int index;
    public final SourceType sourceType;

    public SourceTypeLabel(int index, SourceType sourceType, int mode) {
        this.mode = mode;
        this.index = index;
        this.sourceType = sourceType;
    }

    @Override
    public final Object render(Object scopeObj, Object changedObj) {
        switch (mode) {
            case 0: {
                ComposerScope composer = (ComposerScope) scopeObj;
                // Recomposition is skipped only when changed & 3 equals 2 and the composer can
                // skip; for example, 2 skips while 1 or 3 redraws.
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.canSkip()) {
                    composer.skipToEnd();
                    return UnitValue.instance;
                }
                String text = String.valueOf(index);
                StyleSpec textStyle = ((TypeScale) composer.consume(TypeScaleLocal.current)).label;
                long color = com.bumptech.glide.d_2.n(12);
                WeightSpec weight = WeightSpec.labelWeight;
                LayoutModifier padding = androidx.compose.foundation.layout.a_2.h(layout.ModifierRoot.base, 6, 2);
                // Here the accent colour marks a missing source type: null gives accent, and any
                // SourceType gives muted.
                long textColor = sourceType == null ? theme.Palette.accent : theme.Palette.muted;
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
                // The nested mode-0 instance copies index and sourceType, so the text branch
                // colours itself from the same nullable sourceType.
                SurfaceComposables.surface(null, colors, color, 0L, 0f, 0f, null, lambdas.ComposableLambdas.remember(-730989049, new SourceTypeLabel(index, sourceType, 0), composer), composer, 12583296, 121);
                return UnitValue.instance;
            }
        }
    }
}
