/*
 * Sets factory once during class initialization by instantiating ReflectionFactoryImpl by name,
 * falling back to a plain lb5 on any caught failure; getOrCreateKotlinClass always returns a new
 * wk0 for the class.
 */
package unnamed;

public abstract class Reflection {
    public static final lb5 factory;

    static {
        lb5 loaded = null;
        try {
            Object impl = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            loaded = (lb5) impl;
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        factory = loaded != null ? loaded : new lb5();
    }

    public static kotlin.reflect.KClass getOrCreateKotlinClass(Class jClass) {
        factory.getClass();
        return new kotlin.jvm.internal.ClassReference(jClass);
    }
}
