/*
 * Null-tolerant unboxing for bindings: a null Boolean gives false, a null Integer gives 0.
 */
package android.databinding;

/** Unboxing that reads null as the type's default value. */
public class DynamicUtil {
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
