/*
 * Maps characters to glyph asset paths for text rendering, using a table filled once by the static
 * initializer when the class loads. getCharacterPath looks up a single character and falls back to
 * an error glyph for anything unmapped. getCharacterPathIterator walks every stored path, which
 * lets callers visit each glyph asset.
 */
package com.melbemex.implementation.render;

import java.util.HashMap;
import java.util.Iterator;

public final class CharacterPaths
{
   /**
    * Keys are boxed Character values and values are path Strings. A later put for the same key
    * replaces the earlier one, so the map holds exactly one path per character.
    */
   private static HashMap characterPaths;
   private String text;

   /**
    * Any character without an entry resolves to the path stored under '\000'. For example, '@' has
    * no entry and returns "characters/error", while 'q' returns "characters/qsmall".
    */
   public static String getCharacterPath(char character)
   {
      return characterPaths.containsKey(Character.valueOf(character)) ? (String) characterPaths.get(Character.valueOf(character)) : (String) characterPaths.get(Character.valueOf('\000'));
   }

   /**
    * Yields one path per mapped character, including the error path. Order follows HashMap
    * iteration and is not alphabetical.
    */
   public static Iterator getCharacterPathIterator()
   {
      return characterPaths.values().iterator();
   }

   @Override
   public final String toString()
   {
      return this.text;
   }

   static
   {
      HashMap paths = new HashMap();

      // Lowercase letters get a "small" suffix and uppercase letters use the bare lowercase
      // letter. For example, 'g' maps to "characters/gsmall" and 'G' maps to "characters/g".
      for (char a = 'a'; a <= 'z'; a++) {
         paths.put(Character.valueOf(a), "characters/" + a + "small");
         paths.put(Character.valueOf(Character.toUpperCase(a)), "characters/" + a);
      }

      // Digits map to their own character, e.g. '7' to "characters/7".
      for (char b = '0'; b <= '9'; b++) {
         paths.put(Character.valueOf(b), "characters/" + b);
      }

      paths.put(Character.valueOf(' '), "characters/space");
      paths.put(Character.valueOf(':'), "characters/colon");
      paths.put(Character.valueOf(';'), "characters/semicolon");
      paths.put(Character.valueOf('%'), "characters/percent");
      paths.put(Character.valueOf('.'), "characters/point");
      paths.put(Character.valueOf(','), "characters/comma");
      paths.put(Character.valueOf('-'), "characters/minus");
      paths.put(Character.valueOf('+'), "characters/plus");
      paths.put(Character.valueOf('_'), "characters/underline");
      paths.put(Character.valueOf('&'), "characters/et");
      paths.put(Character.valueOf('$'), "characters/$");
      paths.put(Character.valueOf('~'), "characters/~");
      paths.put(Character.valueOf('^'), "characters/^");
      paths.put(Character.valueOf('('), "characters/(");
      paths.put(Character.valueOf(')'), "characters/)");
      paths.put(Character.valueOf('{'), "characters/{");
      paths.put(Character.valueOf('}'), "characters/}");
      paths.put(Character.valueOf('['), "characters/[");
      paths.put(Character.valueOf(']'), "characters/]");
      paths.put(Character.valueOf('<'), "characters/lt");
      paths.put(Character.valueOf('>'), "characters/gt");
      paths.put(Character.valueOf('\''), "characters/'");
      // This put replaces the earlier '.' entry, so '.' resolves to "characters/.".
      paths.put(Character.valueOf('.'), "characters/.");
      paths.put(Character.valueOf('/'), "characters/slash");
      paths.put(Character.valueOf('!'), "characters/!");
      paths.put(Character.valueOf('?'), "characters/qmark");
      paths.put(Character.valueOf('='), "characters/=");
      paths.put(Character.valueOf('#'), "characters/#");

      paths.put(Character.valueOf('\u00a3'), "characters/pnd");
      paths.put(Character.valueOf('\u20ac'), "characters/eur");
      paths.put(Character.valueOf('\u00a5'), "characters/yen");

      // This entry is the fallback that getCharacterPath returns for every unmapped character.
      paths.put(Character.valueOf('\000'), "characters/error");

      // The static field is assigned only after the table is complete.
      characterPaths = paths;
   }
}
