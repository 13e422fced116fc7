package app.sort

import java.io.IOException

/** Child sources of a merged source report different period counts. */
class SetupFailure : IOException("Merged sources have different period counts")
