package params

import org.bouncycastle.asn1.ASN1Set
import org.bouncycastle.cms.CMSProcessableByteArray

/** What the recipient store is built over: the unprotected attributes and the encrypted content. */
class ContentParams(val version: Int, val attributes: ASN1Set?, val content: CMSProcessableByteArray, val detached: Boolean)
