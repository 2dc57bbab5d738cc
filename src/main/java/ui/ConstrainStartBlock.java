/*
 * Maps an integer chosen at construction to one value that is produced again on each invoke()
 * call, as a DefaultValues implementation. The constructor stores the selector in thrower, and
 * invoke() switches on it every time, so one instance always takes the same branch. Most selectors
 * return a label from PrimitiveDispatcher.formatLabel or AlignedColumnPolicy.formatLabel. One
 * selector builds an AnimatorSet, some end in an exception, and any other value falls back to
 * Defaults.thrower.
 */
package ui;

import android.animation.AnimatorSet;

import com.ellaria.protect.SwiftProtect;

import app.areas.PoliceListActivity;
import common.Defaults;
import constants.ConstantKeys;
import app.detail.AddFriendActivity;
import app.compose.node.PrimitiveDispatcher;
import functions.DefaultValues;
import app.compose.align.AlignedColumnPolicy;
import resources.SharedStrings;

public final class ConstrainStartBlock implements DefaultValues {
   // Selects which value invoke() produces
   public final int thrower;

   /**
    * Any int is accepted without a check; values outside 0 to 26 reach the default branch on each
    * invoke().
    */
   public ConstrainStartBlock(int i) {
      this.thrower = i;
   }

   @Override
   public final Object invoke() {
      // Selectors that share a target pass identical arguments, so 1 and 13, for example, make
      // exactly the same call.
      switch (this.thrower) {
         case 0:
            return PrimitiveDispatcher.formatLabel(2131663932, "", "", "");
         case 1:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 2:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 3:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 4:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 5:
            return PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
         case 6:
            return PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
         case 7:
            return PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
         case 8:
            return PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
         case 9:
            return PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
         case 10:
            return PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
         case 11:
            return PrimitiveDispatcher.formatLabel(1757680140, "", "", "");
         case 12:
            // A new AnimatorSet is created on each call, so two invocations never hand back the
            // same instance.
            return new AnimatorSet();
         case 13:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 14:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 15:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 16:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 17:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 18:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 19:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 20:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 21:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 22:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 23:
            return AlignedColumnPolicy.formatLabel("", ConstantKeys.main);
         case 24: {
            String s = SharedStrings.label;
            throw null;
         }
         case 25: {
            AddFriendActivity.Launcher launcher = AddFriendActivity.Companion;
            // Returns a new AddFriendActivity.Launcher.Label built from an empty string on each
            // call.
            return new AddFriendActivity.Launcher.Label("");
         }
         case 26: {
            PoliceListActivity.Launcher launcher2 = PoliceListActivity.Companion;
            // This selector never returns a value; it throws IllegalStateException, using the
            // string form of SwiftProtect.decode's result as the message.
            throw new IllegalStateException(SwiftProtect.decode("").toString());
         }
         default:
            // Selectors below 0 or above 26 land here and return Defaults.thrower instead of
            // failing.
            return Defaults.thrower;
      }
   }
}
