/*
 * Adds backward movement, insertion and replacement to ArrayListIterator over the same
 * AccessibleArrayList, reusing its cursor, lastReturned and modCount check. add moves the cursor
 * past the new element and refreshes the modCount copy, while set goes through the list's set,
 * which leaves modCount alone.
 */
package com.a.a.vector;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

final class ArrayListListIterator extends ArrayListIterator implements ListIterator
{
    /**
     * Kept here because the parent's list field is private.
     */
    private AccessibleArrayList list;

    ArrayListListIterator( final AccessibleArrayList a, final int index )
    {
        super( a );
        this.list = a;
        this.cursor = index;
    }

    @Override
    public final void add( final Object obj )
    {
        checkForComodification( );
        try
        {
            int i = this.cursor;
            this.list.add( i, obj );
            // The cursor moves past the inserted element, so next returns what followed it and
            // previous returns the new one; lastReturned -1 forbids set or remove until the next
            // move.
            this.cursor = i + 1;
            this.lastReturned = -1;
            this.expectedModCount = this.list.getModCount( );
        } catch ( IndexOutOfBoundsException ex )
        {
            throw new ConcurrentModificationException( );
        }
    }

    @Override
    public final boolean hasPrevious( )
    {
        return this.cursor != 0;
    }

    @Override
    public final int nextIndex( )
    {
        return this.cursor;
    }

    @Override
    public final Object previous( )
    {
        checkForComodification( );
        int i = this.cursor - 1;
        if ( i < 0 )
        {
            throw new NoSuchElementException( );
        }
        if ( i >= this.list.elements.length )
        {
            throw new ConcurrentModificationException( );
        }
        // After previous, lastReturned equals the cursor, so a following remove leaves the cursor
        // on the same index.
        this.lastReturned = this.cursor = i;
        return this.list.elementAt( this.cursor );
    }

    @Override
    public final int previousIndex( )
    {
        return this.cursor - 1;
    }

    @Override
    public final void set( final Object obj )
    {
        if ( this.lastReturned < 0 )
        {
            throw new IllegalStateException( );
        }

        checkForComodification( );

        try
        {
            // set does not change modCount, so no refresh is needed and set may be repeated on the
            // same element.
            this.list.set( this.lastReturned, obj );
        } catch ( IndexOutOfBoundsException ex )
        {
            throw new ConcurrentModificationException( );
        }
    }
}
