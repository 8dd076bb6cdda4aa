package app.settings2;

/**
 * Four boolean options stored as bits 1, 2, 4 and 8 of one int.
 */
public final class FlagSettings {
   public static boolean flagOne = true;
   public static boolean flagTwo = true;
   public static boolean flagThree = true;
   public static boolean flagFour = true;

   /**
    * Example: only flagOne and flagThree set gives 1|4 = 5.
    */
   public static int getFlags() {
      int i = 0;
      if(flagOne) {
         i = 0|1;
      }

      if(flagTwo) {
         i |= 2;
      }

      if(flagThree) {
         i |= 4;
      }

      if(flagFour) {
         i |= 8;
      }

      return i;
   }

   /**
    * Bits above the low four are ignored.
    */
   public static void setFlags(int flags) {
      boolean flag;
      if((flags & 1) == 0) {
         flag = false;
      } else {
         flag = true;
      }

      flagOne = flag;
      if((flags & 2) == 0) {
         flag = false;
      } else {
         flag = true;
      }

      flagTwo = flag;
      if((flags & 4) == 0) {
         flag = false;
      } else {
         flag = true;
      }

      flagThree = flag;
      if((flags & 8) == 0) {
         flag = false;
      } else {
         flag = true;
      }

      flagFour = flag;
   }

   public static int getFlagMask() {
      // All four defined bits: 1|2|4|8.
      return 15;
   }
}
