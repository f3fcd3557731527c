package com.google.android.gms.maps.model;

import E3.BaseStyleBuilder;

public class SpriteStyle
extends StampStyle {

    /**
     * Only subclasses or this package can create instances; StampStyle receives null.
     */
    protected SpriteStyle() {
        super(null);
    }

    public static final class Builder extends BaseStyleBuilder {
        private Builder() {
            throw null;
        }
    }
}
