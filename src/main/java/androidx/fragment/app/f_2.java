package androidx.fragment.app;

/** A fragment transition effect that is told when it has finished (f). */
public interface f_2 {
  void f();
}
