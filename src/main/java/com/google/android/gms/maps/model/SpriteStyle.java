/*
 * A StampStyle subclass whose constructor passes null to the parent. Its Builder cannot be
 * created, because the private constructor throws a NullPointerException.
 */
package com.google.android.gms.maps.model;

public class SpriteStyle
extends StampStyle {

    protected SpriteStyle() {
        super(null);
    }

    public static final class Builder extends StampStyle.Builder {
        private Builder() {
            throw null;
        }
    }
}
