/*
 * Holds the speed dial grid's composable lambdas as shared singletons. composableLambdaInstance
 * wraps each one under a fixed key, the same key its body traces with. They form a chain:
 * gridLambda5 draws a surface holding gridLambda4, gridLambda4's grid lists gridLambda3 as its
 * plus tile, and gridLambda3 draws that tile with NoOpLambda as its action.
 */
package app.speeddial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SpeedDialGridComposables {
   public static final SpeedDialGridComposables INSTANCE = new SpeedDialGridComposables();
   public static Function2<Composer, Integer, Unit> gridLambda1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-355579260, false, ComposableLambda1.INSTANCE);
   public static Function2<Composer, Integer, Unit> gridLambda2 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-19410108, false, ComposableLambda2.INSTANCE);
   public static Function3<Modifier, Composer, Integer, Unit> gridLambda3 = (Function3<Modifier, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-797095808, false, ComposableLambda3.INSTANCE);
   public static Function2<Composer, Integer, Unit> gridLambda4 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1181713062, false, ComposableLambda4.INSTANCE);
   /**
    * gridLambda5 has no getter, so callers read it through the static field.
    */
   public static Function2<Composer, Integer, Unit> gridLambda5 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2139660419, false, ComposableLambda5.INSTANCE);

   /**
    * Each getter reads its static field, so callers going through INSTANCE see any later
    * reassignment.
    */
   public final Function2<Composer, Integer, Unit> getGridLambda1() {
      return gridLambda1;
   }

   public final Function2<Composer, Integer, Unit> getGridLambda2() {
      return gridLambda2;
   }

   public final Function3<Modifier, Composer, Integer, Unit> getGridLambda3() {
      return gridLambda3;
   }

   public final Function2<Composer, Integer, Unit> getGridLambda4() {
      return gridLambda4;
   }
}
