package com.jalretia.zextrasauth.data.models.results.auth

/**
 * Why a call of the sign-in layer failed. message is the server's or the connection's own text,
 * for logs; the screens show their own strings for each kind.
 */
sealed class AuthErrorResponse(val message: String) {
    /** HTTP 401/403 or a SOAP auth fault: wrong credentials, or the session is no longer valid. */
    class AuthRequired(message: String) : AuthErrorResponse(message)
    class BadGateway(message: String) : AuthErrorResponse(message)
    /** HTTP 404: the address is not a server of the suite. */
    class NotFound(message: String) : AuthErrorResponse(message)
    /** The server's systemType is not one the calling app works with. */
    class ServiceNotSupported(message: String) : AuthErrorResponse(message)
    /** No answer: unknown host, refused connection, timeout. */
    class NetworkError(message: String) : AuthErrorResponse(message)
    class Generic(val code: Int?, message: String) : AuthErrorResponse(message)

    companion object {
        fun fromHttp(code: Int, message: String): AuthErrorResponse = when (code) {
            401, 403 -> AuthRequired(message)
            404 -> NotFound(message)
            502 -> BadGateway(message)
            else -> Generic(code, message)
        }
    }
}
