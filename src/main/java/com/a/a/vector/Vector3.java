package com.a.a.vector;

import java.util.Random;

/**
 * A mutable three-component float vector. Most mutators return this
 * vector so that calls can be chained.
 */
public class Vector3 implements Vector2, Cloneable
{
	/**
	 * These constants are shared mutable Vector3 instances; casting one back to Vector3 and
	 * changing it changes it for every user.
	 */
	public static final Vector2 ZERO       = new Vector3();
	private static Vector2      LEFT       = new Vector3(-1, 0);
	public static final Vector2 RIGHT      = new Vector3( 1, 0);
	public static final Vector2 DOWN       = new Vector3(0, -1);
	private static Vector2      UP         = new Vector3(0,  1);
	public static final Vector2 UNIT_Z     = new Vector3(0,  0, 1);

	/**
	 * Only z has an initializer, but every constructor assigns all three components anyway.
	 */
	public float x, y, z = 0;

	private static final Random RANDOM     = new Random();

	/**
	 * Dot product between two vectors.
	 */
	public static float dotProduct(Vector2 u, Vector2 v)
	{
		return (u.getX() * v.getX()) + (u.getY() * v.getY()) + (u.getZ() * v.getZ());
	}

	/**
	 * Cross product between two vectors.
	 */
	public static Vector3 cross(Vector2 u, Vector2 v, Vector3 result)
	{
		// All components of u and v are read before set runs, so result may be the same object as
		// u or v.
		result.set(u.getY()*v.getZ() - u.getZ()*v.getY(), u.getZ()*v.getX() - u.getX()*v.getZ(), u.getX()*v.getY() - u.getY()*v.getX());
		return result;
	}


	/**
	 * Constructs a vector with all components set to 0.
	 */
	public Vector3()
	{
		this(0, 0);
	}

	public Vector3(float x, float y)
	{
		this(x, y, 0);
	}

	public Vector3(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Copy constructor.
	 * @param vect
	 */
	public Vector3(Vector2 vect)
	{
		this(vect.getX(), vect.getY(), vect.getZ());
	}

	/**
	 * Adds the given values to the x and y components.
	 * @return this vector
	 */
	public final Vector3 addXY(float vx, float vy)
	{
		x += vx;
		y += vy;
		return this;
	}

	/**
	 * Adds the given value to the z component only; the x and y arguments are ignored.
	 */
	public final Vector3 addZ(float xa, float ya, float za)
	{
		x += 0;
		y += 0;
		z += za;
		return this;
	}

	public final Vector3 add(Vector2 vect)
	{
		x += vect.getX();
		y += vect.getY();
		z += vect.getZ();
		return this;
	}

	public final Vector3 addScaled(Vector2 vect, float w)
	{
		x += vect.getX() * w;
		y += vect.getY() * w;
		z += vect.getZ() * w;
		return this;
	}

	public final Vector3 copy()
	{
		return new Vector3(x, y, z);
	}

	/**
	 * dot products the current vector with another.
	 */
	public final float dot(Vector2 vect)
	{
		return (x * vect.getX()) + (y * vect.getY()) + (z * vect.getZ());
	}

	@Override
	public final float angle()
	{
		return (float) Math.atan2(y, x);
	}

	/**
	 * Returns the squared distance between the current vector and the passed in vector.
	 * @param vect
	 * @return
	 */
	@Override
	public final float distanceSquared(Vector2 vect)
	{
		// There is no square root, so (0,0,0) to (3,4,0) gives 25, not 5.
		return (((vect.getX() - x) * (vect.getX() - x)) + ((vect.getY() - y) * (vect.getY() - y))+ ((vect.getZ() - z) * (vect.getZ() - z)));
	}

	@Override
	public final float length()
	{
		// Square root of the sum of squares, so (3,4,0) gives 5; truncate, setLength and normalize
		// divide by this value.
		return (float) Math.sqrt(lengthSquared());
	}

	@Override
	public final float lengthSquared()
	{
		// Sum of squared components, e.g. (1,2,2) gives 9.
		return (x * x) + (y * y) + (z * z);
	}

	/**
	 * Returns the x component.
	 */
	@Override
	public final float getX()
	{
		return x;
	}

	/**
	 * Returns the y component.
	 */
	@Override
	public final float getY()
	{
		return y;
	}

	@Override
	public final float getZ()
	{
		return z;
	}

	/**
	 * Scales the vector down so that its length does not exceed the given value.
	 */
	public final Vector3 truncate(float truncate)
	{
		if (truncate <= 0)
			throw new IllegalAccessError("argument must be > 0");

		// Squared values are compared, so no root is taken unless scaling is needed; with limit 5,
		// (6,8,0) gives 100 > 25 and is scaled by 5/10 to (3,4,0).
		if (lengthSquared() > truncate * truncate)
			scale(truncate / length());

		return this;
	}

	/**
	 * Sets the length of this vector.
	 *
	 */
	public final Vector3 setLength(float len)
	{
		if (len < 0.0f)
			throw new IllegalAccessError("argument must be >= 0");

		// Requested lengths below 0.0001 zero the vector instead of scaling it.
		if (len < 0.0001f)
		{
			//this assigns the vectors to 0
			setZero();
			return this;
		}

		// A zero vector has no direction and is returned unchanged. For example, (3,4,0) with len
		// 10 is scaled by 10/5 = 2, giving (6,8,0).
		if (isZero()) return this;
		scale(len / (length()));
		return this;
	}

	public final Vector3 normalize()
	{
		float len = length();
		// A zero vector is returned unchanged instead of dividing by zero.
		if (len == 0) return this;
		x /= len;
		y /= len;
		z /= len;
		return this;
	}

	public final Vector3 setZero()
	{
		x = 0; y = 0; z = 0;
		return this;
	}

	/**
	 * Rotate the vector about some other vector as an axis. The vector we rotate about should already
	 * be normalized.
	 *
	 * @param angle
	 */
	public final Vector3 rotate(Vector2 unitAxis, float angle)
	{
		// Every product is taken before any component is overwritten, because the later formulas
		// still need the original x, y and z.
		float xuxmu = unitAxis.getX() * this.x, xuymu = unitAxis.getX() * this.y, xuzmu = unitAxis.getX() * this.z;
		float yuxmu = unitAxis.getY() * this.x, yuymu = unitAxis.getY() * this.y, yuzmu = unitAxis.getY() * this.z;
		float zuxmu = unitAxis.getZ() * this.x, zuymu = unitAxis.getZ() * this.y, zuzmu = unitAxis.getZ() * this.z;

		float Sin = (float) Math.sin(angle), Cos = (float) Math.cos(angle);

		this.x = unitAxis.getX() * (xuxmu + yuymu + zuzmu) + (this.x * (unitAxis.getY() * unitAxis.getY() + unitAxis.getZ() * unitAxis.getZ()) - unitAxis.getX() * (yuymu + zuzmu)) * Cos + (-zuymu + yuzmu) * Sin;
		this.y = unitAxis.getY() * (xuxmu + yuymu + zuzmu) + (this.y * (unitAxis.getX() * unitAxis.getX() + unitAxis.getZ() * unitAxis.getZ()) - unitAxis.getY() * (xuxmu + zuzmu)) * Cos + (zuxmu - xuzmu) * Sin;
		this.z = unitAxis.getZ() * (xuxmu + yuymu + zuzmu) + (this.z * (unitAxis.getX() * unitAxis.getX() + unitAxis.getY() * unitAxis.getY()) - unitAxis.getZ() * (xuxmu + yuymu)) * Cos + (-yuxmu + xuymu) * Sin;
		return this;
	}

	/**
	 * Scales a vector.
	 * @param scale
	 */
	public final Vector3 scale(float scale)
	{
		x *= scale;
		y *= scale;
		z *= scale;
		return this;
	}

	/**
	 * Sets x and y at the same time.
	 *
	 * @param xi
	 * @param yi
	 */
	public final Vector3 setXY(float xi, float yi)
	{
		x = xi;
		y = yi;
		return this;
	}

	/**
	 * Set the vector's x, y, and z components at the same time.
	 * @param xi
	 * @param yi
	 * @param zi
	 * @return
	 */
	public final Vector3 set(float xi, float yi, float zi)
	{
		x = xi;
		y = yi;
		z = zi;
		return this;
	}

	/**
	 * Sets a vector by copy.
	 *
	 * @param vect
	 */
	public final Vector3 setFrom(Vector2 vect)
	{
		setXY(vect.getX(), vect.getY());
		z = vect.getZ();
		return this;
	}

	/**
	 * @param i 0 -> x, 1 -> y, 2 -> z
	 * @param v Value to set.
	 * @throws ArrayIndexOutOfBoundsException If an invalid component is specified.
	 */
	public final void setComponent(int i, float v)
	{
		switch (i)
		{
			case 0:
				x = v;
				return;

			case 1:
				y = v;
				return;

			case 2:
				z = v;
				return;

			default:
				throw new ArrayIndexOutOfBoundsException();
		}
	}

	/**
	 * Subtract a vector passed in, and replace the current vector's values with the new ones.
	 * @param vect
	 * @return
	 */
	public final Vector3 subtract(Vector2 vect)
	{
		x -= vect.getX();
		y -= vect.getY();
		z -= vect.getZ();
		return this;
	}

	/**
	 * Applies a random value within the range of +/- jitter to each component.
	 * I.e. -range &lt; x &lt; range
	 *
	 * @param jitter
	 */
	public final Vector3 jitter(float jitter)
	{
		// Because jitterBy adds a value in [-r/2, r/2), jitter 2 moves each component by between
		// -1 and 1.
		jitterBy(jitter, jitter, jitter);
		return this;
	}

	/**
	 * Applies a jitter to each component.
	 *
	 * @param xr
	 * @param yr
	 * @param zr
	 */
	public final Vector3 jitterBy(float xr, float yr, float zr)
	{
		// nextFloat() lies in [0,1), so the offset lies in [-xr/2, xr/2).
		x += RANDOM.nextFloat() * xr - xr/2;
		y += RANDOM.nextFloat() * yr - yr/2;
		z += RANDOM.nextFloat() * zr - zr/2;

		return this;
	}

	/**
	 * Returns the difference between this and a target Vecotor.
	 *
	 * @param target
	 * @return
	 */
	@Override
	public final Vector3 vectorTo(Vector2 target)
	{
		// This returns a new vector of target minus this and leaves this unchanged, unlike
		// subtract, which subtracts from this in place.
		return new Vector3(target.getX() - x,
						  target.getY() - y,
						  target.getZ() - z);
	}

	@Override
	public String toString()
	{
		return new StringBuilder("Vector(")
			.append(x).append(", ").append(y).append(", ")
			.append(z).append(")").toString();
	}

	/**
	 * Returns true if the x, y and z components are all 0.
	 */
	@Override
	public final boolean isZero()
	{
		// The comparison is exact, so tiny leftovers such as 1e-7 count as non-zero; -0.0f counts
		// as zero.
		if (this.x == 0 && this.y == 0 && this.z == 0) return true;
		return false;
	}

	public static float distanceSquared(Vector2 g, Vector2 h)
	{
		float dx = g.getX() - h.getX();
		float dy = g.getY() - h.getY();
		float dz = g.getZ() - h.getZ();
		return dx * dx + dy * dy + dz * dz;
	}

	public static float distance(Vector2 g, Vector2 h)
	{
		float dx = g.getX() - h.getX();
		float dy = g.getY() - h.getY();
		float dz = g.getZ() - h.getZ();
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public static float cosineSimilarity(Vector2 u, Vector2 v)
	{
		return dotProduct(u, v) / (u.length() * v.length());
	}

	public static Vector2 nearestCardinal(Vector2 u)
	{
		if (Math.abs(u.getY()) > Math.abs(u.getX()))
		{
			if (u.getY() > 0)
			{
				return UP;
			}
			return DOWN;
		}
		if (u.getX() > 0)
		{
			return RIGHT;
		}
		return LEFT;
	}

	@Override
	public Object clone()
	{
		// The copy is built through copy() rather than super.clone(), so no
		// CloneNotSupportedException can arise.
		return copy();
	}
}
