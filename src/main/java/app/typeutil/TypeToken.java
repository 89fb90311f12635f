/*
 * Captures a generic type as a canonical Type, either from the type argument of an anonymous
 * subclass or from a Type passed in, and compares tokens by that canonical type using Gson's type
 * helpers.
 */
package app.typeutil;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Holds a generic type {@code T} together with its raw class and hash code.
 */
public class TypeToken<T> {
    public final Type runtimeType;
    public final Class<? super T> rawType;
    public final int hash;

    @SuppressWarnings("unchecked")
    public TypeToken() {
        super();
        // Must be called through a subclass that fixes T; for example, new
        // TypeToken<List<String>>() {} captures List<String>, while a plain new TypeToken() sees a
        // Class superclass and throws.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.runtimeType =
                $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(runtimeType);
        // The hash is computed once and returned by hashCode.
        this.hash = runtimeType.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken
                && $Gson$Types.equals(runtimeType, ((TypeToken) o).runtimeType);
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        // A null type fails here with NullPointerException before it is canonicalised.
        this.runtimeType = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.hash = runtimeType.hashCode();
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(runtimeType);
    }

}
