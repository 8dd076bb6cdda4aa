/*
 * Holds four process-wide notice switches and packs them into a bit mask, using bits 1, 2, 4 and 8
 * in field order.
 */
package app.settings2;

public final class FlagSettings {
   public static boolean promptTalvatroAttack = true;
   public static boolean promptTalvatroDefend = true;
   public static boolean promptConvoyStart = true;
   public static boolean promptConvoyCall = true;

   /**
    * Example: only promptTalvatroAttack and promptConvoyStart set gives 1|4 = 5.
    */
   public static int getFlags() {
      int i = 0;
      if(promptTalvatroAttack) {
         // Same as i = 1, which sets the first bit.
         i = 0|1;
      }

      if(promptTalvatroDefend) {
         i |= 2;
      }

      if(promptConvoyStart) {
         i |= 4;
      }

      if(promptConvoyCall) {
         i |= 8;
      }

      return i;
   }

   /**
    * Each bit sets its matching switch, so setFlags(getFlags()) leaves them unchanged, and bits
    * above 8 are ignored. Example: 5 turns on the first and third switches and turns off the other
    * two.
    */
   public static void setFlags(int flags) {
      boolean flag;
      if((flags & 1) == 0) {
         flag = false;
      } else {
         flag = true;
      }

      promptTalvatroAttack = flag;
      if((flags & 2) == 0) {
         flag = false;
      } else {
         flag = true;
      }

      promptTalvatroDefend = flag;
      if((flags & 4) == 0) {
         flag = false;
      } else {
         flag = true;
      }

      promptConvoyStart = flag;
      if((flags & 8) == 0) {
         flag = false;
      } else {
         flag = true;
      }

      promptConvoyCall = flag;
   }

   /**
    * 15 is 1|2|4|8, covering all four switches.
    */
   public static int getFlagMask() {
      return 15;
   }
}
