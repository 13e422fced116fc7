package app.reflect;

import java.util.List;
import java.util.Map;

/**
 * call passes arguments by position. callBy passes them in a raw Map.
 */
public interface CallableBase extends ReflectElement {
    Object call(Object... args);

    Object callBy(Map args);

    String getName();

    List getParameters();

    ReturnTyped getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
