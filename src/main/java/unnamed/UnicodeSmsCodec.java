/*
 * Converts message data into base-900 code words, appended to a StringBuilder as chars. Raw bytes
 * go in groups of six and decimal digit runs in groups of 44. Text passes through four modes, and
 * its values are packed two per word. Text encoding uses two lookup tables built at class load
 * from the alphabet arrays, each mapping a character to an index or to -1. It returns the mode it
 * ended in, so a caller can carry on from that mode.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class UnicodeSmsCodec {
   public static final byte[] UPPER_ALPHABET = new byte[0];
   public static final byte[] LOWER_ALPHABET = new byte[0];
   public static final byte[] UPPER_DECODE_TABLE = new byte[128];
   public static final byte[] LOWER_DECODE_TABLE = new byte[128];
   public static final Charset LATIN1 = StandardCharsets.ISO_8859_1;

   public static void appendEncodedBytes(int byteCount, int currentMode, StringBuilder messageBuf, byte[] messageBytes) {
      // The marker word depends on the count: a lone byte in mode 0 gets one marker, a multiple of
      // six gets another, and any other count gets the third.
      if (byteCount == 1 && currentMode == 0) {
         messageBuf.append('\u0391');
      } else if (byteCount % 6 == 0) {
         messageBuf.append('\u039c');
      } else {
         messageBuf.append('\u0385');
      }

      int index = 0;
      if (byteCount >= 6) {
         char[] encodedChunk = new char[5];

         // every six bytes become five base-900 digits
         for (; byteCount - index >= 6; index += 6) {
            // Six bytes form a 48-bit value, and 900 to the fifth power (590,490,000,000,000)
            // exceeds 2 to the 48th (281,474,976,710,656), so five digits always suffice.
            long chunk = 0L;

            for (int j = 0; j < 6; j++) {
               chunk = (chunk << 8) + (messageBytes[index + j] & 255);
            }

            for (int j = 0; j < 5; j++) {
               encodedChunk[j] = (char)(chunk % 900L);
               chunk /= 900L;
            }

            // Digits were produced least significant first, so they are written in reverse.
            for (int j = 4; j >= 0; j--) {
               messageBuf.append(encodedChunk[j]);
            }
         }
      }

      // Bytes left after the last full group of six go out one word each; 8 bytes give one
      // five-word group plus two raw words.
      for (int j = index; j < byteCount; j++) {
         messageBuf.append((char)(messageBytes[j] & 0xFF));
      }
   }

   public static void appendBase900Digits(int offset, int length, String digits, StringBuilder messageBuf) {
      StringBuilder tempChunk = new StringBuilder(length / 3 + 1);
      BigInteger modBase = BigInteger.valueOf(900L);
      BigInteger zero = BigInteger.valueOf(0L);

      for (int i = 0; i < length; i += 44) {
         tempChunk.setLength(0);
         int substringLength = Math.min(44, length - i);
         // The leading 1 keeps leading zeros from being lost: "05" becomes 105, which fits in the
         // single word 105. The substring must hold only decimal digits, or BigInteger throws
         // NumberFormatException.
         BigInteger bigInteger = new BigInteger("1" + digits.substring(offset + i, offset + i + substringLength));

         do {
            int c = bigInteger.mod(modBase).intValue();
            tempChunk.append((char)c);
            bigInteger = bigInteger.divide(modBase);
         } while (!bigInteger.equals(zero));

         for (int j = tempChunk.length() - 1; j >= 0; j--) {
            messageBuf.append(tempChunk.charAt(j));
         }
      }
   }

   public static int encodeText(String messageBuf, int startPos, int byteCount, StringBuilder appendable, int currentMode) {
      StringBuilder textSegments = new StringBuilder(byteCount);
      int index = 0;

      // a mode switch re-reads the same character in the new mode
      while (true) {
         int charCode = messageBuf.charAt(startPos + index);
         byte[] UPPER_DECODE_TABLE = UnicodeSmsCodec.UPPER_DECODE_TABLE;
         byte[] LOWER_DECODE_TABLE = UnicodeSmsCodec.LOWER_DECODE_TABLE;
         // Mode 0 stores a letter minus 'A' and mode 1 a letter minus 'a', both using 26 for a
         // space; mode 2 and the default mode read the two decode tables.
         switch (currentMode) {
            case 0:
               // Space always takes this branch in mode 0 because isUpperOrSpace is tested first,
               // so a space never causes a switch to mode 1.
               if (isUpperOrSpace((char)charCode)) {
                  if (charCode == 32) {
                     textSegments.append('\u001a');
                  } else {
                     textSegments.append((char)(charCode - 65));
                  }
               } else if (isLowerOrSpace((char)charCode)) {
                  textSegments.append('\u001b');
                  currentMode = 1;
                  continue;
               } else if (UPPER_DECODE_TABLE[charCode] != -1) {
                  textSegments.append('\u001c');
                  currentMode = 2;
                  continue;
               } else {
                  textSegments.append('\u001d');
                  textSegments.append((char)LOWER_DECODE_TABLE[charCode]);
               }
               break;
            case 1:
               if (isLowerOrSpace((char)charCode)) {
                  if (charCode == 32) {
                     textSegments.append('\u001a');
                  } else {
                     textSegments.append((char)(charCode - 97));
                  }
               } else if (isUpperOrSpace((char)charCode)) {
                  textSegments.append('\u001b');
                  textSegments.append((char)(charCode - 65));
               } else if (UPPER_DECODE_TABLE[charCode] != -1) {
                  textSegments.append('\u001c');
                  currentMode = 2;
                  continue;
               } else {
                  textSegments.append('\u001d');
                  textSegments.append((char)LOWER_DECODE_TABLE[charCode]);
               }
               break;
            case 2:
               if (UPPER_DECODE_TABLE[charCode] != -1) {
                  textSegments.append((char)UPPER_DECODE_TABLE[charCode]);
               } else if (isUpperOrSpace((char)charCode)) {
                  textSegments.append('\u001c');
                  currentMode = 0;
                  continue;
               } else if (isLowerOrSpace((char)charCode)) {
                  textSegments.append('\u001b');
                  currentMode = 1;
                  continue;
               } else if (startPos + index + 1 < byteCount && LOWER_DECODE_TABLE[messageBuf.charAt(startPos + index + 1)] != -1) {
                  textSegments.append('\u0019');
                  currentMode = 3;
                  continue;
               } else {
                  textSegments.append('\u001d');
                  textSegments.append((char)LOWER_DECODE_TABLE[charCode]);
               }
               break;
            default:
               // In the default mode, a character missing from the lower table writes 29 and drops
               // back to mode 0, where it is encoded again.
               if (LOWER_DECODE_TABLE[charCode] == -1) {
                  textSegments.append('\u001d');
                  currentMode = 0;
                  continue;
               }

               textSegments.append((char)LOWER_DECODE_TABLE[charCode]);
         }

         if (++index >= byteCount) {
            int accumulatedIndex = textSegments.length();
            int lastIndex = 0;

            // pairs of values are packed into one code word
            for (int i = 0; i < accumulatedIndex; i++) {
               if (i % 2 != 0) {
                  lastIndex = lastIndex * 30 + textSegments.charAt(i);
                  appendable.append((char)lastIndex);
               } else {
                  lastIndex = textSegments.charAt(i);
               }
            }

            if (accumulatedIndex % 2 != 0) {
               appendable.append((char)(lastIndex * 30 + 29));
            }

            return currentMode;
         }
      }
   }

   public static boolean isLowerOrSpace(char inChar) {
      return inChar == ' ' || inChar >= 'a' && inChar <= 'z';
   }

   public static boolean isUpperOrSpace(char inChar) {
      return inChar == ' ' || inChar >= 'A' && inChar <= 'Z';
   }

   static {
      // Every entry starts at -1, so characters absent from the alphabet read as unmapped.
      Arrays.fill(UPPER_DECODE_TABLE, (byte)-1);

      for (int i = 0; i < UPPER_ALPHABET.length; i++) {
         byte gsmChar = -1;
         // Only positive alphabet bytes are mapped; zero or negative ones are skipped, and a later
         // duplicate overwrites an earlier index.
         if (UPPER_ALPHABET[i] > 0) {
            gsmChar = (byte)UPPER_ALPHABET[i];
         }

         if (gsmChar != -1) {
            UPPER_DECODE_TABLE[gsmChar] = (byte)i;
         }
      }

      Arrays.fill(LOWER_DECODE_TABLE, (byte)-1);

      for (int i = 0; i < LOWER_ALPHABET.length; i++) {
         byte gsmChar = -1;
         if (LOWER_ALPHABET[i] > 0) {
            gsmChar = (byte)LOWER_ALPHABET[i];
         }

         if (gsmChar != -1) {
            LOWER_DECODE_TABLE[gsmChar] = (byte)i;
         }
      }
   }
}
