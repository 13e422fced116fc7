package com.google.android.material.bottomsheet;

import java.lang.reflect.Field;

/**
 * Access file for material 1.12.0: BottomSheetDialog's cancel flags (package-private and private),
 * for the touch-outside branch of app.discuss.ViewClickListener.
 */
public final class BottomSheetDialogAccess {
    private BottomSheetDialogAccess() {
    }

    public static boolean cancelable(BottomSheetDialog dialog) {
        return dialog.cancelable;
    }

    /** canceledOnTouchOutside: whether a touch outside the sheet cancels the dialog. */
    public static boolean touchOutside(BottomSheetDialog dialog) {
        return get(dialog, "canceledOnTouchOutside");
    }

    public static void setTouchOutside(BottomSheetDialog dialog, boolean value) {
        set(dialog, "canceledOnTouchOutside", value);
    }

    /** canceledOnTouchOutsideSet: whether canceledOnTouchOutside was read from the theme or set. */
    public static boolean touchOutsideChecked(BottomSheetDialog dialog) {
        return get(dialog, "canceledOnTouchOutsideSet");
    }

    public static void setTouchOutsideChecked(BottomSheetDialog dialog, boolean value) {
        set(dialog, "canceledOnTouchOutsideSet", value);
    }

    private static boolean get(BottomSheetDialog dialog, String name) {
        try {
            return field(name).getBoolean(dialog);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(BottomSheetDialog dialog, String name, boolean value) {
        try {
            field(name).setBoolean(dialog, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = BottomSheetDialog.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
