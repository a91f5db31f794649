package com.melbemex.level;

/**
 * The rules a ShapeGenerator grows its shape by.
 */
public interface HeightField {

	/** The chance, above 0, that the empty frontier cell (x, y) is filled when drawn. */
	float heightAt(int x, int y);

	/** The chance that a filled cell gets the THIRD accent. */
	float getMaxStep();

	/** The chance that a filled cell without the THIRD accent gets the SECOND accent. */
	float getMinStep();
}
