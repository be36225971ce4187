/*
 * Declares a property view that reads values and reports flags, and supplies a matching setter.
 */
package app.meta;

import app.core.PropertyInfo;
import app.function.PropertyValue;

public interface PropertyAccessor<T> extends PropertyReader<T>, PropertyFlags {
    PropertySetter<T> getSetter();

    public interface PropertySetter<V> extends PropertyBase<V>, PropertyValue<V, PropertyInfo> {
    }
}
