/*
 * Walks an AccessibleArrayList forward by index, reading its size and elements fields directly. It
 * copies the list's modCount when created and compares it before each next and remove, throwing
 * ConcurrentModificationException when the list changed by other means; its own remove refreshes
 * the copy.
 */
package com.a.a.vector;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayListIterator implements Iterator
{
    /**
     * cursor is the index next returns; lastReturned is the index last handed out, or -1 when
     * remove is not allowed.
     */
    protected int                    cursor, lastReturned, expectedModCount;
    private AccessibleArrayList list;

    ArrayListIterator( final AccessibleArrayList a )
    {
        this.list = a;

        this.lastReturned = -1;
        this.expectedModCount = this.list.getModCount( );
        this.cursor = 0;
        this.lastReturned = -1;
        this.expectedModCount = a.getModCount( );
    }

    final void checkForComodification( )
    {
        if ( this.list.getModCount( ) != this.expectedModCount )
        {
            throw new ConcurrentModificationException( );
        }
    }

    @Override
    public boolean hasNext( )
    {
        return ( this.cursor != this.list.size );
    }

    @Override
    public Object next( )
    {
        this.checkForComodification( );
        if ( this.cursor >= this.list.size )
        {
            throw new NoSuchElementException( );
        }
        if ( this.cursor >= this.list.elements.length )
        {
            throw new ConcurrentModificationException( );
        }
        this.lastReturned = this.cursor++;
        return this.list.elementAt( this.lastReturned );
    }

    @Override
    public void remove( )
    {
        if ( this.lastReturned < 0 )
        {
            throw new IllegalStateException( );
        }
        checkForComodification( );

        try
        {
            // list.remove bumps modCount, so the copy is refreshed; the cursor steps back because
            // the following element has shifted into the removed slot, and lastReturned -1 blocks
            // a second remove.
            this.list.remove( this.lastReturned );
            this.cursor = this.lastReturned;
            this.lastReturned = -1;
            this.expectedModCount = this.list.getModCount( );
        } catch ( IndexOutOfBoundsException ex )
        {
            throw new ConcurrentModificationException( );
        }
    }
}
