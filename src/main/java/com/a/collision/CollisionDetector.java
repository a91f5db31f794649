/*
 * Decides whether two collision masks overlap, for every pairing of circle, line and rect masks.
 * The pair is first ordered by class rank, so each of the six combinations is coded once with the
 * lower rank as maskA. Each branch reads the masks' package-visible fields directly. Any pairing
 * that reaches no branch throws.
 */
package com.a.collision;

import com.a.a.vector.ObjectPool;
import com.a.a.vector.Vector3;
import com.a.a.util.DeveloperException;
import com.a.a.util.MathUtil;

import gnu.trove.map.hash.TObjectIntHashMap;

public final class CollisionDetector {
	private static TObjectIntHashMap classOrder;

	/**
	 * Scratch vectors for the line-rect test; each one taken must be recycled before returning.
	 */
	private static ObjectPool vectorPool;

	static {
		classOrder = new TObjectIntHashMap();
		classOrder.put(CircleCollisionMask.class, 1);
		classOrder.put(LineCollisionMask.class, 2);
		classOrder.put(RectCollisionMask.class, 3);
		vectorPool = new ObjectPool(new VectorPoolFactory());
	}

	public static boolean collides(CollisionMask maskA, CollisionMask maskB) {
		if (maskA == null || maskB == null) return false;

		/* Swap so the pair is handled regardless of order. */
		if (classOrder.get(maskA.getClass()) > classOrder.get(maskB.getClass())) {
			CollisionMask tmp = maskA;
			maskA = maskB;
			maskB = tmp;
		}
		if (maskA instanceof CircleCollisionMask) {
			if (maskB instanceof CircleCollisionMask) {
				final CircleCollisionMask circle1 = (CircleCollisionMask) maskA;
				final CircleCollisionMask circle2 = (CircleCollisionMask) maskB;
				// Compares the squared distance with the squared radius sum to avoid a square
				// root; touching counts, so radii 1 and 2 with centres 3 apart give 9 <= 9 and
				// collide.
				return circle1.position.distanceSquared(circle2.position) <= (circle1.radius + circle2.radius)
						* (circle1.radius + circle2.radius);
			} else if (maskB instanceof LineCollisionMask) {
				final CircleCollisionMask circle = (CircleCollisionMask) maskA;
				final LineCollisionMask line = (LineCollisionMask) maskB;
				return MathUtil.pointLineDistance(line.position, line.direction,
						circle.getPosition()) <= circle.radius;
			} else if (maskB instanceof RectCollisionMask) {
				final CircleCollisionMask circle = (CircleCollisionMask) maskA;
				final RectCollisionMask rect = (RectCollisionMask) maskB;
				final float rectWidthOver2 = rect.getWidth() / 2;
				final float rectHeightOver2 = rect.getHeight() / 2;
				// Rect position is its lower corner, so adding half the size gives the rect
				// centre; these are the circle's distances from that centre per axis.
				final float circleDistanceX = Math.abs(circle.position.x
						- rect.position.x - rectWidthOver2);
				final float circleDistanceY = Math.abs(circle.position.y
						- rect.position.y - rectHeightOver2);
				
				if (circleDistanceX > rectWidthOver2 + circle.radius) return false;
			    if (circleDistanceY > rectHeightOver2 + circle.radius) return false;

			    // Past the two rejections, a centre inside either half-extent must overlap. For a
			    // rect at (0,0) sized 4 by 2 and a circle at (5,1) with radius 1.5, the distances
			    // are 3 and 0, and 0 <= 1 returns true.
			    if (circleDistanceX <= rectWidthOver2 ||
			    	circleDistanceY <= rectHeightOver2) return true;

			    float cornerDistance = (circleDistanceX - rectWidthOver2) * (circleDistanceX - rectWidthOver2)
			                         + (circleDistanceY - rectHeightOver2) * (circleDistanceY - rectHeightOver2);
			    return cornerDistance <= circle.radius * circle.radius;
			}
		} else if (maskA instanceof LineCollisionMask) {
			if (maskB instanceof LineCollisionMask) {
				final LineCollisionMask A = (LineCollisionMask) maskA;
				final LineCollisionMask B = (LineCollisionMask) maskB;
			
				// Cross product of the two directions; zero means they are parallel, with no
				// single crossing point.
				float c = B.direction.x * A.direction.y - B.direction.y * A.direction.x;
			
				if (Float.compare(c, 0f) == 0) {
					// Collinear
					return false;
				}
			
				float a = B.position.x - A.position.x;
				float b = B.position.y - A.position.y;
				// r and s are the crossing point's parameters along A and B, as multiples of each
				// direction vector.
				float r = (b * B.direction.x - a * B.direction.y) / c;
				float s = (b * A.direction.x - a * A.direction.y) / c;
			
				// Both must be strictly positive, so the masks act as rays from their positions,
				// and a crossing exactly at a start point does not count.
				return (r > 0 && s > 0);
			} else if (maskB instanceof RectCollisionMask) {
				final LineCollisionMask line = (LineCollisionMask) maskA;
				final RectCollisionMask rect = (RectCollisionMask) maskB;
				
				Vector3 tmp = (Vector3) vectorPool.getObject();
				tmp.setFrom(rect.position).subtract(line.position);
				// check for obtuseness
				if (MathUtil.angleBetween(line.direction, tmp) >= 1.5707964F) {
					// check if the line's start point is in the rect
					if (!rect.containsPoint(line.getPosition())) {
						vectorPool.recycle(tmp);
						return false;
					}
				}
				// check whether the rect's corners lie on both sides of the line
				Vector3 a, b, c, d;
				a = (Vector3) vectorPool.getObject();
				b = (Vector3) vectorPool.getObject();
				c = (Vector3) vectorPool.getObject();
				d = (Vector3) vectorPool.getObject();
				a.setFrom(rect.position).subtract(line.position);
				b.setFrom(rect.position).addXY(rect.getWidth(), 0).subtract(line.position);
				c.setFrom(rect.position).addXY(rect.getWidth(), rect.getHeight()).subtract(line.position);
				d.setFrom(rect.position).addXY(0, rect.getHeight()).subtract(line.position);
				
				Vector3 normal = (Vector3) vectorPool.getObject();
				normal.setXY(-line.direction.y, line.direction.x); // line normal
				int sideA;
				// The normal's dot product tells which side of the line a corner is on, and any
				// corner whose sign differs from a's means the line passes through the rect.
				sideA = MathUtil.sign(normal.dot(a));
				boolean result = sideA != MathUtil.sign(normal.dot(b))
						|| sideA != MathUtil.sign(normal.dot(c))
						|| sideA != MathUtil.sign(normal.dot(d));
				vectorPool.recycle(tmp);
				vectorPool.recycle(a);
				vectorPool.recycle(b);
				vectorPool.recycle(c);
				vectorPool.recycle(d);
				vectorPool.recycle(normal);
				return result;
			}
		} else if (maskA instanceof RectCollisionMask
				&& maskB instanceof RectCollisionMask) {
			final RectCollisionMask rect1 = (RectCollisionMask) maskA;
			final RectCollisionMask rect2 = (RectCollisionMask) maskB;
			// Position holds the lower corner and corner the upper, so this is an axis-aligned
			// interval overlap; strict comparisons mean rects that only share an edge do not
			// collide.
			return rect2.position.x < rect1.corner.x && rect2.corner.x > rect1.position.x
			    && rect2.position.y < rect1.corner.y && rect2.corner.y > rect1.position.y;		
		}

		throw new DeveloperException("Collision class type not handled.");
	}
}
