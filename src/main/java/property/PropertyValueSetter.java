/*
 * A callback that assigns newValue to target at the given PropertyPath.
 */
package property;

import h3.PropertyPath;

public interface PropertyValueSetter {
    void setValue(Object target, PropertyPath propertyPath, Object newValue);
}
