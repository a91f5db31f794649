/*
 * Keeps the latest maxLength objects in a fixed array, overwriting the oldest once full. put
 * writes at head and advances it modulo the length; get maps a logical index, 0 being the oldest
 * element kept, onto the array.
 */
package com.a.a.vector;

import java.util.NoSuchElementException;

public final class RingBuffer
{

    private final Object[ ] buffer;
    private int             size = 0;
    private int             head = 0;
    private final int       maxLength;


    public RingBuffer( final int maxLength )
    {
        if ( maxLength <= 0 ) { throw new IllegalArgumentException( "length cannot be smaller than 1" ); }

        this.maxLength = maxLength;
        this.buffer = new Object[this.maxLength];
    }

    public final Object get( int index )
    {
        if ( index >= this.maxLength || index < 0 )
        {
            throw new ArrayIndexOutOfBoundsException( index );
        }

        if ( index >= this.size )
        {
            throw new NoSuchElementException( );
        }
        // Before the buffer fills, head equals size, so indices map straight onto the array.
        int p = index;
        if ( this.isFull( ) )
        {
            // Once full, the oldest element sits at head: with length 3, after putting a, b, c, d
            // the array is [d, b, c], head is 1 and get(0) returns b.
            p = ( p + ( this.head + this.maxLength ) ) % this.maxLength;
        }

        return ( this.buffer[p] );

    }

    public final void put( final Object element )
    {
        if ( this.size < this.maxLength )
        {
            this.size++;
        }
        this.buffer[this.head++] = element;
        this.head %= this.maxLength;

    }

    public final boolean isFull( )
    {
        return ( this.size == this.maxLength );
    }
}
