/*
 * Lays out text as glyph sprites, one per character, fetched from the asset manager. The
 * constructor splits the text into lines, resolves every glyph once, and measures each line and
 * the whole block. render replays the glyphs with optional centring, while renderText draws a
 * string directly and looks up glyphs on every call.
 */
package com.melbemex.implementation.render;

import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.Renderable;

public final class TextBlock implements Renderable {
   private SizedSprite[][] glyphs;
   private int[] lineWidths;
   private float spacing;
   private boolean centered;
   private final String text;
   private final String[] lines;
   private int width;
   private int height;

   private static SizedSprite glyphFor(final char c) {
      final String path = CharacterPaths.getCharacterPath(c);
      return (SizedSprite) AssetManager.getModel(path);
   }

   public final String getText() {
      return text;
   }

   public TextBlock(final String text) {
      this(text, 0);
   }

   public TextBlock(final String text, final float spacing) {
      centered = false;
      this.text = text;
      // String.split drops trailing empty strings, so a trailing newline adds no line.
      this.lines = this.text.split("\n");
      this.lineWidths = new int[this.lines.length];
      this.spacing = spacing;

      this.glyphs = new SizedSprite[this.lines.length][];
      for (int i = 0; i < this.glyphs.length; i++) {
         this.glyphs[i] = new SizedSprite[this.lines[i].length()];

         int lineWidth = 0;
         for (int j = 0; j < this.glyphs[i].length; j++) {
            this.glyphs[i][j] = glyphFor(this.lines[i].charAt(j));
            lineWidth += this.glyphs[i][j].getWidth();
         }
         // Counts glyph widths plus spacing between neighbours only: widths 5, 5 and 5 with
         // spacing 1 give 17.
         int w = (int) (lineWidth + (glyphs[i].length - 1) * spacing);
         lineWidths[i] = w;
         this.width = Math.max(this.width, w);
      }
      // Nine units per line plus 4 between lines: three lines give 27 + 8 = 35, which matches the
      // 13-unit line step in render.
      this.height = this.lines.length * 9 + ((this.lines.length - 1) << 2);
   }

   public TextBlock(final String text, final float spacing, final boolean centered) {
      this(text, spacing);
      this.centered = centered;
   }

   @Override
   public final void render(final RenderState c) {
      c.push();
      for (int i = 0; i < this.glyphs.length; i++) {
         final SizedSprite[] lineGlyphs = this.glyphs[i];
         float advance = 0.0F;
         float offset = 0.0F;
         // Centred lines are shifted by half the gap to the widest line; for example, width 40 and
         // a line of 30 give 5.
         if (centered && width > lineWidths[i]) {
            offset = (width - lineWidths[i]) / 2.0F;
         }
         c.translate(offset, 0.0F, 0.0F);
         int count = lineGlyphs.length;

         for (int k = 0; k < count; k++) {
            final SizedSprite sprite;

            (sprite = lineGlyphs[k]).render(c);
            c.translate(sprite.getWidth() + this.spacing, 0.0F, 0.0F);
            advance += sprite.getWidth() + this.spacing;

         }
         // Undoes this line's horizontal movement and moves 13 along y for the next line.
         c.translate(-advance - offset, 13.0F, 0.0F);
      }
      c.pop();
   }

   public final int getHeight() {
      return this.height;
   }

   public final int getWidth() {
      return this.width;
   }

   @Override
   public final String toString() {
      return this.text;
   }

   public static void renderText(final String text, final float spacing, final RenderState c) {
      int advance = 0;
      c.push();
      for (int i = 0; i < text.length(); i++) {
         SizedSprite sprite;
         final char ch;
         if ((ch = text.charAt(i)) == '\n') {
            // A newline returns to the line start by undoing the accumulated advance, with no
            // centring.
            c.translate(-advance, 13.0f, 0);
            advance = 0;
         } else {
            sprite = glyphFor(ch);

            sprite.render(c);
            c.translate(sprite.getWidth() + spacing, 0, 0);
            advance += sprite.getWidth() + spacing;
         }

      }
      c.pop();
   }
}
