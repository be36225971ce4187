/*
 * Marks a property target keyed by PropertyInfo; adds no members.
 */
package app.meta;

import app.core.PropertyInfo;

public interface PropertyBase<V> extends PropertyTarget<PropertyInfo> {
}
