package signing

import params.ContentParams

import org.bouncycastle.asn1.ASN1Set
import org.bouncycastle.asn1.BEROctetString
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers
import org.bouncycastle.asn1.cms.ContentInfo
import org.bouncycastle.asn1.cms.EncryptedContentInfo
import org.bouncycastle.asn1.cms.EnvelopedData
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.cms.CMSEnvelopedData
import org.bouncycastle.cms.RecipientInformationStore

/**
 * Builds the recipient information store of enveloped data. BouncyCastle's own store builder is
 * package-private, so the parts go back into an EnvelopedData that CMSEnvelopedData reads.
 */
object ContentFactory {
    @JvmStatic
    fun create(recipients: ASN1Set, algorithm: AlgorithmIdentifier, params: ContentParams): RecipientInformationStore {
        val content = EncryptedContentInfo(CMSObjectIdentifiers.data, algorithm, BEROctetString(params.content.content as ByteArray))
        val enveloped = EnvelopedData(null, recipients, content, params.attributes)
        return CMSEnvelopedData(ContentInfo(CMSObjectIdentifiers.envelopedData, enveloped)).recipientInfos
    }
}
