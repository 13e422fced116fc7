// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's @ViewModelInject (not served; the served 1.3.0
// no longer has it). Marks the constructor a view-model factory uses.
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}
