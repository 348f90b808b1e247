// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by any registry):
// why a request was refused or a download failed.
package com.tonyodev.fetch2;

public enum Error {
    NONE,
    UNKNOWN,
    REQUEST_ALREADY_EXIST,
    NO_NETWORK_CONNECTION,
    CONNECTION_TIMED_OUT,
    HTTP_NOT_FOUND,
    EMPTY_RESPONSE_FROM_SERVER,
    WRITE_PERMISSION_DENIED
}
