/*
 * Parental age ratings. Each rating reports its minimum age through getAge, and Gson reads and
 * writes it under its constant name.
 */
package cz.o2.o2tw.core.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ParentalAudience {
   /**
    * Each SerializedName value matches its constant name, so renaming a constant keeps the same
    * JSON value.
    */
   @SerializedName("NOT_RATED")
   NOT_RATED(null) {
      @Override
      public int getAge() {
         return 0;
      }
   },
   @SerializedName("OVER_12")
   OVER_12(null) {
      @Override
      public int getAge() {
         return 12;
      }
   },
   @SerializedName("OVER_15")
   OVER_15(null) {
      @Override
      public int getAge() {
         return 15;
      }
   },
   @SerializedName("OVER_18")
   OVER_18(null) {
      @Override
      public int getAge() {
         return 18;
      }
   },
   @SerializedName("INDECENT")
   INDECENT(null) {
      @Override
      public int getAge() {
         // INDECENT reports the same age as OVER_18, so age alone cannot tell the two apart.
         return 18;
      }
   };

   private ParentalAudience() {
   }

   private ParentalAudience(DefaultConstructorMarker marker) {
      this();
   }

   public abstract int getAge();
}
