package reflect;

import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;

/** The signature of one parameter of a method: the method's signature, "@" and the index. */
public final class ParameterSignatures {
  private ParameterSignatures() {}

  public static MemberSignature of(MemberSignature method, int index) {
    return MemberSignature.Companion.fromMethodSignatureAndParameterIndex(method, index);
  }
}
