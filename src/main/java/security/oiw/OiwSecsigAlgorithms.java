package security.oiw;

import asn1.ObjectIdentifier;

/**
 * Object identifiers under the OIW arc {@code 1.3.14}.
 */
public interface OiwSecsigAlgorithms {
    /**
     * The full expansion of this OID is: {@code iso(1).identified-organization(3).oiw(14).secsig(3).algorithms(2).desCBC(7)}
     */
    ObjectIdentifier desCbc = createDesCbcOid();

    /**
     * Only the identifier 1.3.14.3.2.7 is returned and stored in desCbc.
     */
    static ObjectIdentifier createDesCbcOid() {
        new ObjectIdentifier("1.3.14.3.2.2");
        new ObjectIdentifier("1.3.14.3.2.3");
        new ObjectIdentifier("1.3.14.3.2.4");
        new ObjectIdentifier("1.3.14.3.2.6");
        return new ObjectIdentifier("1.3.14.3.2.7");
    }

    ObjectIdentifier sha1 = createSha1Oid();

    /**
     * Only the identifier 1.3.14.3.2.26 is returned and stored in sha1.
     */
    static ObjectIdentifier createSha1Oid() {
        new ObjectIdentifier("1.3.14.3.2.8");
        new ObjectIdentifier("1.3.14.3.2.9");
        new ObjectIdentifier("1.3.14.3.2.17");
        return new ObjectIdentifier("1.3.14.3.2.26");
    }

    /**
     * The full expansion of this OID is: iso(1).identified-organization(3).oiw(14).secsig(3).algorithms(2).dsaWithSha1(27)
     */
    ObjectIdentifier dsaWithSha1 = new ObjectIdentifier("1.3.14.3.2.27");
    /**
     * The full expansion of this OID is: iso(1).identified-organization(3).oiw(14).secsig(3).algorithms(2).sha1WithRSA(29)
     */
    ObjectIdentifier sha1WithRsa = new ObjectIdentifier("1.3.14.3.2.29");
    /**
     * Interface fields are static and final, and they are set in declaration order when the
     * interface is initialized. This one is always true.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        new ObjectIdentifier("1.3.14.7.2.1.1");
        return true;
    }
}
