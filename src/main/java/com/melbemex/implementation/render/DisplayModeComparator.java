/*
 * Ranks display modes in descending order: more bits per pixel first, then larger pixel area
 * (width times height), then higher refresh rate. For example, 1920x1080 at 32 bits comes before
 * 1280x720 at 32 bits. getSortedDisplayModes uses this order, so its queue head is the top-ranked
 * mode.
 */
package com.melbemex.implementation.render;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

final class DisplayModeComparator implements Comparator
{
   @Override
   public final int compare(Object arg0, Object arg1)
   {
      DisplayMode first;
      DisplayMode second;

      if ((first = (DisplayMode) arg0).getBitsPerPixel() != (second = (DisplayMode) arg1).getBitsPerPixel()) {
         return second.getBitsPerPixel() - first.getBitsPerPixel();
      }
      if (first.getWidth() * first.getHeight() != second.getWidth() * second.getHeight()) {
         return second.getWidth() * second.getHeight() - first.getWidth() * first.getHeight();
      }
      return second.getFrequency() - first.getFrequency();
   }
}
