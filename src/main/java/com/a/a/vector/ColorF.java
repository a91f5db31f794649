/*
 * Holds an RGBA colour as four public floats, built from components, a packed 0xRRGGBB int,
 * another colour, or black by default. Most methods change the colour in place: setRgba, setFrom,
 * scale and jitter clamp every channel to 0..1 afterwards through ShapeGenerator.clamp, while add,
 * setFromArray and interpolate keep values as computed. plus instead returns a new, unclamped
 * colour. The named constants are shared instances, and drawTo hands the colour to a RenderState.
 */
package com.a.a.vector;

import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.ShapeGenerator;

import java.io.Serializable;
import java.util.Random;

public final class ColorF implements ReadableColor, Serializable, Cloneable
{
    /**
     * One generator shared by every instance for jitter.
     */
    private static Random        random;

    public static final ReadableColor RED             = new ColorF( 1.0f, 0, 0 );
    public static final ReadableColor GREEN           = new ColorF( 0, 1.0f, 0 );
    public static final ReadableColor BLUE            = new ColorF( 0, 0, 1.0f );
    public static final ReadableColor YELLOW          = new ColorF( 1.0f, 1.0f, 0 );
    public static final ReadableColor MAGENTA         = new ColorF( 1.0f, 0, 1.0f );
    public static final ReadableColor CYAN            = new ColorF( 0, 1.0f, 1.0f );
    public static final ReadableColor ORANGE          = new ColorF( 1.0f, 0.5f, 0 );
    public static final ReadableColor PURPLE          = new ColorF( 0.25f, 0, 0.5f );
    public static final ReadableColor WHITE           = new ColorF( 1.0f, 1.0f, 1.0f );
    public static final ReadableColor LIGHT_GRAY      = new ColorF( 0.75f, 0.75f, 0.75f );
    public static final ReadableColor GRAY            = new ColorF( 0.5f, 0.5f, 0.5f );
    public static final ReadableColor DARK_GRAY       = new ColorF( 0.25f, 0.25f, 0.25f );
    /**
     * Default for the no-argument constructor.
     */
    private static ReadableColor      BLACK           = new ColorF( 0, 0, 0 );

    /**
     * White with zero alpha.
     */
    public static final ReadableColor TRANSPARENT     = new ColorF( 1.0f, 1.0f, 1.0f, 0f );

    static
    {
        random = new Random( );
    }

    public float               red;
    public float               green;
    public float               blue;
    public float               alpha;

    /**
     * Copies the four channels, so later changes to color do not affect this one.
     */
    public ColorF( ReadableColor color )
    {
        this( color.getRed( ), color.getGreen( ), color.getBlue( ), color.getAlpha( ) );
    }

    public ColorF( float r, float g, float b )
    {
        // Alpha defaults to 1, fully opaque.
        this( r, g, b, 1.0f );
    }

    public ColorF( float r, float g, float b, float a )
    {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;

    }

    public ColorF(final int rgb)
    {
        // Each byte is scaled to 0..1 and alpha set to 1, with bits above the low 24 ignored;
        // 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502, blue 0.
        this((rgb >> 16 & 0xFF)/255f, (rgb >> 8 & 0xFF)/255f, (rgb & 0xFF)/255f);
    }

    public ColorF()
    {
        this(BLACK);
    }
    /**
     * Returns a new colour with each channel offset, without clamping; this one is unchanged.
     */
    public final ColorF plus(float r, float g, float b, float a)
    {
        return new ColorF(this.red + r, this.green + g, this.blue + b, this.alpha + a);
    }

    @Override
    public final void drawTo( RenderState drawer )
    {
        drawer.setColor(this);
    }

    @Override
    public final boolean equals( Object obj )
    {
        if ( this == obj ) return true;
        if ( obj == null ) return false;
        // Requires the exact class, so a different ReadableColor with the same values is never
        // equal.
        if ( getClass( ) != obj.getClass( ) ) return false;
        ColorF other = (ColorF) obj;
        // Comparing bit patterns makes NaN equal to NaN but 0.0f unequal to -0.0f, matching
        // hashCode.
        if ( Float.floatToIntBits( this.alpha ) != Float.floatToIntBits( other.alpha ) ) return false;
        if ( Float.floatToIntBits( this.blue ) != Float.floatToIntBits( other.blue ) ) return false;
        if ( Float.floatToIntBits( this.green ) != Float.floatToIntBits( other.green ) ) return false;
        if ( Float.floatToIntBits( this.red ) != Float.floatToIntBits( other.red ) ) return false;
        return true;
    }

    @Override
    public final int hashCode( )
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + Float.floatToIntBits( this.alpha );
        result = prime * result + Float.floatToIntBits( this.blue );
        result = prime * result + Float.floatToIntBits( this.green );
        result = prime * result + Float.floatToIntBits( this.red );
        return result;
    }

    /**
     * Values outside 0..1 are clamped, so (1.5, -0.2, 0.5, 1) is stored as (1, 0, 0.5, 1).
     */
    public final ColorF setRgba( final float r, final float g, final float b, final float a )
    {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
        return this.clamp( );
    }

    public final ColorF setFrom( ReadableColor other )
    {
        return this.setRgba( other.getRed( ), other.getGreen( ), other.getBlue( ), other.getAlpha( ) );
    }

    /**
     * Needs at least three entries; a fourth, if present, sets alpha, otherwise alpha is kept. No
     * clamping.
     */
    public final void setFromArray( float[ ] arr )
    {
        this.red = arr[0];
        this.green = arr[1];
        this.blue = arr[2];
        this.alpha = arr.length >= 4 ? arr[3] : this.alpha;
    }

    public final void interpolate( ReadableColor from, ReadableColor to, float s )
    {

        // A negative s swaps the endpoints and adds 1 until it is non-negative, so s = -0.25
        // becomes 0.75 after one swap and gives 0.75·from + 0.25·to, the same as s = 0.25.
        while ( s < 0.0f )
        {
            ReadableColor c = to;
            to = from;
            from = c;
            s += 1.0f;
        }
        // Values above 1 are clamped to 1, giving exactly to.
        s = ShapeGenerator.clamp( s, 0.0f, 1.0f );
        this.alpha = from.getAlpha( ) * ( 1.0f - s ) + to.getAlpha( ) * s;
        this.red = from.getRed( ) * ( 1.0f - s ) + to.getRed( ) * s;
        this.green = from.getGreen( ) * ( 1.0f - s ) + to.getGreen( ) * s;
        this.blue = from.getBlue( ) * ( 1.0f - s ) + to.getBlue( ) * s;
    }

    /**
     * Interpolates a quarter of the way, so RED to BLUE gives (0.75, 0, 0.25, 1).
     */
    public static ColorF quarterBlend( ReadableColor from, ReadableColor to, float s )
    {
        ColorF temp = new ColorF( );
        temp.interpolate( from, to, 0.25f );
        return temp;
    }

    @Override
    public final float[ ] toArray( )
    {
        return new float[ ] { this.red, this.green, this.blue, this.alpha };
    }

    /**
     * Alpha is scaled too; scaling (0.8, 0.4, 0.2, 1) by 1.5 gives (1.2, 0.6, 0.3, 1.5), stored as
     * (1, 0.6, 0.3, 1) after clamping.
     */
    public final ColorF scale( float s )
    {
        this.red *= s;
        this.green *= s;
        this.blue *= s;
        this.alpha *= s;
        return this.clamp( );
    }

    /**
     * Adds channel by channel in place with no clamping, so results can exceed 1.
     */
    public final ColorF add( ReadableColor other )
    {
        final float r = other.getRed( );
        final float g = other.getGreen( );
        final float b = other.getBlue( );
        final float a = other.getAlpha( );

        this.red += r;
        this.green += g;
        this.blue += b;
        this.alpha += a;
        return this;
    }

    private ColorF clamp( )
    {
        this.red = ShapeGenerator.clamp( this.red, 0.0f, 1.0f );
        this.green = ShapeGenerator.clamp( this.green, 0.0f, 1.0f );
        this.blue = ShapeGenerator.clamp( this.blue, 0.0f, 1.0f );
        this.alpha = ShapeGenerator.clamp( this.alpha, 0.0f, 1.0f );
        return this;
    }

    @Override
    public final String toString( )
    {
        return "Colorf( " + this.red + ", " + this.green + ", " + this.blue + ", " + this.alpha + ")";
    }

    @Override
    public final float getRed( )
    {
        return this.red;
    }

    @Override
    public final float getGreen( )
    {
        return this.green;
    }

    @Override
    public final float getBlue( )
    {
        return this.blue;
    }

    @Override
    public final float getAlpha( )
    {
        return this.alpha;
    }

    /**
     * shifts red, green and blue by a random amount in [-intensity, intensity]
     */
    public final ColorF jitter( float intensity )
    {
        // Each channel draws its own number, alpha is left alone and the result is clamped, so
        // intensity 0.1 on a channel at 0.95 can lower it to 0.85 but raise it only to 1.
        this.red += intensity * 2.0f * random.nextFloat( ) - intensity;
        this.green += intensity * 2.0f * random.nextFloat( ) - intensity;
        this.blue += intensity * 2.0f * random.nextFloat( ) - intensity;
        return this.clamp( );
    }

    @Override
    public final Object clone( )
    {
        // Goes through the ReadableColor constructor, so the clone is an independent ColorF.
        return new ColorF( this );
    }
}
