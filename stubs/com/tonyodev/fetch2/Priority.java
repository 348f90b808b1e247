// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by any registry):
// the priority of a request; queued downloads start highest priority first.
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL, HIGH
}
