package com.a.a.vector;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayListIterator implements Iterator
{
    protected int                    cursor, lastReturned, expectedModCount;
    private AccessibleArrayList i;

    ArrayListIterator( final AccessibleArrayList a )
    {
        this.i = a;

        this.lastReturned = -1;
        this.expectedModCount = this.i.getModCount( );
        this.cursor = 0;
        this.lastReturned = -1;
        this.expectedModCount = a.getModCount( );
    }

    final void checkForComodification( )
    {
        if ( this.i.getModCount( ) != this.expectedModCount )
        {
            throw new ConcurrentModificationException( );
        }
    }

    @Override
    public boolean hasNext( )
    {
        return ( this.cursor != this.i.size );
    }

    @Override
    public Object next( )
    {
        this.checkForComodification( );
        if ( this.cursor >= this.i.size )
        {
            throw new NoSuchElementException( );
        }
        if ( this.cursor >= this.i.elements.length )
        {
            throw new ConcurrentModificationException( );
        }
        AccessibleArrayList tthis = this.i;
        this.lastReturned = this.cursor++;
        return tthis.elementAt( this.lastReturned );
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
            this.i.remove( this.lastReturned );
            this.cursor = this.lastReturned;
            this.lastReturned = -1;
            this.expectedModCount = this.i.getModCount( );
        } catch ( IndexOutOfBoundsException ex )
        {
            throw new ConcurrentModificationException( );
        }
    }
}
