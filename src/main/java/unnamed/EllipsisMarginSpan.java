/*
 * Leading-margin span that reserves no width. When drawing the last line of a layout that has
 * ellipsis, it translates the canvas right by the sum of LayoutMetrics.measureLeading and
 * measureTrailing for that line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisMarginSpan implements LeadingMarginSpan {
    public EllipsisMarginSpan() {
    }

    @Override
    public final int getLeadingMargin(final boolean first) {
        // A zero width means the span never indents text; its only effect is the translation.
        return 0;
    }

    // Shifts the canvas for the last line when it is ellipsized
    @Override
    public final void drawLeadingMargin(final Canvas canvas, final Paint paint, final int x, final int dir, final int top, final int baseline, final int bottom, final CharSequence text, final int start, final int end, final boolean first, final Layout layout) {
        if (layout != null && paint != null) {
            final int lineForOffset = layout.getLineForOffset(start);
            // Every line except the last returns before any measuring.
            if (lineForOffset != layout.getLineCount() - 1) {
                return;
            }
            final TextConfig defaults = TextDefaults.CONFIG;
            if (layout.getEllipsisCount(lineForOffset) <= 0) {
                return;
            }
            final float leading = LayoutMetrics.measureLeading(layout, lineForOffset, paint);
            final float offset = LayoutMetrics.measureTrailing(layout, lineForOffset, paint) + leading;
            // A zero sum, such as when both measurements are 0, leaves the canvas untouched.
            if (offset == 0.0f) {
                return;
            }
            canvas.translate(offset, 0.0f);
        }
    }
}
