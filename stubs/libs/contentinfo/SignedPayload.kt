package contentinfo

import org.bouncycastle.asn1.ASN1Set
import org.bouncycastle.asn1.cms.EncryptedContentInfo
import org.bouncycastle.asn1.cms.EnvelopedData
import org.bouncycastle.asn1.cms.OriginatorInfo
import org.bouncycastle.asn1.x509.AlgorithmIdentifier

/**
 * A CMS enveloped-data structure (BouncyCastle's EnvelopedData) under the names the DER parser in
 * app.edge2.NetworkUtils reads: header = originator info, identifier = recipient infos,
 * body = the encrypted content with the unprotected attributes as its parameters.
 */
class SignedPayload private constructor(private val enveloped: EnvelopedData) {
    val header: OriginatorInfo? get() = enveloped.originatorInfo
    val identifier: ASN1Set get() = enveloped.recipientInfos
    val body: Body get() = Body(enveloped.encryptedContentInfo, enveloped.unprotectedAttrs)

    class Body(info: EncryptedContentInfo, val parameters: ASN1Set?) {
        val algorithm: AlgorithmIdentifier = info.contentEncryptionAlgorithm
        val data: Content = Content(info.encryptedContent?.octets ?: ByteArray(0))
    }

    /** The encrypted content octets (empty when the content is detached). */
    class Content(val bytes: ByteArray)

    companion object {
        @JvmStatic
        fun getInstance(obj: Any?): SignedPayload = SignedPayload(EnvelopedData.getInstance(obj))
    }
}
