/*
 * Keeps objects in a growable array that subclasses and this package can reach directly through
 * the protected elements and size fields, while the List operations come by way of AbstractList.
 * Every structural change bumps the inherited modCount, mostly through ensureCapacity. The
 * iterators in this package read that counter through getModCount to detect changes made behind
 * them, and sort compares it with sortedModCount to skip re-sorting an unchanged list. indexOf,
 * lastIndexOf, contains and remove(Object) compare by identity, while indexOfEquals uses equals.
 * subList and clone return new lists over copied arrays.
 */
package com.a.a.vector;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * pretty much just a copy of java.util.ArrayList, but with access to the
 * internal array<br>
 * modified to use {@link com.a.a.util.SmoothSort} for sorting
 */
public class AccessibleArrayList extends AbstractList implements Serializable, Cloneable, List, RandomAccess
{
    /**
     * Backing store in which only slots 0 to size - 1 hold elements; writes made straight into it
     * leave modCount untouched, so sort may skip them.
     */
    protected Object[ ] elements;
    /**
     * Number of live elements, never above elements.length; the iterators read it directly.
     */
    protected int       size;
    /**
     * modCount seen by the last sort; -1 means the list has not been sorted since creation or
     * since the last set.
     */
    private int         sortedModCount = -1;

    /**
     * Adopts the given array as is, without a copy or a capacity check, so subList and clone pass
     * arrays they have just copied; unlike the public constructor it accepts a zero-length array.
     */
    private AccessibleArrayList( final Object[ ] e, final int size )
    {
        this.elements = e;
        this.size = size;
    }

    public AccessibleArrayList( )
    {
        // Starts with room for five elements.
        this( 5 );
    }

    public AccessibleArrayList( final int initialCapacity )
    {
        super( );
        if ( initialCapacity <= 0 )
        {
            throw new IllegalArgumentException( "initial Capacity must be > 0" );
        }
        this.elements = new Object[initialCapacity];
    }

    @Override
    public boolean add( final Object e )
    {
        this.ensureCapacity( this.size + 1 );
        this.elements[ this.size++ ] = e;
        return true;
    }

    @Override
    public void add( final int i, final Object e )
    {

        // i may equal size, which appends at the end.
        this.checkPositionIndex( i );

        this.ensureCapacity( this.size + 1 ); // Increments modCount
        // Shifts elements i to size - 1 one slot right; for size 4 and i 1, slots 1..3 move to
        // 2..4.
        System.arraycopy( this.elements, i, this.elements, i + 1, this.size - i );
        this.elements[i] = e;
        this.size++;
    }

    @Override
    public boolean addAll( Collection c )
    {
        // Taking an array snapshot first lets a list add itself without reading slots it is
        // writing.
        Object[ ] a = c.toArray( );
        int z = a.length;
        this.ensureCapacity( this.size + z ); // Increments modCount
        System.arraycopy( a, 0, this.elements, this.size, z );
        this.size += z;
        // An empty collection still bumps modCount through ensureCapacity but returns false.
        return z != 0;
    }

    @Override
    public boolean addAll( int i, Collection c )
    {
        Object[ ] a = c.toArray( );

        // Returning here leaves modCount, and so open iterators and the sort cache, untouched.
        if ( a.length == 0 ) // Nothing to add
        {
            return false;
        }
        this.checkPositionIndex( i );

        int len = a.length;
        this.ensureCapacity( this.size + len ); // Increments modCount

        // z counts the elements at or after i that must move right by len; for size 5, i 2 and len
        // 3 they move from slots 2..4 to 5..7 before the new ones fill 2..4.
        int z = this.size - i;
        if ( z > 0 )
        {
            System.arraycopy( this.elements, i, this.elements, i + len, z );
        }

        System.arraycopy( a, 0, this.elements, i, len );
        this.size += len;
        return true;
    }

    @Override
    public void clear( )
    {
        // Counted as structural even on an empty list, so open iterators fail and the next sort
        // runs again.
        this.modCount++;
        for ( int i = 0 ; i < this.size ; i++ )
        {
            this.elements[i] = 0;
        }
        this.size = 0;
    }

    @Override
    public boolean contains( Object o )
    {
        return this.indexOf( o ) >= 0;
    }

    /**
     * Closes the gap at n by moving later elements one slot left; for size 4 and n 1, slots 2..3
     * move to 1..2 and slot 3 is cleared. Callers check n first.
     */
    private void removeAt( int n )
    {
        this.modCount++;
        int z = this.size - n - 1;
        if ( z > 0 )
        {
            System.arraycopy( this.elements, n + 1, this.elements, n, z );
        }
        this.elements[ --this.size ] = null; // Let gc do its work
    }

    /**
     * Reads a slot with no check against size; the iterators call it only after their own bounds
     * checks.
     */
    final protected Object elementAt( int n )
    {
        return this.elements[n];
    }

    /**
     * gives the iterators of this package access to the inherited modCount
     */
    final int getModCount( )
    {
        return this.modCount;
    }

    /**
     * Increases the capacity to ensure that it can hold at least the number of
     * elements specified by the minimum capacity argument.
     * 
     * @param minCapacity
     *            the desired minimum capacity
     */
    private void ensureCapacity( final int minCapacity )
    {
        // Counted even when no growth happens, so every add, addAll and appendAll invalidates
        // iterators and the sort cache.
        this.modCount++;
        // overflow-conscious code
        if ( minCapacity - this.elements.length > 0 )
        {
            int oldCapacity = this.elements.length;
            // Grows by half in long arithmetic so large capacities cannot wrap; capacity 5 becomes
            // 7, but adding 10 to a full list of 5 jumps straight to the requested 15.
            long newCapacity = oldCapacity * 3L / 2;
            if ( newCapacity < minCapacity )
            {
                newCapacity = minCapacity;
            }

            // Capacities above Integer.MAX_VALUE - 8 are refused with OutOfMemoryError rather than
            // attempted.
            if ( newCapacity < 0 || newCapacity > ( Integer.MAX_VALUE - 8 ) )
            {
                throw new OutOfMemoryError( "cannot grow AccessibleArrayList to size " + newCapacity );
            }

            this.elements = Arrays.copyOf( this.elements, (int) newCapacity );
        }
    }

    @Override
    public Object get( final int index )
    {
        // Bounded by size, not by the array length, so spare slots cannot be read through get.
        this.checkIndex( index );

        return this.elements[index];
    }

    @Override
    public int indexOf( final Object o )
    {
        // Both branches match by ==, not equals, so an equal but distinct object gives -1.
        if ( o == null )
        {
            for ( int i = 0 ; i < this.size ; i++ )
            {
                if ( this.elements[i] == null )
                {
                    return i;
                }
            }
        } else
        {
            for ( int i = 0 ; i < this.size ; i++ )
            {
                if ( o == this.elements[i] )
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same search as indexOf but by equals, so a distinct equal object is found; null falls back
     * to the identity search.
     */
    public final int indexOfEquals( final Object o )
    {
        if ( o == null )
        {
            return indexOf( o );
        } else
        {
            for ( int i = 0 ; i < this.size ; i++ )
            {
                // o is the receiver of equals, so stored nulls are compared without a call on
                // them.
                if ( o.equals( this.elements[i] )
                )
                {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty( )
    {
        return this.size == 0;
    }

    @Override
    public Iterator iterator( )
    {
        // The iterator copies modCount now, so a later structural change made outside it makes its
        // next or remove throw ConcurrentModificationException.
        return new ArrayListIterator( this );
    }

    @Override
    public int lastIndexOf( final Object o )
    {
        if ( o == null )
        {
            // Searches from the end by identity, returning the highest matching index.
            for ( int i = this.size - 1 ; i >= 0 ; i-- )
            {
                if ( this.elements[i] == null )
                {
                    return i;
                }
            }
        } else
        {
            for ( int i = this.size - 1 ; i >= 0 ; i-- )
            {
                if ( o == this.elements[i] )
                {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator( )
    {
        return new ArrayListListIterator( this, 0 );
    }

    @Override
    public ListIterator listIterator( final int index )
    {
        // index becomes the starting cursor, so listIterator(size()) starts at the end for walking
        // back with previous.
        return new ArrayListListIterator( this, index );
    }

    private void checkIndex( final int i )
    {
        // Valid element indices run from 0 to size - 1.
        if ( i >= this.size || i < 0 )
        {
            throw new IndexOutOfBoundsException( "Index: " + i + ", Size: " + this.size );
        }
    }

    /**
     * A version of rangeCheck used by add and addAll.
     */
    private void checkPositionIndex( final int i )
    {
        // Insertion points also allow size itself, one past the last element.
        if ( i > this.size || i < 0 )
        {
            throw new IndexOutOfBoundsException( "Index: " + i + ", Size: " + this.size );
        }
    }

    @Override
    public Object remove( final int i )
    {
        this.checkIndex( i );

        Object o = this.elements[i];
        // Read before removeAt shifts the later elements over this slot.
        this.removeAt( i );
        return o;
    }

    @Override
    public boolean remove( Object o )
    {
        // Removes only the first element that is the same object, or the first null, matching by
        // identity like indexOf.
        if ( o == null )
        {
            for ( int i = 0 ; i < this.size ; i++ )
            {
                if ( this.elements[i] == null )
                {
                    removeAt( i );
                    return true;
                }
            }
        } else
        {
            for ( int i = 0 ; i < this.size ; i++ )
            {
                if ( o == this.elements[i] )
                {
                    removeAt( i );
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Object set( final int index, final Object element )
    {
        this.checkIndex( index );

        Object oldValue = this.elements[index];
        this.elements[index] = element;
        // modCount stays, as set is no structural change, but the next sort must run again.
        this.sortedModCount = -1;
        return oldValue;
    }

    @Override
    public int size( )
    {
        return this.size;
    }

    /**
     * sorts the internal array, unless it was not modified since the last sort
     */
    public final void sort( )
    {
        // modCount starts at 0 while sortedModCount starts at -1, so the first call always sorts.
        if ( this.modCount == this.sortedModCount )
        {
            return;
        }
        // Only the first size slots are handed to SmoothSort, leaving spare capacity out.
        com.a.a.util.SmoothSort.sort( this.elements, this.size );
        // Sorting leaves modCount as is, so open iterators keep working and a repeated call
        // returns at once.
        this.sortedModCount = this.modCount;
    }

    @Override
    public List subList( final int fromIndex, final int toIndex )
    {
        // Both ends may equal size, so subList(size(), size()) yields an empty list.
        this.checkPositionIndex( fromIndex );
        this.checkPositionIndex( toIndex );

        if ( fromIndex > toIndex )
        {
            throw new IllegalArgumentException(
                    "fromIndex(" + fromIndex + ") > toIndex(" + toIndex + ")" );
        }

        // returns a copy, similar to Arrays.copyOfRange()
        final Object[ ] o = new Object[toIndex - fromIndex];
        // The result owns a copy: for [a, b, c, d], subList(1, 3) is a new list [b, c] with
        // capacity 2, and writes to either list do not reach the other.
        System.arraycopy( this.elements, fromIndex, o, 0, o.length );

        return new AccessibleArrayList( o, o.length );
    }

    @Override
    public Object[ ] toArray( )
    {
        return Arrays.copyOf( this.elements, this.size );
    }

    @Override
    public Object[ ] toArray( final Object[ ] a )
    {
        // A too small array is not filled; a new one of its runtime type holding exactly size
        // elements is returned instead.
        if ( a.length < this.size )
        {
            // Make a new array of a's runtime type, but my contents:
            return (Object[ ]) Arrays.copyOf( this.elements, this.size, a.getClass( ) );
        }
        System.arraycopy( this.elements, 0, a, 0, this.size );
        // When a has room, the slot right after the copied elements is set to null to mark the
        // end; later slots keep their old values.
        if ( a.length > this.size )
        {
            a[this.size] = null;
        }
        return a;
    }

    public final void appendAll( Object[ ] obj )
    {
        // A null array adds nothing and leaves modCount unchanged.
        if ( obj == null )
        {
            return;
        }
        this.ensureCapacity( this.size + obj.length );
        // The contents are copied, so later changes to obj do not reach this list.
        System.arraycopy( obj, 0, this.elements, this.size, obj.length );
        this.size += obj.length;
    }

    /**
     * Returns a shallow copy.
     */
    @Override
    public Object clone( )
    {
        // The clone gets its own array holding the same element references, a fresh modCount and
        // sort state, and is always a plain AccessibleArrayList since super.clone is not used.
        return new AccessibleArrayList( this.elements.clone(), this.size );
    }
}
