/*
 * A gray voxel decoration that draws one of 12 random 4-by-4-by-4 voxel models, built once on the
 * first construction and shared by every instance. Each pattern is built layer by layer so every
 * set voxel rests on a set voxel of the previous layer, then turned into a model by
 * ShapeGenerator.
 */
package com.melbemex.trap;

import com.a.a.scene.BaseScene;
import com.a.a.util.ShadowCaster;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.level.ShapeGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class VoxelSprite extends BaseScene implements ShadowCaster {

	/**
	 * Cache guard: the first constructor call builds every pattern, and later calls only pick one.
	 */
	private static boolean patternsBuilt = false;
	private static int patternCount = 12;
	private static int size = 4;
	private static Random random = new Random();
	private static List patterns;

	private RealModel sprite;

	public VoxelSprite(Vector2 position) {
		super(position);


		if( !patternsBuilt ) {
			patternsBuilt = true;
			patterns = new ArrayList(patternCount);

			// Reused for every pattern; each pass rewrites all its cells before the model is
			// created.
			boolean[][][] voxels = new boolean[size][size][size];

			for( int i = 0; i < patternCount; i++ ) {
				/*
				 * Layers are filled from the last index down; a voxel can only be set
				 * where the voxel in the previously filled layer is set. The first
				 * layer is rolled again until at least a third of it is filled.
				 */
				int layer = 0;
				while( layer < size ) {
					int filled = 0;
					int z = size - 1 - layer;
					for( int y = 0; y < size; y++ ) {
						for( int x = 0; x < size; x++ ) {
							// A voxel is set with a 75 in 100 chance; an unsupported voxel is
							// cleared without drawing a random number.
							if( layer != 0 && !voxels[z + 1][x][y] || random.nextInt(100) >= 75 ) {
								voxels[z][x][y] = false;
							}
							else {
								voxels[z][x][y] = true;
								filled++;
							}
						}
					}
					// With size 4 the first layer needs at least 16/3 = 5 of its 16 voxels, by
					// integer division, or it is rolled again.
					if( layer != 0 || filled >= size * size / 3 ) {
						layer++;
					}
				}
	
				patterns.add(ShapeGenerator.createFromVoxels(voxels));
			}
		}

		sprite = (RealModel) patterns.get(random.nextInt(patterns.size()));
	}

	@Override
	public final void initialize() {}

	@Override
	public final void render(RenderState renderState) {
		renderState.push();

		renderState.setShader(DisplayManager.materialShader);
		renderState.translate(getPosition().getX() - 24.0f, getPosition().getY() - 24.0f, -48.0f);
		// Scales each voxel to 12 units so the 4-voxel model spans one 48-unit tile, which the
		// 24-unit offset centers on the position.
		renderState.uniformScale(48.0f / size);
		renderState.setColor(ColorF.GRAY);
		sprite.render(renderState);

		renderState.pop();
	}

}
