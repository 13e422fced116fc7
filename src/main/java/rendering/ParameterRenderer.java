package rendering;

import descriptors.TypeConstructor;

public interface ParameterRenderer {
    /**
     * A single abstract method, so an implementation can be written as a lambda.
     */
    public String render(TypeConstructor typeConstructor, NameValuePair nameValuePair);
}
