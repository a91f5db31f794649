package com.melbemex.implementation.graphics.shader;

import com.a.a.util.Supplier;

import org.ejml.data.DenseMatrix64F;

final class MatrixFactory implements Supplier {
    @Override
    public final Object get() {
        // Pooled matrices are 4x4. New ones start filled with zeros.
        return new DenseMatrix64F(4, 4);
    }
}
