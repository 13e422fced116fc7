/*
 * Lookup table sized to Alignment's values, all zero except index 1 set to 1; a NoSuchFieldError
 * while resolving CENTER leaves index 1 zero.
 */
package app.view.enums;

public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$app$view$enums$Alignment;

    static {
        int[] is = new int[Alignment.values().length];
        try {
            Alignment alignment = Alignment.CENTER;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$view$enums$Alignment = is;
    }
}
