package com.melbemex.implementation.graphics.shader;

import com.a.a.util.Supplier;
import com.a.a.vector.ColorF;

final class ColorFactory implements Supplier {
    @Override
    public final Object get() {
        // New pooled colors start as opaque white, with all components 1.
        return new ColorF(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
