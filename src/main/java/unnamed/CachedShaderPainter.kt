/*
 * Paints with a shader that subclasses build for a given size, keeping the last shader and its
 * size. G calls createShader only when no shader is held or ky5.a(shaderSize, size) is false. On
 * each call it also sets the paint color, shader and alpha, touching the paint only where its
 * current value differs.
 */
package unnamed

import android.graphics.Shader

abstract class CachedShaderPainter : ca3() {

    var shader: Shader? = null

    /**
     * Where we cache the [shader] we currently have created. If we try to draw the painter with a
     * different size than we already have the shader created for, we create a new shader instance.
     */
    var shaderSize = 9205357640488583168L

    abstract fun createShader(
        size: Long,
    ): Shader

    override fun G(
        alpha: Float,
        size: Long,
        paint: ye,
    ) {

        val frameworkPaint = paint.a

        frameworkPaint.let { nativePaint ->

            var localShader = shader

            // If our previously cached shader is a different size, create a new shader
            // based on the size passed in
            if (localShader == null || !ky5.a(shaderSize, size)) {

                // Sizes matched by ky5.e get no shader
                if (ky5.e(size)) {

                    localShader = null

                    shader = null

                    // Resetting to the initial constant leaves shader null, so the next G call
                    // checks the size again.
                    shaderSize = 9205357640488583168L

                } else {

                    localShader = createShader(size)

                    shader = localShader

                    shaderSize = size

                }

            }

            // Reset the paint color when it differs
            if (!tu6.a(
                    dh3.e(
                        nativePaint.color
                    ),
                    ro0.b
                )
            ) {

                paint.e(
                    ro0.b
                )

            }

            // Only update the shader when it differs
            if (paint.c != localShader) {

                paint.i(localShader)

            }

            // If the alpha has changed, update it
            if (nativePaint.alpha / 255f != alpha) {

                // Reached only when alpha differs: a paint alpha of 255 reads as 1.0, so a
                // requested 1.0 skips this call.
                paint.c(alpha)

            }

        }

    }

}
