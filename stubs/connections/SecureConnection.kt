// Stand-in for an HTTP client's connection handshake: the TLS session and the certificates the
// peer presented.
package connections

import java.security.cert.Certificate

class TlsSession(private val peerCertificates: List<Certificate>) {
    fun peerCertificates(): List<Certificate> = peerCertificates
}

class SecureConnection(var tlsSession: TlsSession?)
