/*
 * Every createShader call returns the one Shader given to the constructor, whatever the size.
 */
package unnamed;

import android.graphics.Shader;

public final class ShaderBrush extends CachedShaderPainter {
    public final Shader shader2;

    public ShaderBrush(Shader shader) {
        this.shader2 = shader;
    }

    @Override
    public final Shader createShader(long size) {
        return this.shader2;
    }
}
