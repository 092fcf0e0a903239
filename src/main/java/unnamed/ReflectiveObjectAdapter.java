/*
 * Converts objects to and from a token stream through a map from names to BoundField. Subclasses
 * supply how an instance is created, how one field is read into it, and how it is finished. read
 * creates the instance, fills the fields whose names match, and returns the result of
 * finishInstance. write emits every bound field in the map's insertion order.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

public abstract class ReflectiveObjectAdapter extends ValueAdapter {
    public final LinkedHashMap fieldsByName;

    public ReflectiveObjectAdapter(LinkedHashMap linkedHashMap) {
        this.fieldsByName = linkedHashMap;
    }

    public abstract Object createInstance();

    public abstract Object finishInstance(Object obj);

    @Override
    public final Object read(TokenReader tokenReader) {
        // When peek returns 9, nextNull consumes it and null is returned without calling
        // createInstance.
        if (tokenReader.peek() == 9) {
            tokenReader.nextNull();
            return null;
        }
        Object createInstance = createInstance();
        try {
            tokenReader.beginObject();
            while (tokenReader.hasNext()) {
                String nextName = tokenReader.nextName();
                BoundField boundField = (BoundField) this.fieldsByName.get(nextName);
                // Unknown names and fields whose deserialized flag is false are skipped with
                // skipValue, so extra keys do not fail the read.
                if (boundField != null && boundField.deserialized) {
                    readField(createInstance, tokenReader, boundField);
                } else {
                    tokenReader.skipValue();
                }
            }
        } catch (IllegalAccessException e) {
            FilterLogger filterLogger = AccessFilters.defaultLogger;
            ViewErrors.report("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            throw new RuntimeException(e);
        } catch (IllegalStateException e2) {
            throw new ParseFailure(e2);
        }
        tokenReader.endObject();
        return finishInstance(createInstance);
    }

    public abstract void readField(Object obj, TokenReader tokenReader, BoundField boundField) throws IllegalAccessException;

    @Override
    public final void write(TokenWriter tokenWriter, Object obj) {
        if (obj == null) {
            tokenWriter.nullValue();
            return;
        }
        tokenWriter.beginObject();
        try {
            // Fields are written in LinkedHashMap insertion order, so the key order follows the
            // order in which fieldsByName was filled.
            for (BoundField boundField : (Collection<BoundField>) this.fieldsByName.values()) {
                boundField.writeTo(tokenWriter, obj);
            }
            tokenWriter.endObject();
        } catch (IllegalAccessException e) {
            FilterLogger filterLogger = AccessFilters.defaultLogger;
            ViewErrors.report("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            throw new RuntimeException(e);
        }
    }
}
