package com.melbemex.level;

import com.a.a.util.MathUtil;
import com.a.a.vector.FloatVolume;
import com.melbemex.actor.Species;
import com.melbemex.implementation.render.GridData;

public final class RandomPatternGenerator implements PatternGenerator {
	private int width, height;
	private int[] tiles;
	private Species palette;
	
	private int patternKind;
	
	public RandomPatternGenerator(int width, int height, Species palette){
		this.width = width;
		this.height = height;
		this.palette = palette;
		
		tiles = new int[width*height];
		// Only the first three entries of Symmetry.values() can be drawn, and the value must be at
		// least 1 for symmetryMap.
		patternKind = Symmetry.values()[MathUtil.nextInt(3)];
	}
	
	public final void generate() {
		int placed = 0;
		for(int i=0; i<tiles.length; i++)
			tiles[i] = TileType.EMPTY;
		
		// placed counts writes, including mirrored ones, so on a 10x10 grid the loop stops once 50
		// writes are made.
		while(placed < width*height*0.5f){
			final int x = MathUtil.nextInt(width);
			final int y = MathUtil.nextInt(height);
			
			if(tiles[indexOf(x, y)] != TileType.EMPTY)
				continue;
			
			// Indexes 1 to 3 skip EMPTY at index 0, so only FIRST, SECOND or THIRD are drawn.
			final int color = TileType.copyValues()[MathUtil.nextInt(3) + 1];
			tiles[indexOf(x, y)] = color;
			placed++;
			
			switch(TileMaps.symmetryMap[patternKind - 1]){
				default:
					break;
				case 2: // mirrored left to right
					tiles[indexOf(width-x-1,y)] = color;
					placed++;
					break;
				case 3: // mirrored top to bottom
					tiles[indexOf(x,height-y-1)] = color;
					placed++;
					break;
				// A cell on the diagonal is its own mirror; on a grid wider than high, or higher
				// than wide, a cell whose mirror lies outside the grid has none.
				case 1: // mirrored along the diagonal
					if(y != x && y < width && x < height){
						tiles[indexOf(y, x)] = color;
						placed++;
					}
					break;
			}
		}
	}
	
	public final FloatVolume toTexture() {
		// Indexed [y][x]. EMPTY maps to case 4, which no case handles, so empty cells keep their
		// zeroed RGBA.
		final float[][][] colors = new float[height][width][4];
		
		for(int x=0; x<width; x++){
			for(int y=0; y<height; y++){
				switch(TileMaps.paletteMap[tiles[indexOf(x, y)] - 1]){
					case 1: // TileType.FIRST
						colors[y][x] = palette.getPrimaryColor().toArray();
						break;
					case 2: // TileType.SECOND
						colors[y][x] = palette.getSecondaryColor().toArray();
						break;
					case 3: // TileType.THIRD
						colors[y][x] = palette.getTertiaryColor().toArray();
						break;
				}
			}
		}
		
		return new GridData(width, height, true, colors);
	}
	
	private int indexOf(int x, int y){
		// Row-major: with width 8, cell (3,2) is 3 + 2*8 = 19.
		return x+y*width;
	}
	
	/**
	 * Does nothing.
	 */
	public final void next() {
		
	}

}
