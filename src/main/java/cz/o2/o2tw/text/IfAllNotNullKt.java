/*
 * Runs a lambda over two to five nullable values only when all of them are non-null and returns
 * its result; otherwise it returns null without calling the lambda. A null result can therefore
 * mean either a skipped block or a block that itself returned null.
 */
package cz.o2.o2tw.text;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Allows to test multiple values for null.
 * Returns the value of the block if all tested values are not null, otherwise null.
 */
public final class IfAllNotNullKt {
    @Nullable
    public static final <T1, T2, R> R ifAllNotNull(@Nullable T1 t1, @Nullable T2 t2, @NotNull Function2<? super T1, ? super T2, ? extends R> block) {
        // The block is checked first, so a null block throws even when one of the values is null.
        Intrinsics.checkParameterIsNotNull(block, "block");
        if ((t1 == null) || (t2 == null)) {
            return null;
        }
        return block.invoke(t1, t2);
    }


    @Nullable
    public static final <T1, T2, T3, R> R ifAllNotNull(@Nullable T1 t1, @Nullable T2 t2, @Nullable T3 t3, @NotNull Function3<? super T1, ? super T2, ? super T3, ? extends R> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if ((t1 == null) || (t2 == null) || (t3 == null)) {
            return null;
        }
        return block.invoke(t1, t2, t3);
    }


    @Nullable
    public static final <T1, T2, T3, T4, R> R ifAllNotNull(@Nullable T1 t1, @Nullable T2 t2, @Nullable T3 t3, @Nullable T4 t4, @NotNull Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        // Same test as "any value is null", written as a negated conjunction plus a final check:
        // with t1 to t3 set and t4 null, the left side is false but t4 == null is true, so null is
        // returned.
        if (!((t1 != null) && (t2 != null) && (t3 != null)) || t4 == null) {
            return null;
        }
        return block.invoke(t1, t2, t3, t4);
    }


    @Nullable
    public static final <T1, T2, T3, T4, T5, R> R ifAllNotNull(@Nullable T1 t1, @Nullable T2 t2, @Nullable T3 t3, @Nullable T4 t4, @Nullable T5 t5, @NotNull Function5<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? extends R> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        // Follows the same pattern, with t5 as the separate final check.
        if (!((t1 != null) && (t2 != null) && (t3 != null) && (t4 != null)) || t5 == null) {
            return null;
        }
        return block.invoke(t1, t2, t3, t4, t5);
    }

}
